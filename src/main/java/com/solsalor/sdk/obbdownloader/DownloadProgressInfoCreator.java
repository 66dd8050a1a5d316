package com.solsalor.sdk.obbdownloader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Parcelable.Creator; the typed helpers parseProgress and newProgressArray do the work and the
 * overridden untyped methods delegate to them.
 */
final class DownloadProgressInfoCreator implements Parcelable.Creator {
	public DownloadProgressInfo parseProgress( Parcel in) {
		return new DownloadProgressInfo( in);
	}

	/**
	 * Returns array of progress objects
	 * 
	 * @param size length of the array
	 * @return array of progress objects
	 */
	public DownloadProgressInfo[] newProgressArray( int size) {
		// Every slot starts as null. A negative size throws NegativeArraySizeException.
		return new DownloadProgressInfo[size];
	}

	@Override
	public Object createFromParcel( Parcel source) {
		// The caller receives a DownloadProgressInfo, typed as Object.
		return parseProgress( source);
	}

	@Override
	public Object[] newArray( int size) {
		return newProgressArray( size);
	}
}
