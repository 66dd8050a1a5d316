package com.solsalor.sdk.obbdownloader.phase;

import com.solsalor.shared.sunshine.identity.Identifiable;

/**
 * Each phase carries an id string that differs from its constant name. For example,
 * NO_CONNECTION_ACKNOWLEDGE has the id "connectFailAcknowledge".
 */
public enum DownloadPhase implements Identifiable
{
	/**
	 * Phase when the download of the OBB finished.
	 */
	FINISHED( "finished"),
	/**
	 * Indicates that OBB download currently must be started or continued.
	 */
	DOWNLOAD_REQUIRED( "downloadRequired"),
	/**
	 * Indicates that connection currently necessary.
	 */
	CONNECTION_REQUIRED( "connectionRequired"),
	/**
	 * Indicates that client should present message to user that there is no connection.
	 */
	NO_CONNECTION_ACKNOWLEDGE( "connectFailAcknowledge"),
	/**
	 * Indicates that the download process failed.
	 */
	EXIT_FAILED_DOWNLOAD( "exitFailedDownload");

	private final String id;

	DownloadPhase( final String id)
	{
		this.id = id;
	}

	@Override
	public String getId()
	{
		return id;
	}

	/**
	 * Looks up by constant name, not by id. "DOWNLOAD_REQUIRED" works, but "downloadRequired"
	 * throws IllegalArgumentException.
	 */
	public static DownloadPhase fromName( final String name)
	{
		return Enum.valueOf( DownloadPhase.class, name);
	}

	public static DownloadPhase[] allValues()
	{
		return values().clone();
	}
}
