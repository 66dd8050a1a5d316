package com.solsalor.client.validation;

/**
 * Validates the signatures of packages.
 * 
 */
public interface SignatureValidator {

	/**
	 * Checks the signatures of the package with the specified UID.
	 * 
	 * @param uid the UID whose signatures are checked
	 * @return true if the signature is valid
	 */
	boolean verifyRequest(int uid);

	/**
	 * Verifies the signatures of the specified package name.
	 * 
	 * @param pakageName the package name in question
	 * @return true if the signature is valid
	 */
	boolean verifySignatures(String pakageName);

	/**
	 * Checks the signatures of the specified package.
	 * 
	 * @param packageName
	 *            the package name in question
	 * @return true if the signatures match
	 */
	boolean checkSignatures(String packageName);
}
