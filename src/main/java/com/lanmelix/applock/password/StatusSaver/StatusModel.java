package com.lanmelix.applock.password.StatusSaver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * pojo for the files for saved photos and videos
 */
public class StatusModel implements Parcelable {
    // Creates instances from a Parcel
    public static final Parcelable.Creator CREATOR = new
            Parcelable.Creator() {
                @Override
                public final StatusModel createFromParcel(Parcel parcel) {
                    return new StatusModel(parcel);
                }

                @Override
                public final StatusModel[] newArray(int size) {
                    return new StatusModel[size];
                }
            };

    public String filePath;
    public String fileName;
    public String localPath;

    public StatusModel(String filePath, String fileName, String localPath) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.localPath = localPath;
    }

    /**
     * writeToParcel always writes exactly three strings, in the order path, name, local path.
     * readStringArray needs an array of that same length and throws if the lengths differ, so both
     * sides must change together.
     */
    public StatusModel(Parcel parcel) {
        String[] data = new String[3];
        parcel.readStringArray(data);
        filePath = data[0];
        fileName = data[1];
        localPath = data[2];
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringArray(new String[]{filePath, fileName, localPath});
    }

}
