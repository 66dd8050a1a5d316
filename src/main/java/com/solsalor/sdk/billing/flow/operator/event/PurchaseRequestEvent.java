/*
 * Carries a purchase request as an action whose public fields are moved over a data stream.
 * writeTo emits purchaseId, paymentPartnerId, the method name, the two string arrays, the
 * child-challenge flag and count, then the application and publisher names. readFrom consumes the
 * same sequence, so both sides must keep this order. The private readStrings helper decodes each
 * length-prefixed array written by writeTo.
 */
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

	public int purchaseId;
	public String paymentPartnerId;
	public PurchaseMethod purchaseMethod;
	public String[] keywords;
	public String[] shortcodes;
	public boolean childChallengeEnabled;
	public int purchasesPerChildChallenge;
	public String applicationName;
	public String publisherName;

	@Override
	public Integer getId() {
		return Keys.PURCHASE_REQUEST_EVENT;
	}
	
	@Override
	public void readFrom(DataInputStream in) throws IOException {
		purchaseId = in.readInt();
		paymentPartnerId = in.readUTF();
		// valueOf throws IllegalArgumentException for a name this side's PurchaseMethod does not
		// define, which aborts the whole read.
		purchaseMethod = PurchaseMethod.valueOf(in.readUTF());
		keywords = readStrings(in);
		shortcodes = readStrings(in);
		childChallengeEnabled = in.readBoolean();
		purchasesPerChildChallenge = in.readInt();
		applicationName = in.readUTF();
		publisherName = in.readUTF();
	}
	
	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(purchaseId);
		out.writeUTF(paymentPartnerId);
		// purchaseMethod travels by name, so reordering PurchaseMethod constants is harmless but renaming
		// one breaks PurchaseMethod.valueOf on the reading side.
		out.writeUTF(purchaseMethod.name());
		// Each array is a length int followed by that many strings, e.g. keywords {"x","y"} goes out as
		// 2, "x", "y".
		out.writeInt(keywords.length);
		for (String id : keywords) {
			out.writeUTF(id);
		}
		out.writeInt(shortcodes.length);
		for (String tag : shortcodes) {
			out.writeUTF(tag);
		}
		out.writeBoolean(childChallengeEnabled);
		out.writeInt(purchasesPerChildChallenge);
		out.writeUTF(applicationName);
		out.writeUTF(publisherName);
	}

	private static String[] readStrings(DataInputStream in) throws IOException {
		int length = in.readInt();
		// A negative length is rejected as a corrupt stream; without this check the loop would run
		// zero times and return an empty array, hiding the misalignment.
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
