package com.solsalor.client.context.handler;

import com.solsalor.client.executors.AbstractClientAction;
import com.solsalor.shared.ProductDescriptor;

import java.util.List;

/**
 * Handler bound in BillingContext for FlowStepResult. Nothing reads a step result, so it answers
 * with no follow-up actions.
 */
public class FlowStepResultHandler extends AbstractClientAction {

    @Override
    public List<ProductDescriptor> queryList(ProductDescriptor payload) {
        return null;
    }
}
