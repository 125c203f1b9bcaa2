/*
 * Holds the settings for one entry, built fluently. Each with-method stores one int id or the
 * activity class and returns the same object so calls can chain, and the getters read the values
 * back. Fields never set keep their defaults: 0 for the ints and null for the class.
 */
package com.pelnoza.avocado.model;

public class Entry {
    /**
     * Each int holds whatever id its with-method was given; none is checked, so 0 means the value
     * was never set.
     */
    private int icon, text, details, background, textColor;
    private Class<?> activityClass;

    public Entry withIcon(int iconId) {
        icon = iconId;
        return this;
    }

    public Entry withText(int textId) {
        text = textId;
        return this;
    }

    public Entry withDetails(int detailsId) {
        details = detailsId;
        return this;
    }

    public Entry withBackground(int backgroundId) {
        background = backgroundId;
        return this;
    }

    public Entry withTextColor(int textColorId) {
        textColor = textColorId;
        return this;
    }

    /**
     * Stores only the class object; nothing here starts the activity.
     */
    public Entry withActivityClass(Class<?> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    //region getters
    public int getIcon() {
        return icon;
    }

    public int getText() {
        return text;
    }

    public int getDetails() {
        return details;
    }

    public int getBackground() {
        return background;
    }

    public int getTextColor() {
        return textColor;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }
    //endregion
}
