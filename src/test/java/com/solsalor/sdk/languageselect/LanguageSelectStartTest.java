package com.solsalor.sdk.languageselect;

import static org.junit.Assert.assertEquals;

import com.solsalor.client.sunshine.StateHandler;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.ParameterizedScreen;
import com.solsalor.sdk.languageselect.flow.LanguageConfigFlow;
import com.solsalor.shared.sunshine.event.SelectionEvent;
import com.solsalor.shared.sunshine.identity.Identifiable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectStartTest {

    final List<Identifiable> fired = new ArrayList<Identifiable>();
    final FlowListener listener = new FlowListener() {
        public void onStateHandled(StateHandler handler) { }
        public void onLifecycleEvent(Identifiable event, Object... parameters) { fired.add(event); }
        public void onStart() { }
        public Class getStateClass() { return null; }
    };

    static ParameterizedScreen screen(String status) {
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("status", status);
        attributes.put("supportedLanguagesIso", "en,de");
        attributes.put("supportedLanguagesDisplayName", "English,Deutsch");
        return new ParameterizedScreen("language-select", null, attributes);
    }

    /** The server asks for a choice: the burger-menu flag is set and the selector path is taken. */
    @Test
    public void serverConfigOffersLanguagesAndAsksForSelection() {
        ValueStore store = new ValueStore();
        new LanguageConfigFlow().handle(null, store, screen("select"), listener);

        assertEquals("true", store.get("languagesAvailable"));
        assertEquals(Collections.singletonList(SelectionEvent.SELECT_SUPPORTED), fired);
    }

    @Test
    public void unknownServerStatusSkipsSelection() {
        new LanguageConfigFlow().handle(null, new ValueStore(), screen("later"), listener);
        assertEquals(Collections.singletonList(SelectionEvent.SKIP_SELECT), fired);
    }
}
