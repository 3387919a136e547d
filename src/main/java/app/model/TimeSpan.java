package app.model;

import java.io.Serializable;

/**
 * Serializable pair of start and end times.
 */
public final class TimeSpan implements Serializable {
	/**
	 * Both fields are public and mutable; no order between start and end is enforced.
	 */
	public long mStartTime;
	public long mEndTime;
	
	public TimeSpan(long startTime, long endTime) {
		this.mStartTime = startTime;
		this.mEndTime = endTime;
	}
}
