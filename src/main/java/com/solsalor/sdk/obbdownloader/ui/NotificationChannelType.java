/*
 * Two notification channels as text pairs: both give one shared channel id as primary text, and
 * each gives its own name as secondary text. fromName looks up the constant name, such as
 * "DOWNLOADER", not that text.
 */
package com.solsalor.sdk.obbdownloader.ui;

import com.solsalor.client.sunshine.dialog.TextPair;

public enum NotificationChannelType implements TextPair
{
	DOWNLOADER( "downloader"),
	NO_CONNECTION( "noConnection");

	private static final String CHANNEL_ID = "obb-downloader";

	private final String name;

	NotificationChannelType( final String name)
	{
		this.name = name;
	}

	public static NotificationChannelType fromName( final String name)
	{
		return Enum.valueOf( NotificationChannelType.class, name);
	}

	public static NotificationChannelType[] allValues()
	{
		return values().clone();
	}

	@Override
	public String getPrimaryText()
	{
		return CHANNEL_ID;
	}

	@Override
	public String getSecondaryText()
	{
		return name;
	}
}
