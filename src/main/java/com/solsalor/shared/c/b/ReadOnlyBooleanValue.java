package com.solsalor.shared.c.b;

import java.io.DataInputStream;

final class ReadOnlyBooleanValue extends BooleanValue {

    ReadOnlyBooleanValue(Integer key, Boolean flag) {
        super(key, flag);
    }

    @Override
    public void readFrom(DataInputStream input) {
        throw new UnsupportedOperationException();
    }
}
