/*
 * A pair of texts, primary and secondary.
 */
package com.solsalor.client.sunshine.dialog;

public interface TextPair {
    public String getPrimaryText();
    public String getSecondaryText();
}
