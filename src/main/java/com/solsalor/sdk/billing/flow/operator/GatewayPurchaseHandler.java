/*
 * Sends a synced PurchaseRequest through the client's HTTP client while the string record under
 * the gateway result key temporarily holds the event's resultValue. The record that was there
 * before is put back afterwards, whether the dispatch succeeded or not. queryList casts the
 * incoming descriptor to GatewayPurchaseEvent and delegates, and the returned list is always
 * empty.
 */
package com.solsalor.sdk.billing.flow.operator;

import android.util.Log;

import com.solsalor.client.executors.AbstractClientAction;
import com.solsalor.sdk.billing.flow.operator.event.GatewayPurchaseEvent;
import com.solsalor.sdk.billing.flow.operator.purchase.PurchaseRequest;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.Ids;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.util.LogTag;

import java.util.Collections;
import java.util.List;

public class GatewayPurchaseHandler extends AbstractClientAction {

  private static final String logTag = LogTag.SDK.getTag(GatewayPurchaseHandler.class);

  private static final Integer resultKey = Ids.GATEWAY_RESULT;

  /**
   * Returns the stored record, or a new one with an empty string when getNetworkType gives null,
   * so the finally block always has a record to register back.
   */
  private StringValue findOrCreateResult(RecordStore recordStore) {
    StringValue result = recordStore.getNetworkType(resultKey);
    if (result == null) {
      result = new StringValue(resultKey, "");
    }

    return result;
  }

  public List sendRequest(GatewayPurchaseEvent event) {
    RecordStore recordStore = context.getSharedConfig();
    StringValue previousValue = findOrCreateResult(recordStore);
    // the event's value is stored only while the request is sent
    recordStore.register(new StringValue(resultKey, event.resultValue));

    PurchaseRequest request = new PurchaseRequest();
    request.setSynced(true);

    try {
      // Any exception from dispatch is logged and swallowed, so callers see the same empty result
      // on failure as on success.
      context.getHttpClient().dispatch(request);
    } catch (Exception ex) {
      Log.e(logTag, "request to gateway failed", ex);
    } finally {
      // When no record existed before, this registers an empty-string record under the key rather
      // than leaving it absent.
      recordStore.register(previousValue);
    }
    return Collections.emptyList();
  }

  @Override
  public List queryList(ProductDescriptor event) {
    return sendRequest((GatewayPurchaseEvent) event);
  }

}
