/*
 * Declares callbacks for attaching an activity and for its result, start, resume, pause, destroy,
 * back-press and finish events.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;

public interface ActivityCallbacks {

	void attachActivity(Activity activity);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onStart();

	void onResume();

	void onPause();

	void onDestroy();

	void onBackPressed();

	void onFinish();

}
