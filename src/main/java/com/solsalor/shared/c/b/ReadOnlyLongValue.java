/*
 * LongValue whose readFrom always throws, which keeps the shared ZERO default from being
 * overwritten by a read.
 */
package com.solsalor.shared.c.b;

import java.io.DataInputStream;

final class ReadOnlyLongValue extends LongValue {

    ReadOnlyLongValue(Integer key, Long value) {
        super(key, value);
    }
    
    @Override
    public void readFrom(DataInputStream input) {
        throw new UnsupportedOperationException();
    }
}
