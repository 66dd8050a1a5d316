/*
 * Billing provider named "operator" that forwards purchase starts and both context hooks to the
 * OperatorPurchaseFlow given at construction. Each context hook runs the base class handling first
 * and then passes the same object to the flow, so provider and flow share one client component and
 * billing context.
 */
package com.solsalor.sdk.billing.operator;

import android.content.Intent;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.impl.NoOpBillingServiceProvider;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;

import java.util.Map;

public class OperatorBillingProvider extends NoOpBillingServiceProvider {

  public static final String PROVIDER = "operator";

  private final OperatorPurchaseFlow purchaseFlow;

  public OperatorBillingProvider(OperatorPurchaseFlow purchaseFlow) {
    super();
    this.purchaseFlow = purchaseFlow;
  }

  @Override
  public Intent startPurchase(final String productId, final ItemType type, final String userId,
      final Map attributes, final PurchaseCallback purchaseCallback) throws BillingServiceProviderException {
    // Returns whatever Intent the flow builds; exceptions from the flow pass through unchanged.
    return purchaseFlow.startPurchase( productId, type, userId, attributes, purchaseCallback );
  }

  @Override
  public void receive(ClientComponent context) {
    super.receive(context);
    purchaseFlow.receive(context);
  }

  @Override
  public void attachContext(IBillingContext context) {
    super.attachContext(context);
    purchaseFlow.attachContext(context);
  }

  @Override
  public String getProvider() {
    return PROVIDER;
  }
}
