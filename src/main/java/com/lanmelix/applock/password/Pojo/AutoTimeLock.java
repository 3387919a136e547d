/*
 * Holds a title and a long time value that can be carried inside Android Parcels, for example in
 * intents or bundles.
 */
package com.lanmelix.applock.password.Pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * POJO class for the autolock time outs
 */
@Keep
public class AutoTimeLock implements Parcelable {
    private String title;
    private long time;

    public AutoTimeLock() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Android calls this to rebuild objects from a parcel, and it hands the work to the Parcel
     * constructor.
     */
    public static final Creator<AutoTimeLock> CREATOR = new Creator<AutoTimeLock>() {
        @Override
        public AutoTimeLock createFromParcel(Parcel in) {
            return new AutoTimeLock(in);
        }

        @Override
        public AutoTimeLock[] newArray(int size) {
            return new AutoTimeLock[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor, which reads title and then time;
        // changing the order on only one side misreads the data.
        dest.writeString(title);
        dest.writeLong(time);
    }

    public AutoTimeLock(Parcel in) {
        title = in.readString();
        time = in.readLong();
    }
}
