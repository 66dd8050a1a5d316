/*
 * Package-private class with no fields and no behavior beyond an empty constructor.
 */
package com.solsalor.sdk.billing.flow.operator;

class WebServiceRequestMarker {
  
  WebServiceRequestMarker() { 
  }

}
