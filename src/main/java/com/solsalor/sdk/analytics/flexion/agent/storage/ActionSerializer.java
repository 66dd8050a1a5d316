package com.solsalor.sdk.analytics.flexion.agent.storage;

import com.solsalor.shared.flow.state.KeyValueBundle;
import com.solsalor.util.StreamUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The byte form is exactly what KeyValueBundle.writeTo emits and readFrom reads back.
 * Elements written earlier stay in the queue file, so any change to that format must still read
 * them.
 */
public class ActionSerializer {

    public static KeyValueBundle deserialize(byte[] actionBytes) throws IOException {
        DataInputStream in =  null;
        try {
            // create input stream
            in = new DataInputStream(new ByteArrayInputStream(actionBytes));
            // default constructor
            KeyValueBundle action = new KeyValueBundle();
            // deserialize action
            action.readFrom(in);
            // return deserialized object
            return action;

        } catch (IOException e) {
            throw e;
        } finally {
            StreamUtil.close(in);
        }
    }

    public static byte[] serialize(KeyValueBundle action) throws IOException {
        ByteArrayOutputStream bos = null;
        DataOutputStream out = null;
        try {
            // create output stream
            bos = new ByteArrayOutputStream();
            out = new DataOutputStream(bos);
            // serialize action
            action.writeTo(out);
            // flush out stream
            out.flush();
            // return serialized action
            return bos.toByteArray();

        } catch (IOException e) {
            throw e;
        } finally {
            StreamUtil.close(out);
            StreamUtil.close(bos);
        }
    }
}
