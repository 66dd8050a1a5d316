/*
 * Single-method callback that is handed a RecordStore to act on.
 */
package com.solsalor.shared.c;

public interface ConnectionVisitor {
    void visit(RecordStore recordStore);
}
