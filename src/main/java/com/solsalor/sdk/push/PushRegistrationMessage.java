/*
 * Carries a push-service registration as a session message: after the base session fields it
 * writes the service id, registration id and an integer code, and reads them back in that order.
 */
package com.solsalor.sdk.push;

import com.solsalor.shared.MessageTypes;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.state.BaseSessionInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PushRegistrationMessage extends BaseSessionInfo
{
    public static final String SERVICE_ID_KEY = "pushServiceId";
	public static final String REGISTRATION_ID_KEY = "pushRegistrationId";
	public int code;
	public String registrationId;
    public String serviceId;

    @Override
    public Integer getId()
    {
		return MessageTypes.PUSH_REGISTRATION;
	}

	@Override
    public void readFrom(DataInputStream input) throws IOException
    {
        // The order here must mirror writeTo field for field, or later values are read from the
        // wrong bytes.
        super.readFrom(input);
        serviceId = input.readUTF();
        registrationId = input.readUTF();
		code = input.readInt();
	}

	@Override
    public void writeTo(DataOutputStream output) throws IOException
    {
        super.writeTo(output);
        // writeUTF throws NullPointerException on null, so both ids must be set before writing.
        output.writeUTF(serviceId);
        output.writeUTF(registrationId);
		output.writeInt(code);
	}

    @Override
    public ProductVersion getVersion()
    {
        return ProductVersion.V_3_4_9;
    }

}
