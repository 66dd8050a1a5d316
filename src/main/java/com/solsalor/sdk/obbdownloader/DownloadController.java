/*
 * Runs a whole expansion-file download for DownloadService. start checks the network, gets the
 * file list from cached or freshly dispatched OBB_DATA, checks free space, and then downloads the
 * files one at a time through FileDownloader. FileDownloader calls back on its own thread: each
 * DOWNLOAD_COMPLETE starts the next pending file, and any other outcome ends the run through
 * service.endDownloadState. The pause and network-loss paths first write a reason code into the
 * DownloadStatusTracker, which the PAUSED_BY_REQUEST callback then reports, so that code must be
 * written before the downloader is paused. pendingFiles is filled by start and drained by
 * startNextDownload.
 */
package com.solsalor.sdk.obbdownloader;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.solsalor.client.context.AndroidPackageInfo;
import com.solsalor.client.context.ClientComponent;
import com.solsalor.sdk.filedownloader.network.NetworkStatus;
import com.solsalor.sdk.filedownloader.network.NetworkStatusListener;
import com.solsalor.sdk.obbdownloader.support.ClientContextInitializer;
import com.solsalor.sdk.obbdownloader.support.ObbVerifier;
import com.solsalor.shared.ObbStorageKeys;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.shared.obb.ObbExpansionInfo;
import com.solsalor.shared.obb.ObbFile;
import com.solsalor.shared.obb.ObbResponse;
import com.solsalor.shared.obb.ObbResponseJsonCodec;
import com.solsalor.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

class DownloadController implements NetworkStatusListener, DownloadListener {

    private static final String LOG_TAG = "FlexionDS-" + DownloadController.class.getSimpleName();

    private final DownloadService service;

    private DownloadStatusTracker statusTracker;

    private final FileDownloader downloader;

    private String packageKey;

    private boolean allowCellular;

    /**
     * Files not yet started, in the order the server listed them; null until start runs.
     */
    private Set pendingFiles;

    DownloadController(DownloadService downloadService) {
        service = downloadService;
        statusTracker = new DownloadStatusTracker(this);
        downloader = new FileDownloader(this);
    }

    /**
     * Any exception here, such as a malformed URL or a path outside the storage directory, ends
     * the run with state 16.
     */
    private void startDownload(ObbFile obbFile) {
        try {
            URL url = new URL(obbFile.getUrl());
            File file = getTargetFile(obbFile);
            long expectedSize = obbFile.getSize();
            downloader.start(url, file, expectedSize);

        } catch (Exception e) {
            Log.e(LOG_TAG, "Failed fetching url!", e);
            service.endDownloadState(16);
        }
    }

    /**
     * Returns true on connected Wi-Fi, or on connected mobile data when cellular is allowed.
     * Otherwise it stores a reason in statusTracker.status: 11 or 10 when Wi-Fi is available
     * (split by isAvailable), 9 when only mobile is available but not allowed, 12 when allowed
     * mobile is roaming, and 6 in every other case, for example when allowed mobile is available
     * and not roaming.
     */
    private boolean isNetworkUsable(NetworkStatus networkStatus, boolean usesCellular) {
        if (networkStatus.isWifiConnected() || (usesCellular && networkStatus.isMobileConnected())) {
            return true;
        }

        int stat = 6;
        if (networkStatus.isWifiAvailable()) {
            stat = networkStatus.isAvailable() ? 11 : 10;
        } else if (networkStatus.isMobileAvailable()) {
            if (!usesCellular) {
                stat = 9;
            } else if (networkStatus.isRoaming()) {
                stat = 12;
            }
        }

        statusTracker.status = stat;
        Log.d(LOG_TAG, "Network unavailable, reason: " + stat);
        return false;
    }

    /**
     * Needs mounted external storage and a readable free-space figure; lacking either ends the run
     * with 14. Required space counts only the bytes still missing: files of 100 and 50 bytes, with
     * 30 bytes of the first already on disk, need 120. Too little space ends the run with 17, and
     * every false return has already ended it.
     */
    private boolean hasEnoughSpace(Set obbFiles) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Log.d(LOG_TAG, "External storage unavailable!");
            service.endDownloadState(14);
        } else {
            long availableSpace = getAvailableSpace();
            if (-1 != availableSpace) {
                long requiredSpace = 0;
                for (Object obj : obbFiles) {
                    ObbFile of = (ObbFile) obj;
                    requiredSpace += of.getSize();

                    File file = getTargetFile(of);
                    if (file.exists()) {
                        requiredSpace -= file.length();
                    }
                }

                Log.d(LOG_TAG, "Required space: " + requiredSpace + ", available space: " + availableSpace);

                if (availableSpace < requiredSpace) {
                    service.endDownloadState(17);
                    return false;
                } else {
                    return true;
                }
            }

            Log.d(LOG_TAG, "External storage unavailable!");
            service.endDownloadState(14);
        }

        return false;
    }

    /**
     * Rejects any path whose canonical form leaves the storage directory, for example one with ..
     * segments. The separator is appended to the base so that a sibling such as /a/obbX does not
     * pass for the base /a/obb. Resolution failures are also turned into IllegalArgumentException.
     */
    private File getTargetFile(ObbFile obbFile) {
        File directory = ObbVerifier.getStorageDirectory();
        File file = new File(directory, obbFile.getFilepath());
        try {
            String base = directory.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            if (!file.getCanonicalPath().startsWith(prefix)) {
                throw new IllegalArgumentException("Obb file path outside storage directory: " + obbFile.getFilepath());
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Unable to resolve obb file path: " + obbFile.getFilepath(), e);
        }
        return file;
    }

    /**
     * Returns the files to download, or an empty set after ending the run with 15 (response not
     * identified), 19 (empty list) or 16 (any exception, including a rejected file path).
     */
    private Set fetchFileList() {
        boolean refetch = true;
        final Set obbFiles = new LinkedHashSet();

        try {
            ClientComponent clientContext = ClientContextInitializer.initClientContext(service);

            StringValue jsonPair = clientContext.getSharedConfig().getProperty(ObbStorageKeys.OBB_DATA, StringValue.EMPTY);

            ObbResponseJsonCodec parser = new ObbResponseJsonCodec();
            AndroidPackageInfo packageInfo = new AndroidPackageInfo(service);

            // A cached response is reused only when ObbVerifier reports the download complete for
            // the current version code. Otherwise the cached value is cleared and flushed before
            // the refetch.
            if (!StringUtil.isBlank(jsonPair.getValue())) {
                ObbResponse response = parser.parse(jsonPair.getValue());
                if (ObbVerifier.isDownloadComplete(packageInfo.getVersionCode(), response)) {
                    refetch = false;
                } else {
                    clientContext.getSharedConfig().register(new StringValue(ObbStorageKeys.OBB_DATA, ""));
                    clientContext.getSharedConfig().flush();
                }
            }

            // A blank or cleared cache lands here: the version code and packageKey are dispatched,
            // then OBB_DATA is read again through getNetworkType.
            if (refetch) {
                ObbExpansionInfo expansionInfo = new ObbExpansionInfo();
                expansionInfo.setRevision(packageInfo.getVersionCode());
                expansionInfo.setLabel(packageKey);

                clientContext.getHttpClient().dispatch(expansionInfo);

                jsonPair = clientContext.getSharedConfig().getNetworkType(ObbStorageKeys.OBB_DATA);
            }

            Log.d(LOG_TAG, "Received json: " + jsonPair.getValue());
            ObbResponse response = parser.parse(jsonPair.getValue());

            if (response.isIdentified()) {
                if (response.getObbFiles().size() > 0) {
                    // Every path is checked before any file is added, so a single bad path leaves
                    // the set empty and the catch ends the run with 16.
                    for (Object obj : response.getObbFiles()) {
                        getTargetFile((ObbFile) obj);
                    }
                    obbFiles.addAll(response.getObbFiles());
                    Log.d(LOG_TAG, "Recived " + response.getObbFiles().size() + " obb file(s)");
                } else {
                    Log.e(LOG_TAG, "No obb files recieved!");
                    service.endDownloadState(19);
                }
            } else {
                Log.e(LOG_TAG, "Unlicensed!");
                service.endDownloadState(15);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Failed to connect to server: " + e.getMessage(), e);
            service.endDownloadState(16);
        }

        return obbFiles;
    }

    /**
     * Takes the first file in iteration order, removes it and starts it; does nothing when no file
     * is left.
     */
    private void startNextDownload() {
        if (pendingFiles.size() > 0) {
            ObbFile obbFile = null;
            Iterator iterator = pendingFiles.iterator();
            if (iterator.hasNext()) {
                obbFile = (ObbFile) iterator.next();
            }

            pendingFiles.remove(obbFile);
            startDownload(obbFile);
        }
    }

    /**
     * Free bytes are available blocks times block size, so 1000 blocks of 4096 bytes give 4096000;
     * -1 means the figure could not be read.
     */
    private long getAvailableSpace() {
        long result = -1;
        try {
            File directory = ObbVerifier.getStorageDirectory();
            StatFs st = new StatFs(directory.getPath());
            long availableBlocks = st.getAvailableBlocks();
            long blockSize = st.getBlockSize();
            result = availableBlocks * blockSize;
        } catch (Exception ex) {
            Log.e(LOG_TAG, "Unable to get available space on external storage!");
        }

        return result;
    }

    /**
     * The reason 7 is stored before pausing so that the PAUSED_BY_REQUEST callback ends the run
     * with it.
     */
    void pauseDownload() {
        statusTracker.status = 7;
        downloader.pause();
    }

    @Override
    public void onNetworkStatusChanged(NetworkStatus networkStatus) {
        Log.d(LOG_TAG, "onNetworkStateChange() called: networkState " + networkStatus);

        // isNetworkUsable has already stored the reason by the time of the pause, and the later
        // PAUSED_BY_REQUEST outcome reports it.
        if (!isNetworkUsable(networkStatus, allowCellular)) {
            downloader.pause();
        }
    }

    @Override
    public void onProgress(DownloadProgressInfo progressInfo) {
        service.publishProgress(progressInfo);
    }

    /**
     * Called on the download thread. Only DOWNLOAD_COMPLETE keeps the run going, by chaining the
     * next pending file; a cancel ends it with 18, a dropped connection with 6, and a pause with
     * the stored reason.
     */
    @Override
    public void onStatus(DownloadOutcome status) {
        switch (status) {
            case CANCELLED_BY_REQUEST:
                service.endDownloadState(18);
                break;
            case CONNECTION_DROPPED:
                service.endDownloadState(6);
                break;
            case DOWNLOAD_COMPLETE:
                if (pendingFiles.size() > 0) {
                    startNextDownload();
                } else {
                    service.endDownloadState(5);
                }
                break;
            case PAUSED_BY_REQUEST:
                service.endDownloadState(statusTracker.status);
                break;
        }
    }

    /**
     * Clears the cached OBB_DATA so the next start fetches the list again, and ends the run with
     * 19 even when the clearing fails.
     */
    @Override
    public void onError(Exception e) {
        try {
            Log.d(LOG_TAG, "Download failed, delete memory cache", e);
            ClientComponent clientContext = ClientContextInitializer.initClientContext(service);

            clientContext.getSharedConfig().register(new StringValue(ObbStorageKeys.OBB_DATA, ""));
            clientContext.getSharedConfig().flush();

        } catch (Exception ex) {
            Log.e(LOG_TAG, "Unable to delete obb downloader cache!", ex);
        }
        service.endDownloadState(19);
    }

    /**
     * Must run before any callback, since the callbacks read pendingFiles. It resets the reason to
     * 0, reports state 2 before fetching, and reports states 3 and 4 before the first download.
     * When the list is empty or the space check fails, nothing starts, because the fetch or the
     * space check has already ended the run.
     */
    void start(String packageKey, NetworkStatus networkStatus, boolean allowCellular) {
        this.packageKey = packageKey;
        this.allowCellular = allowCellular;

        statusTracker.status = 0;

        if (isNetworkUsable(networkStatus, allowCellular)) {
            service.notifyDownloadState(2);

            pendingFiles = fetchFileList();

            if (hasEnoughSpace(pendingFiles)) {
                if (pendingFiles.size() > 0) {
                    service.notifyDownloadState(3);
                    service.notifyDownloadState(4);
                    startNextDownload();
                }
            }

        } else {
            // The reason here is the one isNetworkUsable just stored.
            service.endDownloadState(statusTracker.status);
        }
    }

    void cancelDownload() {
        downloader.cancel();
    }

    boolean hasRecoverableError() {
        return statusTracker.isRecoverable();
    }
}
