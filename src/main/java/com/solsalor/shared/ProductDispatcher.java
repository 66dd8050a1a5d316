/*
 * Passes the registry's current ProductInfo, fetched again on each call, to any ProductVisitor
 * handed to it; the registry is fixed at construction.
 */
package com.solsalor.shared;

public class ProductDispatcher implements ObjectHandler {
	
	private final ServiceRegistry registry;
	
	public ProductDispatcher(ServiceRegistry registry) {
		this.registry = registry;
	}
	@Override
	public void handle(Object obj) {
		// Only visitors are handled; other objects are ignored
		if(obj instanceof ProductVisitor) {
			ProductVisitor pDsr = (ProductVisitor) obj;
			
			pDsr.visit(this.registry.getVersion());
		}
	}

}
