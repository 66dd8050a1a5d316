/*
 * Flow action carrying a list of nested transcodable actions. Each item is written with the
 * registry id of its class, so the reader can rebuild the right type.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.Ids;
import com.solsalor.shared.ProductTranscodable;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.ServiceRegistry;
import com.solsalor.shared.flow.AbstractAction;
import com.solsalor.shared.flow.DefaultActionFactory;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ItemListStep extends AbstractAction implements Cloneable {

    /**
     * Maps ids to classes and back; the reader and the writer must both use it so ids match.
     */
    private static final ServiceRegistry registry = DefaultActionFactory.getInstance();

    public List items;

    public ItemListStep() {
    }

    public ItemListStep(List items) {
        this.items = items;
    }

    @Override
    public final Integer getId() {
        return Ids.ITEM_LIST_ACTION;
    }

    @Override
    public void readFrom(DataInputStream input) throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException {
        int count = input.readInt();
        // A negative count is rejected before the list is built.
        if (count < 0) {
            throw new IOException("Invalid item count: " + count);
        }
        items = new ArrayList();

        for (int i = 0; i < count; i++) {
            int id = input.readInt();
            // Each item is created with its no-argument constructor and then reads its own fields
            // from the stream that follows its id.
            ProductTranscodable item = (ProductTranscodable) registry.getServiceClass(id).newInstance();

            item.readFrom(input);
            items.add(item);
        }
    }

    @Override
    public void writeTo(DataOutputStream output) throws IOException {
        // Wire format is an int count, then for each item an int id followed by that item's own
        // bytes. Example: two items give count 2, id A, payload A, id B, payload B.
        output.writeInt(items.size());

        for (int i = 0; i < items.size(); i++) {
            ProductTranscodable item = (ProductTranscodable) items.get(i);

            output.writeInt(registry.getIdForClass(item.getClass()));
            item.writeTo(output);
        }
    }

    @Override
    public ProductVersion getVersion() {
        // Marks this action as needing V_3_1_0.
        return ProductVersion.V_3_1_0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + items;
    }
}
