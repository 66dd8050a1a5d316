package com.solsalor.shared;

/**
 * Since it is also a ProductVisitor, a descriptor passed to ProductDispatcher.handle receives the
 * registry's ProductInfo.
 */
public interface ProductDescriptor extends ITranscodable, ProductVisitor, IdProvider {
	
	@Override
	public Integer getId();
	
	public ProductVersion getVersion();
	
	/**
	 * 
	 * @return the product info of this descriptor
	 */
	public ProductInfo getProductInfo();
	
	public String getProductName();
	
}
