/*
 * Continues an SMS purchase step once the user answers the permission request. When both SEND_SMS
 * and READ_PHONE_STATE are granted, it asks the SmsPurchaseStep to send the SMS with the stored
 * activity, listener and request. Otherwise the step reports failure to that same listener. The
 * request code is not checked.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import com.solsalor.client.compat.api.permission.OnPermissionResponse;
import com.solsalor.client.compat.api.permission.PermissionService;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.sdk.billing.operator.common.request.SmsPurchaseRequest;

import java.util.List;

class SmsPermissionCallback implements OnPermissionResponse {

	final SmsPurchaseStep purchaseFlow;

	private final PermissionService permissionService;
	
	private final Activity activity;
	
	private final FlowListener callback;
	
	private final SmsPurchaseRequest request;
	
	public SmsPermissionCallback(SmsPurchaseStep purchaseFlow, PermissionService permissionService, Activity activity, FlowListener callback, SmsPurchaseRequest request) {
		this.purchaseFlow = purchaseFlow;
		this.permissionService = permissionService;
		this.activity = activity;
		this.callback = callback;
		this.request = request;
	}

	@Override
	public void onPermissionResponse(int requestCode, List permissions) {
		boolean sendSms = permissionService.isGranted(permissions, Manifest.permission.SEND_SMS);
		// Checked only when SEND_SMS was granted, since a missing SEND_SMS already means denial.
		boolean readPhoneState = sendSms && permissionService.isGranted(permissions, Manifest.permission.READ_PHONE_STATE);
		boolean granted = sendSms && readPhoneState;
		if (granted) {
			Log.d(SmsPurchaseStep.logTag, "Permissions granted, sending sms");
			purchaseFlow.sendSms(activity, callback, request);
		} else {
			// Denying either permission, or both, ends here.
			Log.d(SmsPurchaseStep.logTag, "Permission(s) denied");
			// inform the listener about the failure
			purchaseFlow.reportFailure(callback);
		}		
	}

}
