/*
 * Holds one note or bonus on a track: its song timing, its touch and playback state, and the
 * bounds used to draw it. The constructor records the times and track. finishPreparation must then
 * run to derive pixel bounds and row-snapped draw times. clear resets the press state so the same
 * item can be played again.
 */
package com.FenmeTix.classicNoAd.views.pianoviewremastered;

public class GameItem {

    //Generic Note information
    public GameItemType type;
    public int startTime = 0;
    public int endTime = 0;
    public int durationTime;
    public int size;
    public int trackPosition = 0;

    //Only note properties, playback
    public int note;
    public int pressingPointerId;
    public boolean wasEverPressed;
    public boolean isPerfectTouch;
    public int pressedEndTime;
    public boolean isHeld;
    public int heldY;

    //Drawing properties
    public int startAnimation = 0;
    public int leftBoundry; //In pixels
    public int rightBoundry; //In pixels
    public int drawStartTime;
    public int drawEndTime;

    public enum GameItemType {
        NOTE, BONUS
    }

    public GameItem(GameItemType type, int startTime, int endTime, int trackPosition, Object o){
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.durationTime = endTime - startTime;
        this.trackPosition = trackPosition;
        switch (type){
            case NOTE:
                // For NOTE the argument is unboxed as an Integer, so a null or non-Integer value
                // throws here; BONUS ignores it.
                this.note = (int) o;

                break;
        }
        size=0;
    }

    public void finishPreparation(int rowHeightPlusMTime, int trackWidth) throws Exception {
        leftBoundry = trackPosition * trackWidth;
        rightBoundry = (trackPosition +1) * trackWidth;
        // With a zero row unit or a start at time zero, the draw times and size keep their zero
        // values, which also avoids dividing by zero.
        if(rowHeightPlusMTime == 0 || startTime == 0){
        }else{
            // snap the start to the nearest row
            if(startTime%rowHeightPlusMTime > rowHeightPlusMTime/2) {
                drawStartTime = startTime - (startTime % rowHeightPlusMTime) + rowHeightPlusMTime;
            }else{
                drawStartTime = startTime - (startTime % rowHeightPlusMTime);
            }
            // Duration is truncated to whole rows: a duration of 230 with a unit of 100 gives size
            // 2 and an end 200 after the snapped start.
            drawEndTime = drawStartTime+ (durationTime/rowHeightPlusMTime) *rowHeightPlusMTime;
            size = (durationTime/rowHeightPlusMTime);
        }
    }

    public void clear() {
        // -1 marks that no pointer is holding this item.
        pressingPointerId = -1;
        wasEverPressed = false;
        pressedEndTime = 0;
        heldY =0;
        isHeld =false;
    }
}
