/*
 * Single-method callback that receives one String argument.
 */
package com.solsalor.shared.purchase;

public interface Callback {
	
	void accept(String arg);
}
