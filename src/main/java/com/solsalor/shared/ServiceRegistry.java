package com.solsalor.shared;

/**
 * Registry binding ids to classes, handlers and descriptors.
 * @see {@link com.solsalor.shared.ProductDescriptor}
 * @see {@link com.solsalor.shared.VersionProvider}
 *
 */
public interface ServiceRegistry {
	
	/**
	 * This returns ProductInfo, unlike VersionProvider.getVersion, which returns ProductVersion.
	 * ProductDispatcher passes this value to every visitor it handles.
	 */
	public ProductInfo getVersion();
	
	public Class getClassForId(Integer id);
	
	/**
	 * Ids in this interface are boxed Integers, so implementations keyed by them must compare with
	 * equals rather than ==.
	 */
	public Integer getIdFor(ProductTranscodable pTer);
	
	public Integer getIdForClass(Class clazz);
	
	public void setProductTarget(ProductInfo prInfo);
	
	/**
	 * ProductDispatcher is an ObjectHandler that acts only on ProductVisitor objects and ignores
	 * any other type.
	 */
	public void register(ObjectHandler handler);

	/**
	 * 
	 * @param id ID of the particular service to be resolved
	 * @param clazz class bound to the id
	 */
	public void bind(Integer id, Class clazz);
	
	/**
	 * Binds a class together with its query handler.
	 * @param pTrStub ID to bind
	 * @param queryObject class bound to the id
	 * @param queryHandler handler to call for query processing
	 */
	public void bindWithHandler(Integer pTrStub, Class queryObject, QueryHandler queryHandler);
	
	/**
	 * Takes any Object. Which handlers react depends on their own type checks, as in
	 * ProductDispatcher.
	 */
	public void dispatch(Object dispatchedObject);
	
	/**
	 * 
	 * @param id ID of the particular service to be resolved
	 * @return
	 */
	public Class getRawClass(Integer id);
	
	/**
	 * 
	 * @param id ID of the particular service to be resolved
	 * @return Handler of the request.
	 */
	public QueryHandler getHandler(Integer id);
	
	/** 
	 * 
	 * @param id ID of the particular service to be resolved
	 * @return The service class for the id
	 */
	public Class getServiceClass(Integer id);
	
	/**
	 * 
	 * @param id ID of the particular service to be resolved
	 * @return The service descriptor belonging to the ID of the service to resolve.
	 */
	public ProductTranscodable getDescriptor(Integer id);
	
}
