/*
 * Carries a product id and a count as a flow element. It can be filled from a RecordStore, from a
 * data stream, or from a string map through ActionParams. getParams produces the same map shape
 * that setParams consumes, under the keys "a" and "b".
 */
package com.solsalor.sdk.billing.flow.operator.purchase;

import com.solsalor.shared.Keys;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.flow.state.BaseFlowElement;
import com.solsalor.shared.transport.ActionParams;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PurchaseRequest extends BaseFlowElement
		implements ActionParams, ConnectionVisitor {

	public String value;
	public int count;

	@Override
	public Integer getId() {
		return Keys.PURCHASE_REQUEST;
	}
	
	@Override
	public void visit(RecordStore rs) {
		value = rs.getNetworkType(Keys.PRODUCT_ID).getValue();
		count = rs.getListener(Keys.QUANTITY).getValue();
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		value = in.readUTF();
		count = in.readInt();
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeUTF(value);
		out.writeInt(count);
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_75;
	}

	// ActionParams Interface
	public static final String KEY_VALUE = "a";
	public static final String KEY_COUNT = "b";
	
	@Override
	public void setParams(Map params) {
		value = toStringValue(params.get(KEY_VALUE));
		// Integer.valueOf throws NumberFormatException when the count text is not a decimal
		// integer.
		count = Integer.valueOf(toStringValue(params.get(KEY_COUNT)));
	}

	@Override
	public Map getParams() {
		Map result = new HashMap(2);
		result.put(KEY_VALUE, value);
		// count is stored as text, so 3 becomes "3", which is the form setParams parses back.
		result.put(KEY_COUNT, String.valueOf(count));
		return result;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
