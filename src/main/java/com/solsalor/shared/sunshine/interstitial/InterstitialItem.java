/*
 * Extends PartnerPurchase with a stored counter and fills gaps once the base record has been
 * visited. A channel id of zero or less falls back to the record store's CHANNEL_ID value, or 0 if
 * none is stored. An empty country falls back to a fixed placeholder. The counter is serialized
 * after the parent's fields.
 */
package com.solsalor.shared.sunshine.interstitial;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.RecordKeys;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.flow.state.PartnerPurchase;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

@Deprecated
public class InterstitialItem extends PartnerPurchase {

	public int count;
	
	@Override
	public Integer getId() {
		return RecordKeys.INTERSTITIAL_KEY;
	}
	
	@Override
	public void visit(RecordStore recordStore) {
		// The fallbacks below run after the base visit, so they see whatever that visit filled in.
		super.visit(recordStore);
		
		// Fall back to stored or default values when missing
		if (this.channelId <= 0)
			this.channelId = recordStore.getProperty(RecordKeys.CHANNEL_ID, new IntegerProperty(RecordKeys.CHANNEL_ID, 0)).getValue();
		
		if (this.country == null || this.country.length() == 0)
			this.country = "xx";
	}
	
	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		super.readFrom(stream);
		// The counter is read last, matching writeTo, which appends it after the parent's fields.
		this.count = stream.readInt();
	}
	
	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		super.writeTo(stream);
		stream.writeInt(count);
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_77;
	}
}
