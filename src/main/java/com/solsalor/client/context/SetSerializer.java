/*
 * Converts a set of ProductTranscodable objects to bytes and back, using ServiceRegistry ids as
 * type tags. The layout is an int count, then for each element an int id followed, for
 * class-registered objects, by the object's own state. Objects without a class id are written as
 * an instance id alone and restored by registry lookup, so both sides need the same registry
 * contents.
 */
package com.solsalor.client.context;

import com.solsalor.shared.ProductTranscodable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SetSerializer {
    final com.solsalor.shared.ServiceRegistry registry;

    public SetSerializer(com.solsalor.shared.ServiceRegistry registry) {
        this.registry = registry;
    }

    @SuppressWarnings("rawtypes")
    public Set deserialize(byte[] data) throws IOException,
        ClassNotFoundException, IllegalAccessException, InstantiationException {
        ByteArrayInputStream byteInput = new ByteArrayInputStream(data);
        DataInputStream input = new DataInputStream(byteInput);
        int length = input.readInt();
        // A hashed set is used, so the order of elements after reading need not match the order in
        // which they were written.
        Set result = new HashSet(length);
        for (int i = 0; i < length; i++) {

            Integer id = input.readInt();
            Class<?> clazz = registry.getServiceClass(id);
            Object o = null;
            if (clazz != null) {
                // A registered class: create it and read its state from
                // the stream
                o = clazz.newInstance();
                // A class-registered id requires a ProductTranscodable class with an accessible
                // no-argument constructor.
                ProductTranscodable t = (ProductTranscodable) o;
                t.readFrom(input);
            } else {
                // No class registered for the id: look the instance up
                // in the registry
                o = registry.getDescriptor(id);
            }
            result.add(o);

        }
        return result;

    }

	public byte[] serialize(Set set) throws IOException {
		ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
		DataOutputStream output = new DataOutputStream(byteOutput);
		output.writeInt(set.size());
		Iterator<Object> iter = set.iterator();
		while (iter.hasNext()) {
			ProductTranscodable o = (ProductTranscodable) iter.next();
			
			// A class id takes priority, and the instance id is used only when getIdForClass
			// returns null; two class-registered objects give a 4-byte count plus, for each, a
			// 4-byte id and its writeTo output.
			if (registry.getIdForClass(o.getClass()) != null) {
				output.writeInt(registry.getIdForClass(o.getClass()));
				o.writeTo(output);
			} else {
				output.writeInt(registry.getIdFor(o));
			}
		}
		output.flush();

		return byteOutput.toByteArray();
	}
}
