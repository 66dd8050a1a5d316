package com.calraren.vending.billing;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.sdk.Flexion;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.FlexionBillingServiceSync;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.shared.PropertyKeys;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.TransportException;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.util.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Billing service that exposes an In App Billing binder backed by the Flexion billing service.
 * 
 * The timeouts for asynchronous operations and for the billing service initialization are
 * read from the record store when the Flexion service is created.
 */
public class InAppBillingService extends Service { 
    private static final boolean VERBOSE = true;
    public static final String BASE64_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMYfnvWtC8Id5bPKae5yXSxQTt+Zpul6AnnZWfI2TtIarvjHBFUtXRo96y7hoL4VWOPKGCsRqMFDkrbeUjRrx8iL914/srnyf6sh9c8Zk04xEOpK1ypvBz+Ks4uZObtjnnitf0NBGdjMKxveTq+VE7BWUIyQjtQ8mbDOsiLLvh7wIDAQAB";

    public static final String BIND_ACTION = "com.atari.mobile.rct4mninegame.InAppBillingService.BIND";
    
    // Key name expected in messages to service.
    private static final String KEY_ITEM_ID_LIST = "ITEM_ID_LIST";
    private static final String KEY_DETAILS_LIST = "DETAILS_LIST";
    
    private static final String KEY_PURCHASE_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    private static final String KEY_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    private static final String KEY_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    private static final String KEY_BUY_INTENT = "BUY_INTENT";
    private static final String KEY_RESPONSE_CODE = "RESPONSE_CODE";
    private static final String KEY_PRODUCT_ID = "productId";
    private static final String KEY_EXTRA_DATA = "extraData";
    private static final String KEY_ITEM_TYPE = "itemType";
    private static final String KEY_PACKAGE_NAME = "packageName";
    
    private static final String TYPE_SUBS = "subs";
    private static final String TYPE_INAPP = "inapp";
    
    /**
     * Keys are lower-case. toItemType lowercases its argument before lookup, so "SUBS" also maps
     * to SUBSCRIPTION.
     */
    private static final Map itemTypesByKey = new HashMap();
    static final Map purchaseStateCodes = new HashMap();
    
    // The number of milliseconds to wait for an asynchronous operation to complete.
    private static int asyncTimeoutMs = 60 * 1000;
    // The number of milliseconds to wait for billing service initialization to complete.
    private static int billingInitTimeoutMs = 3 * 1000;
    static int requestCounter = 0; 
    
    static 
    {
        itemTypesByKey.put(TYPE_INAPP, ItemType.IN_APP);
        itemTypesByKey.put(TYPE_SUBS, ItemType.SUBSCRIPTION);
        
        // CANCELED and EXPIRED share code 1, so a code cannot be mapped back to a single state.
        purchaseStateCodes.put(PurchaseState.PURCHASED, 0);
        purchaseStateCodes.put(PurchaseState.REFUNDED, 2);
        purchaseStateCodes.put(PurchaseState.CANCELED, 1);
        purchaseStateCodes.put(PurchaseState.EXPIRED, 1);
        
    }
    
 // Billing service binder
    private final IInAppBillingService.Stub binder = new BillingServiceStub(this);

    
    
    /**
     * billingComponent, billingContext and billingService stay null until ensureBillingService
     * runs.
     */
    private ClientComponent billingComponent;
    IBillingContext billingContext;
    FlexionBillingServiceSync billingService;
    /**
     * Unknown strings default to IN_APP. A null argument throws NullPointerException from
     * toLowerCase.
     */
    ItemType toItemType(String itemType) {

        ItemType type = (ItemType) itemTypesByKey.get(itemType.toLowerCase());
        if (type == null)
        {
        	Log.d("FlexionMed-IABc", "Set itemType to default: " + TYPE_INAPP);
        	type = ItemType.IN_APP;
        }
        return type;
    }
    
    /**
     * Reverse lookup of itemTypesByKey. A type with no entry, including null, yields "inapp".
     */
    String toItemTypeKey(ItemType type) {
    	for (Iterator iter = itemTypesByKey.entrySet().iterator(); iter.hasNext(); ) {
    		Entry entry = (Entry) iter.next();
    		if (type == entry.getValue()) {
    			return (String) entry.getKey();
    		}
    	}
    	return TYPE_INAPP;
    }
    
    /**
     * Returns the signature of the given purchase data from the context's signature service.
     * Falls back to {@code BASE64_PUBLIC_KEY} when the signature service returns an empty signature.
     * @see IBillingContext
     * @param context - The billing context whose signature service is used
     * @param purchaseData - The purchase data whose signature is to be returned
     * @return The signature.
     */
    public static String getSignature(IBillingContext context, String purchaseData) {
    	String signature = context.getSignatureService().encode(purchaseData);
    	if (StringUtil.isEmpty(signature))
    	{
    		Log.w("FlexionMed-IABc", "Signature service returned empty signature! Falling back to default signature.");
    		signature = BASE64_PUBLIC_KEY;
    	}
    	return signature;
    }
    /**
     * Returns an id for the purchase. This is the order id if it is set.
     * 
     * If the order id is missing or "null", the absolute hash code of the purchase token is returned,
     * or the purchase time (the current time if it is not set) when there is no token.
     * 
     * @param purchase - The purchase that is used to create the id
     * @return The id for the purchase
     */
    public static String getPurchaseOrderId(Purchase purchase) {
    	String orderId = purchase.getOrderId();
    	long purchaseTime = purchase.getPurchaseTime() == null ? new Date().getTime() : purchase.getPurchaseTime().getTime();
    	// The string "null" is treated like a missing order id. Without a token, the long time is
    	// cut to its low 32 bits first: 1000000000000 ms becomes -727379968 and then "727379968".
    	// Math.abs leaves Integer.MIN_VALUE negative, so the id can then start with a minus sign.
    	return orderId == null || orderId.equals("null") ? "" + Math.abs(purchase.getToken() == null ? (int) purchaseTime : purchase.getToken().hashCode()) : orderId;
    }
    
    /**
     * Checks whether the signature service of the given context is available
     * @param context - The billing context by which the signature service validity will be checked
     * @return False if there is no valid signature service otherwise true
     */
    public static boolean hasSignatureService(IBillingContext context) {
    	return	context.getSignatureService().isEnabled();
    }
    
	/**
	 * Creates a billing context from the given Android context.
	 * @param context - The Android context
	 * @see IBillingContext
	 * @see Context
	 * @return The created {@code IBillingContext}
	 */
	public static IBillingContext createBillingContext(Context context) {
		// getInstance is read after createInstance, so the returned context is built from the
		// given Android context.
		BillingContext.createInstance(ClientContextImpl.getOrCreate(context));
		IBillingContext billingContext = BillingContext.getInstance();
		return billingContext;
	}
		
		/**
		 * Creates the Flexion billing service if it does not exist yet, together with
		 * the billing context and the timeouts.
		 * @see FlexionBillingServiceSync
		 */
		final void ensureBillingService() {
			// Order matters here. ensureBillingContext sets billingComponent, which loadTimeouts
			// reads, and billingContext, whose signature service is initialized last.
			if (billingService == null) {
		    	Log.d("FlexionMed-IABc", "Create Flexion service, please.");
		    	billingService = Flexion.createSyncBillingService(getContext());

		    	ensureBillingContext();
		        loadTimeouts();
		        
		        billingContext.getSignatureService().initKey();
	    	}
		}
		
		/**
		 * Creates the client component and the billing context if they do not exist yet.
		 */
		private void ensureBillingContext() {
			if (billingComponent == null) {
				billingComponent = ClientContextImpl.getOrCreate(getContext());
		    	BillingContext.createInstance(billingComponent);
		    	billingContext = BillingContext.getInstance();
			}
		}
		
		/**
		 * Refreshes the service's timeouts from the record store
		 */
	 private void loadTimeouts() {
			// The timeouts are static, so values read here apply to every instance of the service.
			RecordStore recordStore = billingComponent.getSharedConfig();
			try {
				recordStore.load();
			} catch (TransportException e) {
				// A store that cannot be opened stops setup with an unchecked exception instead of
				// leaving the defaults in use.
				throw new IllegalStateException("Unable to open memory", e);
			}
			IntegerProperty vt = recordStore.getListener(PropertyKeys.ASYNC_TIMEOUT);
			if (vt != null) {
				// The store holds seconds, so a value of 30 becomes 30000 ms. A missing property
				// keeps the current value, which is 60 s by default.
				asyncTimeoutMs = vt.getValue() * 1000;
				Log.d("FlexionMed-IABc", "Setting aysnc timeout to " + asyncTimeoutMs + "ms");
			}
			// The same rule applies to the init timeout, whose default is 3 s.
			vt = recordStore.getListener(PropertyKeys.BILLING_INIT_TIMEOUT);
			if (vt != null) {
				billingInitTimeoutMs = vt.getValue() * 1000;
				Log.d("FlexionMed-IABc", "Setting billing init timeout to " + billingInitTimeoutMs + "ms");
			}
		}
	    
	    /**
	     * The text starts with a space because it is appended directly to log messages, as in
	     * onBind.
	     */
	    final String getThreadDescription() {
	        return isOnMainThread() ? " from the UI thread" : (" from a worker thread called " + Thread.currentThread().getName());
	    }

	    private boolean isOnMainThread() {
	        return Looper.myLooper() == Looper.getMainLooper();
	    }
	    private Context overrideContext;
	    
		final Context getContext() {
			// An override set by setContext wins. Passing null returns to the application context.
			return overrideContext == null ? getApplicationContext() : overrideContext;
		}

		public void setContext(Context ctx) {
			this.overrideContext = ctx;
		}

		@Override
		public IBinder onBind(Intent intent) {
			Log.d("FlexionMed-IABc", "Calling onBind" + getThreadDescription());
            // Every bind gets the same binder instance, created once with this service.
            return binder;
		}
}
