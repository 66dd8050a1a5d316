/*
 * Long record keyed by an Integer id, serialised as the 4-byte key and an 8-byte long, 12 bytes in
 * all. The three-argument constructor folds an index into the second byte of the key, while the
 * two-argument one keeps the id unchanged. ZERO is a read-only instance with key 0 and value 0.
 */
package com.solsalor.shared.c.b;

import com.solsalor.shared.ProductTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LongValue implements ProductTranscodable {

    public static final LongValue ZERO = new ReadOnlyLongValue(0, 0L);

    private Integer key;

    private Long value;

    public LongValue() {
    }

    public LongValue(final Integer id, final Integer index, Long value) {
        // the index replaces the second byte of the id
        this.key = (id & 0xffff00ff) | (index << 8);
        this.value = value;
    }

    public LongValue(final Integer id, Long value) {
        // No masking happens here, so an id of 0x0A0B0C0D keeps 0x0C in its second byte, unlike
        // the three-argument form.
        this.key = id;
        this.value = value;
    }

    @Override
    public Integer getId() {
        return key;
    }

    /**
     * Fill this value with data from the input
     * 
     * @param input
     *            an input stream to read this key value pair from
     * @throws IOException
     *            if reading fails
     */
    @Override
    public void readFrom(final DataInputStream input) throws IOException {
        // Reads the key and then the long, the same order that writeTo uses; ReadOnlyLongValue
        // overrides this method to throw.
        this.key = input.readInt();
        this.value = input.readLong();
    }

    /**
     * Store this value to the output
     * 
     * @param output
     *            the stream to write to
     * @throws IOException
     *            if writing fails
     */
    @Override
    public void writeTo(final DataOutputStream output) throws IOException {
        output.writeInt(this.key);
        output.writeLong(this.value);
    }

    public Long getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so ZERO, which is a ReadOnlyLongValue, never equals a
        // plain LongValue(0, 0L).
        if (getClass() != obj.getClass())
            return false;
        LongValue other = (LongValue) obj;
        if (key == null) {
            if (other.key != null)
                return false;
        } else if (!key.equals(other.key))
            return false;
        if (value == null) {
            if (other.value != null)
                return false;
        } else if (!value.equals(other.value))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Unlike the hex form used by the other values, the key prints in decimal, for example
        // LongValue{256}='5'.
        StringBuilder result = new StringBuilder()
                .append(getClass().getSimpleName()).append("{").append(key)
                .append("}='").append(value).append("'");

        return result.toString();
    }

}
