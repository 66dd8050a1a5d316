/*
 * Service locator with an extra bind step that receives a base locator service and the client
 * context.
 */
package com.solsalor.client.sunshine.di;

import com.solsalor.client.context.ClientContext;
import com.solsalor.util.di.BaseServiceLocatorService;
import com.solsalor.util.di.ServiceLocator;

public interface LocatorBinder
                extends ServiceLocator {
        
        void bind(BaseServiceLocatorService locatorService, ClientContext context);
}
