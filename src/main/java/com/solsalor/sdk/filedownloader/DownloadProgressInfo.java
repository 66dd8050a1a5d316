package com.solsalor.sdk.filedownloader;

public class DownloadProgressInfo {
	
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
		this.mCurrentSpeed = currentSpeed / 1024.0F; // convert to kbytes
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
