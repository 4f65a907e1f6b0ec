/*
 * Holds the name, title, location and position index of a menu node, with value equality and a
 * matching hash over those four fields. Nodes with equal values can therefore stand in for each
 * other as keys in hashed collections. The compareTo that Comparable requires is not defined here,
 * so a concrete subclass supplies the order.
 */
package com.dev.kangaroo.menu;

/**
 * Properties shared by every menu node; equality covers all four of them.
 */
public abstract class MenuBase implements Comparable<MenuBase> {

    private String name;
    private String title;
    private String location;
    private int index;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The instanceof test lets instances of two different MenuBase subclasses be equal when all
     * four values match, and a null field equals only a null field.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuBase)) return false;

        MenuBase menuBase = (MenuBase) o;

        if (index != menuBase.index) return false;
        if (name != null ? !name.equals(menuBase.name) : menuBase.name != null) return false;
        if (title != null ? !title.equals(menuBase.title) : menuBase.title != null) return false;
        return location != null ? location.equals(menuBase.location) : menuBase.location == null;
    }

    /**
     * Folds the fields in the same order with multiplier 29; with all three strings null and index
     * 5 the steps give 0, 0, 0 and then 5.
     */
    public int hashCode() {
        int result = (name != null ? name.hashCode() : 0);
        result = 29 * result + (title != null ? title.hashCode() : 0);
        result = 29 * result + (location != null ? location.hashCode() : 0);
        result = 29 * result + index;
        return result;
    }
}
