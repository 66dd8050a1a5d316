package com.solsalor.client.compat.impl.permission;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Translucent helper activity: asks for the permissions in its extras and sends the answer back
 * through the ResultReceiver it was started with, under the keys ContextAbstraction reads.
 * Manifest: declared, not exported.
 */
public class PermissionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			requestPermissions(getIntent().getStringArrayExtra("permissions"),
							   getIntent().getIntExtra("requestCode", 0));
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Bundle resultData = new Bundle();
		resultData.putStringArray("permissions", permissions);
		resultData.putIntArray("granted", grantResults);
		resultData.putInt("requestCode", requestCode);
		ResultReceiver receiver = getIntent().getParcelableExtra("receiver");
		receiver.send(requestCode, resultData);
		finish();
	}
}
