/*
 * Copies a PurchaseTicket's id and extras into the purchase flow service's current context when
 * dispatched via queryList. An IllegalStateException from that service is logged at info level and
 * swallowed, so the caller gets null whether or not the assignment worked.
 */
package com.solsalor.sdk.billing.flow.purchase;

import android.util.Log;

import com.solsalor.sdk.base.AbstractBillingAwareService;
import com.solsalor.sdk.billing.flow.purchase.request.PurchaseTicket;
import com.solsalor.shared.ProductDescriptor;

import java.util.List;

/**
 * Action to assign a ticket to the purchase flow
 */
public class AssignTicketAction extends AbstractBillingAwareService {

    public List assignTicket(PurchaseTicket ticket) {
        try {
            // Order matters on failure: a throw here skips the extras copy, while a throw on the
            // next line leaves the id already set.
            billingContext.getPurchaseFlowService().getContext().setPurchaseTicketId(ticket.ticketId);
            billingContext.getPurchaseFlowService().getContext().getParameters().putAll(ticket.extras);
        } catch (IllegalStateException ise) {
            Log.i(getClass().getSimpleName(), "Unable to assign purchase flow with purchase ticket!");
        }
        return null;
    }

    @Override
    public List queryList(ProductDescriptor descriptor) {
        return assignTicket((PurchaseTicket) descriptor);
    }
}
