/*
 * Keeps four rising speed values and a cursor into them. getRate reads the current value, and
 * increaseRate advances the cursor before reading.
 */
package com.FenmeTix.classicNoAd.preferences.constants;

import java.util.ArrayList;

public class SpeedRate {

    public final static float INITIAL_SPEED=0.8f;
    public final static float SPEED_INCREMENT=0.2f;
    public final static int SPEED_LEVEL=4;
    int counter=0;
    ArrayList<Float> speed = new ArrayList<Float>();

    public SpeedRate(){

    // Entries are 0.8 + i * 0.2 for i = 0 to 3, about 0.8, 1.0, 1.2 and 1.4 in float precision.
    for(int i=0; i<SPEED_LEVEL; i++){
        speed.add(INITIAL_SPEED+i*SPEED_INCREMENT);
        }
    }

    public Float getRate(){
        // After four increaseRate calls the counter reaches 4, and 0.0 is returned instead of an
        // entry. The counter keeps growing with further calls.
        if(counter<speed.size()){
            return speed.get(counter);
        }
        else{
            return 0.0f;
        }
    }

    public Float increaseRate()
    {
    counter++;
       return getRate();
    }

    public int getCounter()
    {
    return counter;
    }

}
