/*
 * A callback interface whose one method receives an Android Activity to act on.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;

public interface ActivityConsumer {
    public void onActivity(Activity activity);

}
