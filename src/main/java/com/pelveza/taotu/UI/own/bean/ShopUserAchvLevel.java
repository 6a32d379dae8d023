/*
 * Describes one achievement level by number, name and starting experience, and every field has a
 * setter. With levels starting at 0 and 100, a user with 150 points is past the start of the
 * second.
 */
package com.pelveza.taotu.UI.own.bean;

/**
 * One achievement level (userCenter/achievementLevel): the experience it starts at.
 */
public class ShopUserAchvLevel {
    int level;
    int experience;
    String levelName;

    public ShopUserAchvLevel() {
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
