/*
 * Receives analytics events as intents on the IntentService worker thread, keeps them in an
 * on-disk queue and posts them to the backend through the client component's request factory. An
 * ordinary intent carries an event name and a parameter map. Events whose priority is missing or
 * SKIP are dropped; any other event is queued, and then the oldest queued event is sent. A flush
 * intent sends up to ten of the oldest queued events instead. Queued events are removed only after
 * the backend call returns, so a failed send leaves them queued; an event that can't be queued is
 * sent directly instead.
 */
package com.solsalor.sdk.analytics.flexion.agent;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solsalor.client.analytics.event.FlexionAnalyticsEvent;
import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.util.Preconditions;
import com.solsalor.sdk.analytics.flexion.agent.exception.AgentException;
import com.solsalor.sdk.analytics.flexion.agent.storage.EventStorage;
import com.solsalor.sdk.analytics.flexion.agent.storage.FileQueueEventStorage;
import com.solsalor.sdk.analytics.flexion.agent.storage.StorageException;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.shared.flow.state.FlowStatus;
import com.solsalor.shared.flow.state.KeyValueBundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class FlexionAnalyticsAgentService extends IntentService {

    private static final String TAG = "FlexionFAS-FlexionAgent";

    /**
     * Intent action that sends queued events without adding one; any other action is handled as a
     * new event.
     */
    public static final String ACTION_FLUSH = "flush";

    /**
     * Extras of an event intent: the event name as a String, and its parameters as a Serializable
     * Map under EXTRA_PARAMS.
     */
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_PARAMS = "params";

    /**
     * Supplies the request factory used for every backend send; set in onCreate.
     */
    private ClientComponent analytics;

    private EventStorage storage;
    private Context appContext;

    /**
     * Events sent after each new event: only the head of the queue. That is the oldest stored
     * event, not necessarily the one just added; with 3 older events queued, the new one becomes
     * the 4th and the 1st is sent.
     */
    private static final int SINGLE_BATCH = 1;
    /**
     * Most events one flush sends; with 15 queued, a flush sends and removes 10 and leaves 5.
     */
    private static final int BATCH_LIMIT = 10;

    /**
     * Android needs this no-argument constructor to create the service; it uses the file-backed
     * queue.
     */
    public FlexionAnalyticsAgentService() {
        this(new FileQueueEventStorage());
    }

    /**
     * Creates the service with the given event storage.
     */
    public FlexionAnalyticsAgentService(EventStorage eventStorage) {
        super(FlexionAnalyticsAgentService.class.getSimpleName());
        storage = eventStorage;
    }

    /**
     * Returns null, so the event is neither stored nor sent, when the params have no fas-priority
     * entry or that priority is SKIP.
     */
    private KeyValueBundle buildEvent(Intent intent) {
        Bundle bundle = (Bundle) Preconditions.requireNonNullWithMessage(intent.getExtras(),
                TAG,
                "Empty bundle.");

        Map event = (Map) Preconditions.requireNonNull((Map) bundle.getSerializable(EXTRA_PARAMS));
        String id;
        id = (String) Preconditions.requireNonNull(bundle.getString(EXTRA_NAME));

        KeyValueBundle entity;
        Log.v(TAG, "Event: '" + id + "'");
        // A fas-priority that names no Priority constant makes valueOf throw
        // IllegalArgumentException, which the catch in onHandleIntent logs, dropping the event.
        if (event.get("fas-priority") != null
                && FlexionAnalyticsEvent.Priority.valueOf((String) event.get("fas-priority"))
                != FlexionAnalyticsEvent.Priority.SKIP) {

            entity = new KeyValueBundle(id, new TranscodableHashMap(event));
        } else {
            Log.v(TAG, "Skip processing event: '" + id + "'");
            // return immediately
            return null;
        }

        return entity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.appContext = getApplicationContext();

        // Reuses the client context when it is already set up; otherwise creates it from this
        // service.
        if (ClientContextImpl.isInitialized()) {
            analytics = ClientContextImpl.requireInstance();
        } else {
            analytics = ClientContextImpl.getOrCreate(this);
        }

        // Opens the queue before any intent is handled; storage only logs an open failure, so the
        // service still starts.
        storage.init(appContext);
    }

    @Override
    public void onDestroy() {
        // A close failure is only logged, so super.onDestroy still runs.
        try {
            storage.close();
        } catch (Exception e) {
            Log.e(TAG, "Failed to close storage: " + e.getMessage());
        }

        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Every exception, including a failed direct send, is logged here rather than escaping the
        // worker thread.
        try {

            Log.v(TAG, "Analytics event intent received: '" + intent + "'");
            KeyValueBundle event;
            if (ACTION_FLUSH.equals(intent.getAction())) {
                flush();
            } else {
                event = buildEvent(intent);
                // If storing or the following send throws, the event is sent on its own. When
                // storing worked but the send failed, the event also stays queued.
                try {
                    handleEvent(event);
                } catch (Exception e) {
                    Log.v(TAG, "Event can not be stored. Send it.");
                    sendToBackend(Arrays.asList(new FlowStatus[]{event}));
                }
            }
        } catch (Exception t) {
            Log.e(TAG, "Error sending events to the backend.", t);
        }
    }

    /**
     * Send events from the queue.
     */
    private void flush() throws StorageException, ErrorCodeException {
        Log.v(TAG, "Flush events.");

        sendBatch(BATCH_LIMIT);
    }

    /**
     * Persist event and try to flush the queue.
     */
    private void handleEvent(KeyValueBundle event) throws
            AgentException, StorageException, ErrorCodeException {
        if (event == null) {
            Log.v(TAG, "Skip processing event.");
            return;
        }

        Log.v(TAG, "Process single event.");
        // The event is written before any send, so a failed send leaves it queued.
        persistEvent(event);
        sendBatch(SINGLE_BATCH);
    }

    private void persistEvent(KeyValueBundle event) throws AgentException {
        // Any storage failure becomes AgentException, which makes onHandleIntent send the event
        // directly.
        try {
            storage.add(event);
            Log.v(TAG, "Storage elements: " + storage.size());
        } catch (Exception e) {
            Log.v(TAG, "Event persist failed, action: " + event.getId());
            throw new AgentException("Event persist failed, action: " + event.getId(), e);
        }
    }

    /**
     * Sends up to batchSize events from the head in one call, then removes that many from the
     * head. If sendToBackend throws, nothing is removed. The removal counts on the queue not
     * changing between the peeks and the removes.
     */
    private void sendBatch(int batchSize) throws StorageException, ErrorCodeException {
        // add actions to the batch
        List<FlowStatus> batch = new ArrayList<FlowStatus>();
        // Stops at the smaller of queue size and batchSize; size 3 with batchSize 10 collects
        // positions 0, 1 and 2.
        for (int i = 0; i < storage.size() && i < batchSize; i++) {
            batch.add(storage.peek(i));
        }

        // send batch to the backend
        if (!batch.isEmpty()) {
            sendToBackend(batch);
        }

        // One head removal per collected event drops exactly the events that were peeked, oldest
        // first.
        for (int i = 0; i < batch.size(); i++) {
            Log.v(TAG, "Remove action: '"
                            + (batch.get(i) != null ? batch.get(i).getId() : "null")
                            + "' sent to the backend."
            );
            storage.remove();
        }
    }

    /**
     * The whole list goes in one executeAll call; its ErrorCodeException reaches the caller.
     */
    private void sendToBackend(List<FlowStatus> batch) throws ErrorCodeException {
        analytics.getRequestFactory().executeAll(batch);
    }
}
