/*
 * Hands out the Flurry analytics provider, creating a new FlurryAnalyticService on each getService
 * call.
 */
package com.solsalor.sdk.analytics.flurry;

import com.solsalor.client.spi.ServiceHolder;
import com.solsalor.spi.common.client.Service;

public class FlurryAnalyticServiceFactory implements ServiceHolder {
	
	@Override
	public Service getService() {
		return new FlurryAnalyticService();
	}
}
