/*
 * Carries one current ticket id plus a set of ticket id strings. visit takes the id from the
 * RecordStore, using the purchase flow ticket when the stored purchase ticket is 0 or negative.
 * The stream format is an int ticket id, an int count, then that many UTF strings, and the same
 * layout is used in every product version.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.PropertyKeys;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.flow.state.BaseFlowElement;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PurchaseTicketIdsAction extends BaseFlowElement implements ConnectionVisitor {

    public int ticketId;

    /**
     * Raw Set; writeTo casts each element to String, so only strings may be added.
     */
    public Set ticketIds;
    
    @Override
    public Integer getId() {
        return PropertyKeys.PURCHASE_TICKET_IDS_ACTION;
    }

    @Override
    public void visit(RecordStore store) {
        IntegerProperty purchaseFlowTicketId = store.getStatusListener(PropertyKeys.PURCHASE_TICKET_ID, IntegerProperty.DEFAULT);
        ticketId = purchaseFlowTicketId.getValue();
        if (ticketId <= 0) {
            purchaseFlowTicketId = store.getStatusListener(PropertyKeys.PURCHASE_FLOW_TICKET_ID, IntegerProperty.DEFAULT);
            ticketId = purchaseFlowTicketId.getValue();
        }
    }

    @Override
    public void readFrom(DataInputStream dataInput) throws IOException {
        ticketId = dataInput.readInt();
        // Each read builds a new HashSet, so a count of 0 yields an empty set rather than null,
        // and repeated strings collapse into one entry.
        ticketIds = new HashSet();
        int ticketIdsSize = dataInput.readInt();
        for (int i = 0; i < ticketIdsSize; i++) {
            String ticketId = dataInput.readUTF();
            ticketIds.add(ticketId);
        }
    }

    @Override
    public void writeTo(DataOutputStream dataOutput) throws IOException {
        dataOutput.writeInt(ticketId);
        // A null set is written as count 0 and reads back as an empty set; for example, ticketId 7
        // with a null set writes 7 then 0.
        int ticketIdsSize = ticketIds == null ? 0 : ticketIds.size();
        dataOutput.writeInt(ticketIdsSize);
        if (ticketIdsSize > 0) {
            Iterator ticketIdsIter = ticketIds.iterator();
            String id = null;
            while (ticketIdsIter.hasNext()) {
                id = (String) ticketIdsIter.next();
                dataOutput.writeUTF(id);
            }
        }
    }
    
    @Override
    public ProductVersion getVersion() {
        // Fixed at V_3_4_8.
        return ProductVersion.V_3_4_8;
    }

}
