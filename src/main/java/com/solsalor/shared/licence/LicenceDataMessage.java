/*
 * Wraps a single LicenceData as an action and delegates its encoding to writeLicence and
 * readLicence from LicenceMessageBase, so its wire form is StreamCodec's subscription format.
 */
package com.solsalor.shared.licence;

import com.solsalor.shared.ProductVersion;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LicenceDataMessage extends LicenceMessageBase {

    private LicenceData licence;

    public LicenceDataMessage() {
    }

    public LicenceDataMessage(LicenceData licence) {
        this.licence = licence;
    }

    @Override
    public Integer getId() {
        return com.solsalor.shared.Constants.TYPE_LICENCE_DATA;
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        this.licence = readLicence(in);
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        writeLicence(out, licence);
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_4_128;
    }

    /**
     * Null on a default-constructed instance until readFrom runs.
     */
    public LicenceData getLicence() {
        return licence;
    }
}
