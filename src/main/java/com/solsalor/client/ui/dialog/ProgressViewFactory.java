package com.solsalor.client.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;

import com.solsalor.client.context.ClientContext;

/**
 * The blocking dialog's content: a spinner on the current activity.
 */
public class ProgressViewFactory implements ViewFactory {

    private final ClientContext context;

    public ProgressViewFactory(ClientContext context) {
        this.context = context;
    }

    @Override
    public View createView(boolean firstTime) {
        return new ProgressBar(context.getActivity());
    }
}
