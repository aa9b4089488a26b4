/*
 * Bundles a picker group's instrument list, name and icon in final fields fixed by the
 * constructor; getInstruments returns the stored list itself, so changes made to it show through
 * the category.
 */
package com.FenmeTix.instruments;

import java.util.ArrayList;

/**
 * A group of the instrument picker: its instruments, name and icon.
 */
public class InstrumentsCategory {

    private final ArrayList<Instrument> instruments;
    private final String name;
    private final int icon;

    public InstrumentsCategory(ArrayList<Instrument> instruments, String name, int icon) {
        this.instruments = instruments;
        this.name = name;
        this.icon = icon;
    }

    public ArrayList<Instrument> getInstruments() {
        return instruments;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
