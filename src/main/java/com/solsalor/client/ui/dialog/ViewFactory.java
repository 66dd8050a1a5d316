/*
 * Supplies dialog content; BlockingDialog passes true only right after building a dialog.
 */
package com.solsalor.client.ui.dialog;

import android.view.View;

public interface ViewFactory {
    View createView(boolean firstTime);
}
