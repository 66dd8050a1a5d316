/*
 * Supplies the initial data for the in-app item promotion flow: a new map holding the device's mcc
 * and the shared store's language on each call.
 */
package com.solsalor.sdk.promotion.inappitem;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.sunshine.module.ModuleFlow;

import java.util.HashMap;
import java.util.Map;

public class InAppItemPromotionInitParamsProvider implements ModuleFlow {

    @Override
    public Map getFlowData(ClientComponent clientInfo) {
        final Map data = new HashMap();
        data.put("mcc", clientInfo.getDeviceInfo().getDeviceInfo().getMcc());
        data.put("language", clientInfo.getSharedStore2().getLanguage());
        return data;
    }
}
