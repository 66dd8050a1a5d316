/*
 * Encodes and decodes the activation message of the text protocol. It has six fields: protocol
 * version, consumer ID, subscription choice, activation code, message index and max index.
 * ProtocolMessage.encode joins the values from toFields with '-' after the prefix, and decode
 * splits the text back and passes the pieces to parseFields. Parsing needs exactly six pieces and
 * converts three of them to Integer. Encoding stops with an exception while any field is null.
 */
package com.solsalor.shared.transport.protocol;

public class ActivationMessage extends ProtocolMessage
{
	private String protocolVersion;
        private String consumerId;
        private Integer subscriptionChoice;
        private String activationCode;
        private Integer messageIndex;
        private Integer maxIndex;

	public ActivationMessage() {
	}

	public ActivationMessage(String prefix) {
		// setPrefix trims the prefix, and the prefix comes before the first space of the encoded
		// text.
		setPrefix(prefix);
	}

	public String getProtocolVersion()
	{
		return protocolVersion;
	}

	public  void setSubscriptionChoice(Integer choice) {
			subscriptionChoice = choice;
	}

	public void setProtocolVersion(String protocolVersion)
	{
		this.protocolVersion = protocolVersion;
	}

	@Override
	protected void parseFields(String[] values)
	{
            int toIndex = 0;

            // For example, "act 2-c9-1-AB12-0-5" gives six pieces, but a '-' inside the consumer
            // ID or the activation code adds a piece and fails this check.
            if (values == null || values.length != 6)
			throw new IllegalArgumentException("invalid number of parameters");

            setProtocolVersion(values[toIndex++]);
            setConsumerId(values[toIndex++]);
            // Non-numeric text throws NumberFormatException, which decode wraps in
            // ProtocolException2.
            setSubscriptionChoice(Integer.valueOf(values[toIndex++]));
            setActivationCode(values[toIndex++]);
            setMessageIndex(Integer.valueOf(values[toIndex++]));
            setMaxIndex(Integer.valueOf(values[toIndex++]));
	}

	public String getConsumerId() {
	    return consumerId;
	}
	
	public void setMessageIndex(Integer messageIndex) {
		this.messageIndex = messageIndex;
	}

	public void setConsumerId(String consumerId) {
	    this.consumerId = consumerId;
	}

	public void setMaxIndex(Integer maxIndex) {
		this.maxIndex = maxIndex;
	}

	public void setActivationCode(String code) {
		activationCode = code;
	}

	@Override
	protected
	String[] toFields() {
        // Each missing field is raised as a checked Exception through sneakyThrow, even though
        // toFields declares none; encode passes it to its caller, while toString catches it.
        if (getProtocolVersion() == null) {
            throw sneakyThrow(new Exception("protocol version is null!"));
        }
        
        if (getConsumerId() == null) {
            throw sneakyThrow(new Exception("consumerId is null!"));
        }
        
        if (getSubscriptionChoice() == null) {
            throw sneakyThrow(new Exception("subscription choice is null!"));
        }
        
        if (getActivationCode() == null) {
            throw sneakyThrow(new Exception("activation code is null!"));
        }
        
        if (getMessageIndex() == null) {
            throw sneakyThrow(new Exception("message index is null!"));
        }
        
        if (getMaxIndex() == null) {
            throw sneakyThrow(new Exception("max index is null!"));
        }
        
		// This order must match the order of reads in parseFields, or decoding would assign values
		// to the wrong fields.
		return new String[] {
                getProtocolVersion(),
                getConsumerId(),
                getSubscriptionChoice().toString(),
                getActivationCode(),
                getMessageIndex().toString(),
                getMaxIndex().toString()
                };
	}

    public Integer getSubscriptionChoice() {
        return subscriptionChoice;
    }
    
    public String getActivationCode() {
        return activationCode;
    }
    
    public Integer getMessageIndex() {
        return messageIndex;
    }
    
    public Integer getMaxIndex() {
        return maxIndex;
    }

    /**
     * Throws a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked exception propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
