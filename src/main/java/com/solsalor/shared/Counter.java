/*
 * Contract for objects holding an int level that callers set and read back.
 */
package com.solsalor.shared;

public interface Counter {

	public void setLevel(final int level);
	
	public int getLevel();
	
}
