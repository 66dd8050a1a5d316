/*
 * Keeps analytics events in a tape QueueFile, turning each event into bytes with ActionSerializer
 * on the way in and back into a KeyValueBundle on the way out. Reads leave the queue unchanged.
 * Each method rethrows any failure as StorageException.
 */
package com.solsalor.sdk.analytics.flexion.agent.storage;

import android.util.Log;

import com.solsalor.client.util.Preconditions;
import com.solsalor.shared.flow.state.KeyValueBundle;
import com.squareup.tape.QueueFile;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

class EventQueueFile extends QueueFile {

    public EventQueueFile(File file) throws IOException {
        super(file);
    }

    /**
     * Decodes the head element; an empty queue gives null bytes, and decoding them fails with
     * StorageException.
     */
    public KeyValueBundle peekEvent() throws StorageException {
        try {
            byte[] element = peek();

            Log.v("FlexionFAS-FileQueueEventStorage", "Get an element from the queue.");
            KeyValueBundle event = (KeyValueBundle) Preconditions.requireNonNull(
                    ActionSerializer.deserialize(element));
            Log.v("FlexionFAS-FileQueueEventStorage", "Action: '" + event.getId() + "' returned.");

            return event;
        } catch (Exception e) {
            throw new StorageException(e);
        }
    }

    /**
     * The event at the given position counted from the head, read without removing anything.
     */
    public KeyValueBundle peekEvent(final int index) throws StorageException {
        // One-slot array, so the anonymous reader, which can capture only final locals, can hand
        // the bytes back.
        final byte[][] element = new byte[1][];
        try {
            // forEach visits every element, so each call reads the whole queue even after the
            // match; the position counter sits in the reader for the same capture reason.
            forEach(new ElementReader() {
                private int position;

                @Override
                public void read(InputStream in, int length) throws IOException {
                    if (position++ == index) {
                        element[0] = new byte[length];
                        new DataInputStream(in).readFully(element[0]);
                    }
                }
            });
            // An index at or past the end leaves the slot null, and decoding it ends in
            // StorageException.
            return ActionSerializer.deserialize(element[0]);
        } catch (Exception e) {
            throw new StorageException(e);
        }
    }

    public void addEvent(KeyValueBundle event) throws StorageException {
        try {
            byte[] elementBuffer = ActionSerializer.serialize(event);
            Preconditions.requireNonNullWithMessage(elementBuffer,
                    "FlexionFAS-FileQueueEventStorage",
                    "Couldn't convert serverAction to byte, actionId: '" + event.getId() + "'. Skip.");
            add(elementBuffer);
            Log.v("FlexionFAS-FileQueueEventStorage", "Action: '" + event.getId() + "' added to the queue.");
        } catch (Exception e) {
            throw new StorageException(e);
        }
    }

}
