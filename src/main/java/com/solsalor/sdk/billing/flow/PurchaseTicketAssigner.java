/*
 * Stores a received result code as the purchase ticket id on the purchase flow service's context.
 * queryList casts its message to ResultCodeMessage and delegates here. An IllegalStateException is
 * logged and swallowed, and null is returned.
 */
package com.solsalor.sdk.billing.flow;

import android.util.Log;

import com.solsalor.sdk.base.AbstractBillingAwareService;
import com.solsalor.shared.ProductDescriptor;

import java.util.List;

public class PurchaseTicketAssigner extends AbstractBillingAwareService {

    public List assignPurchaseTicket(ResultCodeMessage message) {
        try {
            this.billingContext.getPurchaseFlowService().getContext().setPurchaseTicketId(Integer.valueOf(message.code));
        }
        catch (IllegalStateException e) {
            Log.i(this.getClass().getSimpleName(), "Unable to assign purchase flow with purchase ticket!"); 
        }
        return null;
    }
    
    @Override
    public List queryList(ProductDescriptor msg) {
        return assignPurchaseTicket((ResultCodeMessage) msg);
    }
}
