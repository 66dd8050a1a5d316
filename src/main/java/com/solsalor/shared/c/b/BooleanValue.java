/*
 * Boolean record keyed by an Integer id, serialised as the 4-byte key followed by one boolean
 * byte. The two-argument constructor clears the second byte of the key, and the three-argument one
 * puts an index there. TRUE_VALUE and FALSE_VALUE are shared instances of a read-only subclass.
 */
package com.solsalor.shared.c.b;

import com.solsalor.shared.ProductTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Formatter;

public class BooleanValue implements ProductTranscodable {

    public static final BooleanValue TRUE_VALUE = new ReadOnlyBooleanValue(1, Boolean.TRUE);
    public static final BooleanValue FALSE_VALUE = new ReadOnlyBooleanValue(0, Boolean.FALSE);

    private Integer key;
    private Boolean flag;

    public BooleanValue() {
    }

    public BooleanValue(Integer key, Boolean flag) {
        // clears the second byte of the key
        this.key = key & 0xffff00ff;
        this.flag = flag;
    }

    public BooleanValue(Integer id, Integer index, Boolean flag) {
        // the index replaces the second byte of the id
        this.key = (id & 0xffff00ff) | (index << 8);
        this.flag = flag;
    }

    @Override
    public Integer getId() {
        return key;
    }

    @Override
    public void readFrom(final DataInputStream input) throws IOException {
        // Reads in the same order that writeTo writes. A default-constructed instance must be read
        // before writeTo is called, because unboxing a null key or flag there throws.
        this.key = input.readInt();
        this.flag = input.readBoolean();
    }

    @Override
    public void writeTo(final DataOutputStream output) throws IOException {
        output.writeInt(this.key);
        output.writeBoolean(this.flag);
    }

    public Boolean getFlag() {
        return flag;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so a read-only constant never equals a plain BooleanValue
        // with the same key and flag.
        if (getClass() != obj.getClass())
            return false;
        BooleanValue other = (BooleanValue) obj;
        if (key == null) {
            if (other.key != null)
                return false;
        } else if (!key.equals(other.key))
            return false;
        if (flag == null) {
            if (other.flag != null)
                return false;
        } else if (!flag.equals(other.flag))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        result = prime * result + ((flag == null) ? 0 : flag.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the key as eight uppercase hex digits, for example
        // BooleanValue{0x12340378}='true'.
        return getClass().getSimpleName()
                + "{0x" + new Formatter().format("%1$08X", key) + "}='"
                + flag + "'";
    }
}
