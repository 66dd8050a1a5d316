/*
 * Public entry point for creating TextViewBuilders, whose constructor is package-private.
 */
package com.solsalor.client.util;

import android.app.Activity;

public class TextViewBuilderFactory {

    public static TextViewBuilder newBuilder(Activity activity) {
        return new TextViewBuilder(activity);
    }
}
