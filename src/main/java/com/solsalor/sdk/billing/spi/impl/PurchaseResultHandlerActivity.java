/*
 * Hosts a purchase step as a transparent Activity. It forwards lifecycle events to the client's
 * flow listener and to an ActivityCallbacks delegate. The framework uses the no-argument
 * constructor, which reads the delegate from the static ActivityCallbacksHolder.callbacks, so that
 * field must be set before launch. When a result arrives, the Activity passes it to the delegate
 * and finishes itself.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;

import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow.LifecycleEvent;
import com.solsalor.util.LogTag;

public class PurchaseResultHandlerActivity extends Activity {

	private static final String TAG = LogTag.SDK.getTag(PurchaseResultHandlerActivity.class);

	static final String KEY_PARAMS = "PURCHASE_FLOW_PARAMS";

	private final FlowListener eventListener;
	private final ActivityCallbacks delegate;

	public PurchaseResultHandlerActivity() {
		this(ActivityCallbacksHolder.callbacks);
	}

	public PurchaseResultHandlerActivity(ActivityCallbacks delegate){
		this.delegate = delegate;
		eventListener = ClientContextImpl.requireInstance().getSunshineCache();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.w(TAG, "Got result, requestCode: '"+requestCode+"', resultCode: '"+resultCode+"', data: "+data);
		super.onActivityResult(requestCode, resultCode, data);
		// The delegate receives the result before finish(), so the Activity still exists while the
		// delegate handles it.
		delegate.onActivityResult(requestCode, resultCode, data);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored instance finishes at once without attaching the delegate.
		if(savedInstanceState != null) {
			Log.w(TAG, "Re-creating billing activities is not supported, finishing PurchaseResultHandlerActivity");
			this.finish();
		}
		else if (delegate == null) {
			Log.w(TAG, "Activity delegate does not exist, finishing activity.\n"
					+ "This is most likely due to the process being restarted.\n"
					+ "Please check previous log entries for a possible cause.");
			this.finish();
		}
		else {
			Log.d(TAG, "Creating new PurchaseResultHandlerActivity");
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// The Activity is attached before onStart so the delegate can use it immediately.
			delegate.attachActivity(this);
			delegate.onStart();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		eventListener.onLifecycleEvent(LifecycleEvent.ON_DESTROY);
		// The delegate can be null after onCreate finishes early. Finishing inside onCreate skips
		// onStart, onResume, onPause and onStop, so only this callback needs the check.
		if (delegate != null) {
			delegate.onFinish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		eventListener.onLifecycleEvent(LifecycleEvent.ON_PAUSE);
		delegate.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		eventListener.onLifecycleEvent(LifecycleEvent.ON_RESUME);
		delegate.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		eventListener.onLifecycleEvent(LifecycleEvent.ON_START);
		// Together with endSession in onStop, this brackets an analytics session around the
		// visible period.
		ClientContextImpl.requireInstance().getAnalytics().startSession(this);
		delegate.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		eventListener.onLifecycleEvent(LifecycleEvent.ON_STOP);
		delegate.onBackPressed();
		ClientContextImpl.requireInstance().getAnalytics().endSession(this);
	}
}
