/*
 * Keeps the owned instrument tags in private SharedPreferences as one string in which every tag
 * ends with a semicolon, like "3;7;". The first getInstance call creates the single shared
 * instance, and later calls reuse it and ignore their context. addInstrument reads the whole list
 * and appends the tag only if it is absent. It then rebuilds the string and writes it back with
 * apply.
 */
package com.FenmeTix.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class InstrumentsOwned {
    private static final String INST_OWN_PREFERENCES = "com.euvic.babypianobeats.userinstruments"; //shared preferences key
    private static final String INST_OWN_KEY = "INSTRUMENTS"; //shared preferences key

    private static InstrumentsOwned instance = null;
    private SharedPreferences sharedPrefs;
    private Context ctx;

    /**
     * method for using InstrumentsOwned singleton class
     * @return instance of class InstrumentsOwned
     */
    public static InstrumentsOwned getInstance(Context context) {
        if (null == instance)
            instance = new InstrumentsOwned(context);
        return instance;
    }

    /**
     * constructor for InstrumentsOwned singleton class
     * @param context :context
     */
    private InstrumentsOwned(Context context){
        ctx = context;
        sharedPrefs = ctx.getSharedPreferences(INST_OWN_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * get to know which instruments you have
     * @return list of instrument tags
     */
    public ArrayList<Integer> getInstruments(){
        String str = sharedPrefs.getString(INST_OWN_KEY, "");
        ArrayList<Integer> res = new ArrayList<>();

        // A trailing semicolon produces no empty last element, because String.split drops trailing
        // empty strings.
        String[] tags = str.split(";");
        for(String s : tags) {
            if (s != "") {
                // A part that is not a decimal integer makes Integer.valueOf throw
                // NumberFormatException.
                res.add(Integer.valueOf(s));
            }
        }

        return res;
    }

    /**
     * Each tag causes its own full read, rebuild and write of the stored string.
     */
    public void addMultipleInstruments(ArrayList<Integer> tags){
        for(Integer s : tags){
            addInstrument(s);
        }
    }

    /**
     * method for sharedprefs to addInstrument
     */
    public void addInstrument(int instrument_tag) {

        ArrayList<Integer> instruments = getInstruments();
        if(instruments == null){
            instruments = new ArrayList<>();
        }
        // The int is boxed, so contains compares by value and a tag already owned is not stored
        // again.
        if(!instruments.contains(instrument_tag)){
            instruments.add(instrument_tag);
        }

        SharedPreferences.Editor editor = sharedPrefs.edit();
        String str = arrayListToSemicolonSeparatedString(instruments);
        editor.putString(INST_OWN_KEY, str);
        editor.apply();

    }

    /**
     * Builds the stored form with a semicolon after every item, e.g. [3, 7] becomes "3;7;"; an
     * empty list gives "".
     */
    private String arrayListToSemicolonSeparatedString(ArrayList<Integer> input){
        String output = "";
        for(int i=0; i<input.size(); i++){
            output = output + String.valueOf(input.get(i)) + ";";
        }

        return output;
    }
}
