/*
 * Connects the billing SPI to the Paymentwall local SDK. configure turns a raw options map into a
 * PaymentwallConfig. getPurchaseFlowIntent converts an item and a purchase id into a signed
 * CustomRequest and wraps it in an Intent for PwLocalActivity. processPurchaseResult maps that
 * activity's result code back into a property set or an exception. The config field is the only
 * mutable state, so configure must run before any purchase intent is built. Initialisation and
 * billing-support checks report success at once without contacting anything.
 */
package com.solsalor.plugin.billing.sdk.paymentwall.client;

import android.content.Context;
import android.content.Intent;

import com.solsalor.api.common.client.Dumper;
import com.solsalor.api.common.client.UserService;
import com.solsalor.plugin.billing.sdk.paymentwall.shared.PaymentwallConstants;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.common.client.UserCancelledException;
import com.solsalor.spi.billing.sdk.client.ActivityPurchaseFlowProvider;
import com.solsalor.spi.billing.sdk.client.InitCallback;
import com.solsalor.spi.billing.sdk.client.IsBillingSupportedCallback;
import com.solsalor.spi.billing.sdk.client.SdkBillingProvider;
import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.common.shared.TypedProperties;
import com.paymentwall.sdk.pwlocal.message.CustomRequest;
import com.paymentwall.sdk.pwlocal.ui.PwLocalActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

public class PaymentwallBillingService implements ActivityPurchaseFlowProvider, SdkBillingProvider {

    /**
     * Prices arrive in micros, so 1_000_000 micros make one currency unit.
     */
    public static final BigDecimal microsPerUnit = BigDecimal.valueOf(1_000_000L);

    private final UserService userService;
    private PaymentwallConfig config;

    public PaymentwallBillingService(final UserService userService) {
        this.userService = userService;
    }

    @Override
    public void configure(final Map config) {
        this.config = new PaymentwallConfigBuilder(config).buildConfig();
    }

    @Override
    public void dispose() {

    }

    @Override
    public Intent getPurchaseFlowIntent(final Item item, final Map purchaseFlowParams, final String purchaseId, final Context context) {
        // Scale 2 with RoundingMode.UNNECESSARY: 1_990_000 micros gives "1.99", while 1_995_000
        // would need a third decimal and throws ArithmeticException instead of rounding.
        final String amount = BigDecimal.valueOf(item.getPriceAmountMicros()).divide(microsPerUnit, 2, RoundingMode.UNNECESSARY).toString();
        final String uid = userService.getUserId();
        // purchaseId must parse as a decimal int for the ticket id, otherwise Integer.parseInt
        // throws NumberFormatException; widget and item type are not set here and keep the builder
        // defaults.
        final CustomRequest req = new PaymentwallRequestBuilder(config.getSecretKey(), config.getProjectKey())
                .setItemName(item.getTitle())
                .setExternalId(String.valueOf(purchaseId))
                .setTicketId(Integer.parseInt(purchaseId))
                .setUserId(uid)
                .setAmount(amount)
                .setPingbackUrl(config.getPingbackUrl())
                .setEvaluation(config.getEvaluation())
                .setCurrencyCode(item.getPriceCurrencyCode())
                .build();

        final Intent intent = new Intent(context, PwLocalActivity.class);
        intent.putExtra("custom_request_type", "subscription");
        intent.putExtra("custom_request_map", req);
        return intent;
    }

    @Override
    public void init(final Context context, final InitCallback initCallback) {
        initCallback.onInit(true);
    }

    @Override
    public void isBillingSupported(final Context context, final IsBillingSupportedCallback isBillingSupportedCallback) {
        isBillingSupportedCallback.onSuccess(true);
    }

    @Override
    public TypedProperties processPurchaseResult(final int resultCode, final Intent data) throws BillingServiceProviderException {
        Dumper.dumpIntent(PaymentwallConstants.PLUGIN_ID, data);

        // Code 2 carries the SDK's error text and code 5 a user cancel; every other code is
        // returned unchanged under PURCHASE_RESULT for the caller to interpret.
        switch (resultCode) {
            case 2:
                String error = data.getStringExtra("sdk_error_message");
                throw new BillingServiceProviderException(BillingError.error(error));
            case 5:
                throw new UserCancelledException();
            default:
                TypedProperties properties = new TypedProperties();
                properties.put(PaymentwallConstants.PURCHASE_RESULT, resultCode);
                return properties;
        }
    }
}
