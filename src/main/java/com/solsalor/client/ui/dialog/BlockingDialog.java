/*
 * Shows one full-screen, non-cancelable dialog with a transparent background, counted like a
 * reference: the first show displays it, each hide undoes one show, and the last hide dismisses
 * it. Every public method is synchronized on the instance, so the count and the dialog change
 * together. dismiss drops the dialog but keeps the count, so a later refresh builds a new one;
 * reset also zeroes the count.
 */
package com.solsalor.client.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.Window;

import com.solsalor.client.context.ClientComponent;

public final class BlockingDialog implements DialogController {
    private final ClientComponent component;
    private final ViewFactory viewFactory;
    private Dialog dialog;
    private int showCount;

    public BlockingDialog(ClientComponent component, ViewFactory viewFactory) {
        this.component = component;
        this.viewFactory = viewFactory;
    }

    private void createDialog() {
        dialog = new Dialog(component.getActivity(),
                android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
    }

    private synchronized void showDialog() {
        // created tells the view factory whether the dialog was just built; hide keeps the dialog
        // object, so a later show passes false.
        boolean created = dialog == null;
        if (created) createDialog();
        dialog.setContentView(viewFactory.createView(created));
        dialog.show();
    }

    private synchronized void dismissDialog() {
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public synchronized void show() {
        if (showCount == 0) showDialog();
        showCount++;
    }

    @Override
    public synchronized void hide() {
        // Extra hides stop at zero, so the count never goes negative.
        if (showCount == 0) return;
        showCount--;
        if (showCount == 0) dismissDialog();
    }

    @Override
    public synchronized void reset() {
        dismiss();
        showCount = 0;
    }

    @Override
    public synchronized void dismiss() {
        dismissDialog();
        dialog = null;
    }

    @Override
    public synchronized void refresh() {
        if (showCount > 0) showDialog();
    }
}
