package com.solsalor.util.di;

/**
 * Finds an instance of a type among the {@link Provider} methods of its locators.
 */
public interface ServiceLocatorService {

    Object provide(Class<?> type) throws ProviderException;
}
