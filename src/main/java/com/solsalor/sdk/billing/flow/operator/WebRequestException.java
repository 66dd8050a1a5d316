/*
 * Checked exception that WebRequest throws for any failed fetch, keeping the original cause and
 * the owning handler.
 */
package com.solsalor.sdk.billing.flow.operator;

class WebRequestException extends Exception {

  final OperatorWebServiceHandler owner;

  WebRequestException(OperatorWebServiceHandler owner, String message, Exception cause) {
    super(message, cause);
    this.owner = owner;
  }

}
