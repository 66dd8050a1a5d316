/*
 * Supplies an ActionCallback to whoever needs one.
 */
package com.solsalor.client.callbacks;

public interface CallbackProvider {
  public ActionCallback getCallback();
}
