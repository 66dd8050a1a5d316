package com.solsalor.shared.transport.protocol;

/**
 * Thrown when an error occurred while decode the protocol message.
 * 
 */
public class ProtocolException2 extends Exception {

    /**
     * Wraps whatever parseFields threw during decode, such as a wrong field count or a non-numeric
     * value.
     */
    public ProtocolException2(Exception cause) {
        super(cause);
    }

}
