/*
 * Chooses a provider by platform level: Honeycomb or later gets the reflective one, and anything
 * earlier gets the legacy path.
 */
package com.solsalor.sdk.obbdownloader.storage;

import android.os.Build;

public class ObbDirProviderFactory
{
	public ObbDirProvider createProvider()
	{
		if( Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT)
		{
			return new ReflectiveObbDirProvider();
		}
		else
		{
			return new LegacyObbDirProvider();
		}
	}
}
