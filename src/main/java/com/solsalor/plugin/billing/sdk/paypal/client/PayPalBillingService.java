/*
 * Connects the billing SPI to the PayPal Android SDK. configure builds a PayPalConfiguration from
 * a raw options map. getPurchaseFlowIntent packs that configuration and a sale payment into an
 * Intent for PaymentActivity. processPurchaseResult turns the returned PaymentConfirmation into
 * indented JSON text. The configuration field is shared between configure and every purchase
 * intent, so configure must run first. Initialisation and billing-support checks report success at
 * once.
 */
package com.solsalor.plugin.billing.sdk.paypal.client;

import android.content.Context;
import android.content.Intent;

import com.solsalor.plugin.billing.sdk.paypal.shared.InvoiceIdWrapper;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.sdk.client.ActivityPurchaseFlowProvider;
import com.solsalor.spi.billing.sdk.client.InitCallback;
import com.solsalor.spi.billing.sdk.client.IsBillingSupportedCallback;
import com.solsalor.spi.billing.sdk.client.SdkBillingProvider;
import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.billing.shared.util.PriceConverter;
import com.solsalor.spi.common.shared.TypedProperties;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.util.Map;

import org.json.JSONException;

public class PayPalBillingService implements ActivityPurchaseFlowProvider, SdkBillingProvider {
	private PayPalConfiguration configuration;

	/**
	 * A missing confirmation and a JSON failure both end in the same generic ERROR, so callers
	 * cannot tell them apart; toString(4) indents nested JSON by four spaces.
	 */
	private String confirmationToJson(final PaymentConfirmation confirmation) throws BillingServiceProviderException {
		final BillingError error = new BillingError(BillingError.ResponseType.ERROR, "Failed to process paypal purchase!");
		if (confirmation == null) {
			throw new BillingServiceProviderException(error);
		}
		try {
			return confirmation.toJSONObject().toString(4);
		} catch (JSONException e) {
			throw new BillingServiceProviderException(error);
		}
	}

	@Override
	public void configure(final Map config) {
		final String environment = (String) config.get("paypal-environment");
		final String clientId = (String) config.get("paypal-client-id");
		// Boolean.valueOf accepts only "true" in any letter case; a missing or other value turns
		// card payments off.
		final boolean enableCreditCard = Boolean.valueOf((String) config.get("paypal-enable-credit-card"));

		configuration = new PayPalConfiguration().environment(environment).clientId(clientId).acceptCreditCards(enableCreditCard);
	}

	@Override
	public void dispose() {
	}

	@Override
	public Intent getPurchaseFlowIntent(final Item item, final Map purchaseFlowParams, final String purchaseId, final Context context) {
		final PayPalPayment payment = new PayPalPayment(PriceConverter.toDecimal(item.getPriceAmountMicros()), item.getPriceCurrencyCode(),
				item.getTitle(), "sale");
		// The purchase id goes through InvoiceIdWrapper.wrap before it becomes the PayPal invoice
		// number.
		payment.invoiceNumber(InvoiceIdWrapper.wrap(purchaseId));

		final Intent intent = new Intent(context, PaymentActivity.class);
		intent.putExtra("com.paypal.android.sdk.paypalConfiguration", configuration);
		intent.putExtra("com.paypal.android.sdk.payment", payment);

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
		// resultCode is not checked; the outcome rests only on whether a confirmation extra is
		// present and can be turned into JSON.
		final PaymentConfirmation confirmation = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
		final String paymentJson = confirmationToJson(confirmation);
		final TypedProperties props = new TypedProperties();
		// The JSON text is returned under "payment_json" as the only property.
		props.put("payment_json", paymentJson);
		return props;
	}
}
