/*
 * Resumes an SmsPurchaseSender after the permission request issued in its start(). With SEND_SMS
 * and READ_PHONE_STATE both granted it sends the SMS. Otherwise it reports a request-failed
 * BillingError with an internal error code to the sender's result callback, and no SMS goes out.
 */
package com.solsalor.sdk.billing.operator.common.sms;

import android.Manifest;

import com.solsalor.client.compat.api.permission.OnPermissionResponse;
import com.solsalor.client.compat.api.permission.PermissionService;
import com.solsalor.sdk.billing.flow.operator.event.PurchaseResultCode;
import com.solsalor.spi.billing.common.client.BillingError;

import java.util.List;

class SmsPermissionListener implements OnPermissionResponse {

	final SmsPurchaseSender sender;

	private final PermissionService permissionService;
	
	public SmsPermissionListener(SmsPurchaseSender sender, PermissionService permissionService) {
		super();
		this.sender = sender;
		this.permissionService = permissionService;
	}

	@Override
	public void onPermissionResponse(int requestCode, List permissions) {
		boolean sendSms = permissionService.isGranted(permissions, Manifest.permission.SEND_SMS);
		// Checked only when SEND_SMS was granted; the request code passed in is ignored.
		boolean readPhoneState = sendSms && permissionService.isGranted(permissions, Manifest.permission.READ_PHONE_STATE);
		boolean granted = sendSms && readPhoneState;
		if (granted) {
			sender.sendSms();
		} else {
			BillingError error = BillingError
					.requestFailed("failed to send sms due to denied permission(s)");
			sender.resultCallback.onFailure(error, PurchaseResultCode.INTERNAL_ERROR);
		}
	}

}
