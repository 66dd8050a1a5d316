package com.solsalor.sdk.obbdownloader.mediator;

import android.content.Context;
import android.os.Messenger;

/**
 * The receiving end of a marshaller: its messenger, and binding to the other side.
 */
public interface IStub {
    Messenger getMessenger();

    void connect(Context context);

    void disconnect(Context context);
}
