/*
 * Flow action holding an Integer sequence id, identified by SEQUENCE_ACTION. Its wire form is a
 * single int, and it can be built directly, from a stream, or from a string map.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.Ids;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.common.util.ToStringUtil;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class SequenceStep extends AbstractAction {
    public Integer sequenceId;

    public SequenceStep() {
    }

    public SequenceStep(Integer sequenceId) {
        this.sequenceId = sequenceId;
    }

    public SequenceStep(Map map) {
        // Parses the string under "sequenceId"; a missing or non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        sequenceId = Integer.valueOf((String) map.get("sequenceId"));
    }

    @Override
    public Integer getId() {
        return Ids.SEQUENCE_ACTION;
    }

    @Override
    public void readFrom(DataInputStream input) throws IOException {
        sequenceId = input.readInt();
    }

    @Override
    public void writeTo(DataOutputStream output) throws IOException {
        // The Integer is unboxed here, so the field must be set before writing.
        output.writeInt(sequenceId);
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.FIRST;
    }

    @Override
    public String toString() {
        // The id is formatted through ToStringUtil.valueOf.
        return getClass().getSimpleName() + "{" + ToStringUtil.valueOf(sequenceId) + "}";
    }
}
