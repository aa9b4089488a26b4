/*
 * Holds one falling bar, with its song times, key position, x pixel and pre-scaled bitmap; the
 * constructor derives duration from the two times.
 */
package com.FenmeTix.keyboard.keysdispenser;

import android.graphics.Bitmap;

public class Square{
	public int startTime;
	public int endTime;
	public int notePosition;
	public int xPosition;
	public int duration;
	public int volume;
	public Bitmap bmp;

	public Square(int startTime, int endTime, int xPosition, Bitmap resizedBitmap, int noteBase, int vol) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.duration = endTime - startTime;
		this.xPosition = xPosition;
		this.bmp = resizedBitmap;
		this.notePosition = noteBase;
		this.volume = vol;
	}
}
