/*
 * Builds an Intent for the mediator activity. It loads the activity class by name at runtime, so
 * this code has no compile-time reference to it.
 */
package com.calraren.vending.billing.mediator;

import android.content.Context;
import android.content.Intent;

public class MediatorIntents {

    private static final String mediatorActivityClassName = "com.solsalor.sdk.mediator.MediatorActivity";

    public static Intent createMediatorIntent(final Context context) {
        try {
            Class<?> mediatorActivityClass = Class.forName(mediatorActivityClassName);
            return new Intent(context, mediatorActivityClass);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Could not instantiate class with name " + mediatorActivityClassName);
        }
    }


}
