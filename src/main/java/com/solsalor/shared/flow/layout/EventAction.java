package com.solsalor.shared.flow.layout;

import com.solsalor.shared.MessageTypes;
import com.solsalor.shared.ProductTranscodable;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.ServiceRegistry;
import com.solsalor.shared.flow.AbstractAction;
import com.solsalor.shared.flow.DefaultActionFactory;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Carries one event for ForwardEventAction to hand on; on the wire its registry id, then its body,
 * as ItemListStep writes its items.
 */
public class EventAction extends AbstractAction {

    private static final ServiceRegistry registry = DefaultActionFactory.getInstance();

    public ProductTranscodable event;

    @Override
    public Integer getId() {
        return MessageTypes.FORWARD_EVENT;
    }

    @Override
    public void readFrom(DataInputStream input) throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException {
        event = (ProductTranscodable) registry.getServiceClass(input.readInt()).newInstance();
        event.readFrom(input);
    }

    @Override
    public void writeTo(DataOutputStream output) throws IOException {
        output.writeInt(registry.getIdForClass(event.getClass()));
        event.writeTo(output);
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.FIRST;
    }
}
