/*
 * Holds one achievement's six values, set by the full constructor and read back through getters;
 * nothing in the class changes them, though the package-private fields let code in this package do
 * so.
 */
package com.FenmeTix.classicNoAd.preferences.achievements;

/**
 * One entry of AchievementCollection; the no-argument form is the adapter's header placeholder.
 */
public class Achievement {
    int id;
    String name;
    String description;
    AchievementType type;
    int xp;
    int quantity;

    /**
     * Leaves the ints at 0 and name, description and type null, so every getter returns those
     * defaults.
     */
    public Achievement() {
    }

    public Achievement(int id, String name, String description, AchievementType type, int xp, int quantity) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.type = type;
        this.xp = xp;
        this.quantity = quantity;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public AchievementType getType() {
        return type;
    }

    public int getXp() {
        return xp;
    }

    public int getQuantity() {
        return quantity;
    }
}
