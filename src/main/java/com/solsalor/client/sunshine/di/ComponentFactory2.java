/*
 * Component factory whose only behaviour is handing the supplied locator service to the inherited
 * init while it is constructed.
 */
package com.solsalor.client.sunshine.di;

import com.solsalor.util.di.BaseComponentFactory;
import com.solsalor.util.di.ServiceLocatorService;

public class ComponentFactory2 extends BaseComponentFactory {
	@SuppressWarnings("unchecked")
	public ComponentFactory2(ServiceLocatorService locatorService) {
		super.init(locatorService);
	}

}
