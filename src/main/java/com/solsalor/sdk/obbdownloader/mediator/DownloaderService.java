package com.solsalor.sdk.obbdownloader.mediator;

import com.solsalor.sdk.obbdownloader.DownloadService;

/**
 * The service class an app declares; it names the receiver that restarts it.
 */
public abstract class DownloaderService extends DownloadService {
    public abstract String getPublicKey();

    public abstract byte[] getSALT();

    public abstract String getAlarmReceiverClassName();
}
