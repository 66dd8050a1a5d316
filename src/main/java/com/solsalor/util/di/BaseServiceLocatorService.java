package com.solsalor.util.di;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BaseServiceLocatorService implements ServiceLocatorService {

    private ServiceLocator[] locators = new ServiceLocator[0];

    protected void init(ServiceLocator... locators) {
        this.locators = locators;
    }

    /**
     * Calls the first public {@link Provider} method, in the order of the locators, whose return type
     * is assignable to the asked type.
     */
    @Override
    public Object provide(Class<?> type) throws ProviderException {
        for (ServiceLocator locator : locators) {
            for (Method method : locator.getClass().getMethods()) {
                if (method.isAnnotationPresent(Provider.class) && method.getParameterTypes().length == 0
                        && type.isAssignableFrom(method.getReturnType())) {
                    try {
                        return method.invoke(locator);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new ProviderException("Provider " + method + " failed", e);
                    }
                }
            }
        }
        throw new ProviderException("No provider for " + type.getName());
    }
}
