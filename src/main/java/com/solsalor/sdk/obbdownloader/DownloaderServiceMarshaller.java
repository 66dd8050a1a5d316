package com.solsalor.sdk.obbdownloader;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import com.solsalor.sdk.obbdownloader.mediator.IDownloaderService;
import com.solsalor.sdk.obbdownloader.mediator.IStub;

/**
 * Client-to-service messages: 1 abort, 2 pause, 3 flags {"flags"}, 4 continue, 5 status,
 * 6 client messenger {"EMH"}.
 */
public class DownloaderServiceMarshaller {

    public static IDownloaderService CreateProxy(final Messenger messenger) {
        return new IDownloaderService() {
            @Override
            public void requestAbortDownload() {
                DownloaderClientMarshaller.send(messenger, 1, new Bundle());
            }

            @Override
            public void requestPauseDownload() {
                DownloaderClientMarshaller.send(messenger, 2, new Bundle());
            }

            @Override
            public void setDownloadFlags(int flags) {
                Bundle data = new Bundle();
                data.putInt("flags", flags);
                DownloaderClientMarshaller.send(messenger, 3, data);
            }

            @Override
            public void requestContinueDownload() {
                DownloaderClientMarshaller.send(messenger, 4, new Bundle());
            }

            @Override
            public void requestDownloadStatus() {
                DownloaderClientMarshaller.send(messenger, 5, new Bundle());
            }

            @Override
            public void onClientUpdated(Messenger clientMessenger) {
                Bundle data = new Bundle();
                data.putParcelable("EMH", clientMessenger);
                DownloaderClientMarshaller.send(messenger, 6, data);
            }
        };
    }

    public static IStub CreateStub(IDownloaderService service) {
        return new Stub(service);
    }

    static class Stub implements IStub {
        final IDownloaderService service;
        private final Messenger messenger = new Messenger(new ServiceMessageHandler(this));

        Stub(IDownloaderService service) {
            this.service = service;
        }

        @Override
        public Messenger getMessenger() {
            return messenger;
        }

        @Override
        public void connect(Context context) {
        }

        @Override
        public void disconnect(Context context) {
        }
    }
}
