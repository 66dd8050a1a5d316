/*
 * Builds the OBB root by hand from the external storage directory, for use before API 11.
 */
package com.solsalor.sdk.obbdownloader.storage;

import android.os.Environment;

import java.io.File;

/**
 * This provider is used below API 11 (manual construction).
 */
public class LegacyObbDirProvider implements ObbDirProvider
{
	private static final String OBB_PATH_SUFFIX = File.separator + "Android" + File.separator + "obb" + File.separator;
	
	@Override
	public File getObbDirectory()
	{
		final File sdCard = Environment.getExternalStorageDirectory();
		// File drops the doubled and trailing separators, so "/sdcard" with this suffix gives
		// "/sdcard/Android/obb".
		return new File( sdCard, OBB_PATH_SUFFIX);
	}
}
