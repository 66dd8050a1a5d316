package com.solsalor.sdk.analytics.flexion.agent.storage;

import static org.junit.Assert.assertEquals;

import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.shared.flow.state.KeyValueBundle;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The agent's on-disk event queue (tape QueueFile under the app's files directory). */
@RunWith(RobolectricTestRunner.class)
public class FileQueueEventStorageTest {

    private static KeyValueBundle event(String name) {
        return new KeyValueBundle(name, new TranscodableHashMap(Collections.singletonMap("fas-priority", "HIGH")));
    }

    private static FileQueueEventStorage open() {
        FileQueueEventStorage storage = new FileQueueEventStorage();
        storage.init(RuntimeEnvironment.getApplication());
        return storage;
    }

    @Test
    public void keepsEventsInOrderAcrossARestart() throws Exception {
        FileQueueEventStorage storage = open();
        storage.add(event("first"));
        storage.add(event("second"));
        storage.close();

        FileQueueEventStorage reopened = open();
        assertEquals(2, reopened.size());
        KeyValueBundle head = (KeyValueBundle) reopened.peek(0);
        assertEquals("first", head.key);
        assertEquals("HIGH", head.bundle.get("fas-priority"));
        assertEquals("second", ((KeyValueBundle) reopened.peek(1)).key);
        reopened.remove();
        assertEquals("second", ((KeyValueBundle) reopened.peek()).key);
    }
}
