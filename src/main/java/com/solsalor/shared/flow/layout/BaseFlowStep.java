/*
 * Abstract base for flow steps that act as connection visitors: visiting a record store replaces
 * the inherited flowIndex with the index RecordStoreUtil reads from it.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.Counter;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.common.util.RecordStoreUtil;
import com.solsalor.shared.flow.state.BaseFlowElement;

abstract public class BaseFlowStep extends BaseFlowElement implements ConnectionVisitor, Counter {

    @Override
    public void visit(RecordStore rs) {
        flowIndex = RecordStoreUtil.readIndex(rs);
    }
}
