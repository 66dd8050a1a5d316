/*
 * Three integer status values, none, pending and done, numbered 0 to 2.
 */
package com.calraren.vending.billing.common;

public class StatusCodes {
    public static final int statusNone = 0;
    public static final int statusPending = 1;
    public static final int statusDone = 2;
}
