/*
 * Supplies settings to the base downloader service: the public key and salt getters both return
 * null, and alarm restarts are sent to RestartReceiver by class name.
 */
package com.solsalor.sdk.obbdownloader.service;

import com.solsalor.sdk.obbdownloader.mediator.DownloaderService;

public class AlarmDownloaderService extends DownloaderService
{
	@Override
	public String getPublicKey()
	{
		return null;
	}
	
	@Override
	public byte[] getSALT()
	{
		return null;
	}
	
	@Override
	public String getAlarmReceiverClassName()
	{
		return RestartReceiver.class.getName();
	}
	
}
