package com.solsalor.plugin.billing.sdk;

import com.solsalor.client.billing.ServiceCall;
import com.solsalor.client.billing.ServiceOperation;
import com.solsalor.client.compat.api.permission.PermissionService;

import java.util.List;

/**
 * Service operation that executes the following command:
 * <ul>
 *   <li>request permissions</li>
 * </ul>
 */
class RequestPermissionAction implements ServiceOperation
{

	private final PermissionService permissionService;
	final PermissionCheckingPurchaseFlowProvider context;

	/**
	 * @param context {@link PermissionCheckingPurchaseFlowProvider} instance that uses this permission
	 * @param permissionService permission service instance
	 */
	RequestPermissionAction(PermissionCheckingPurchaseFlowProvider context,
	                        PermissionService permissionService)
	{
		this.context = context;
		this.permissionService = permissionService;
	}

	@Override
	public void execute(ServiceCall call, Object[] params)
	{
		// The call must be a PermissionResponseCallback, otherwise the cast throws
		// ClassCastException before any permission is requested.
		requestPermission((PermissionResponseCallback)call, params);
	}

	@SuppressWarnings("unchecked")
	public void requestPermission(PermissionResponseCallback call, Object... params)
	{
		// params[0] must hold the list of permission names; an empty params array throws
		// ArrayIndexOutOfBoundsException.
		final List<String> permissions = (List<String>)params[0];
		// The request code is read from the context on each call.
		permissionService.requestPermission(call, context.requestCode, permissions);
	}

}
