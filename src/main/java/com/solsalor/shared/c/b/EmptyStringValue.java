/*
 * Read-only StringValue behind the shared EMPTY constant: readFrom always throws, so the shared
 * instance can never be overwritten from a stream.
 */
package com.solsalor.shared.c.b;

import java.io.DataInputStream;

final class EmptyStringValue extends StringValue {

    EmptyStringValue(Integer id, String value) {
        super(id, value);
    }

    @Override
    public void readFrom(DataInputStream input) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to another EmptyStringValue with the same id and value. StringValue.equals
        // also compares exact classes, so a plain StringValue with the same fields is never equal
        // in either direction.
        if(!(obj instanceof EmptyStringValue)) {
            return false;
        } else {
            Integer otherKey = ((EmptyStringValue) obj).getId();
            String otherValue = ((EmptyStringValue) obj).getValue();
            return getId().equals(otherKey) && getValue().equals(otherValue);
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + getId().intValue();
        result = prime * result + getValue().hashCode();
        return result;
    }
}
