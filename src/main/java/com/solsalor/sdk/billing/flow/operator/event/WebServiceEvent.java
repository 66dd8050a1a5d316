package com.solsalor.sdk.billing.flow.operator.event;

import com.solsalor.shared.Keys;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class WebServiceEvent extends AbstractAction {

	public String url;
	
	@Override
	public Integer getId() {
		return Keys.WEB_SERVICE_EVENT;
	}
	
	@Override
	public void readFrom(DataInputStream in) throws IOException {
		url = in.readUTF();
	}
	
	/**
	 * url must be non-null when written, since writeUTF throws NullPointerException; readFrom
	 * restores it as written, possibly empty.
	 */
	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeUTF(url);
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_93;
	}
}
