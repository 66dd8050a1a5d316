package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.Constants;
import com.solsalor.shared.ProductVersion;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * The ResultCodeMessage class carries a result code.
 */
public class ResultCodeMessage
        extends com.solsalor.shared.flow.state.BaseFlowElement {

    /**
     * The result code.
     */
    public int code;

    /**
     * Creates a message with a zero code.
     */
    public ResultCodeMessage() {
        super();
    }

    /**
     * Creates a message with a zero code; the given params are not read.
     * 
     * @param params
     *        The java object fields.
     */
    public ResultCodeMessage(final Map params) {
        super();
    }

    /**
     * Constructs a message with the given code set.
     * 
     * @param initialCode
     *        The result code set initially.
     */
    public ResultCodeMessage(final int initialCode) {
        super();
        this.code = initialCode;
    }

    /**
     * Id of the instruction/message.
     * 
     * @return The instruction/message id.
     */
    @Override
    public final Integer getId() {
        return Constants.RESULT_CODE_MESSAGE;
    }

    /**
     * Reads the instruction from the given DataInputStream.
     * 
     * @param dataInputStream
     *        DataInputStream to read the fields from.
     */
    @Override
    public void readFrom(final DataInputStream dataInputStream) throws IOException {
        // Neither readFrom nor writeTo calls super, so the stream holds just this one 4-byte
        // int.
        this.code = dataInputStream.readInt();
    }

    /**
     * Writes the instruction to the given DataOutputStream.
     * 
     * @param dataOutputStream
     *        DataOutputStream to write the fields to.
     */
    @Override
    public void writeTo(final DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeInt(this.code);
    }

    /**
     * Get the product version of this message.
     * 
     * @return The product version of this message.
     */
    @Override
    public ProductVersion getVersion() { return ProductVersion.V_3_4_5; }
}
