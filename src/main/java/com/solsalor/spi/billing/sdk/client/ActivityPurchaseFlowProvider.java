package com.solsalor.spi.billing.sdk.client;

import android.content.Context;
import android.content.Intent;

import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.common.shared.TypedProperties;

import java.util.Map;

/**
 * A plug-in whose payment runs in its own activity; the core starts the intent for a result and
 * confirms what processPurchaseResult returns with the server.
 */
public interface ActivityPurchaseFlowProvider {

    Intent getPurchaseFlowIntent(Item item, Map itemExtras, String purchaseId, Context context);

    TypedProperties processPurchaseResult(int resultCode, Intent data) throws BillingServiceProviderException;
}
