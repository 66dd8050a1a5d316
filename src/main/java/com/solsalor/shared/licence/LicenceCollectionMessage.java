/*
 * Serialises two raw lists as one action: licence detail records, each written field by field, and
 * licences, each handed to the inherited writeLicence/readLicence pair. The wire form is a
 * four-byte count and that many details, then a second count and that many licences; readFrom
 * always replaces both lists with new ArrayLists.
 */
package com.solsalor.shared.licence;

import com.solsalor.shared.ProductVersion;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LicenceCollectionMessage extends LicenceMessageBase {

    private List details;
    private List licences;

    public LicenceCollectionMessage() {
    }

    public LicenceCollectionMessage(List details, List licences) {
        this.details = details;
        this.licences = licences;
    }

    @Override
    public Integer getId() {
        return com.solsalor.shared.Constants.TYPE_LICENCE_COLLECTION;
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        // Each detail is id, type and displayOrder as ints, then sdkItemId as UTF, matching
        // writeTo; a zero or negative count leaves the list empty.
        int detailsSize = in.readInt();
        details = new ArrayList();
        for (int i = 0; i < detailsSize; i++) {

            int id = in.readInt();
            int type = in.readInt();
            int displayOrder = in.readInt();
            String sdkItemId = in.readUTF();

            LicenceDetailsData detail = new LicenceDetailsData(id, type, displayOrder, sdkItemId);

            details.add(detail);
        }

        int licencesSize = in.readInt();
        licences = new ArrayList();
        for (int i = 0; i < licencesSize; i++) {
           LicenceData licence = readLicence(in);

            licences.add(licence);
        }
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {

        // The lists are untyped, so any element that is not a LicenceDetailsData here, or a
        // LicenceData below, fails with ClassCastException partway through writing.
        out.writeInt(details.size());
        for (Iterator it = details.iterator(); it.hasNext();) {
            LicenceDetailsData detail = (LicenceDetailsData) it.next();
            out.writeInt(detail.getId());
            out.writeInt(detail.getType());
            out.writeInt(detail.getDisplayOrder());
            out.writeUTF(detail.getSdkItemId());
        }

        out.writeInt(licences.size());
        for (Iterator it = licences.iterator(); it.hasNext();) {
            LicenceData licenceData = (LicenceData) it.next();
            writeLicence(out, licenceData);
        }
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_4_128;
    }

    public List getDetails() {
        return details;
    }

    public List getLicences() {
        return licences;
    }
}
