/*
 * Single-method callback that accepts an ActivityResultSource to act on.
 */
package com.solsalor.shared.c;

public interface Visitor {
    void accept(ActivityResultSource source);
}
