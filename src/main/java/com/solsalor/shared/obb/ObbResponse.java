/*
 * Result holding an identified flag, an APK version and a set of ObbFile entries. The set
 * reference is stored as passed, not copied.
 */
package com.solsalor.shared.obb;

import java.util.Collections;
import java.util.Set;

public class ObbResponse
{
	private final boolean identified;

	private final int apkVersion;

	private final Set obbFiles;

	public ObbResponse()
	{
		this(false, 0, Collections.emptySet());
	}

	public ObbResponse(boolean identified, int apkVersion, Set obbFiles)
	{
		this.identified = identified;
		this.apkVersion = apkVersion;
		this.obbFiles = obbFiles;
	}

	public boolean isIdentified()
	{
		return identified;
	}

	public int getApkVersion()
	{
		return apkVersion;
	}

	public Set getObbFiles()
	{
		return obbFiles;
	}
}
