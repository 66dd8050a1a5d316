/*
 * Turns messages that reach the service into calls on the stub's service: 1 abort, 2 pause, 3 set
 * flags read from flags, 4 continue, 5 status request, and 6 a new client Messenger read from EMH.
 * Unknown codes are dropped.
 */
package com.solsalor.sdk.obbdownloader;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

class ServiceMessageHandler extends Handler {
  final DownloaderServiceMarshaller.Stub stub;

  ServiceMessageHandler(DownloaderServiceMarshaller.Stub marshallerStub) {
    stub = marshallerStub;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        stub.service.requestAbortDownload();
        return;
      case 2:
        stub.service.requestPauseDownload();
        return;
      case 4:
        stub.service.requestContinueDownload();
        return;
      case 5:
        stub.service.requestDownloadStatus();
        return;
      case 6:
        stub.service.onClientUpdated((Messenger) msg.getData().getParcelable("EMH"));
        return;
      case 3:
        stub.service.setDownloadFlags(msg.getData().getInt("flags"));
        return;
      default:
        return;
    }
  }
}
