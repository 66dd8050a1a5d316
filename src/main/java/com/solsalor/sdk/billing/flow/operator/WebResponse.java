/*
 * Holds a fetched response's header map and raw body, which WebRequest fills and
 * OperatorWebServiceHandler reads.
 */
package com.solsalor.sdk.billing.flow.operator;

import java.util.Map;

class WebResponse {
  
  final OperatorWebServiceHandler owner;
  
  Map headers;
  byte[] body;
  
  WebResponse(OperatorWebServiceHandler owner) {
    this.owner = owner;
  }
  
}
