/*
 * Carries a request id and a validity flag, serialized as an int followed by a one-byte boolean
 * and read back in the same order.
 */
package com.solsalor.shared.validation;

import com.solsalor.shared.Ids;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ValidationResultAction extends AbstractAction {
	
	private int requestId;
	private boolean valid;
	
	public ValidationResultAction() {
	}
	
	public ValidationResultAction(int requestId, boolean valid) {
		this.requestId = requestId;
		this.valid = valid;
	}

	@Override
	public Integer getId() {
		return Ids.VALIDATION_RESULT_ACTION_ID;
	}

	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		requestId = stream.readInt();
		// readBoolean treats any non-zero byte as true.
		valid = stream.readBoolean();
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		stream.writeInt(requestId);
		stream.writeBoolean(valid);
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_147;
	}

	public int getRequestId() {
		return requestId;
	}

	public boolean isValid() {
		return valid;
	}
}
