package com.solsalor.shared;

/**
 * Visitor that receives the current ProductInfo.
 * @see {@link com.solsalor.shared.ProductDispatcher}
 *
 */
public interface ProductVisitor {

	/**
	 * Visitor method for ProductInfo.
	 * @param product the product info to visit
	 * @see {@link com.solsalor.shared.ProductInfo}
	 */
	public void visit(ProductInfo product);
	
}
