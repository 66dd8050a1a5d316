/*
 * Routes the flow by module type: it reads the isCharonModule flag from the parameters and sends
 * CHARON_MODULE when it is true, otherwise FREEMIUM_MODULE. Null parameters or a missing flag
 * count as false, and any extra arguments are passed on with the event.
 */
package com.solsalor.sdk.languageselect.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.shared.sunshine.event.SelectionEvent;

public class ModuleTypeFlow implements FlowHandler {

    @Override
    public void handle(Activity activity, ValueStore parameters, Screen sharedState, FlowListener listener, Object... parameter) {
        boolean isCharon = parameters != null && (parameters.get("isCharonModule") != null) ? (Boolean) parameters.get("isCharonModule") : false;
        if (isCharon) {
            listener.onLifecycleEvent(SelectionEvent.CHARON_MODULE, parameter);
        } else {
            listener.onLifecycleEvent(SelectionEvent.FREEMIUM_MODULE, parameter);
        }
    }
}
