package com.solsalor.sdk.clientmaintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsalor.client.context.ClientContext;
import com.solsalor.client.sunshine.StateHandler;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.dialog.ScreenSwitcher;
import com.solsalor.client.sunshine.dialog.ViewHost;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.ParameterizedScreen;
import com.solsalor.client.ui.UiThreadProxyHandler;
import com.solsalor.sdk.clientmaintenance.event.MaintenanceEvent;
import com.solsalor.sdk.clientmaintenance.flow.MaintenanceEnabledCheck;
import com.solsalor.sdk.clientmaintenance.view.MaintenanceViewFactory;
import com.solsalor.shared.sunshine.identity.Identifiable;
import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The backend switches maintenance on: the notice is shown and the module waits for its OK. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceNoticeTest {

    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void noticeShownWhileMaintenanceOnAndOkHandsOn() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Identifiable> fired = new ArrayList<Identifiable>();
        FlowListener listener = new FlowListener() {
            public void onStateHandled(StateHandler handler) { }
            public void onLifecycleEvent(Identifiable event, Object... parameters) { fired.add(event); }
            public void onStart() { }
            public Class getStateClass() { return null; }
        };
        Skin skin = new Skin() {
            public String getText(String name) { return name; }
            public int getColor(String name) { return 0xFF000000; }
            public Image getImage(String name) { return Image.NONE; }
        };
        ParameterizedScreen screen = new ParameterizedScreen("client-maintenance", skin,
                Collections.singletonMap("maintenance-enabled", "true"));
        ClientContext context = new ClientContext() {
            public Context getAppContext() { return activity; }
            public Context getContext() { return activity; }
            public Activity getActivity() { return activity; }
            public String getAppId() { return "app"; }
        };
        ViewHost host = (ViewHost) UiThreadProxyHandler.createProxy(new ScreenSwitcher(), ViewHost.class, context);

        new MaintenanceEnabledCheck().handle(activity, new ValueStore(), screen, listener);
        host.show(new MaintenanceViewFactory(), listener, screen, activity);

        // Only SHOW so far: nothing hands on until the notice is acknowledged.
        assertEquals(Collections.singletonList(MaintenanceEvent.SHOW), fired);
        assertNotNull(find(activity.getWindow().getDecorView(), "bodyText"));
        find(activity.getWindow().getDecorView(), "okButton").performClick();
        assertEquals(Arrays.asList(MaintenanceEvent.SHOW, MaintenanceEvent.OK), fired);
    }
}
