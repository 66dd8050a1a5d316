/*
 * Byte-level storage used by AssetExtractor: read and write stored files, read bundled assets by
 * path, check existence.
 */
package com.solsalor.client.context;

import java.io.IOException;

public interface FileStore {

	public byte[] read(String fileName)throws IOException;

	public byte[] readAsset(String fileName) throws IOException;

	public void write(byte[] data, String fileName) throws IOException;

    boolean exists(String name);
}
