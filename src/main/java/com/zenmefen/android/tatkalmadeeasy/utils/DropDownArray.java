/*
 * Supplies fixed code-to-label maps for the form's drop-down choices. Each key is the code kept
 * for a choice and each value is the text shown to the user. Every call builds a new HashMap, so
 * callers may change the result without affecting later calls. The eight maps from getTrainClass
 * through getPaymentType include an empty-string key whose label is a prompt, while the seven
 * payment-provider maps have no such entry. HashMap keeps no insertion order, so any display order
 * has to be imposed by the caller.
 */
package com.zenmefen.android.tatkalmadeeasy.utils;

import java.util.HashMap;

public class DropDownArray {

    public HashMap<String, String> getTrainClass() {
        HashMap<String, String> trainClass = new HashMap<>();
        // The empty key stands for "nothing chosen yet", so a saved empty code shows the prompt
        // again.
        trainClass.put("", "Select Class");
        trainClass.put("SL", " Sleeper Class");
        trainClass.put("3A", " Third AC");
        trainClass.put("2A", " Second AC");
        trainClass.put("1A", " First AC");
        trainClass.put("3E", " AC Economy");
        trainClass.put("CC", " AC chair car");
        trainClass.put("EC", " Executive class");
        trainClass.put("2S", " Second Seating");
        // All labels except the prompt begin with a space.
        return trainClass;
    }

    /**
     * Keys run from "0" to "4", so only ages under five can be picked. "0" is the entry for
     * children under one year.
     */
    public HashMap<String, String> getChildAge() {
        // < 5 Years
        HashMap<String, String> childAge = new HashMap<>();
        childAge.put("", "Age");
        childAge.put("0", "< 1 Year");
        childAge.put("1", "1 Year");
        childAge.put("2", "2 Years");
        childAge.put("3", "3 Years");
        childAge.put("4", "4 Years");
        return childAge;
    }

    /**
     * Same as getGender below but without the "T" entry, so the child list offers only two real
     * choices.
     */
    public HashMap<String, String> getChildGender() {
        HashMap<String, String> childGender = new HashMap<>();
        childGender.put("", "Gender");
        childGender.put("F", "Female");
        childGender.put("M", "Male");
        return childGender;
    }

    public HashMap<String, String> getGender() {
        HashMap<String, String> gender = new HashMap<>();
        gender.put("", "Gender");
        gender.put("F", "Female");
        gender.put("M", "Male");
        gender.put("T", "Transgender");
        return gender;
    }

    /**
     * "sel_b" is a real choice, distinct from the empty placeholder key. "SL" here and "SL" in
     * getTrainClass never collide because each map is separate.
     */
    public HashMap<String, String> getBerth() {
        HashMap<String, String> berth = new HashMap<>();
        berth.put("", "Berth choice");
        berth.put("sel_b", " No Preference");
        berth.put("LB", "Lower Berth");
        berth.put("MB", "Middle Berth");
        berth.put("UB", "Upper Berth");
        berth.put("SL", "Side Lower");
        berth.put("SU", "Side Upper");
        berth.put("WS", "Window Side");
        return berth;
    }

    /**
     * Single-letter codes V, N and D, plus the placeholder.
     */
    public HashMap<String, String> getFood() {
        HashMap<String, String> food = new HashMap<>();
        food.put("", "Select");
        food.put("V", " Veg");
        food.put("N", " Non-Veg");
        food.put("D", " No Food");
        return food;
    }

    /**
     * Codes are the strings "1" to "3", not integers, so lookups must use text keys.
     */
    public HashMap<String, String> getConcession() {
        HashMap<String, String> concession = new HashMap<>();
        concession.put("", "Select");
        concession.put("1", " Avail Concession");
        concession.put("2", " Forgo 50% Concession");
        concession.put("3", " Forgo Full Concession");
        return concession;
    }

    /**
     * Codes are upper-case constants, while labels are the readable names. The empty key again
     * marks an unselected type.
     */
    public HashMap<String, String> getPaymentType() {
        HashMap<String, String> paymentType = new HashMap<>();
        paymentType.put("", "Payment type");
        paymentType.put("NET_BANKING", "Net Banking");
        paymentType.put("CREDIT_CARD", "Credit Card");
        paymentType.put("DEBIT_CARD", "Debit Card");
        paymentType.put("WALLET", "Wallet");
        paymentType.put("UPI", "UPI");
        paymentType.put("QR_CODE", "QR Code");
        paymentType.put("PAY_LATER", "Pay Later");
        return paymentType;
    }

    /**
     * Provider keys all share the "credit_" prefix, and no key is repeated across the seven
     * provider maps. Within a map, a repeated put would silently replace the earlier label.
     */
    public HashMap<String, String> getNetBanking() {
        HashMap<String, String> netBanking = new HashMap<>();
        netBanking.put("credit_1", "SBI");
        netBanking.put("credit_22", "Federal Bank");
        netBanking.put("credit_29", "Indian Bank");
        netBanking.put("credit_28", "Union Bank of India");
        netBanking.put("credit_31", "Andhra Bank");
        netBanking.put("credit_34", "Punjab National Bank");
        netBanking.put("credit_35", "Allahabad Bank");
        netBanking.put("credit_38", "Vijaya Bank");
        netBanking.put("credit_39", "Axis Bank");
        netBanking.put("credit_36", "HDFC Bank");
        netBanking.put("credit_37", "Bank of Baroda");
        netBanking.put("credit_42", "Karnataka Bank");
        netBanking.put("credit_64", "Nepal SBI Bank Ltd.");
        netBanking.put("credit_40", "Karur Vysya Bank");
        netBanking.put("credit_46", "Kotak Mahindra Bank");
        netBanking.put("credit_60", "Yes Bank");
        netBanking.put("credit_44", "ICICI Bank");
        netBanking.put("credit_45", "Indus Ind Bank");
        netBanking.put("credit_50", "Central Bank of India");
        netBanking.put("credit_48", "Bank of India");
        netBanking.put("credit_54", "Syndicate Bank");
        netBanking.put("credit_53", "Bank of Maharashatra");
        netBanking.put("credit_67", "South Indian Bank");
        netBanking.put("credit_80", "City Union Bank");
        netBanking.put("credit_56", "corporation Bank");
        netBanking.put("credit_114", "IDFC First Bank");
        netBanking.put("credit_81", "Canara Bank");
        netBanking.put("credit_103", "Airtel Payments Bank");
        netBanking.put("credit_43", "Oriential Bank of Commerce");
        return netBanking;
    }

    /**
     * Five card options keyed like the other provider maps.
     */
    public HashMap<String, String> getCreditCard() {
        HashMap<String, String> creditCard = new HashMap<>();
        creditCard.put("credit_115", "Visa/Master Card( By ICICI BANK)");
        creditCard.put("credit_21", "Visa/Master Card (By HDFC BANK)");
        creditCard.put("credit_27", "American Express");
        creditCard.put("credit_30", "Visa/Master Card (By AXIS BANK)");
        creditCard.put("credit_58", "RuPay Card (By Kotak Bank)");
        return creditCard;
    }

    /**
     * Four options with no placeholder entry.
     */
    public HashMap<String, String> getDebitCard() {
        HashMap<String, String> debitCard = new HashMap<>();
        debitCard.put("credit_3", "STATE BANK OF INDIA");
        debitCard.put("credit_57", "HDFC Bank");
        debitCard.put("credit_66", "AXIS Bank");
        debitCard.put("credit_86", "United Bank of India");
        return debitCard;
    }

    /**
     * Six options, keyed in the same style as the other provider maps.
     */
    public HashMap<String, String> getWallet() {
        HashMap<String, String> wallet = new HashMap<>();
        wallet.put("credit_79", "FreeCharge");
        wallet.put("credit_93", "Airtel Money");
        wallet.put("credit_85", "OLA Money");
        wallet.put("credit_102", "I Cash Card");
        wallet.put("credit_71", "Paytm Wallet");
        wallet.put("credit_69", "Mobikwiki Wallet");
        return wallet;
    }

    /**
     * Three options, each labelled as also accepting UPI.
     */
    public HashMap<String, String> getUpi() {
        HashMap<String, String> upi = new HashMap<>();
        upi.put("credit_97", "Pay using BHIM (By AXIS BANK) also accepts UPI");
        upi.put("credit_96", "Pay using BHIM ( By HDFC BANK) also accepts UPI");
        upi.put("credit_117", "Pay using BHIM ( By PAYTM ) also accepts UPI");
        return upi;
    }

    /**
     * Holds a single option, so any selector built from it has exactly one choice.
     */
    public HashMap<String, String> getQrScan() {
        HashMap<String, String> qr_scan = new HashMap<>();
        qr_scan.put("credit_89", "Bharat QR(powered by Atom)");
        return qr_scan;
    }

    /**
     * Also a single-entry map.
     */
    public HashMap<String, String> getPayLater() {
        HashMap<String, String> pay_later = new HashMap<>();
        pay_later.put("credit_100", "ePaylater(By Arthashastra Fintech Pvt. Ltd.)");
        return pay_later;
    }


}
