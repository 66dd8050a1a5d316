package com.solsalor.client.sunshine.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solsalor.client.context.ClientContext;
import com.solsalor.client.sunshine.StateHandler;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.ParameterizedScreen;
import com.solsalor.client.ui.UiThreadProxyHandler;
import com.solsalor.sdk.languageselect.ui.NoConnectionScreen;
import com.solsalor.shared.sunshine.event.SelectionEvent;
import com.solsalor.shared.sunshine.identity.Identifiable;
import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A screen shown through the UI-thread ViewHost proxy lands on the activity's window. */
@RunWith(RobolectricTestRunner.class)
public class ScreenSwitcherProxyTest {

    public static class TextSkin implements Skin {
        public String getText(String name) { return name; }
        public int getColor(String name) { return Color.BLACK; }
        public Image getImage(String name) { return Image.NONE; }
    }

    static Button find(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void shownScreenFiresItsButtonEvent() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClientContext context = new ClientContext() {
            public Context getAppContext() { return activity; }
            public Context getContext() { return activity; }
            public Activity getActivity() { return activity; }
            public String getAppId() { return "app"; }
        };
        final List<Identifiable> fired = new ArrayList<Identifiable>();
        FlowListener listener = new FlowListener() {
            public void onStateHandled(StateHandler handler) { }
            public void onLifecycleEvent(Identifiable event, Object... parameters) { fired.add(event); }
            public void onStart() { }
            public Class getStateClass() { return null; }
        };
        ViewHost host = (ViewHost) UiThreadProxyHandler.createProxy(new ScreenSwitcher(), ViewHost.class, context);

        host.show(new NoConnectionScreen(), listener,
                new ParameterizedScreen("language-select", new TextSkin(), Collections.emptyMap()), activity);

        Button ok = find(activity.getWindow().getDecorView(), "operatorOkButtonText");
        assertNotNull(ok);
        ok.performClick();
        assertEquals(Collections.singletonList(SelectionEvent.ACKNOWLEDGE_UPDATE_FAIL), fired);
    }
}
