package com.solsalor.util.di;

/**
 * Builds components whose constructor parameters are provided by service locators.
 */
public interface ComponentFactory {

    Object create(Class<?> type) throws ComponentCreationException;
}
