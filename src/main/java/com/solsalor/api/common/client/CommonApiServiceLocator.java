package com.solsalor.api.common.client;

/**
 * The locator for all the common services needed by the SDK.
 * We are using Initialization on demand holder idiom
 */
public class CommonApiServiceLocator {

    private CommonApiServiceLocator() {
    }

    public static ActivityLifecycleService getActivityLifecycleServiceInstance() {
        return ActivityLifecycleServiceHolder.INSTANCE;
    }

    /**
     * The JVM initialises this holder only on first access, so creation is lazy and runs once
     * without locking.
     */
    private static class ActivityLifecycleServiceHolder {
        static final ActivityLifecycleService INSTANCE;

        static {
            Class<?> serviceClass;
            String className = "com.solsalor.api.common.client.ActivityLifecycleServiceImpl";

            try {
                serviceClass = Class.forName(className);
                // Needs a public no-arg constructor. After a failure here, every later access also
                // fails.
                INSTANCE = (ActivityLifecycleService) serviceClass.newInstance();
            } catch (Exception e) {
                throw new ExceptionInInitializerError("Could not instantiate ActivityLifecycleService implementation");
            }
        }
    }


}
