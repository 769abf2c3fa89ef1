/*
 * Stores saved booking forms and their passengers in two SQLite tables: form_info holds one row
 * per form with its ticket, payment and security columns, and passenger_info holds rows linked to
 * a form through form_id. A caller constructs the manager, calls open() to get a writable
 * database, runs the read and write methods, then calls close(). Every method uses the database
 * field that open() sets, so calling one before open() throws a NullPointerException. Reads turn
 * cursor rows into Form, Ticket and Passenger objects by column position. Writes take
 * ContentValues built by the caller and pass back the row id or affected-row count from
 * SQLiteDatabase.
 */
package com.zenmefen.android.tatkalmadeeasy.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zenmefen.android.tatkalmadeeasy.utils.Form;
import com.zenmefen.android.tatkalmadeeasy.utils.Passenger;
import com.zenmefen.android.tatkalmadeeasy.utils.Ticket;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {
    /**
     * Set by open(). It stays null until then, and it is not cleared by close().
     */
    private SQLiteDatabase database;
    private Context context;
    /**
     * Created in open() and used by close(), so calling close() before open() throws a
     * NullPointerException.
     */
    private DatabaseHelper dbHelper;

    public DatabaseManager(Context ctx) {
        context = ctx;
    }

    /**
     * Returns this so a caller can chain construction and opening in one expression. Each call
     * creates a new helper and drops the reference to the previous one.
     */
    public DatabaseManager open() throws SQLException {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Sets only form_title, so every other form_info column keeps whatever the table gives a new
     * row. SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
     */
    public long insertIntoFormInfo(String formTitle) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("form_title", formTitle);
        return database.insert("form_info", null, contentValues);
    }

    /**
     * Rows come newest first because of the _id DESC order. The result is an empty list, never
     * null, when the table has no rows.
     */
    public List<Form> selectFromFormInfo() {
        List<Form> dataList = new ArrayList<>();
        String[] cols = {"_id", "form_title"};
        Cursor mCursor = database.query("form_info", cols, null, null, null, null, "_id DESC");
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                // Indexes 0 and 1 follow the order of cols above, not the table's own column
                // order.
                dataList.add(new Form(mCursor.getInt(0), mCursor.getString(1)));
            }
            mCursor.close();
        }
        return dataList;
    }

    /**
     * Nothing is reported back, so deleting an id that does not exist passes silently.
     */
    public void deleteFromFormInfo(long id) {
        database.delete("form_info", "_id=" + id, null);
    }

    /**
     * The caller's ContentValues decide which columns change. The return value is the number of
     * rows updated, which is 0 when no form has that _id.
     */
    public int updateTicketInfo(int formId, ContentValues ticket) {
        return database.update("form_info", ticket,
                "_id = " + formId, null);
    }

    /**
     * Always returns a Ticket, never null. When no row matches formId, the result is a Ticket from
     * the no-argument constructor with none of the setters below applied.
     */
    public Ticket selectTicketInfoById(int formId) {
        Ticket temp = new Ticket();
        Cursor mCursor = null;
        // The trailing index comments must match the getString positions used below. A new column
        // has to be added here and read at the same index, or every later field would shift by
        // one.
        String cols[] = {
                "_id",                                  //0
                "form_title",                           //1
                "form_irctc_user_id",                   //2
                "form_irctc_password",                  //3
                "form_station_from",                    //4
                "form_station_to",                      //5
                "form_journey_date",                    //6
                "form_train_number",                    //7
                "form_train_class",                     //8
                "form_train_quota",                     //9
                "form_child_name_one",                  //10
                "form_child_age_one",                   //11
                "form_child_gender_one",                //12
                "form_child_name_two",                  //13
                "form_child_age_two",                   //14
                "form_child_gender_two",                //15
                "form_auto_upgrade",                    //16
                "form_confirm_berth_allotted",          //17
                "form_confirm_berth_allotted_text",     //18
                "form_pref_coach_id",                   //19
                "form_mobile_number",                   //20
                "form_travel_insurance",                //21
                "payment_type",                         //22
                "net_bank_name",                        //23
                "net_bank_username",                    //24
                "net_bank_password",                    //25
                "credit_card_bank_name",                //26
                "credit_card_type",                     //27
                "credit_card_number",                   //28
                "credit_card_holder_name",              //29
                "credit_card_expiry_month",             //30
                "credit_card_expiry_year",              //31
                "credit_card_cvv",                      //32
                "debit_card_bank_name",                 //33
                "debit_card_type",                      //34
                "debit_card_number",                    //35
                "debit_card_holder_name",               //36
                "debit_card_expiry_month",              //37
                "debit_card_expiry_year",               //38
                "debit_card_cvv",                       //39
                "debit_card_pin",                       //40
                "wallet_name",                          //41
                "wallet_email",                         //42
                "wallet_mobile",                        //43
                "wallet_password",                      //44
                "upi_type",                             //45
                "upi_name",                             //46
                "qr_code_name",                         //47
                "pay_later_type",                       //48
                "pay_later_mobile",                     //49
                "security_email",                       //50
                "security_dob",                         //51
                "security_mobile",                      //52
                "security_wallet"                       //53
        };
        String where = "_id = ?";
        // The id is bound as a selection argument, which is why it is converted to a String.
        String[] whereArg = {String.valueOf(formId)};
        mCursor = database.query("form_info", cols, where, whereArg, null, null, null);
        // moveToFirst() returns false for an empty result, which skips every setter. Only the
        // first row is read, and _id is expected to be unique.
        if (mCursor != null && mCursor.moveToFirst()) {
            temp.setId(mCursor.getInt(0));
            temp.setTitle(mCursor.getString(1));
            temp.setUser_id(mCursor.getString(2));
            temp.setPassword(mCursor.getString(3));
            temp.setStation_from(mCursor.getString(4));
            temp.setStation_to(mCursor.getString(5));
            temp.setDate(mCursor.getString(6));
            temp.setTrain_number(mCursor.getString(7));
            temp.setTrain_class(mCursor.getString(8));
            temp.setTrain_quota(mCursor.getString(9));

            temp.setChild_name_one(mCursor.getString(10));
            temp.setChild_age_one(mCursor.getString(11));
            temp.setChild_gender_one(mCursor.getString(12));
            temp.setChild_name_two(mCursor.getString(13));
            temp.setChild_age_two(mCursor.getString(14));
            temp.setChild_gender_two(mCursor.getString(15));

            temp.setAuto_upgrade(mCursor.getString(16));
            temp.setConfirm_berth(mCursor.getString(17));
            temp.setConfirm_berth_text(mCursor.getString(18));
            temp.setCoach_id(mCursor.getString(19));
            temp.setMobile_number(mCursor.getString(20));
            temp.setInsurance(mCursor.getString(21));
            temp.setPayment_type(mCursor.getString(22));

            temp.setNet_bank_name(mCursor.getString(23));
            temp.setNet_bank_username(mCursor.getString(24));
            temp.setNet_bank_password(mCursor.getString(25));

            temp.setCredit_card_bank_name(mCursor.getString(26));
            temp.setCredit_card_type(mCursor.getString(27));
            temp.setCredit_card_number(mCursor.getString(28));
            temp.setCredit_card_holder_name(mCursor.getString(29));
            temp.setCredit_card_expiry_month(mCursor.getString(30));
            temp.setCredit_card_expiry_year(mCursor.getString(31));
            temp.setCredit_card_cvv(mCursor.getString(32));

            temp.setDebit_card_bank_name(mCursor.getString(33));
            temp.setDebit_card_type(mCursor.getString(34));
            temp.setDebit_card_number(mCursor.getString(35));
            temp.setDebit_card_holder_name(mCursor.getString(36));
            temp.setDebit_card_expiry_month(mCursor.getString(37));
            temp.setDebit_card_expiry_year(mCursor.getString(38));
            temp.setDebit_card_cvv(mCursor.getString(39));
            temp.setDebit_card_pin(mCursor.getString(40));

            temp.setWallet_name(mCursor.getString(41));
            temp.setWallet_email(mCursor.getString(42));
            temp.setWallet_mobile(mCursor.getString(43));
            temp.setWallet_password(mCursor.getString(44));

            temp.setUpi_type(mCursor.getString(45));
            temp.setUpi_name(mCursor.getString(46));

            temp.setQr_code_name(mCursor.getString(47));

            temp.setPay_later_name(mCursor.getString(48));
            temp.setPay_later_mobile(mCursor.getString(49));

            temp.setSecurity_email(mCursor.getString(50));
            temp.setSecurity_dob(mCursor.getString(51));
            temp.setSecurity_mobile(mCursor.getString(52));
            temp.setSecurity_wallet(mCursor.getString(53));
        }
        // Closed whether or not a row was found. The cursor is not closed if one of the getters
        // throws.
        if (mCursor != null) {
            mCursor.close();
        }
        return temp;
    }


    /**
     * Returns every passenger whose form_id equals formId. The result is an empty list when there
     * are none. Without an ORDER BY, row order is whatever SQLite returns.
     */
    public List<Passenger> selectPassengerInfoById(int formId) {
        Cursor mCursor = null;
        List<Passenger> dataList = new ArrayList<>();
        String cols[] = {
                "_id",                                  //0
                "form_id",                              //1
                "passenger_name",                       //2
                "passenger_age",                        //3
                "passenger_gender",                     //4
                "passenger_pref_berth",                 //5
                "passenger_pref_food",                  //6
                "passenger_senior_citizen",             //7
                "passenger_bed_roll",                   //8
                "passenger_concession",                 //9
                "passenger_switch_enable"               //10
        };
        String where = "form_id = ?";
        String[] whereArg = {String.valueOf(formId)};
        mCursor = database.query("passenger_info", cols, where, whereArg, null, null, null);
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                // Arguments follow the cols order, and the Passenger constructor takes them in the
                // same order. _id is read as an int and turned into text, while the other columns
                // are read as strings.
                dataList.add(new Passenger(
                        String.valueOf(mCursor.getInt(0)),
                        mCursor.getString(1),
                        mCursor.getString(2),
                        mCursor.getString(3),
                        mCursor.getString(4),
                        mCursor.getString(5),
                        mCursor.getString(6),
                        mCursor.getString(7),
                        mCursor.getString(8),
                        mCursor.getString(9),
                        mCursor.getString(10)
                ));
            }
            mCursor.close();
        }
        return dataList;
    }

    /**
     * Predicts the next passenger _id as one more than the current maximum; for example, a maximum
     * of 7 gives 8. An aggregate query always yields one row, so the count check passes even when
     * the table is empty.
     */
    public long getMaxIdFromTable() {
        String query = "SELECT MAX(_id) AS _id FROM passenger_info";
        Cursor mCursor = database.rawQuery(query, null);
        long newId = 0;
        try {
            if (mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                newId = mCursor.getLong(mCursor.getColumnIndex("_id")) + 1;
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
        mCursor.close();

        return newId;
    }

    /**
     * Columns come entirely from the caller. The result is the new row id, or -1 if the insert
     * fails.
     */
    public long insertIntoPassengerInfo(ContentValues contentValues) {
        return database.insert("passenger_info", null, contentValues);
    }

    /**
     * Returns the number of passenger rows changed, which is 0 for an unknown id.
     */
    public int updatePassengerInfoById(int passengerId, ContentValues data) {
        return database.update("passenger_info", data,
                "_id = " + passengerId, null);
    }

    /**
     * Returns the number of rows removed, so 0 means no passenger had that id.
     */
    public int deletePassengerInfoById(int passengerId) {
        return database.delete("passenger_info",
                "_id=" + passengerId, null);
    }

    /**
     * Writes to the same form_info row as updateTicketInfo, and the columns come from the caller's
     * ContentValues.
     */
    public int updateSecurityQuestions(int formId, ContentValues securityQuestions) {
        return database.update("form_info", securityQuestions,
                "_id = " + formId, null);
    }

    /**
     * Reports whether any form already uses this title. The comparison is exact against the
     * trimmed input, so " Trip " is looked up as "Trip". Passing null searches for the text
     * "null", because String.valueOf turns null into that word.
     */
    public boolean checkForFormTitle(String formTitle) {
        boolean result = false;
        Cursor cursor = null;
        // A null column array asks the query for all columns; only the row count is used.
        String cols[] = null;
        String where = "form_title = ?";
        String[] whereArg = {String.valueOf(formTitle).trim()};
        cursor = database.query("form_info", cols, where, whereArg, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            result = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }


}
