/*
 * Application base that calls MultiDex.install right after the superclass attaches the base
 * context.
 */
package com.solsalor.sdk.multidex;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

public class FlexionApplication extends MultiDexApplication {

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
  }
}
