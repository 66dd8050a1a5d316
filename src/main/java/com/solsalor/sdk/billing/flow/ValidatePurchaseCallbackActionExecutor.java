package com.solsalor.sdk.billing.flow;

import android.util.Log;

import com.solsalor.sdk.base.AbstractBillingAwareService;
import com.solsalor.sdk.billing.flow.purchasestate.PurchaseStateFlow;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.spi.billing.shared.domain.PurchaseState;

import java.util.List;

public class ValidatePurchaseCallbackActionExecutor extends AbstractBillingAwareService {

    /**
     * Checks that a callback is registered and fails on a pending purchase.
     */
    public List execute(PurchaseStateFlow purchaseStateFlow) throws ErrorCodeException {
        // this is to ensure that a callback was registered
        try {
            // The returned callback is discarded: the call only probes for one, and an
            // IllegalStateException ends the check with null instead of failing the flow.
            billingContext.getPurchaseFlowService().getContext().getCallback();
        } catch (IllegalStateException e) {
            Log.i(getClass().getSimpleName(), "No callback so ignoring");
            return null;
        }
        // a pending purchase is thrown back as an error
        if (PurchaseState.valueOf(purchaseStateFlow.state).equals(PurchaseState.PENDING)) {
            throw new ErrorCodeException(ErrorCodeException.ERROR_CODE_PRIMARY);
        }
        return null;
    }

    @Override
    public List queryList(ProductDescriptor flowElement) throws ErrorCodeException {
        return execute((PurchaseStateFlow) flowElement);
    }
}
