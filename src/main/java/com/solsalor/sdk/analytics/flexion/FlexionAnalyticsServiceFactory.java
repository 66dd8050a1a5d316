/*
 * Service holder whose getService returns a new DirectFlexionAnalyticsService on each call, rather
 * than a shared instance.
 */
package com.solsalor.sdk.analytics.flexion;

import com.solsalor.client.spi.ServiceHolder;
import com.solsalor.spi.common.client.Service;

public class FlexionAnalyticsServiceFactory implements ServiceHolder {

    @Override
    public Service getService() {
        return new DirectFlexionAnalyticsService();
    }

}
