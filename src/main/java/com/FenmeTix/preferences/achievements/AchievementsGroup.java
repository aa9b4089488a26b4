package com.FenmeTix.preferences.achievements;

/**
 * The three achievements that are open at the same time; callers index them by slot 0 to 2.
 */
public class AchievementsGroup {

    private int number;
    private Achievement[] achievements;

    /**
     * The array is kept, not copied, so a caller's later changes show through getAchievements.
     */
    public AchievementsGroup(int number, Achievement[] achievements) {
        this.number = number;
        this.achievements = achievements;
    }

    public Achievement[] getAchievements() {
        return achievements;
    }
}
