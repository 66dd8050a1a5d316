package com.solsalor.sdk.promotion.inappitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsalor.client.context.ClientContext;
import com.solsalor.client.sunshine.StateHandler;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.dialog.ScreenSwitcher;
import com.solsalor.client.sunshine.dialog.ViewHost;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.ParameterizedScreen;
import com.solsalor.client.ui.UiThreadProxyHandler;
import com.solsalor.sdk.promotion.inappitem.flow.AvailabilityCheckAction;
import com.solsalor.sdk.promotion.inappitem.ui.CustomizedFreeGiftDialogScreen;
import com.solsalor.sdk.promotion.inappitem.ui.FreeGiftDialogScreen;
import com.solsalor.shared.sunshine.identity.Identifiable;
import com.solsalor.shared.sunshine.status.FreeItemStatus;
import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The backend offers a free gift at start-up: the module shows its dialog and ends on OK. */
@RunWith(RobolectricTestRunner.class)
public class FreeGiftTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> fired = new ArrayList<String>();
    private final FlowListener listener = new FlowListener() {
        public void onStateHandled(StateHandler handler) { }
        public void onLifecycleEvent(Identifiable event, Object... parameters) { fired.add(event.getId()); }
        public void onStart() { }
        public Class getStateClass() { return null; }
    };

    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private ParameterizedScreen screen(final Image images, Map attributes) {
        Skin skin = new Skin() {
            public String getText(String name) { return name; }
            public int getColor(String name) { return Color.BLACK; }
            public Image getImage(String name) { return images; }
        };
        return new ParameterizedScreen("inappitem-promotion", skin, attributes);
    }

    private void showAndClickOk(WebPage page, ParameterizedScreen screen) {
        ClientContext context = new ClientContext() {
            public Context getAppContext() { return activity; }
            public Context getContext() { return activity; }
            public Activity getActivity() { return activity; }
            public String getAppId() { return "app"; }
        };
        ViewHost host = (ViewHost) UiThreadProxyHandler.createProxy(new ScreenSwitcher(), ViewHost.class, context);
        host.show(page, listener, screen, activity);
        assertNotNull(find(activity.getWindow().getDecorView(), "bodyText"));
        find(activity.getWindow().getDecorView(), "okButton").performClick();
    }

    @Test
    public void availableGiftShowsDialogAndEndsOnOk() {
        ParameterizedScreen screen = screen(Image.NONE, Collections.singletonMap("availabilityStatus", "freeItemAvailable"));
        new AvailabilityCheckAction().handle(activity, new ValueStore(), screen, listener);
        showAndClickOk(new FreeGiftDialogScreen(), screen);
        assertEquals(Arrays.asList(FreeItemStatus.FREE_ITEM_AVAILABLE.getId(), FreeItemStatus.OK.getId()), fired);
    }

    @Test
    public void customizedGiftDialogEndsOnOk() {
        showAndClickOk(new CustomizedFreeGiftDialogScreen(), screen(new Image(new byte[] { 1 }), Collections.emptyMap()));
        assertEquals(Collections.singletonList(FreeItemStatus.OK.getId()), fired);
    }

    @Test
    public void missingStatusMeansNoGift() {
        new AvailabilityCheckAction().handle(activity, new ValueStore(), screen(Image.NONE, Collections.emptyMap()), listener);
        assertEquals(Collections.singletonList(FreeItemStatus.NO_FREE_ITEM.getId()), fired);
    }
}
