/*
 * Callback pair for writing state into a Bundle and reading it back.
 */
package com.solsalor.client;

import android.os.Bundle;

public interface BundleObserver {
    void onSave(Bundle bundle);
    void onRestore(Bundle bundle);
}
