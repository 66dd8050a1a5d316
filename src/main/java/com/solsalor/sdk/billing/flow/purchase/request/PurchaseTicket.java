package com.solsalor.sdk.billing.flow.purchase.request;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.ProtocolIds;
import com.solsalor.shared.flow.AbstractAction;
import com.solsalor.shared.flow.TranscodableHashMap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Element representing a purchase ticket.
 */
public class PurchaseTicket extends AbstractAction {

    public int ticketId;

    public final TranscodableHashMap extras = new TranscodableHashMap();

    /**
     * Leaves ticketId at 0 until readFrom or the field is set.
     */
    public PurchaseTicket() {
    }

    public PurchaseTicket(int ticketId) {
        this.ticketId = ticketId;
    }

    @Override
    public Integer getId() {
        return ProtocolIds.PURCHASE_TICKET;
    }

    /**
     * Wire order is a 4-byte ticket id, then the extras map. writeTo must keep exactly this
     * order, or the reader misaligns.
     */
    @Override
    public void readFrom(DataInputStream in) throws IOException {
        ticketId = in.readInt();
        extras.readFrom(in);
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(ticketId);
        extras.writeTo(out);
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_4_78;
    }
}
