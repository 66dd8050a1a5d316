package com.solsalor.example;

import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.sdk.Flexion;
import com.solsalor.sdk.billing.BillingContext;

import java.lang.reflect.Field;

/** The SDK's process-wide singletons, dropped after a test as a new process would start without them. */
public final class SdkSingletons {

    private SdkSingletons() {
    }

    public static void clear() throws ReflectiveOperationException {
        for (Field field : new Field[] {Flexion.class.getDeclaredField("sdkComponent"), Flexion.class.getDeclaredField("billingContext"),
                Flexion.class.getDeclaredField("asyncBillingService"), Flexion.class.getDeclaredField("syncBillingService"),
                BillingContext.class.getDeclaredField("INSTANCE"), ClientContextImpl.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Puts the given client component in place of the SDK's own. */
    public static void setClient(Object client) throws ReflectiveOperationException {
        Field instance = ClientContextImpl.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, client);
    }
}
