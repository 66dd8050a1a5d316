package com.solsalor.client.sync.dex;

import android.content.Context;

import dalvik.system.DexClassLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DexLoader {

    private final Context context;
    private static final int BUFFER_SIZE = 64 * 1024;

    public DexLoader(Context context) {
        this.context = context;
    }

    /**
     * Copies the asset at directory/fileName into outputFile in 64 KB chunks. On any I/O error it
     * closes whichever streams were opened and returns false. IOException never escapes.
     */
    final boolean copyAssetToFile(final File outputFile, final String directory, final String fileName) {
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        boolean completed = false;
        String assetPath = directory + "/" + fileName;
        try {
            inputStream = new BufferedInputStream(context.getAssets().open(assetPath));
            outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = inputStream.read(buffer, 0, BUFFER_SIZE)) > 0) {
                outputStream.write(buffer, 0, len);
            }

            // Output is closed first so buffered bytes are flushed before completed is set.
            outputStream.close();
            inputStream.close();
            completed = true;
        } catch (IOException e) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return completed;
    }


    /**
     * Returns the 'class' of package.Class, loaded from an archive in the assets.
     *
     * @param archiveFile asset path of the archive: "directory/filename"
     * @param className   package.Class
     * @return Class
     * @throws ClassNotFoundException if the class is not found in the archive
     */
    public Class loadClass(final String archiveFile, final String className)
            throws ClassNotFoundException {
        // The path must split into exactly two parts. For example, "a/b.bin" maps to file "b.jar"
        // in private dir "a". Any other shape is rejected before storage is touched.
        String[] temp = archiveFile.split("/");
        if (temp.length != 2) {
            throw new IllegalArgumentException(
                    "Dex file path should contain two elements: directory/filename");
        }
        String assetsDirectoryName = temp[0];
        String assetsJarFileName = temp[1];
        File jarFile = new File(context.getDir(assetsDirectoryName, Context.MODE_PRIVATE),
                assetsJarFileName.replaceAll(".bin", ".jar"));
        // The asset is copied only when the jar is absent, so an existing file is reused as is.
        // The copy runs synchronously on the caller's thread.
        if (!jarFile.exists()) {
            new AssetCopyTask(this, assetsDirectoryName, assetsJarFileName).copyAsset(jarFile);
        }
        // Optimized dex goes to a separate private directory. The app class loader is the parent,
        // so loaded classes can see app classes.
        File dexOutputDir = context.getDir("outdex", Context.MODE_PRIVATE);
        String dexInternalStoragePath = jarFile.getAbsolutePath();

        DexClassLoader cl = new DexClassLoader(dexInternalStoragePath, dexOutputDir.getAbsolutePath(), null, context.getClassLoader());
        return cl.loadClass(className);
    }
}
