package com.solsalor.client.compat.impl.clipboard;

import android.content.ClipData;
import android.content.Context;

import com.solsalor.client.compat.api.clipboard.ClipboardManager;

/**
 * Gives the clipboard of the context as a ClipboardManager; the SDK level needs no other choice.
 */
public class ClipboardManagerProvider {

    public ClipboardManager get(Context context, int sdkVersion) {
        final android.content.ClipboardManager clipboard =
                (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return new ClipboardManager() {
            @Override
            public void setText(CharSequence text) {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
            }
        };
    }
}
