/*
 * Answers an in-app billing binder interface by turning each call into a request on the owning
 * service's billing client and packing the result into the Bundle keys and integer codes its
 * callers read. Every public method is synchronized on this stub, and the methods that do real
 * work call service.ensureBillingService() before touching service.billingService. Item details
 * and purchases are returned as JSON strings in parallel string lists, and failures become a
 * mapped RESPONSE_CODE with empty lists. Buying makes no client call: it returns a PendingIntent
 * that opens a mediator activity carrying the purchase parameters as extras.
 */
package com.calraren.vending.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.calraren.vending.billing.common.ErrorCodeMapper;
import com.calraren.vending.billing.mediator.MediatorIntents;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingFailureException;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Holds no state of its own besides the service reference, so synchronizing the methods serialises
 * all calls made on one stub instance.
 */
class BillingServiceStub extends IInAppBillingService.Stub
{
    private static final String TAG = "FlexionMed-IABc";
    private static final int VERSION = 20;

    // supported range of the calling billing API version
    private static final int MIN_VERSION = 3;
    private static final int MAX_VERSION = 4;

    /**
     * Keys written into the returned Bundles; callers look values up by these exact strings, so
     * they cannot be renamed freely.
     */
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String ITEM_ID_LIST = "ITEM_ID_LIST";
    private static final String DETAILS_LIST = "DETAILS_LIST";
    private static final String BUY_INTENT = "BUY_INTENT";
    private static final String INAPP_PURCHASE_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    private static final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    private static final String INAPP_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";

    private static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    private static final int BILLING_RESPONSE_RESULT_PROMOS_UNAVAILABLE = 6;

    /**
     * Default purchaseState used in purchasesBundle when a purchase carries no state of its own.
     */
    private static final int PURCHASE_STATE_PURCHASED = 1;

    /**
     * Owning service, which supplies the billing client, the context, item type conversion and the
     * signature helpers used by the working methods.
     */
    final InAppBillingService service;


    BillingServiceStub(InAppBillingService service)
    {
        this.service = service;
        Log.d( TAG, "Version:" + VERSION );
    }

    @Override
    public synchronized int isBillingSupported( int callingVersion, String packageName, String itemType )
    {
        Log.d( TAG, "Calling isBillingSupported, apiVersion: '" + callingVersion + "', packageName: '"  + packageName
                + "', itemType: '" + itemType + "', threadSuffix: '" + service.getThreadDescription() + '\'' );
        // Runs before the version and type check, so even a call that is then rejected still
        // reaches ensureBillingService.
        service.ensureBillingService();
        // Both bounds are inclusive: version 3 with "subs" returns OK, while version 5 with
        // "inapp", or version 3 with any type other than "inapp" or "subs", returns
        // BILLING_UNAVAILABLE.
        if (callingVersion < MIN_VERSION || callingVersion > MAX_VERSION ||
                (!"inapp".equals( itemType ) && !"subs".equals( itemType )))
        {
            return BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
        }
        return BILLING_RESPONSE_RESULT_OK;
    }

    @Override
    public synchronized int isPromoEligible( int i, String s, String s1 )
    {
        Log.d( TAG, "isPromoEligible '" + i + "', '" + s + "', '" + s1 + "'" );
        // Promotions are never offered; the arguments are only logged.
        return BILLING_RESPONSE_RESULT_PROMOS_UNAVAILABLE;
    }

    @Override
    @SneakyThrows
    public synchronized Bundle getSkuDetails( int callingVersion, String packageName, String itemType, Bundle skusBundle )
    {
        Log.d( TAG, "Calling getSkuDetails, itemType: " + itemType + service.getThreadDescription() );
        service.ensureBillingService();
        // The caller must supply ITEM_ID_LIST, since both loops below iterate this list directly.
        List<String> skus = skusBundle.getStringArrayList( ITEM_ID_LIST );
        for (String sku : skus)
        {
            Log.d( TAG, "Itemid: " + sku );
        }
        Log.d( TAG, "Calling Flexion Api" );
        Bundle skuDetails;
        try
        {
            // Any BillingFailureException here skips all of the bundle building and goes to the
            // catch block with no partial results.
            Map<String, Item> fSkuDetails = service.billingService.getItemDetails( service.toItemType( itemType ), skus );
            Log.d( TAG, "getItemDetails.onSuccess: " );
            skuDetails = new Bundle();
            skuDetails.putInt( RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK );
            ArrayList<String> itemIds = new ArrayList<String>();
            ArrayList<String> detailsList = new ArrayList<String>();
            // Walks the requested ids rather than the result map, so the output order follows the
            // caller's order, e.g. a request for a, b and c where b is unknown yields a and c in
            // that order.
            for (String sku : skus)
            {
                Item item = fSkuDetails.get( sku );
                if (item != null)
                {
                    JSONObject details = new JSONObject();
                    details.put( "productId", item.getId() );
                    details.put( "type", service.toItemTypeKey( item.getType() ) );
                    details.put( "price", item.getPrice() );
                    // Micros and currency code are written together and only when the amount is
                    // known, so callers never see one without the other.
                    if (item.getPriceAmountMicros() != null)
                    {
                        details.put( "price_amount_micros", item.getPriceAmountMicros().longValue() );
                        details.put( "price_currency_code", item.getPriceCurrencyCode() );
                    }
                    details.put( "title", item.getTitle() );
                    details.put( "description", item.getDescription() );
                    itemIds.add( sku );
                    detailsList.add( details.toString() );
                }
                else
                {
                    Log.d( TAG, "Item not found: '" + sku + "'" );
                }

            }
            skuDetails.putStringArrayList( ITEM_ID_LIST, itemIds );
            skuDetails.putStringArrayList( DETAILS_LIST, detailsList );
        }
        catch (BillingFailureException ex)
        {
            Log.d( TAG, "getItemDetails.onError: " + ex );
            // An unavailable billing service for "subs" is reported as OK with empty lists, so
            // callers see no subscription products rather than an error; the same failure for
            // "inapp", and every other failure, goes through ErrorCodeMapper.
            if (ex.getResponseType() == BillingError.ResponseType.BILLING_UNAVAILABLE
                    && "subs".equals( itemType ))
            {
                Log.d( TAG, "Return empty getSkuDetails for subs." );
                skuDetails = renderEmptySkuDetailsResponse();
            }
            else
            {
                skuDetails = getSkuDetailsFailedResponse( ex.getResponseType() );
            }
        }
        // The concatenation is built only when debug logging is enabled for the tag, so normal
        // calls skip the extra string work.
        if (Log.isLoggable( TAG, Log.DEBUG ))
        {
            StringBuilder sb = new StringBuilder();
            if (skuDetails != null && skuDetails.getStringArrayList( DETAILS_LIST ) != null)
            {
                for (String details : skuDetails.getStringArrayList( DETAILS_LIST ))
                {
                    sb.append( details );
                }
            }
            Log.d( TAG, "Return getSkuDetails: " + sb.toString() );
        }
        return skuDetails;
    }

    /**
     * Success-shaped reply in which both list keys are present but empty.
     */
    private Bundle renderEmptySkuDetailsResponse()
    {
        Bundle emptyResponse = new Bundle();
        emptyResponse.putInt( RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK );
        emptyResponse.putStringArrayList( ITEM_ID_LIST, new ArrayList<String>() );
        emptyResponse.putStringArrayList( DETAILS_LIST, new ArrayList<String>() );
        return emptyResponse;
    }

    /**
     * Builds a PendingIntent to the mediator activity and reports OK; the product, type, package
     * and extraData travel as intent extras, and no billing-client call is made here.
     */
    @Override
    public synchronized Bundle getBuyIntent( int callingVersion, final String packageName, final String sku,
            final String itemType, final String extraData )
    {
        Log.d( TAG, "Calling getBuyIntent, i: " + callingVersion
                + ", packageName: " + packageName + ", sku: " + sku + ", itemType: " + itemType + ", extraData: " + extraData
                + " intentUid " + InAppBillingService.requestCounter + service.getThreadDescription() );
        service.ensureBillingService();
        Intent intent = MediatorIntents.createMediatorIntent( service.getContext() );
        intent.putExtra( "packageName", packageName );
        intent.putExtra( "productId", sku );
        // The raw type string is converted with toItemType and passed as the enum constant name,
        // so the receiver gets the converted type rather than the caller's string.
        intent.putExtra( "itemType", service.toItemType( itemType ).name() );
        intent.putExtra( "extraData", extraData );
        // requestCounter is used as the request code and then incremented; Android treats
        // PendingIntents with the same request code and an equal intent as the same one, and with
        // flags 0 an earlier one would be returned with its old extras, so distinct codes keep
        // each purchase's extras.
        final PendingIntent buyIntent = PendingIntent.getActivity( service.getContext(), InAppBillingService.requestCounter++,
                intent, 0 );
        Bundle response = new Bundle();
        response.putInt( RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK );
        response.putParcelable( BUY_INTENT, buyIntent );
        Log.d( TAG, "Return getBuyIntent." );
        return response;
    }

    /**
     * continueToken is only logged; every purchase of the type comes back in one bundle and no
     * continuation token is ever set.
     */
    @Override
    public synchronized Bundle getPurchases( int apiVersion, final String packageName, final String itemType,
            final String continueToken )
    {
        Log.d( TAG, "Calling getPurchases, itemType: " + itemType + ", continueToken: " + continueToken
                + service.getThreadDescription() );
        service.ensureBillingService();
        Bundle response;
        Log.d( TAG, "Calling Flexion Api" );

        try
        {
            ItemType type = service.toItemType( itemType );
            Map<String, Purchase> purchases = service.billingService.getPurchases( type, new ArrayList<String>() );
            Log.d( TAG, "getPurchases.onSuccess: " + type );
            response = purchasesBundle( packageName, purchases );
        }
        catch (BillingFailureException ex)
        {
            Log.d( TAG, "getPurchases.onError: " + ex );
            // As in getSkuDetails, unavailable billing for subscriptions becomes an OK reply with
            // empty lists instead of an error code.
            if (ex.getResponseType() == BillingError.ResponseType.BILLING_UNAVAILABLE
                    && "subs".equals( itemType ))
            {
                Log.d( TAG, "Returning empty list" );
                response = purchasesBundle( packageName, Collections.<String, Purchase>emptyMap() );
            }
            else
            {
                response = purchaseErrorBundle( ex.getResponseType() );
            }
        }
        if (Log.isLoggable( TAG, Log.DEBUG ))
        {
            StringBuilder sb = new StringBuilder();
            if (response != null && response.getStringArrayList( INAPP_PURCHASE_DATA_LIST ) != null)
            {
                for (String details : response.getStringArrayList( INAPP_PURCHASE_DATA_LIST ))
                {
                    sb.append( details );
                }
            }
            Log.d( TAG, "Return getPurchases." + sb.toString() );
        }
        return response;
    }

    /**
     * Returns BILLING_RESPONSE_RESULT_OK on success or the code mapped from the client's failure
     * type; callingVersion and packageName are only taken, not used.
     */
    @Override
    public synchronized int consumePurchase( int callingVersion, String packageName, final String purchaseToken )
    {
        Log.d( TAG, "Calling consumePurchase" + service.getThreadDescription() );
        service.ensureBillingService();
        Log.d( TAG, "Calling Flexion Api" );
        int ec;
        try
        {
            service.billingService.consumePurchase( purchaseToken );
            Log.d( TAG, "ConsumePurchase.onSuccess" );
            ec = BILLING_RESPONSE_RESULT_OK;
        }
        catch (BillingFailureException ex)
        {
            Log.d( TAG, "ConsumePurchase.onError: " + ex );
            ec = ErrorCodeMapper.toErrorCode( ex.getResponseType() );
        }
        Log.d( TAG, "Return consumePurchase: " + ec );
        return ec;
    }

    /**
     * The extra-params, history and replace-skus methods below are not supported: each returns a
     * fixed unavailable answer without calling ensureBillingService or the billing client.
     */
    @Override
    public synchronized Bundle getBuyIntentExtraParams( int i, String packageName, String sku1, String s2, String s3,
            Bundle extraParams )
    {
        Log.d( TAG, "getBuyIntentExtraParams '" + i + "', '" + packageName + "', '" + sku1 + "', '" + s2 + "', '" + s3
                + "', " + extraParams + "'" );
        return billingUnsupportedBundle();
    }

    @Override
    public synchronized Bundle getPurchaseHistory( int i, String packageName, String s1, String s2, Bundle bundle )
    {
        Log.d( TAG, "getPurchaseHistory '" + i + "', '" + packageName + "', '" + s1 + "', " + bundle + "'" );
        // Uses the purchase error shape so callers still find all three list keys, each empty.
        return purchaseErrorBundle( BillingError.ResponseType.BILLING_UNAVAILABLE );
    }

    @Override
    public synchronized int isBillingSupportedExtraParams( int i, String packageName, String s1, Bundle bundle )
    {
        Log.d( TAG, "isBillingSupportedExtraParams '" + i + "', '" + packageName + "', '" + s1 + "', " + bundle + "'" );
        return BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public synchronized Bundle getPurchasesExtraParams( int i, String packageName, String s1, String s2, Bundle bundle )
    {
        Log.d( TAG, "getPurchasesExtraParams '" + i + "', '" + packageName + "', '" + s1 + "', " + bundle + "'" );
        return purchaseErrorBundle( BillingError.ResponseType.BILLING_UNAVAILABLE );
    }

    @Override
    public synchronized int consumePurchaseExtraParams( int i, String packageName, String s1, Bundle bundle )
    {
        Log.d( TAG, "consumePurchaseExtraParams '" + i + "', '" + packageName + "', '" + s1 + "', " + bundle + "'" );
        return BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public synchronized Bundle getBuyIntentToReplaceSkus( int i, String packageName, List list, String s2, String s3,
            String s4 )
    {
        Log.d( TAG, "getBuyIntentToReplaceSkus '" + i + "', '" + packageName + "', '" + list + "', " + s2 + "', '" + s3
                + "', '" + s4 + "'" );
        return billingUnsupportedBundle();
    }

    /**
     * Returns the same promos-unavailable code as isPromoEligible.
     */
    @Override
    public synchronized int stub( int i, String packageName, String s1 )
    {
        Log.d( TAG, "stub '" + i + "', '" + packageName + "', '" + s1 + "'" );
        return BILLING_RESPONSE_RESULT_PROMOS_UNAVAILABLE;
    }

    /**
     * Builds three parallel lists in which index i of each describes the same purchase: the map
     * key, the purchase JSON and its signature. Entries follow the map's iteration order, and an
     * empty map gives an OK reply with three empty lists.
     */
    @SneakyThrows
    private Bundle purchasesBundle( String packageName, Map<String, Purchase> purchases )
    {
        Bundle bundle = new Bundle();
        bundle.putInt( RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK );
        ArrayList<String> mySkus = new ArrayList<String>();
        ArrayList<String> myPurchases = new ArrayList<String>();
        ArrayList<String> mySignatures = new ArrayList<String>();
        for (Map.Entry<String, Purchase> entry : purchases.entrySet())
        {
            String sku = entry.getKey();
            Purchase purchase = entry.getValue();
            // A purchase without a state counts as purchased; otherwise its state is translated
            // through purchaseStateCodes.
            int purchaseState = PURCHASE_STATE_PURCHASED;
            if (purchase.getState() != null)
            {
                purchaseState = (Integer) InAppBillingService.purchaseStateCodes.get( purchase.getState() );
                Log.d( TAG, "Map purchase state from: " + purchase.getState() + "to: " + purchaseState );
            }
            // A missing purchase time falls back to the current time, so the reported time for
            // such a purchase differs between calls.
            long purchaseTime = (purchase.getPurchaseTime() == null) ? System.currentTimeMillis()
                    : purchase.getPurchaseTime().getTime();
            String orderId = InAppBillingService.getPurchaseOrderId( purchase );
            JSONObject purchaseData = new JSONObject();
            purchaseData.put( "orderId", orderId );
            purchaseData.put( "packageName", packageName );

            purchaseData.put( "productId", purchase.getItemId() );
            purchaseData.put( "purchaseTime", purchaseTime );
            purchaseData.put( "purchaseState", purchaseState );
            purchaseData.put( "purchaseToken", purchase.getToken() );

            // The flag is added before serialisation, so it is part of the string that gets
            // signed.
            if (InAppBillingService.hasSignatureService( service.billingContext ))
            {
                purchaseData.put( "signedByFlexion", "true" );
            }
            purchaseData.put( "developerPayload", purchase.getDeveloperPayload() );
            mySkus.add( sku );
            // This exact string is both stored and signed, so a verifier must check the signature
            // against it rather than a reparsed or reformatted copy.
            String itemPurchaseData = purchaseData.toString();
            myPurchases.add( itemPurchaseData );
            mySignatures.add( InAppBillingService.getSignature( service.billingContext, itemPurchaseData ) );
        }
        bundle.putStringArrayList( INAPP_PURCHASE_ITEM_LIST, mySkus );
        bundle.putStringArrayList( INAPP_PURCHASE_DATA_LIST, myPurchases );
        bundle.putStringArrayList( INAPP_DATA_SIGNATURE_LIST, mySignatures );
        return bundle;
    }

    /**
     * Carries only RESPONSE_CODE with no list keys; used by the unsupported buy-intent variants.
     */
    private Bundle billingUnsupportedBundle()
    {
        Bundle bundle = new Bundle();
        bundle.putInt( RESPONSE_CODE, BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE );
        return bundle;
    }

    /**
     * Error reply for details lookups: the mapped code plus empty lists, so callers reading the
     * lists never get null.
     */
    private Bundle getSkuDetailsFailedResponse( BillingError.ResponseType failCode )
    {
        Bundle bundle = new Bundle();
        bundle.putInt( RESPONSE_CODE, ErrorCodeMapper.toErrorCode( failCode ) );
        bundle.putStringArrayList( ITEM_ID_LIST, new ArrayList<String>() );
        bundle.putStringArrayList( DETAILS_LIST, new ArrayList<String>() );
        return bundle;
    }

    /**
     * Error reply for purchase queries with the mapped code and all three list keys present but
     * empty.
     */
    private Bundle purchaseErrorBundle( BillingError.ResponseType failCode )
    {
        Bundle bundle = new Bundle();
        bundle.putInt( RESPONSE_CODE, ErrorCodeMapper.toErrorCode( failCode ) );
        bundle.putStringArrayList( INAPP_PURCHASE_ITEM_LIST, new ArrayList<String>() );
        bundle.putStringArrayList( INAPP_PURCHASE_DATA_LIST, new ArrayList<String>() );
        bundle.putStringArrayList( INAPP_DATA_SIGNATURE_LIST, new ArrayList<String>() );
        return bundle;
    }
}
