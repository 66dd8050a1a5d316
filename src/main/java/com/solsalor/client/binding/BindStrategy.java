/*
 * A pluggable way to bind a ServiceConnection to a package's service.
 */
package com.solsalor.client.binding;

import android.content.Context;
import android.content.ServiceConnection;

public interface BindStrategy {

	boolean bind(Context ctx, String pkg, ServiceConnection connection);

}
