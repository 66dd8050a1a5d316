/*
 * Decides whether all expansion files listed in a response are present, checking each one in the
 * directory of a single provider created when the class loads.
 */
package com.solsalor.sdk.obbdownloader.support;

import com.solsalor.sdk.obbdownloader.storage.ObbDirProvider;
import com.solsalor.sdk.obbdownloader.storage.ObbDirProviderFactory;
import com.solsalor.shared.obb.ObbFile;
import com.solsalor.shared.obb.ObbResponse;

import java.io.File;
import java.util.Set;

public class ObbVerifier {

    private static final ObbDirProvider storage = new ObbDirProviderFactory().createProvider();

    public static File getStorageDirectory() {
        return storage.getObbDirectory();
    }

    /**
     * Checks if all obb files are in place
     */
    public static boolean isDownloadComplete(int currentVersion, ObbResponse obbResponse) {

        boolean isDownloadComplete = false;
        // A running version newer than the response's APK version returns false without checking
        // files; for example, 12 against 11 gives false.
        if (currentVersion > obbResponse.getApkVersion()) {
            return false;
        }
        // An empty file set leaves the result false.
        if (!obbResponse.getObbFiles().isEmpty()) {
            isDownloadComplete = true;
            for (ObbFile file : (Set<ObbFile>) obbResponse.getObbFiles()) {
                File newObb = new File(storage.getObbDirectory(), file.getFilepath());
                // A file fails if it is missing or shorter than its expected size; for example,
                // with size 100, a length of 100 or more passes and 99 fails.
                if (!newObb.exists() || newObb.length() < file.getSize()) {
                    isDownloadComplete = false;
                    break;
                }
            }
        }
        return isDownloadComplete;
    }
}
