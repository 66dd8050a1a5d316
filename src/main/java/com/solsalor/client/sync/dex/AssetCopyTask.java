package com.solsalor.client.sync.dex;

import android.os.AsyncTask;

import java.io.File;

/**
 * Copies one asset into the file given as the first parameter. DexLoader also calls copyAsset
 * directly on its own thread.
 */
class AssetCopyTask extends AsyncTask<File, Void, Boolean> {
    private String fileName;
    private String directory;
    final DexLoader owner;

    public AssetCopyTask(DexLoader owner, String directory, String fileName) {
        this.owner = owner;
        this.directory = directory;
        this.fileName = fileName;
    }

    /**
     * Only params[0] is used. An empty array throws ArrayIndexOutOfBoundsException.
     */
    protected Boolean copyAsset(File... params) {
        owner.copyAssetToFile(params[0], directory, fileName);
        return true;
    }

    protected void deliverResult(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
    }

    @Override
    protected Boolean doInBackground(File[] params) {
        return copyAsset(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        deliverResult(aBoolean);
    }
}
