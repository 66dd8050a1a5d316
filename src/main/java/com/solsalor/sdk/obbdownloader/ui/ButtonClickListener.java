/*
 * Toggles the download from one button: text equal to the owner's pause label pauses, and any
 * other text resumes.
 */
package com.solsalor.sdk.obbdownloader.ui;

import android.view.View;
import android.widget.Button;

class ButtonClickListener implements View.OnClickListener
{
	

	final DownloadProgressView owner;

	ButtonClickListener( final DownloadProgressView owner )
	{
		this.owner = owner;
	}

	@Override
	public void onClick( final View v )
	{
		// The cast requires the listener to be attached only to Button views.
		final Button b = (Button) v;
		if ( owner.pauseLabel.equals( b.getText() ) )
		{
			owner.pauseDownload();
		}
		else
		{
			owner.resumeDownload();
		}
	}

}
