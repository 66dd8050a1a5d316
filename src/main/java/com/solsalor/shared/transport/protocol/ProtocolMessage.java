/*
 * Base class for single-line text messages of the form "prefix field-field-...". encode joins a
 * subclass's toFields output with '-' and puts the prefix and a space in front. decode does the
 * reverse, splitting the prefix off at the last space and passing the '-' pieces to parseFields.
 * Any parse failure reaches the caller as ProtocolException2.
 */
package com.solsalor.shared.transport.protocol;

/**
 * Basic protocol message.
 * 
 */
public abstract class ProtocolMessage {
    private static String VALUE_SEPARATOR = "-";
    private static String PREFIX_SEPARATOR = " ";

    private static String join(String[] fields, String separator) {
        StringBuilder sb = new StringBuilder();

        // Null input yields an empty string. Otherwise {"1","2","3"} with "-" gives "1-2-3", and
        // an empty array gives "".
        if (fields == null || separator == null) {
            return sb.toString();
        }

        int l = fields.length;
        for (int i = 0; i < l - 1; i++) {
            sb.append(fields[i]).append(separator);
        }
        if (l > 0) {
            sb.append(fields[l - 1]);
        }

        return sb.toString();
    }

    private String prefix;

    protected abstract void parseFields(String[] values);

    protected abstract String[] toFields();

    public final void decode(String body) throws ProtocolException2 {
        // A null body leaves the prefix and all fields unchanged and throws nothing.
        if (body != null) {
            // The last space is used, so a prefix may itself contain spaces: "A B 1-2" gives the
            // prefix "A B" and the tail "1-2".
            int separatorIndex = body.lastIndexOf(PREFIX_SEPARATOR);
            String tail;
            if (separatorIndex != -1) {
                prefix = body.substring(0, separatorIndex).trim();
                tail = body.substring(separatorIndex).trim();
            } else {
                prefix = "";
                tail = body.trim();
            }
            try {
                // split drops trailing empty strings, so "1-2-" yields two pieces and an empty
                // value at the end changes the count.
                String[] parts = tail.split(VALUE_SEPARATOR);
                parseFields(parts);
            } catch (Exception ex) {
                throw new ProtocolException2(ex);
            }
        }
    }

    public final void setPrefix(String prefix) {
        this.prefix = prefix != null ? prefix.trim() : null;
    }

    public final String encode() {
        // A null prefix is written as the text "null".
        return getPrefix() + PREFIX_SEPARATOR +
                join(toFields(), VALUE_SEPARATOR);
    }

    public final String getPrefix() {
        return prefix;
    }

    @Override
    public String toString() {
        try {
            // If encode fails, for example because a field is null, the stack trace is printed and
            // Object's default string is returned.
            return encode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.toString();
    }

}
