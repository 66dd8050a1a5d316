/*
 * Delayed task that ends a FortumoPurchaseActivity with a pending result (purchaseStatus 1),
 * unless the activity's alreadyFinished flag shows a final response was delivered first.
 */
package com.solsalor.plugin.billing.sdk.fortumo.client;

import android.app.Activity;
import android.content.Intent;

class FinishDelayedRunnable implements Runnable {
	
	final FortumoPurchaseActivity activity;
	
	FinishDelayedRunnable( FortumoPurchaseActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if ( !activity.alreadyFinished )
		{
			Intent intent = new Intent();
			// 1 is mapped to "pending"
			intent.putExtra("purchaseStatus", 1);
			
			activity.setResult(Activity.RESULT_OK, intent);
	        activity.finish();
		}
	}
}
