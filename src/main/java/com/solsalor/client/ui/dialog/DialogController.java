/*
 * Declares the five dialog operations that BlockingDialog implements.
 */
package com.solsalor.client.ui.dialog;

public interface DialogController {
    void show();

    void hide();

    void reset();

    void dismiss();

    void refresh();
}
