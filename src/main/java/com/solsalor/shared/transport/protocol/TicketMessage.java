/*
 * Encodes and decodes the ticket message of the text protocol, which has four integer fields:
 * protocol version, ticket ID, message index and max index. They are written as '-'-separated
 * decimals after the prefix through ProtocolMessage. The setters fill the fields before encoding,
 * and decoding overwrites all four.
 */
package com.solsalor.shared.transport.protocol;

public class TicketMessage extends ProtocolMessage {
    private Integer protocolVersion;
    private Integer ticketId;
    private Integer messageIndex;
    private Integer maxIndex;

    public TicketMessage() {
    }

    public Integer getMaxIndex() {
        return maxIndex;
    }

    public void setMaxIndex(Integer maxIndex) {
        this.maxIndex = maxIndex;
    }

    @Override
    protected void parseFields(String[] values) {

        int toIndex = 0;

        // The count must be exactly four, for example "t 3-42-0-5".
        if (values == null || values.length != 4)
            throw new IllegalArgumentException("invalid number of parameters");

        // Each piece must parse as an int. A negative value such as "-1" is split apart at its '-'
        // first and so changes the piece count.
        protocolVersion = Integer.valueOf(values[toIndex++]);
        ticketId = Integer.valueOf(values[toIndex++]);
        messageIndex = Integer.valueOf(values[toIndex++]);
        maxIndex = Integer.valueOf(values[toIndex++]);
    }

    public Integer getMessageIndex() {
        return messageIndex;
    }

    public void setMessageIndex(Integer messageIndex) {
        this.messageIndex = messageIndex;
    }

    public void setProtocolVersion(Integer protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    @Override
    protected String[] toFields() {
        // A null field is raised as a checked Exception through sneakyThrow, stopping encode
        // before any text is built.
        if (protocolVersion == null) {
            throw sneakyThrow(new Exception("protocolVersion is null"));
        }

        if (ticketId == null) {
            throw sneakyThrow(new Exception("ticketId is null"));
        }

        if (messageIndex == null) {
            throw sneakyThrow(new Exception("messageIndex is null"));
        }

        if (maxIndex == null) {
            throw sneakyThrow(new Exception("maxIndex is null"));
        }

        // The order here must match the reads in parseFields.
        return new String[] { String.valueOf(protocolVersion),
                String.valueOf(ticketId),
                String.valueOf(messageIndex),
                String.valueOf(maxIndex) };
    }

    public Integer getProtocolVersion() {
        return protocolVersion;
    }

    public void setTicketId(Integer ticketId) {
        this.ticketId = ticketId;
    }

    public Integer getTicketId() {
        return ticketId;
    }

    /**
     * Throws a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the checked exception unchanged, and the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
