package com.solsalor.sdk.obbdownloader;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.solsalor.sdk.obbdownloader.mediator.IDownloaderClient;
import com.solsalor.sdk.obbdownloader.mediator.IStub;

/**
 * Service-to-client messages: 10 state {"newState"}, 11 progress {"progress"}, 12 service
 * messenger {"EMH"}; and the start of the download service.
 */
public class DownloaderClientMarshaller {
    private static final String TAG = "FlexionDS-" + DownloaderClientMarshaller.class.getSimpleName();

    static void send(Messenger messenger, int what, Bundle data) {
        Message msg = Message.obtain(null, what);
        msg.setData(data);
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            Log.e(TAG, "Unable to send message " + what, e);
        }
    }

    public static IDownloaderClient CreateProxy(final Messenger messenger) {
        return new IDownloaderClient() {
            @Override
            public void onServiceConnected(Messenger m) {
                Bundle data = new Bundle();
                data.putParcelable("EMH", m);
                send(messenger, 12, data);
            }

            @Override
            public void onDownloadStateChanged(int newState) {
                Bundle data = new Bundle();
                data.putInt("newState", newState);
                send(messenger, 10, data);
            }

            @Override
            public void onDownloadProgress(DownloadProgressInfo progress) {
                Bundle data = new Bundle();
                data.putParcelable("progress", progress);
                send(messenger, 11, data);
            }
        };
    }

    public static IStub CreateStub(IDownloaderClient client, Class<?> serviceClass) {
        return new Stub(client, serviceClass);
    }

    /**
     * Starts serviceClass with the pending intent ("EPI") and its own class name
     * ("EXTRA_ALARM_RECIEVER"); returns 2, download required. Whether the files are complete is
     * decided before, by ObbCheckAction.
     */
    public static int startDownloadServiceIfRequired(Context context, Intent intent, Class<?> serviceClass)
            throws PackageManager.NameNotFoundException {
        Intent start = new Intent(context, serviceClass);
        start.putExtra("EPI", PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        start.putExtra("EXTRA_ALARM_RECIEVER", serviceClass.getName());
        context.startService(start);
        return 2;
    }

    static class Stub implements IStub {
        IDownloaderClient client;
        Context context;
        Messenger serviceMessenger;
        boolean bound;
        private final Class<?> serviceClass;
        private final Messenger messenger = new Messenger(new ClientMessageHandler(this));
        private final ServiceConnectionHandler connection = new ServiceConnectionHandler(this);

        Stub(IDownloaderClient client, Class<?> serviceClass) {
            this.client = client;
            this.serviceClass = serviceClass;
        }

        @Override
        public Messenger getMessenger() {
            return messenger;
        }

        @Override
        public void connect(Context c) {
            context = c;
            Intent bind = new Intent(c, serviceClass);
            bind.putExtra("EMH", messenger);
            if (!c.bindService(bind, connection, Context.BIND_DEBUG_UNBIND)) {
                Log.e(TAG, "Service unbound");
            }
        }

        @Override
        public void disconnect(Context c) {
            if (bound) {
                c.unbindService(connection);
                bound = false;
            }
            context = null;
        }
    }
}
