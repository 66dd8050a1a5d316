/*
 * Finds the shared OBB root by calling getObbDir on the application context through reflection and
 * taking that folder's parent.
 */
package com.solsalor.sdk.obbdownloader.storage;

import android.content.Context;
import android.util.Log;

import com.solsalor.client.context.ClientContextImpl;

import java.io.File;
import java.lang.reflect.Method;

/**
 * This provider should be used for API 11 and so on (using reflection).
 */
public class ReflectiveObbDirProvider implements ObbDirProvider
{
	private static final String TAG = "Acme-" + ReflectiveObbDirProvider.class.getSimpleName();

	@Override
	public File getObbDirectory()
	{
		try
		{
			final Context context = ClientContextImpl.requireInstance().getAppContext();
			final Method m = context.getClass().getMethod( "getObbDir");
			// getObbDir returns the app's own folder, e.g. ".../Android/obb/<package>"; its parent
			// ".../Android/obb" is the shared root.
			final File obbDir = ((File) m.invoke( context)).getParentFile();
			Log.d( TAG, "Reflection worked. " + obbDir);
			return obbDir;
		}
		catch( Exception e)
		{
			// Any failure, a missing client context, a missing method or a null result, becomes
			// one IllegalStateException with the cause kept.
			throw new IllegalStateException("Failed to get obb folder!", e);
		}
	}
}
