/*
 * String record keyed by an Integer id, serialised as the 4-byte key, a 4-byte byte count and that
 * many UTF-8 bytes. The three-argument constructor folds an index into the second byte of the key.
 * EMPTY, and DEFAULT, which is the same object, is a read-only EmptyStringValue with key 0 and an
 * empty value.
 */
package com.solsalor.shared.c.b;

import com.solsalor.shared.ProductTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Formatter;

public class StringValue implements ProductTranscodable {

    public static final StringValue EMPTY = new EmptyStringValue(0, "");
    public static final StringValue DEFAULT = EMPTY;
    
    private Integer key;
    private String value;
    
    public StringValue() {
    }

    public StringValue(Integer id, Integer index, String value) {
        // the index replaces the second byte of the id
        this.key = (id & 0xffff00ff) | (index << 8);
        this.value = value;
    }

    public StringValue(Integer key, String value) {
        this.key = key;
        // Only this constructor turns a null value into ""; the three-argument one stores the
        // value as given, and writeTo needs a non-null value.
        this.value = value == null ? "" : value;
    }

    @Override
    public Integer getId() {
        return key;
    }
    
    /**
     * Fill this value with data from the input
     * @param input an input stream to read this key value pair from
     * @throws IOException if reading fails
     */
    @Override
    public void readFrom(final DataInputStream input) throws IOException {
    	this.key = input.readInt();
    	// The length prefix counts bytes, not characters. A negative count throws
    	// NegativeArraySizeException, and a stream that is too short makes readFully throw
    	// EOFException.
    	final byte[] buffer = new byte[input.readInt()];
    	input.readFully(buffer);
    	this.value = new String(buffer, "UTF-8");
    }

    /**
     * Store this value to the output
     * @param output the stream to write to
     * @throws IOException if writing fails
     */
    @Override
    public void writeTo(final DataOutputStream output) throws IOException {
        output.writeInt(this.key);

        // For example, "é" is one char but two UTF-8 bytes, so the prefix written is 2.
        final byte[] array = this.value.getBytes("UTF-8");
        output.writeInt(array.length);
        output.write(array);
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        StringValue other = (StringValue) obj;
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
        StringBuilder result = new StringBuilder()
                .append(getClass().getSimpleName()).append("{")
            .append("0x").append(new Formatter().format("%1$08X", key))
            .append("}='");
        // Values over 100 chars are cut: for example, a 250-char value prints its first 100 chars
        // and then ...'(250 chars), with the quote closing after the dots.
        if (value != null && value.length() > 100) {
            result.append(value.substring(0, 100))
                .append("...'(").append(value.length()).append(" chars)");
        } else {
            result.append(value).append("'");
        }
        return result.toString();
    }

}
