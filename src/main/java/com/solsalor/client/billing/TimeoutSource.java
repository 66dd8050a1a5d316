/*
 * Gives the maximum wait, in milliseconds, for a blocking billing call.
 */
package com.solsalor.client.billing;

public interface TimeoutSource
{
    int getTimeoutMillis();
}
