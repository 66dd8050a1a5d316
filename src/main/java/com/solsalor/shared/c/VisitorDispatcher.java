/*
 * ObjectHandler that passes its fixed ContextSource to each handled object that is a PairVisitor,
 * and skips all others, including null.
 */
package com.solsalor.shared.c;

import com.solsalor.shared.ObjectHandler;

public class VisitorDispatcher implements ObjectHandler {

    private final ContextSource value;

    public VisitorDispatcher(ContextSource value) {
        this.value = value;
    }

    @Override
    public void handle(Object object) {
        if(object instanceof PairVisitor) {
            ((PairVisitor)object).visit(value);
        }
    }
}
