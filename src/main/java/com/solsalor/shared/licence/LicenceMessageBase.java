/*
 * Base for licence actions that share one encoding for LicenceData: writeLicence and readLicence
 * pass straight through to StreamCodec's subscription methods, so subclasses keep a single wire
 * format.
 */
package com.solsalor.shared.licence;

import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class LicenceMessageBase extends AbstractAction {

    protected void writeLicence(DataOutputStream out, LicenceData licence) throws IOException {
        StreamCodec.writeSubscription(out, licence);
    }

    protected LicenceData readLicence(DataInputStream in) throws IOException {
        return StreamCodec.readSubscription(in);
    }
}
