package com.solsalor.util.di;

import java.lang.reflect.Constructor;

/**
 * Builds a class through its public constructor with the most parameters, each parameter provided by
 * the locator service.
 */
public class BaseComponentFactory implements ComponentFactory {

    private ServiceLocatorService locatorService;

    protected void init(ServiceLocatorService locatorService) {
        this.locatorService = locatorService;
    }

    @Override
    public Object create(Class<?> type) throws ComponentCreationException {
        Constructor<?> chosen = null;
        for (Constructor<?> constructor : type.getConstructors()) {
            if (chosen == null || constructor.getParameterTypes().length > chosen.getParameterTypes().length) {
                chosen = constructor;
            }
        }
        if (chosen == null) {
            throw new ComponentCreationException("No public constructor in " + type.getName());
        }
        Class<?>[] parameterTypes = chosen.getParameterTypes();
        Object[] arguments = new Object[parameterTypes.length];
        try {
            for (int i = 0; i < parameterTypes.length; i++) {
                arguments[i] = locatorService.provide(parameterTypes[i]);
            }
            return chosen.newInstance(arguments);
        } catch (ProviderException e) {
            throw new ComponentCreationException("Cannot create " + type.getName() + ": " + e.getMessage(), e);
        } catch (ReflectiveOperationException e) {
            throw new ComponentCreationException("Cannot create " + type.getName(), e);
        }
    }
}
