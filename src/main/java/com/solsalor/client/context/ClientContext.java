/*
 * Gives access to the Android application context, a context, the Activity and an app id.
 */
package com.solsalor.client.context;

import android.app.Activity;
import android.content.Context;

public interface ClientContext {

    Context getAppContext();

    Context getContext();

    Activity getActivity();

	String getAppId();
}
