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
                public final StatusModel[] newArray(int i) {
                    return new StatusModel[i];
                }
            };

    public String filePath;
    public String fileName;
    public String mediaType;

    public StatusModel(String file_path, String file_name, String mediaType) {
        this.filePath = file_path;
        this.fileName = file_name;
        this.mediaType = mediaType;
    }

    /**
     * writeToParcel always writes exactly three strings, in the order path, name, media type.
     * readStringArray needs an array of that same length and throws if the lengths differ, so both
     * sides must change together.
     */
    public StatusModel(Parcel parcel) {
        String[] data = new String[3];
        parcel.readStringArray(data);
        filePath = data[0];
        fileName = data[1];
        mediaType = data[2];
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringArray(new String[]{filePath, fileName, mediaType});
    }

}
