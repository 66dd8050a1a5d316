/*
 * Wraps an ITranscodable payload under a name, writing the name, the payload's class name and then
 * the payload's own bytes. readFrom reverses this order: it loads the named class and rejects it
 * with ClassCastException unless it implements ITranscodable. It then creates an instance
 * reflectively and lets that instance read the rest of the stream.
 */
package com.solsalor.shared.sunshine.module;

import com.solsalor.shared.ITranscodable;
import com.solsalor.shared.Ids;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A named transcodable payload. The payload's class name is written with it so that it can be
 * recreated when read.
 */
@Deprecated
public class TypedTranscodable extends AbstractAction {
    public String name;
    private String payloadClassName;
    public ITranscodable payload;

    @Override
    public Integer getId() {
        return Ids.TYPED_TRANSCODABLE_ID;
    }

    @Override
    public void readFrom(DataInputStream stream) throws IOException,
                                                        ClassNotFoundException,
                                                        IllegalAccessException,
                                                        InstantiationException {
        name = stream.readUTF();
        payloadClassName = stream.readUTF();
        // only classes implementing ITranscodable may be created from the stream
        Class payloadClass = Class.forName(payloadClassName, false, TypedTranscodable.class.getClassLoader());
        if (!ITranscodable.class.isAssignableFrom(payloadClass)) {
            throw new ClassCastException(payloadClassName);
        }
        // The class needs an accessible no-argument constructor, or IllegalAccessException or
        // InstantiationException propagates to the caller.
        this.payload = (ITranscodable) payloadClass.newInstance();
        this.payload.readFrom(stream);
    }

    @Override
    public void writeTo(DataOutputStream stream) throws IOException {
        stream.writeUTF(name);
        // The runtime class name is written, so the reader must be able to load that exact
        // concrete class through TypedTranscodable's class loader.
        stream.writeUTF(payload.getClass().getName());
        this.payload.writeTo(stream);
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_4_77;
    }
}
