/*
 * Background thread that dispatches one FlowAction through the owner's purchase context HTTP
 * client; an ErrorCodeException from that dispatch is swallowed, so the thread just ends.
 */
package com.solsalor.sdk.billing.spi.impl;

import com.solsalor.sdk.billing.flow.action.FlowAction;
import com.solsalor.shared.ErrorCodeException;

class ConnectionThread extends Thread {

    final AbstractIntentPurchaseProvider owner;
    
    ConnectionThread(AbstractIntentPurchaseProvider owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void run() {
        try {
            // owner.purchaseContext is read when the thread runs, not when it is built, so it must
            // be set before start().
            owner.purchaseContext.getHttpClient().dispatch(new FlowAction());
        } catch (ErrorCodeException e) {
            // failures of the flow action are ignored
        }
    }
}
