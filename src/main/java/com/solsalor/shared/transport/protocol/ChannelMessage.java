/*
 * Encodes and decodes the channel message, which has two fields: a consumer ID and a numeric
 * channel ID. These are joined by '-' after the prefix through the ProtocolMessage encode and
 * decode path.
 */
package com.solsalor.shared.transport.protocol;

/**
 * Channel protocol message.
 * 
 */
public class ChannelMessage extends ProtocolMessage {

    private String consumerId;
    private Integer channelId;

    public ChannelMessage() {
    }

    public ChannelMessage(String prefix, String consumerId, Integer channelId) {
        setPrefix(prefix);
        this.consumerId = consumerId;
        this.channelId = channelId;
    }

    public String getConsumerId() {
        return consumerId;
    }

    @Override
    protected void parseFields(String[] values) {
        int toIndex = 0;
        // For example, decoding "chan abc-7" gives the pieces "abc" and "7"; a consumer ID that
        // contains '-' gives three pieces and is rejected.
        if (values == null || values.length != 2) {
            throw new IllegalArgumentException("invalid number of parameters");
        }
        consumerId = values[toIndex++];
        // A non-numeric channel ID throws NumberFormatException, which decode wraps in
        // ProtocolException2.
        channelId = Integer.valueOf(values[toIndex++]);
    }

    public Integer getChannelId() {
        return channelId;
    }

    @Override
    protected String[] toFields() {
        // A null field is raised as a checked Exception through sneakyThrow, so encode fails and
        // toString falls back to the default form.
        if (consumerId == null) {
            throw sneakyThrow(new Exception("consumerId is null!"));
        }

        if (channelId == null) {
            throw sneakyThrow(new Exception("channelId is null!"));
        }

        // The consumer ID must come first to match the order parseFields reads.
        return new String[] { consumerId, channelId.toString() };
    }

    /**
     * Throws a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
