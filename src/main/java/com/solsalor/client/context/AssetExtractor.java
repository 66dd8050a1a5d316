/*
 * Copies every file in a bundled asset directory into the file store, but only when the stored
 * version marker does not match the build's version. extractIfNeeded drives the flow:
 * isVersionCurrent reads the marker through readVersion and compares version strings, and on a
 * mismatch extractAssets copies the listed assets before writeVersion records the current version.
 */
package com.solsalor.client.context;

import android.content.Context;
import android.content.res.AssetManager;

import com.solsalor.shared.ProductVersion;

import java.io.IOException;

public class AssetExtractor {
    protected static final String assetDir = "flexion";
    protected static final String separator = System.getProperty("file.separator");

    protected static final String versionFile = "pv.flx";

    private final Context context;
    private final FileStore store;

    public AssetExtractor(Context context, FileStore store) {
        this.context = context;
        this.store = store;
    }

    /**
     * Returns false when no marker file exists, so the first run always extracts.
     */
    private boolean isVersionCurrent() throws IOException {
        ProductVersion current = readVersion();
        ProductVersion newVersion = ProductVersion.CURRENT;
        return current != null && current.toVersionString().equals(newVersion.toVersionString());
    }

    private void extractAssets() throws IOException {
        String[] assets = listAssets();
        for (String asset : assets) {
            byte[] data = store.readAsset(assetDir + separator + asset);
            // Each asset is written under its bare name, without the directory prefix used to read
            // it.
            store.write(data, asset);
        }
    }

    private String[] listAssets() throws IOException {
        AssetManager assetMgr = context.getResources().getAssets();
        return assetMgr.list("flexion");
    }

    private void writeVersion() throws IOException {
        byte[] data = ProductVersion.CURRENT.toVersionString().getBytes();
        store.write(data, versionFile);
    }

    private ProductVersion readVersion() throws IOException {
        ProductVersion result = null;
        if (store.exists(versionFile)) {
            byte[] data = store.read(versionFile);
            result = ProductVersion.fromVersionString(new String(data));
        }
        return result;
    }

    public void extractIfNeeded() throws IOException {
        if (!isVersionCurrent()) {
            extractAssets();
            // The marker is written only after all assets are copied, so an IOException partway
            // through leaves the old marker or none, and the next call extracts again.
            writeVersion();
        }
    }

}
