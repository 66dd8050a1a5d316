/*
 * Holds a user identity made of an id and an integer type, plus first and last names from version
 * 3.4.118 on. id and type come from a RecordStore and the names from an ActivityResultSource.
 * readFrom and writeTo check the same product version from getProductInfo, so a peer on an earlier
 * version neither sends nor expects the name strings, which keeps the stream aligned.
 */
package com.solsalor.sdk.billing.flow.operator.purchase;

import com.solsalor.shared.Keys;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.ProductVisitor;
import com.solsalor.shared.c.ActivityResultSource;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.Visitor;
import com.solsalor.shared.flow.state.BaseFlowElement;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class UserIdentity
		extends BaseFlowElement
		implements ProductVisitor, Visitor, ConnectionVisitor {

	public String id;
	public Integer type;
    public String firstName;
    public String lastName;

	@Override
	public Integer getId() {
		return Keys.USER_IDENTITY;
	}
	
    @Override
    public void accept(ActivityResultSource c) {
        firstName = c.getMcc();
        lastName = c.getMnc();
    }

	@Override
	public void visit(RecordStore rs) {
		id = rs.getNetworkType(Keys.PRODUCT_ID).getValue();
		type = rs.getListener(Keys.QUANTITY).getValue();	
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		id = in.readUTF();
		type = in.readInt();

        // The names are only exchanged from 3.4.118 on
        if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_118)) {
            firstName = in.readUTF();
            lastName = in.readUTF();
        }
	}
	
	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeUTF(id);
		// type is an Integer, so writeInt throws NullPointerException when it is unset; the names
		// instead go out as empty strings when null.
		out.writeInt(type);

        if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_118)) {
            out.writeUTF(StringUtil.coerceToEmptyIfNull(firstName));
            out.writeUTF(StringUtil.coerceToEmptyIfNull(lastName));
        }
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_94;
	}

}
