package com.solsalor.shared;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Reads and writes its own binary form.
 */
public interface ITranscodable {

	public void readFrom(DataInputStream input) throws IOException, ClassNotFoundException,
			IllegalAccessException, InstantiationException;

	public void writeTo(DataOutputStream output) throws IOException;

}
