package com.solsalor.client.compat.api.clipboard;

/**
 * The app's access to the system clipboard.
 */
public interface ClipboardManager {

    void setText(CharSequence text);
}
