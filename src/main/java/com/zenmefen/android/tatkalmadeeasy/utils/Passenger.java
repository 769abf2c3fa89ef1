/*
 * Holds one passenger_info row as plain strings, including its own id and the id of the form it
 * belongs to. DatabaseManager.selectPassengerInfoById fills it through the full constructor, and
 * other code can build or change one through the setters. Nothing is validated or converted, so
 * each field keeps exactly the text that was stored or set.
 */
package com.zenmefen.android.tatkalmadeeasy.utils;

public class Passenger {
    /**
     * Text form of the passenger_info _id, which is read as an int and converted.
     */
    private String passenger_id;
    /**
     * Matches the _id of the form_info row this passenger belongs to.
     */
    private String form_id;
    private String passenger_name;
    private String passenger_age;
    private String passenger_gender;
    private String passenger_berth;
    private String passenger_food;
    /**
     * Filled from the passenger_senior_citizen column.
     */
    private String passenger_senior;
    private String passenger_bed_roll;
    private String passenger_concession;
    /**
     * Filled from the passenger_switch_enable column, kept as text rather than a boolean.
     */
    private String is_switch_enabled;

    /**
     * Leaves every field null until the setters are called.
     */
    public Passenger() {
    }

    /**
     * Parameter order must match the column order read in selectPassengerInfoById. Every parameter
     * is a String, so swapping two arguments compiles silently and puts data in the wrong field.
     */
    public Passenger(String passenger_id, String form_id, String passenger_name,
                     String passenger_age, String passenger_gender, String passenger_berth,
                     String passenger_food, String passenger_senior, String passenger_bed_roll,
                     String passenger_concession, String is_switch_enabled) {
        this.passenger_id = passenger_id;
        this.form_id = form_id;
        this.passenger_name = passenger_name;
        this.passenger_age = passenger_age;
        this.passenger_gender = passenger_gender;
        this.passenger_berth = passenger_berth;
        this.passenger_food = passenger_food;
        this.passenger_senior = passenger_senior;
        this.passenger_bed_roll = passenger_bed_roll;
        this.passenger_concession = passenger_concession;
        this.is_switch_enabled = is_switch_enabled;
    }

    public String getPassenger_name() {
        return passenger_name;
    }

    public void setPassenger_name(String passenger_name) {
        this.passenger_name = passenger_name;
    }

    public String getPassenger_age() {
        return passenger_age;
    }

    public void setPassenger_age(String passenger_age) {
        this.passenger_age = passenger_age;
    }

    public String getPassenger_gender() {
        return passenger_gender;
    }

    public void setPassenger_gender(String passenger_gender) {
        this.passenger_gender = passenger_gender;
    }

    public String getPassenger_berth() {
        return passenger_berth;
    }

    public void setPassenger_berth(String passenger_berth) {
        this.passenger_berth = passenger_berth;
    }

    public String getPassenger_food() {
        return passenger_food;
    }

    public void setPassenger_food(String passenger_food) {
        this.passenger_food = passenger_food;
    }

    public String getPassenger_senior() {
        return passenger_senior;
    }

    public void setPassenger_senior(String passenger_senior) {
        this.passenger_senior = passenger_senior;
    }

    public String getPassenger_bed_roll() {
        return passenger_bed_roll;
    }

    public void setPassenger_bed_roll(String passenger_bed_roll) {
        this.passenger_bed_roll = passenger_bed_roll;
    }

    public String getPassenger_concession() {
        return passenger_concession;
    }

    public void setPassenger_concession(String passenger_concession) {
        this.passenger_concession = passenger_concession;
    }

    public String getForm_id() {
        return form_id;
    }

    public void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public String getPassenger_id() {
        return passenger_id;
    }

    public void setPassenger_id(String passenger_id) {
        this.passenger_id = passenger_id;
    }

    public String getIs_switch_enabled() {
        return is_switch_enabled;
    }

    public void setIs_switch_enabled(String is_switch_enabled) {
        this.is_switch_enabled = is_switch_enabled;
    }
}
