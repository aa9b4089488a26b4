/*
 * Gson-exposed pair of integers, a counter and a music path, read through two getters. The
 * Parcelable methods write and read nothing, so an instance recreated through CREATOR has null in
 * both fields; only Gson-built instances hold values.
 */
package com.FenmeTix.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class SongStats implements Parcelable {
    @Expose
    Integer counter;
    @Expose
    Integer musicpath;

    public Integer getCounter() { return counter;}

    public Integer getMusicPath() { return musicpath; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<SongStats> CREATOR = new Parcelable.Creator<SongStats>() {
        @Override
        public SongStats createFromParcel(Parcel in) {
            return new SongStats(in);
        }

        @Override
        public SongStats[] newArray(int size) {
            return new SongStats[size];
        }
    };

    protected SongStats(Parcel in) {
    }
}
