/*
 * Supplies the operator billing service: getService delegates to createBillingService, which wires
 * a fresh OperatorPurchaseFlow into a new OperatorBillingProvider and returns it wrapped in
 * ManagedItemsDecorator, so callers never hold the bare provider.
 */
package com.solsalor.sdk.billing.operator;

import com.solsalor.client.spi.ServiceHolder;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.sdk.billing.spi.impl.ManagedItemsDecorator;
import com.solsalor.spi.common.client.Service;

/**
 * Each call builds a new purchase flow and provider, wrapped in ManagedItemsDecorator.
 */
public class OperatorBillingServiceFactory implements ServiceHolder {

  @Override
  public Service getService() {
    return createBillingService();
  }

  public BillingProvider createBillingService() {
    OperatorPurchaseFlow operatorPurchaseFlow = new OperatorPurchaseFlow();
    OperatorBillingProvider result = new OperatorBillingProvider(operatorPurchaseFlow);
    return new ManagedItemsDecorator(result);
  }

}
