/*
 * Locator service built from the given locators, which the constructor passes as one array to the
 * inherited init.
 */
package com.solsalor.client.sunshine.di;

import com.solsalor.util.di.BaseServiceLocatorService;
import com.solsalor.util.di.ServiceLocator;

public class CompositeLocatorService
                extends BaseServiceLocatorService {
        public CompositeLocatorService(ServiceLocator... locators) {
        	init(locators);
        }

}
