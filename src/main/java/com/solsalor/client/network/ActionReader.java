package com.solsalor.client.network;

import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.ProductInfo;
import com.solsalor.shared.ServiceRegistry;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ActionReader {
    private static final String logTag = "AcmeACS-" + ActionReader.class.getSimpleName();

    private final ServiceRegistry client;
    private final ProductInfo context;

    public ActionReader(final ServiceRegistry client) {
        this.client = client;
        // Fetched once per reader and attached to every action it decodes.
        this.context = client.getVersion();
    }

    public List readActions(final InputStream inputStream) throws IOException {
        final DataInputStream stream = new DataInputStream(inputStream);
        // Count is a 4-byte big-endian int; zero or negative gives an empty list, and above 10000
        // aborts.
        final int numberOfActions = stream.readInt();

        if (numberOfActions > 10000) {
            throw new IOException("Too many client actions, stop processing.");
        }
        if (numberOfActions > 0) {
            // Presizing is bounded by the 10000 cap above.
            final List actions = new ArrayList(numberOfActions);
            for (int n = 0; n < numberOfActions; n++) {
                try {
                    final Integer typeId = stream.readInt();
                    Class clazz = client.getClassForId(typeId);
                    if (clazz != null) {
                        // Each registered class needs an accessible no-arg constructor and must be
                        // a ProductDescriptor; a failed instantiation discards the whole response.
                        final ProductDescriptor action = (ProductDescriptor) clazz.newInstance();
                        action.visit(context);
                        action.readFrom(stream);
                        actions.add(action);
                    }
                }
                catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                    // an action that cannot be created discards the whole response
                    return new ArrayList(0);
                }
            }
            return actions;
        }
        else {
            return new ArrayList(0);
        }
    }

}
