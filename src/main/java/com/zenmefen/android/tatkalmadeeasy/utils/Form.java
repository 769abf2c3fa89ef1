/*
 * Holds one saved form's row id and title, set once in the constructor with no setters.
 */
package com.zenmefen.android.tatkalmadeeasy.utils;

public class Form {
    private int id;
    private String title;

    public Form(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
