/*
 * Fetches the event's URL with WebRequest and turns the response into a PurchaseFlowData. The
 * response headers and body are packed together with the user-id string and a code resolved from
 * the shared config, then dispatched through the HTTP client. If the fetch fails, the error is
 * logged under the class's simple name and nothing is dispatched. The returned list is empty in
 * both cases.
 */
package com.solsalor.sdk.billing.flow.operator;

import android.util.Log;

import com.solsalor.client.executors.AbstractClientAction;
import com.solsalor.sdk.billing.flow.operator.event.WebServiceEvent;
import com.solsalor.sdk.billing.flow.operator.purchase.PurchaseFlowData;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.Ids;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;

import java.util.Collections;
import java.util.List;

public class OperatorWebServiceHandler extends AbstractClientAction {

  // uses the second key when the first one holds no positive value
  private int getServiceTimeout() {
    int userDefined = context.getSharedConfig().getStatusListener(Ids.CODE, IntegerProperty.EMPTY).getValue();
    if (userDefined > 0) {
      return userDefined;
    }

    // For example, CODE holding 0 or -5 and FALLBACK_CODE holding 30 gives 30; the fallback is
    // returned as is, even when it is also zero or negative.
    return context.getSharedConfig().getStatusListener(Ids.FALLBACK_CODE, IntegerProperty.EMPTY).getValue().intValue();
  }

  private String getCarrierName() {
    return context.getSharedConfig().getStringValue(Ids.USER_ID, StringValue.EMPTY).getValue();
  }

  public List requestOperator(WebServiceEvent webServiceEvent) throws ErrorCodeException {
    String url = webServiceEvent.url;
    WebRequest request = new WebRequest(this, url);
    WebResponse response = null;
    try {
      response = request.execute();
    } catch (Exception e) {
      String tag = getClass().getSimpleName();
      String message = "failed to call webservice with url '" + url + "'";
      Log.e(tag, message, e);
      // Returning here means response is never null below.
      return Collections.emptyList();
    }

    PurchaseFlowData data = new PurchaseFlowData();
    data.operatorName = "operator";
    data.userId = getCarrierName();
    // The value stored in flags is the resolved code (CODE, else FALLBACK_CODE), not a timeout.
    data.flags = getServiceTimeout();
    // Headers and body are handed over as the WebResponse holds them.
    data.parameters = response.headers;
    data.payload = response.body;

    context.getHttpClient().dispatch(data);
    return Collections.emptyList();
  }

  @Override
  public List queryList(ProductDescriptor event) throws ErrorCodeException {
    return requestOperator((WebServiceEvent) event);
  }

}
