/*
 * Where OBB files live; the factory chooses a legacy or reflective implementation.
 */
package com.solsalor.sdk.obbdownloader.storage;

import java.io.File;

public interface ObbDirProvider
{
	File getObbDirectory();
}
