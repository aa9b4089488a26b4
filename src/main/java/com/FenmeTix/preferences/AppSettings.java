/*
 * Compile-time flag that Session reads to decide whether changing the instrument program awards
 * XP.
 */
package com.FenmeTix.preferences;

public class AppSettings {
    public static final boolean XP = true;
}
