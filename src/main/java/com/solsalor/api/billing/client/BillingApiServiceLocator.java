package com.solsalor.api.billing.client;

/**
 * The locator for all the services needed for the billing API.
 * We are using Initialization on demand holder idiom
 */
public final class BillingApiServiceLocator {

    private BillingApiServiceLocator() {
    }

    public static PurchaseStatusService getPurchaseStatusServiceInstance() {
        return PurchaseStatusServiceHolder.INSTANCE;
    }

    /**
     * The JVM initialises this holder only on first access, so creation is lazy and happens once
     * without locking.
     */
    private static class PurchaseStatusServiceHolder {
        static final PurchaseStatusService INSTANCE;

        static {
            Class<?> serviceClass;
            String className = "com.solsalor.api.billing.client.PurchaseStatusServiceImpl";

            try {
                serviceClass = Class.forName(className);
                // Needs a public no-arg constructor. After a failure here, every later access also
                // fails.
                INSTANCE = (PurchaseStatusService) serviceClass.newInstance();
            } catch (Exception e) {
                throw new ExceptionInInitializerError("Could not instantiate ActivityLifecycleService implementation");
            }
        }
    }


}
