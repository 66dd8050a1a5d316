package com.solsalor.client.network;

import android.os.AsyncTask;

import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.flow.state.FlowStatus;

import java.util.List;

class SendActionTask extends AsyncTask {

    final AcsFetcher action;
    final ResponseCallback callback;
    final EventListener listener;

    SendActionTask(final AcsFetcher action, final ResponseCallback callback, final EventListener listener) {
        this.action = action;
        this.callback = callback;
        this.listener = listener;
    }

    /**
     * Only the first FlowStatus is used, with a fixed 300-second wait. A null callback drops both
     * the result and the error.
     */
    protected Object fetchActions(FlowStatus... p) {
        try {
            final List response = action.fetchActions(p[0], 300, listener);
            if (callback != null) {
                callback.onSuccess(response);
            }
        } catch (ErrorCodeException e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The runtime array must be a FlowStatus[] or the cast fails. Callbacks run on this
        // background thread, not the UI thread.
        return fetchActions((FlowStatus[]) objects);
    }

}
