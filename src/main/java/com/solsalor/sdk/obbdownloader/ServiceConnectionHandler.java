/*
 * Tracks the binding to the download service for the client stub. On connect it wraps the binder
 * in a Messenger, hands that to the client and then marks the stub bound; on disconnect it clears
 * both.
 */
package com.solsalor.sdk.obbdownloader;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

class ServiceConnectionHandler implements ServiceConnection {
  final DownloaderClientMarshaller.Stub stub;

  ServiceConnectionHandler(DownloaderClientMarshaller.Stub marshallerStub) {
    stub = marshallerStub;
  }

  @Override
  public void onServiceConnected(ComponentName componentname, IBinder serviceStub) {
    stub.serviceMessenger = new Messenger(serviceStub);
    stub.client.onServiceConnected(stub.serviceMessenger);
    stub.bound = true;
  }

  @Override
  public void onServiceDisconnected(ComponentName componentname) {
    stub.serviceMessenger = null;
    stub.bound = false;
  }
}
