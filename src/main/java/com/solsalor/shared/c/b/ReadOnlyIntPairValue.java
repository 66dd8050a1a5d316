/*
 * IntPairValue whose readFrom always throws, so the shared EMPTY default cannot be refilled from a
 * stream.
 */
package com.solsalor.shared.c.b;

import java.io.DataInputStream;

final class ReadOnlyIntPairValue extends IntPairValue {

    ReadOnlyIntPairValue(Integer first, Integer second) {
        super(first, second);
    }
    
    @Override
    public void readFrom(DataInputStream input) {
        throw new UnsupportedOperationException();
    }
}
