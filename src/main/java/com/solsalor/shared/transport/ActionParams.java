package com.solsalor.shared.transport;

/**
 * This interface must be implemented by classes that can hold map of parameters used in action.
 * 
 */
public abstract interface ActionParams {
    /**
     * Map key reserved for the action id among the params.
     */
    public static final String ACTION_ID_KEY = "actionid";

    public void setParams(java.util.Map params);

    public java.util.Map getParams();
}
