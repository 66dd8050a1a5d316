/*
 * Combines the ITranscodable and IdProvider contracts into one type without adding members.
 */
package com.solsalor.shared;

public interface ProductTranscodable extends ITranscodable, IdProvider {
}
