package com.solsalor.client.context;

import com.solsalor.shared.ObjectHandler;
import com.solsalor.shared.c.Visitor;

/**
 * Handler for device info.
 */
public class DeviceInfoSink implements ObjectHandler {

    private final ClientInfo provider;

    public DeviceInfoSink(ClientInfo provider) {
        this.provider = provider;
    }

    @Override
    public void handle(Object target) {
        // Only Visitor targets receive the device info. All other targets are ignored silently.
        if (target instanceof Visitor) {
            ((Visitor) target).accept(provider.getDeviceInfo());
        }
    }
}
