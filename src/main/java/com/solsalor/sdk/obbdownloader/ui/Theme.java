/*
 * Skin themes; SkinProvider gives ORANGE its own skin and sends DEFAULT to the fallback branch.
 */
package com.solsalor.sdk.obbdownloader.ui;

enum Theme
{
	ORANGE,
	DEFAULT;

	public static Theme fromName( final String name)
	{
		return Enum.valueOf( Theme.class, name);
	}

	public static Theme[] allValues()
	{
		return values().clone();
	}
}
