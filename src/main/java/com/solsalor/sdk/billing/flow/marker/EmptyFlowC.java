/*
 * Payload-free flow element: its stream methods read and write nothing, so the element is
 * identified only by the id getId returns, with V_3_4_98 as its version.
 */
package com.solsalor.sdk.billing.flow.marker;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.ProtocolIds;
import com.solsalor.shared.flow.state.BaseFlowElement;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class EmptyFlowC extends BaseFlowElement {

    @Override
    public Integer getId() {
        return ProtocolIds.EMPTY_FLOW_C;
    }

    @Override
    public void readFrom(DataInputStream in) {
        // no members of this object
    }

    /**
     * Writing nothing pairs with readFrom reading nothing; any field added later needs both
     * methods changed together.
     */
    @Override
    public void writeTo(DataOutputStream out) {
        // no members of this object
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_4_98;
    }
}
