package com.solsalor.shared.c.b;

import com.solsalor.shared.ProductTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IntegerProperty implements ProductTranscodable {

    public static final IntegerProperty ZERO = new ReadOnlyIntegerProperty(0, 0);
    public static final IntegerProperty ONE = new ReadOnlyIntegerProperty(1, 1);
    // a missing value reads as zero; the very ZERO instance, so SetSerializer finds its id
    public static final IntegerProperty DEFAULT = ZERO;
    public static final IntegerProperty EMPTY = ZERO;

    private Integer key;
    private Integer value;

    public IntegerProperty() {
    }

    public IntegerProperty(Integer key, Integer value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Integer getId() {
        return key;
    }

    @Override
    public void readFrom(final DataInputStream input) throws IOException {
        this.key = input.readInt();
        this.value = input.readInt();
    }

    @Override
    public void writeTo(final DataOutputStream output) throws IOException {
        output.writeInt(this.key);
        output.writeInt(this.value);
    }

    public Integer getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IntegerProperty)) {
            return false;
        }
        IntegerProperty other = (IntegerProperty) obj;
        return java.util.Objects.equals(key, other.key) && java.util.Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(key, value);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + key + "}='" + value + "'";
    }

    private static final class ReadOnlyIntegerProperty extends IntegerProperty {

        ReadOnlyIntegerProperty(Integer key, Integer value) {
            super(key, value);
        }

        @Override
        public void readFrom(DataInputStream input) {
            throw new UnsupportedOperationException();
        }
    }
}
