/*
 * Dispatches messages by their what code to the stub's client: 10 carries a new state under
 * newState, 11 a DownloadProgressInfo under progress, and 12 a Messenger under EMH. Any other code
 * is ignored.
 */
package com.solsalor.sdk.obbdownloader;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

class ClientMessageHandler extends Handler {
  final DownloaderClientMarshaller.Stub stub;

  ClientMessageHandler(DownloaderClientMarshaller.Stub marshallerStub) {
    stub = marshallerStub;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 11:
        Bundle bun = msg.getData();
        // Progress is forwarded only when the stub has a context, because the bundle needs that
        // class loader before the parcelable can be read.
        if (stub.context != null) {
          bun.setClassLoader(stub.context.getClassLoader());
          DownloadProgressInfo progress = (DownloadProgressInfo) msg.getData().getParcelable(
              "progress");
          stub.client.onDownloadProgress(progress);
        }
        return;
      case 10:
        stub.client.onDownloadStateChanged(
            msg.getData().getInt("newState"));
        return;
      case 12:
        stub.client.onServiceConnected(
            (Messenger) msg.getData().getParcelable("EMH"));
        return;
      default:
        return;
    }
  }
}
