package com.solsalor.client.binding;

import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;

import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.util.LogTag;

import java.lang.reflect.Method;

import lombok.SneakyThrows;

/**
 * Binds to an AIDL service in another package and exposes it as an IInterface once connected.
 */
public class ServiceConnector {

    private static final long RETRY_DELAY_MS = 200L;
    private static final int maxRetries = 5;

    private final String tag = LogTag.COMMON.getTag(this);
    private ServiceConnection connection;
    private Context context;
    private BindStrategy strategy;
    private String packageName;
    private String interfaceName;
    private boolean bound;
    protected IInterface service;

    /**
     * Generic service connector
     *
     * @param ctx               Application Context
     * @param strategy          Connection strategy used to bind to a remote service
     * @param pkg               Package name of a remote service
     * @param interfaceFullName Full name of the IInterface implemented by the AIDL
     *                          interface
     */
    public ServiceConnector(Context ctx, BindStrategy strategy, String pkg, String interfaceFullName) {
        this.context = ctx;
        this.strategy = strategy;
        this.packageName = pkg;
        this.interfaceName = interfaceFullName;
    }

    /**
     * Convert raw binder into an {@link android.os.IInterface} used by this
     * connector
     *
     * @param binder binder returned from #onServiceConnected()
     * @return IInterface representing remote service bound by this ServiceConnector
     */
    IInterface toInterface(IBinder binder) {
        IInterface service = null;
        try {
            // Finds the nested Stub class by name, so "a.b.IFoo" becomes "a.b.IFoo$Stub", and
            // calls its static asInterface. Any failure here yields null, which connect() treats
            // as a missing service.
            Method method = Class.forName(interfaceName + "$Stub").getDeclaredMethod("asInterface", IBinder.class);
            service = (IInterface) method.invoke(null, binder);
        } catch (Exception e) {
            // Noop
        }
        return service;
    }

    /**
     * Bind to remote service through a ConnectionForwarder that forwards
     * connect/disconnect events.
     *
     * @return True on success binding or false if not.
     */
    private boolean bindService(ServiceConnection serviceConnection) {

        // Without the package, nothing is bound, and connect() waits out its retries and then
        // throws.
        if (!isPackageInstalled()) {
            return false;
        }

        // Release the earlier binding before making a new one.
        if (bound && connection != null) {
            context.unbindService(connection);
        }
        // Set before binding, so a later connect() binds again only while the service is still
        // null.
        bound = true;
        // The forwarder fills in `service` on this connector when the connection arrives.
        connection = new ConnectionForwarder(this, serviceConnection);
        return strategy.bind(context, packageName, connection);
    }

    /**
     * Check whether the remote service package is installed on this device
     *
     * @return true if the package is present, false otherwise
     */
    private boolean isPackageInstalled() {
        PackageManager pm = this.context.getPackageManager();
        boolean appInstalled = false;
        try {
            pm.getApplicationInfo(this.packageName,
                    PackageManager.GET_META_DATA);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            // Nop
        }
        return appInstalled;
    }

    /**
     * Polls up to maxRetries times, RETRY_DELAY_MS apart, so about 5 × 200 ms = 1 s of sleep at
     * most. An interrupted sleep does not use up a retry.
     */
    private void waitForService() {
        int retries = maxRetries;
        while (isServiceMissing() && retries > 0) {
            try {
                Thread.sleep(RETRY_DELAY_MS);
                retries--;
            } catch (InterruptedException e) {
                // Noop
            }
        }
    }

    private boolean isServiceMissing() {
        return service == null;
    }

    public void connect() {
        connect(null);
    }

    /**
     * Lets checked exceptions from the body propagate without being declared.
     */
    @SneakyThrows
    public void connect(ServiceConnection connection) {
        // Binds again if never bound or if the service was lost. Otherwise this only confirms the
        // existing connection.
        if (!bound || isServiceMissing()) {
            bindService(connection);
        }
        waitForService();
        // Still null after the retries: package absent, bind refused, or asInterface failed.
        if (isServiceMissing()) {
            throw new BillingServiceProviderException(BillingError.error("Could not connect to service!"));
        }
    }

    /**
     * Unbinds only while a service is held. Clearing it makes the next connect() bind again.
     */
    public void disconnect() {
        if (service != null) {
            context.unbindService(connection);
            bound = false;
            service = null;
        }
    }

    public IInterface getService() {
        return service;
    }

}
