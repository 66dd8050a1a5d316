package com.solsalor.sdk.billing.flow.operator.event;

import com.solsalor.sdk.billing.flow.operator.PurchaseMethod;
import com.solsalor.shared.Keys;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PurchaseRequestEvent extends AbstractAction {

	public int requestId;
	public String packageName;
	public PurchaseMethod method;
	public String[] ids;
	public String[] tags;
	public boolean enabled;
	public int timeout;
	public String endpoint;
	public String token;

	@Override
	public Integer getId() {
		return Keys.PURCHASE_REQUEST_EVENT;
	}
	
	/**
	 * Must mirror writeTo field for field; change both together.
	 */
	@Override
	public void readFrom(DataInputStream in) throws IOException {
		requestId = in.readInt();
		packageName = in.readUTF();
		method = PurchaseMethod.valueOf(in.readUTF());
		ids = readStrings(in);
		tags = readStrings(in);
		enabled = in.readBoolean();
		timeout = in.readInt();
		endpoint = in.readUTF();
		token = in.readUTF();
	}
	
	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(requestId);
		out.writeUTF(packageName);
		// method travels by name, so reordering PurchaseMethod constants is harmless but renaming
		// one breaks PurchaseMethod.valueOf on the reading side.
		out.writeUTF(method.name());
		// Each array is a length int followed by that many strings, e.g. ids {"x","y"} goes out as
		// 2, "x", "y".
		out.writeInt(ids.length);
		for (String id : ids) {
			out.writeUTF(id);
		}
		out.writeInt(tags.length);
		for (String tag : tags) {
			out.writeUTF(tag);
		}
		out.writeBoolean(enabled);
		out.writeInt(timeout);
		out.writeUTF(endpoint);
		out.writeUTF(token);
	}

	/**
	 * A negative count is rejected as corrupt input; zero yields an empty array rather than null.
	 */
	private static String[] readStrings(DataInputStream in) throws IOException {
		int length = in.readInt();
		if (length < 0) {
			throw new IOException("Invalid array length: " + length);
		}
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < length; i++) {
			values.add(in.readUTF());
		}
		return values.toArray(new String[values.size()]);
	}
	
	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_75;
	}

}
