/*
 * Stand-in for the Android support library's MultiDex (com.android.support:multidex, an AAR on
 * Google's repository, not served here). Only the member FlexionApplication calls. Since API 21 the
 * runtime loads every dex file itself, so install has nothing to do there.
 */
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
