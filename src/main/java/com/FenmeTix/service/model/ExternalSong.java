/*
 * Gson-exposed song record with a title, an id and a modification time, made Parcelable for
 * Android parcels. Only the title is written to and read from a parcel, so a copy rebuilt through
 * CREATOR has a null id and modificationTime.
 */
package com.FenmeTix.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.Date;

public class ExternalSong implements Parcelable {
    @Expose
    String title;
    @Expose
    Integer id;
    @Expose
    Date modificationTime;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeToParcel and the Parcel constructor must read and write the same fields in the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    public String getTitle() {
        return title;
    }

    public static final Parcelable.Creator<ExternalSong> CREATOR = new Parcelable.Creator<ExternalSong>() {
        @Override
        public ExternalSong createFromParcel(Parcel in) {
            return new ExternalSong(in);
        }

        @Override
        public ExternalSong[] newArray(int size) {
            return new ExternalSong[size];
        }
    };

    protected ExternalSong(Parcel in) {
        title = in.readString();
    }

    public Integer getPageId() {
        return id;
    }
}
