package com.solsalor.client.context;

import android.content.Context;

import com.solsalor.util.StreamUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Android file storage.
 */
public final class FileStorage implements FileStore {

    private final Context context;

    public FileStorage(Context context) {
        this.context = context;
    }

    @Override
    public void write(byte[] bytes, String path) throws IOException {
        FileOutputStream stream = null;
        try {
            // The file is replaced rather than appended to, and only this app can access it.
            stream = context.openFileOutput(path, Context.MODE_PRIVATE);
            StreamUtil.writeBytes(bytes, stream);
        } finally {
            // The stream is closed even when writing fails, and the write's exception still
            // propagates.
            StreamUtil.close(stream);
        }
    }

    @Override
    public boolean exists(String path) {
        // Checks the app's private files directory, the same place read and write use.
        return context.getFileStreamPath(path).exists();
    }

    @Override
    public byte[] read(String path) throws IOException {
        FileInputStream stream = null;
        try {
            stream = context.openFileInput(path);
            return StreamUtil.readBytes(stream);
        } finally {
            StreamUtil.close(stream);
        }
    }

    @Override
    public byte[] readAsset(String path) throws IOException {
        InputStream stream = null;
        try {
            stream = context.getAssets().open(path);
            return StreamUtil.readBytes(stream);
        } finally {
            StreamUtil.close(stream);
        }
    }
}
