package com.solsalor.client.sunshine.di;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.solsalor.util.di.ComponentCreationException;
import com.solsalor.util.di.Provider;
import com.solsalor.util.di.ServiceLocator;

import org.junit.Test;

/** The sunshine DI factory fills constructor parameters from the locators' @Provider methods. */
public class ComponentFactory2Test {

    public static class Locator implements ServiceLocator {
        final StringBuilder log = new StringBuilder();

        @Provider
        public StringBuilder provideLog() {
            return log;
        }
    }

    public static class Handler {
        final StringBuilder log;

        public Handler() {
            this(null);
        }

        public Handler(StringBuilder log) {
            this.log = log;
        }
    }

    public static class NeedsNumber {
        public NeedsNumber(StringBuilder log, Integer count) {
        }
    }

    @Test
    public void buildsFromProviders() throws Exception {
        Locator locator = new Locator();
        Handler handler = (Handler) new ComponentFactory2(new CompositeLocatorService(locator)).create(Handler.class);
        assertSame(locator.log, handler.log);
    }

    @Test
    public void parameterWithoutProviderFails() {
        ComponentFactory2 factory = new ComponentFactory2(new CompositeLocatorService(new Locator()));
        assertThrows(ComponentCreationException.class, () -> factory.create(NeedsNumber.class));
    }
}
