/*
 * Callback that VisitorDispatcher invokes with its stored ContextSource.
 */
package com.solsalor.shared.c;

public interface PairVisitor {
    void visit(ContextSource value);
}
