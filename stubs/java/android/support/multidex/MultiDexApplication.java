/*
 * Stand-in for the Android support library's MultiDexApplication (com.android.support:multidex, an
 * AAR on Google's repository, not served here): an Application that installs MultiDex when its
 * base context is attached.
 */
package android.support.multidex;

import android.app.Application;
import android.content.Context;

public class MultiDexApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
