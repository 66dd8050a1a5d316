/*
 * Pair of Integers whose first element also serves as the record id, serialised as two 4-byte
 * ints, 8 bytes in all. EMPTY, which is (-1, -1), is a read-only instance used as a default.
 */
package com.solsalor.shared.c.b;

import com.solsalor.shared.ProductTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Formatter;

public class IntPairValue implements ProductTranscodable {
    
    public static final IntPairValue EMPTY = new ReadOnlyIntPairValue(-1, -1);

    private Integer first;

    private Integer second;

    public IntPairValue() {
    }

    public IntPairValue(final Integer first, final Integer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Integer getId() {
        return first;
    }

    /**
     * Fill this value with data from the input
     * @param input an input stream to read this key value pair from
     * @throws IOException if reading fails
     */
    @Override
    public void readFrom(final DataInputStream input) throws IOException {
        this.first = input.readInt();
        this.second = input.readInt();
    }

    /**
     * Stores this value to the output
     * @param output the stream to write to
     * @throws IOException if writing fails
     */
    @Override
    public void writeTo(final DataOutputStream output) throws IOException {
        // Unboxing throws NullPointerException if either field is null, as happens after the
        // no-argument constructor when nothing has been read.
        output.writeInt(this.first);
        output.writeInt(this.second);
    }

    public Integer getSecond() {
        return second;
    }

    @Override
    public String toString() {
        // For example, (256, 7) prints IntPairValue{0x00000100}='7'. There is no equals override,
        // so two pairs holding the same numbers are compared by identity.
        return getClass().getSimpleName()
                + "{0x" + new Formatter().format("%1$08X", first) + "}='"
                + second + "'";
    }

}
