/*
 * Gson-exposed wrapper around one song string, made Parcelable for passing between Android
 * components. writeToParcel and the Parcel constructor move that single string in the same order,
 * so a CREATOR-built copy holds the same value, and a null song stays null.
 */
package com.FenmeTix.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class SongToEncode implements Parcelable {
    @Expose
    String song;

    public String getSong() {return song;}

    public static final Parcelable.Creator<SongToEncode> CREATOR = new Parcelable.Creator<SongToEncode>() {
        @Override
        public SongToEncode createFromParcel(Parcel in) {
            return new SongToEncode(in);
        }

        @Override
        public SongToEncode[] newArray(int size) {
            return new SongToEncode[size];
        }
    };

    protected SongToEncode(Parcel in) {
        song = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(song);
    }
}
