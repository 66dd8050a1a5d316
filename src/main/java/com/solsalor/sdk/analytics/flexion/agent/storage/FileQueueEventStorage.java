package com.solsalor.sdk.analytics.flexion.agent.storage;

import android.content.Context;
import android.util.Log;

import com.solsalor.shared.flow.state.FlowStatus;
import com.solsalor.shared.flow.state.KeyValueBundle;

import java.io.File;
import java.io.IOException;

/**
 * Implements EventStorage on one queue file in the app's files directory, passing reads and writes
 * to EventQueueFile. init must run first because it creates the queue. A file that can't be opened
 * is deleted and opened once more. add, remove and both peeks report failures as StorageException.
 */
public class FileQueueEventStorage implements EventStorage {

    private static final String TAG = "FlexionFAS-" + FileQueueEventStorage.class.getSimpleName();

    /**
     * File under Context.getFilesDir(); queued events stay in it until removed, across service
     * instances.
     */
    private static final String DB_FILE_NAME = "flexion-fas.db";

    private File queueFile;

    private EventQueueFile queue;

    /**
     * On IOException an existing file is deleted, losing its queued events. After a one-second
     * pause one more open is tried, and only its failure is thrown. Other exceptions are thrown
     * without a retry.
     */
    private void openQueue(File queueFile) throws StorageException {
        try {
            // try to init queue
            queue = new EventQueueFile(queueFile);
            Log.v(TAG, "QueueFile: '" + queueFile.getName() + "' created.");
        } catch (IOException e) {
            Log.v(TAG, "QueueFile couldn't be created.");
            // try to clean up the queueFile, then try to init again
            if (queueFile.exists()) {
                Log.v(TAG, "Delete existing queueFile: '" + queueFile.getName() + "'");
                queueFile.delete();

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    Log.v(TAG, "Sleep after delete interrupted", ex);
                }
            }
            try {
                Log.v(TAG, "Trying to recreate queueFile...");
                queue = new EventQueueFile(queueFile);
                Log.v(TAG, "QueueFile: '" + queueFile.getName() + "' created.");
            } catch (Exception e1) {
                Log.e(TAG, "Failed to init QueueFile: " + e1.getMessage());
                throw new StorageException("Failed to init QueueFile.", e1);
            }

        } catch (Exception e) {
            Log.e(TAG, "Failed to init FlexionAnalytics: " + e.getMessage());
            throw new StorageException("Failed to init QueueFile.", e);
        }
    }

    @Override
    public void remove() throws StorageException {
        try {
            // de-queue processed action
            queue.remove();
        } catch (Exception e) {
            throw new StorageException(e);
        }
    }

    @Override
    public void init(Context ctx) {
        // An open failure is only logged, which leaves queue unset for the calls that follow.
        queueFile = new File(ctx.getFilesDir(), DB_FILE_NAME);
        try {
            openQueue(queueFile);
        } catch (StorageException e) {
            Log.e(TAG, "Failed to init queue: " + e.getMessage());
        }
    }

    @Override
    public void add(KeyValueBundle event) throws StorageException {
        try {
            queue.addEvent(event);
        } catch (Exception e) {
            throw new StorageException(e);
        }
    }

    @Override
    public int size() {
        return queue.size();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public FlowStatus peek() throws StorageException {
        try {
            return queue.peekEvent();
        } catch (Exception e) {
            throw new StorageException(e);
        }
    }

    @Override
    public FlowStatus peek(int index) throws StorageException {
        // Not wrapped again, since peekEvent(int) already throws StorageException.
        return queue.peekEvent(index);
    }

    @Override
    public void close() throws StorageException {
        try {
            queue.close();
        } catch (IOException e) {
            Log.e(TAG, "Failed to close queue: " + e.getMessage());
            throw new StorageException(e);
        }
    }
}
