package com.FenmeTix.preferences.achievements;

/**
 * One achievement of a group: idInType is its tier within its type (the level number for LEVELS),
 * quantity the count it needs (taps, songs, notes, seconds) and googlePlayId the Play Games id it
 * unlocks.
 */
public class Achievement {

    private int id;
    private String name;
    private String description;
    private int imageRes;
    private AchievementsType type;
    private int idInType;
    private int xp;
    private int quantity;
    private String googlePlayId;

    /**
     * Fields are stored as given, and the class has no setters, so an achievement is fixed once
     * built. Nothing checks xp or quantity for zero or negative values.
     */
    public Achievement(int id, String name, String description, int imageRes, AchievementsType type,
                       int idInType, int xp, int quantity, String googlePlayId) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.imageRes = imageRes;
        this.type = type;
        this.idInType = idInType;
        this.xp = xp;
        this.quantity = quantity;
        this.googlePlayId = googlePlayId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public AchievementsType getType() {
        return type;
    }

    public int getIdInType() {
        return idInType;
    }

    public int getXp() {
        return xp;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getGooglePlayId() {
        return googlePlayId;
    }
}
