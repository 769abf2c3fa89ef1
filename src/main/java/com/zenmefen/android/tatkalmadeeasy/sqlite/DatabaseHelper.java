/*
 * Defines the SQLite schema for saved booking forms and their passengers, and lets
 * SQLiteOpenHelper create or rebuild it. The public constants name every table and column so that
 * code querying the database can share them, and both CREATE statements are assembled from those
 * same constants. SQLiteOpenHelper calls onCreate when the database file does not yet exist, and
 * onUpgrade when the stored version is lower than DB_VERSION. The upgrade path drops both tables
 * and runs onCreate again.
 */
package com.zenmefen.android.tatkalmadeeasy.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The database file name in the app's database directory; changing it makes the helper open a
     * new, empty file.
     */
    private static final String DB_NAME = "TATKAL_EASY.DB";
    /**
     * Raising this number makes the next open of an existing database run onUpgrade, which erases
     * every stored form and passenger. For example, a device holding version 8 that opens version
     * 9 starts with empty tables.
     */
    private static final int DB_VERSION = 9;

    public static final String TABLE_NAME_FORM_INFO = "form_info";
    public static final String TABLE_NAME_PASSENGER_INFO = "passenger_info";
    /**
     * The column is named _id because Android's CursorAdapter classes expect that name for a row
     * id; PASSENGER_ID uses the same name in the other table.
     */
    public static final String FORM_ID = "_id";
    public static final String FORM_TITLE = "form_title";
    public static final String FORM_IRCTC_USER_ID = "form_irctc_user_id";
    public static final String FORM_IRCTC_PASSWORD = "form_irctc_password";
    public static final String FORM_STATION_FROM = "form_station_from";
    public static final String FORM_STATION_TO = "form_station_to";
    public static final String FORM_JOURNEY_DATE = "form_journey_date";
    public static final String FORM_TRAIN_NUMBER = "form_train_number";
    public static final String FORM_TRAIN_CLASS = "form_train_class";
    public static final String FORM_TRAIN_QUOTA = "form_train_quota";
    /**
     * Children are kept as two fixed sets of name, age and gender columns on the form row rather
     * than as rows of their own, so a form holds at most two.
     */
    public static final String FORM_CHILD_NAME_ONE = "form_child_name_one";
    /**
     * Ages are declared TEXT, like every column except the ids, so they come back from a cursor as
     * strings and compare as text in SQL; for example, '9' sorts after '12'.
     */
    public static final String FORM_CHILD_AGE_ONE = "form_child_age_one";
    public static final String FORM_CHILD_GENDER_ONE = "form_child_gender_one";
    public static final String FORM_CHILD_NAME_TWO = "form_child_name_two";
    public static final String FORM_CHILD_AGE_TWO = "form_child_age_two";
    public static final String FORM_CHILD_GENDER_TWO = "form_child_gender_two";
    public static final String FORM_AUTO_UPGRADE = "form_auto_upgrade";
    public static final String FORM_CONFIRM_BERTH_ALLOTTED = "form_confirm_berth_allotted";
    public static final String FORM_CONFIRM_BERTH_ALLOTTED_TEXT = "form_confirm_berth_allotted_text";
    public static final String FORM_PREF_COACH_ID = "form_pref_coach_id";
    public static final String FORM_MOBILE_NUMBER = "form_mobile_number";
    public static final String FORM_TRAVEL_INSURANCE = "form_travel_insurance";
    /**
     * Every payment group's columns below sit on the same form row alongside this one, so one row
     * carries all of them at once.
     */
    public static final String FORM_PAYMENT_TYPE = "payment_type";

    /*
     * Net banking fields.
     * */
    public static final String FORM_NET_BANKING_NAME = "net_bank_name";
    public static final String FORM_NET_BANKING_USERNAME = "net_bank_username";
    public static final String FORM_NET_BANKING_PASSWORD = "net_bank_password";

    /*
     * Credit card fields
     * */
    public static final String FORM_CREDIT_CARD_BANK_NAME = "credit_card_bank_name";
    public static final String FORM_CREDIT_CARD_TYPE = "credit_card_type";
    public static final String FORM_CREDIT_CARD_NUMBER = "credit_card_number";
    public static final String FORM_CREDIT_CARD_HOLDER_NAME = "credit_card_holder_name";
    public static final String FORM_CREDIT_CARD_EXPIRY_MONTH = "credit_card_expiry_month";
    public static final String FORM_CREDIT_CARD_EXPIRY_YEAR = "credit_card_expiry_year";
    public static final String FORM_CREDIT_CARD_CVV = "credit_card_cvv";

    /*
     * Debit card fields.
     * */
    public static final String FORM_DEBIT_CARD_BANK_NAME = "debit_card_bank_name";
    public static final String FORM_DEBIT_CARD_TYPE = "debit_card_type";
    public static final String FORM_DEBIT_CARD_NUMBER = "debit_card_number";
    public static final String FORM_DEBIT_CARD_HOLDER_NAME = "debit_card_holder_name";
    public static final String FORM_DEBIT_CARD_EXPIRY_MONTH = "debit_card_expiry_month";
    public static final String FORM_DEBIT_CARD_EXPIRY_YEAR = "debit_card_expiry_year";
    public static final String FORM_DEBIT_CARD_CVV = "debit_card_cvv";
    public static final String FORM_DEBIT_CARD_PIN = "debit_card_pin";

    /*
     * Wallet fields
     * */
    public static final String FORM_WALLET_NAME = "wallet_name";
    public static final String FORM_WALLET_EMAIL = "wallet_email";
    public static final String FORM_WALLET_MOBILE = "wallet_mobile";
    public static final String FORM_WALLET_PASSWORD = "wallet_password";

    /*
     * UPI fields
     * */
    public static final String FORM_UPI_TYPE = "upi_type";
    public static final String FORM_UPI_NAME = "upi_name";
    public static final String FORM_QR_CODE_NAME = "qr_code_name";

    /*
     * Pay later fields
     * */
    public static final String FORM_PAY_LATER_TYPE = "pay_later_type";
    public static final String FORM_PAY_LATER_MOBILE = "pay_later_mobile";

    /*
     * Security fields
     * */
    public static final String FORM_SECURITY_EMAIL = "security_email";
    public static final String FORM_SECURITY_DOB = "security_dob";
    public static final String FORM_SECURITY_MOBILE = "security_mobile";
    public static final String FORM_SECURITY_WALLET = "security_wallet";

    /*
     * Passenger fields
     * */
    public static final String PASSENGER_ID = "_id";
    /**
     * Holds the owning form's _id as TEXT. There is no foreign key, so deleting a form row does
     * not by itself remove its passengers.
     */
    public static final String FORM_TABLE_ID = "form_id";
    public static final String PASSENGER_NAME = "passenger_name";
    public static final String PASSENGER_AGE = "passenger_age";
    public static final String PASSENGER_GENDER = "passenger_gender";
    public static final String PASSENGER_PREF_BERTH = "passenger_pref_berth";
    public static final String PASSENGER_PREF_FOOD = "passenger_pref_food";
    public static final String PASSENGER_SENIOR_CITIZEN = "passenger_senior_citizen";
    public static final String PASSENGER_BED_ROLL = "passenger_bed_roll";
    public static final String PASSENGER_CONCESSION = "passenger_concession";
    /**
     * This is the last passenger_info column; a new constant only takes effect once it is added to
     * CREATE_TABLE_PASSENGER_INFO and DB_VERSION is raised.
     */
    public static final String PASSENGER_SWITCH_ENABLE = "passenger_switch_enable";


    /**
     * Only _id and form_title carry constraints, so an insert without a title fails. While the
     * table exists, AUTOINCREMENT keeps ids from being reused after a form is deleted, so an old
     * id never names a later form.
     */
    private static final String CREATE_TABLE_FORM_INFO = "create table " + TABLE_NAME_FORM_INFO + "(" +
            FORM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + FORM_TITLE + " TEXT NOT NULL, " +
            FORM_IRCTC_USER_ID + " TEXT, " + FORM_IRCTC_PASSWORD + " TEXT, " + FORM_STATION_FROM
            + " TEXT, " + FORM_STATION_TO + " TEXT, " + FORM_JOURNEY_DATE + " TEXT, " + FORM_TRAIN_NUMBER
            + " TEXT, " + FORM_TRAIN_CLASS + " TEXT, " + FORM_TRAIN_QUOTA + " TEXT, "
            + FORM_CHILD_NAME_ONE + " TEXT, " + FORM_CHILD_AGE_ONE + " TEXT, " + FORM_CHILD_GENDER_ONE
            + " TEXT, " + FORM_CHILD_NAME_TWO + " TEXT, " + FORM_CHILD_AGE_TWO + " TEXT, " + FORM_CHILD_GENDER_TWO
            + " TEXT, " + FORM_AUTO_UPGRADE + " TEXT, " + FORM_CONFIRM_BERTH_ALLOTTED
            + " TEXT, " + FORM_CONFIRM_BERTH_ALLOTTED_TEXT + " TEXT, " + FORM_PREF_COACH_ID
            + " TEXT, " + FORM_MOBILE_NUMBER + " TEXT, " + FORM_TRAVEL_INSURANCE + " TEXT, " + FORM_PAYMENT_TYPE + " TEXT, "
            + FORM_NET_BANKING_NAME + " TEXT, " + FORM_NET_BANKING_USERNAME + " TEXT, " + FORM_NET_BANKING_PASSWORD + " TEXT, "
            + FORM_CREDIT_CARD_BANK_NAME + " TEXT, " + FORM_CREDIT_CARD_TYPE + " TEXT, " + FORM_CREDIT_CARD_NUMBER + " TEXT, " + FORM_CREDIT_CARD_HOLDER_NAME + " TEXT, "
            + FORM_CREDIT_CARD_EXPIRY_MONTH + " TEXT, " + FORM_CREDIT_CARD_EXPIRY_YEAR + " TEXT, " + FORM_CREDIT_CARD_CVV + " TEXT, "
            + FORM_DEBIT_CARD_BANK_NAME + " TEXT, " + FORM_DEBIT_CARD_TYPE + " TEXT, " + FORM_DEBIT_CARD_NUMBER + " TEXT, " + FORM_DEBIT_CARD_HOLDER_NAME + " TEXT, "
            + FORM_DEBIT_CARD_EXPIRY_MONTH + " TEXT, " + FORM_DEBIT_CARD_EXPIRY_YEAR + " TEXT, " + FORM_DEBIT_CARD_CVV + " TEXT, " + FORM_DEBIT_CARD_PIN + " TEXT, "
            + FORM_WALLET_NAME + " TEXT, " + FORM_WALLET_EMAIL + " TEXT, " + FORM_WALLET_MOBILE + " TEXT, " + FORM_WALLET_PASSWORD + " TEXT, "
            + FORM_UPI_TYPE + " TEXT, " + FORM_UPI_NAME + " TEXT, " + FORM_QR_CODE_NAME + " TEXT, "
            + FORM_PAY_LATER_TYPE + " TEXT, " + FORM_PAY_LATER_MOBILE + " TEXT, " + FORM_SECURITY_EMAIL + " TEXT, "
            + FORM_SECURITY_DOB + " TEXT, " + FORM_SECURITY_MOBILE + " TEXT, " + FORM_SECURITY_WALLET + " TEXT" + ");";

    /**
     * A plain INTEGER PRIMARY KEY aliases the rowid without AUTOINCREMENT, so SQLite picks an id
     * above the current largest and may reuse the id of a deleted highest row. form_id is the only
     * required column.
     */
    private static final String CREATE_TABLE_PASSENGER_INFO = "create table " + TABLE_NAME_PASSENGER_INFO + "(" +
            PASSENGER_ID + " INTEGER PRIMARY KEY, " + FORM_TABLE_ID + " TEXT NOT NULL, " + PASSENGER_NAME
            + " TEXT, " + PASSENGER_AGE + " TEXT, " + PASSENGER_GENDER + " TEXT, "
            + PASSENGER_PREF_BERTH + " TEXT, " + PASSENGER_PREF_FOOD + " TEXT, "
            + PASSENGER_SENIOR_CITIZEN + " TEXT, " + PASSENGER_BED_ROLL + " TEXT, "
            + PASSENGER_CONCESSION + " TEXT, " + PASSENGER_SWITCH_ENABLE + " TEXT" + ");";

    /**
     * Passing a null CursorFactory gives the default cursors. The file is opened or created
     * lazily, on the first getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // SQLiteOpenHelper runs this inside a transaction, so if either statement throws, neither
        // table is left behind; onUpgrade reuses this method.
        sqLiteDatabase.execSQL(CREATE_TABLE_FORM_INFO);
        sqLiteDatabase.execSQL(CREATE_TABLE_PASSENGER_INFO);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // oldVersion and newVersion are ignored, so every upgrade from any lower version discards
        // all rows. IF EXISTS lets this run even when a table is missing.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_FORM_INFO);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_PASSENGER_INFO);
        // Rebuilds both tables from the current CREATE statements, so after an upgrade the schema
        // matches the constants above.
        onCreate(sqLiteDatabase);
    }
}
