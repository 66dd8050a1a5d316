/*
 * A Parcelable snapshot of download progress: total and downloaded bytes, seconds remaining and
 * speed. The public constructor takes the speed in bytes per second and stores it in kb/s. The
 * Parcel constructor and writeToParcel pass the stored fields through unchanged.
 */
package com.solsalor.sdk.obbdownloader;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadProgressInfo implements Parcelable {

	public static final Parcelable.Creator CREATOR = new DownloadProgressInfoCreator();
	
	public long mOverallTotal;
	public long mOverallProgress;
	public long mTimeRemaining;
	public float mCurrentSpeed;
	
	public DownloadProgressInfo(long overallTotal, long overallProgress,
			long timeRemaining, float currentSpeed) {
		super();
		this.mOverallTotal = overallTotal;
		this.mOverallProgress = overallProgress;
		this.mTimeRemaining = timeRemaining;
		// For example, 2,097,152 bytes/s is stored as 2048.0, and getDownloadSpeed returns that
		// value.
		this.mCurrentSpeed = currentSpeed / 1024.0F; // convert to kbytes
	}

	// reads the fields as written, the speed is already in kb/s
	DownloadProgressInfo(Parcel in) {
		this.mOverallTotal = in.readLong();
		this.mOverallProgress = in.readLong();
		this.mTimeRemaining = in.readLong();
		this.mCurrentSpeed = in.readFloat();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in the Parcel constructor, because the fields
		// are read back by position.
		dest.writeLong(mOverallTotal);
		dest.writeLong(mOverallProgress);
		dest.writeLong(mTimeRemaining);
		dest.writeFloat(mCurrentSpeed);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Get current download speed in kb/s.
	 */
	public float getDownloadSpeed() {
		return mCurrentSpeed;
	}
	
	/**
	 * Get current progress in bytes.
	 */
	public long getProgress() {
		return mOverallProgress;
	}
	
	/**
	 * Get remaining time to download asset in seconds.
	 */
	public long getRemainingTime() {
		return mTimeRemaining;
	}

	/**
	 * Get total size of file download being downloaded in bytes.
	 */
	public long getTotalFileSize() {
		return mOverallTotal;
	}

	@Override
	public String toString() {
		return "DownloadProgressInfo{" +
				"mOverallTotal=" + mOverallTotal +
				", mOverallProgress=" + mOverallProgress +
				", mTimeRemaining=" + mTimeRemaining +
				", mCurrentSpeed=" + mCurrentSpeed +
				'}';
	}
}
