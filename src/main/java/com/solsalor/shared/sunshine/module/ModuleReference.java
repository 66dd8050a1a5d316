/*
 * Transfers an Identifiable by its id alone: writeTo emits the single UTF string from
 * reference.getId(), and readFrom wraps that string in a new IdReference owned by this action.
 * After a round trip, reference is therefore an IdReference and not the original object.
 */
package com.solsalor.shared.sunshine.module;

import com.solsalor.shared.Ids;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;
import com.solsalor.shared.sunshine.identity.Identifiable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A transcodable action that wraps an {@link Identifiable}, transferred by its id as returned by
 * {@link Identifiable#getId()}.
 */
public class ModuleReference extends AbstractAction {

    public Identifiable reference;

    @Override
    public Integer getId() {
        return Ids.MODULE_REFERENCE_ID;
    }

    @Override
    public void readFrom(DataInputStream stream) throws IOException {
        String id = stream.readUTF();
        this.reference = new IdReference(this, id);
    }

    @Override
    public void writeTo(DataOutputStream stream) throws IOException {
        // reference and its id must both be non-null, since writeUTF cannot write a null string.
        stream.writeUTF(reference.getId());
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_4_77;
    }
}
