/*
 * Singleton that builds a new Skin on each call: ORANGE gets OrangeSkin and every other theme gets
 * DefaultSkin.
 */
package com.solsalor.sdk.obbdownloader.ui;

import com.solsalor.shared.sunshine.ui.Skin;

public class SkinProvider
{
	private static final SkinProvider INSTANCE = new SkinProvider();

	private SkinProvider()
	{
		super();
	}

	public static SkinProvider getInstance()
	{
		return INSTANCE;
	}

	public Skin forTheme( final Theme theme )
	{
		final Skin skin;

		// Switching on a null theme throws NullPointerException.
		switch ( theme )
		{
			case ORANGE:
				skin = new OrangeSkin();
				break;
			default:
				skin = new DefaultSkin();
				break;
		}

		return skin;
	}
}
