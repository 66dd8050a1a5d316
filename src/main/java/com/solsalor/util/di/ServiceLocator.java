package com.solsalor.util.di;

/**
 * A source of components: its public {@link Provider} methods hand out instances by their return type.
 */
public interface ServiceLocator {
}
