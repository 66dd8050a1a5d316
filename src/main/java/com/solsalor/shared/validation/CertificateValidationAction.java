/*
 * Carries a request id and a collection of certificate byte arrays. The wire layout is an int
 * requestId, an int count, then for each certificate an int length followed by that many raw
 * bytes. readFrom rebuilds the certificates into a new ArrayList of byte[]. equals and hashCode
 * compare array contents, so a decoded copy equals the instance that was written.
 */
package com.solsalor.shared.validation;

import com.solsalor.shared.Ids;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.state.BaseFlowElement;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class CertificateValidationAction extends BaseFlowElement {
	
	private int requestId;
	/**
	 * Every element must be a byte[]: writeTo casts each one, and readFrom only ever adds byte[].
	 */
	private Collection certificates;
	
	public CertificateValidationAction() {
	}
	
	public CertificateValidationAction(int requestId, Collection certificates) {
		this.requestId = requestId;
		this.certificates = certificates;
	}

	@Override
	public Integer getId() {
		return Ids.CERTIFICATE_VALIDATION_ACTION_ID;
	}

	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		requestId = stream.readInt();
		certificates = new ArrayList();
		// A count of zero or less yields an empty list.
		int certCount = stream.readInt();
		for (int i=0;i<certCount;i++) {
			int certLength = stream.readInt();
			// A negative length is rejected outright, while a length of zero yields an empty
			// array.
			if (certLength < 0) {
				throw new IllegalStateException("Unable to decode certificate!");
			}
			byte[] certBytes = readCertificate(stream, certLength);
			certificates.add(certBytes);
		}
	}

	/**
	 * Reads in chunks of at most 8192 bytes and loops until remaining reaches zero, because read
	 * may return fewer bytes than requested. For example, length 20000 takes at least three reads,
	 * such as 8192, 8192 and 3616. The initial capacity is capped at 8192, so a large declared
	 * length is not allocated all at once.
	 */
	private static byte[] readCertificate(DataInputStream stream, int length) throws IOException {
		byte[] buffer = new byte[8192];
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, buffer.length));
		int remaining = length;
		while (remaining > 0) {
			int read = stream.read(buffer, 0, Math.min(buffer.length, remaining));
			// If the stream ends before length bytes arrive, this throws instead of returning a
			// short certificate.
			if (read < 0) {
				throw new IllegalStateException("Unable to decode certificate!");
			}
			out.write(buffer, 0, read);
			remaining -= read;
		}
		return out.toByteArray();
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		stream.writeInt(requestId);
		stream.writeInt(certificates.size());
		for (Iterator iter=certificates.iterator();iter.hasNext();) {
			byte[] certBytes = (byte[])iter.next();
			// The length is written before the bytes, which matches the order readFrom expects.
			stream.writeInt(certBytes.length);
			stream.write(certBytes);
		}
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_147;
	}
	
	public int getRequestId() {
		return requestId;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CertificateValidationAction other = (CertificateValidationAction) obj;
		if (requestId != other.requestId)
			return false;
		// Both collections go through toArray and Arrays.deepEquals, so they match when they hold
		// the same byte contents in the same iteration order, whatever Collection class each one
		// uses.
		if (certificates == null) {
			if (other.certificates != null)
				return false;
		} else if (other.certificates == null || !Arrays.deepEquals(certificates.toArray(), other.certificates.toArray()))
			return false;
		return true;
	}

	public Collection getCertificates() {
		return certificates;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = requestId;
		// deepHashCode uses the same array form as equals, so equal instances hash alike.
		result = prime * result
				+ ((certificates == null) ? 0 : Arrays.deepHashCode(certificates.toArray()));
		return result;
	}

	@Override
	public String toString() {
		return "CertificateValidationAction{" +
				"requestId=" + requestId +
				", certificates=" + certificates +
				'}';
	}
}
