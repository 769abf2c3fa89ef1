/*
 * Holds, as one mutable record, what describes a single booking request: login, journey, up to two
 * children, berth and coach choices, several payment methods and answers to security prompts.
 * Every value except the numeric id is kept as a String exactly as set, with no parsing, checking
 * or defaulting, so any format rules belong to the code that fills or reads the object. No
 * constructor is declared, so instances come from the implicit no-argument constructor and are
 * filled in field by field through the setters. Until its setter runs, each String field is null
 * and id is 0.
 */
package com.zenmefen.android.tatkalmadeeasy.utils;

/**
 * equals and hashCode are inherited from Object, so two instances with identical values, even the
 * same id, stay distinct as HashMap or HashSet keys; match records by getId() instead.
 */
public class Ticket {

    /**
     * Pay-later details form their own group, and nothing here links them to payment_type, so they
     * can coexist with card or wallet fields and are not cleared when another method is chosen.
     */
    private String pay_later_name, pay_later_mobile;
    private String title, insurance;
    /**
     * Being a primitive int, an id that was never set reads as 0 and cannot be told apart from a
     * real id of 0.
     */
    private int id;
    private String user_id, password;
    /**
     * Journey values are plain text, so sorting by getDate() compares characters, not calendar
     * order, unless the text is laid out year first.
     */
    private String station_from, station_to, date, train_number, train_class, train_quota;
    /**
     * Children occupy exactly two fixed slots rather than a list, so a third cannot be stored.
     * Ages are text, so a string comparison puts "10" before "9".
     */
    private String child_name_one, child_age_one, child_gender_one;
    private String child_name_two, child_age_two, child_gender_two;
    /**
     * These are Strings, not booleans, so any text is accepted and callers must agree on which
     * values mean yes or no. confirm_berth and confirm_berth_text are set independently, and
     * neither setter updates the other.
     */
    private String auto_upgrade, confirm_berth, confirm_berth_text, coach_id, mobile_number;
    /**
     * One set of fields per payment method, all able to hold values at once. Expiry months are
     * text, so "07" keeps its leading zero, which an int would turn into 7.
     */
    private String payment_type, net_bank_name, net_bank_username, net_bank_password,
            credit_card_bank_name, credit_card_type, credit_card_number, credit_card_holder_name, credit_card_expiry_month,
            credit_card_expiry_year, credit_card_cvv, debit_card_bank_name, debit_card_type, debit_card_number,
            debit_card_holder_name, debit_card_expiry_month, debit_card_expiry_year, debit_card_cvv, debit_card_pin,
            wallet_name, wallet_email, wallet_mobile, wallet_password, upi_type, upi_name, qr_code_name;

    /**
     * Security answers are stored apart from the login user_id and password, and security_dob is
     * text in whatever format the caller supplies.
     */
    private String security_email, security_dob, security_mobile, security_wallet;

    public String getInsurance() {
        return insurance;
    }

    /**
     * Like every setter in this class, stores the value as given, accepting null or empty text
     * without complaint and replacing any earlier value.
     */
    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public int getId() {
        return id;
    }

    /**
     * No uniqueness or range check is made, so negative ids and ids shared between instances are
     * accepted.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Under JavaBeans naming, the getUser_id/setUser_id pair exposes a property called "user_id",
     * so renaming either method changes the name that introspection-based tools see.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getStation_from() {
        return station_from;
    }

    public void setStation_from(String station_from) {
        this.station_from = station_from;
    }

    public String getStation_to() {
        return station_to;
    }

    public void setStation_to(String station_to) {
        this.station_to = station_to;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTrain_number() {
        return train_number;
    }

    public void setTrain_number(String train_number) {
        this.train_number = train_number;
    }

    public String getTrain_class() {
        return train_class;
    }

    public void setTrain_class(String train_class) {
        this.train_class = train_class;
    }

    public String getTrain_quota() {
        return train_quota;
    }

    public void setTrain_quota(String train_quota) {
        this.train_quota = train_quota;
    }

    public String getChild_name_one() {
        return child_name_one;
    }

    public void setChild_name_one(String child_name_one) {
        this.child_name_one = child_name_one;
    }

    public String getChild_age_one() {
        return child_age_one;
    }

    public void setChild_age_one(String child_age_one) {
        this.child_age_one = child_age_one;
    }

    public String getChild_gender_one() {
        return child_gender_one;
    }

    public void setChild_gender_one(String child_gender_one) {
        this.child_gender_one = child_gender_one;
    }

    public String getChild_name_two() {
        return child_name_two;
    }

    public void setChild_name_two(String child_name_two) {
        this.child_name_two = child_name_two;
    }

    public String getChild_age_two() {
        return child_age_two;
    }

    public void setChild_age_two(String child_age_two) {
        this.child_age_two = child_age_two;
    }

    public String getChild_gender_two() {
        return child_gender_two;
    }

    public void setChild_gender_two(String child_gender_two) {
        this.child_gender_two = child_gender_two;
    }

    /**
     * Returns null if the setter was never called, so a comparison written as
     * "Y".equals(getAuto_upgrade()) avoids a NullPointerException where
     * getAuto_upgrade().equals("Y") would throw one.
     */
    public String getAuto_upgrade() {
        return auto_upgrade;
    }

    public void setAuto_upgrade(String auto_upgrade) {
        this.auto_upgrade = auto_upgrade;
    }

    public String getConfirm_berth() {
        return confirm_berth;
    }

    public void setConfirm_berth(String confirm_berth) {
        this.confirm_berth = confirm_berth;
    }

    public String getConfirm_berth_text() {
        return confirm_berth_text;
    }

    public void setConfirm_berth_text(String confirm_berth_text) {
        this.confirm_berth_text = confirm_berth_text;
    }

    public String getCoach_id() {
        return coach_id;
    }

    public void setCoach_id(String coach_id) {
        this.coach_id = coach_id;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    /**
     * Returns only the stored text. The class itself never consults it to decide which payment
     * group's getters hold meaningful data.
     */
    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getNet_bank_name() {
        return net_bank_name;
    }

    public void setNet_bank_name(String net_bank_name) {
        this.net_bank_name = net_bank_name;
    }

    public String getNet_bank_username() {
        return net_bank_username;
    }

    public void setNet_bank_username(String net_bank_username) {
        this.net_bank_username = net_bank_username;
    }

    public String getNet_bank_password() {
        return net_bank_password;
    }

    public void setNet_bank_password(String net_bank_password) {
        this.net_bank_password = net_bank_password;
    }

    /**
     * The credit card group spans this getter through getCredit_card_cvv, plus the bank-name pair
     * further down.
     */
    public String getCredit_card_type() {
        return credit_card_type;
    }

    public void setCredit_card_type(String credit_card_type) {
        this.credit_card_type = credit_card_type;
    }

    public String getCredit_card_number() {
        return credit_card_number;
    }

    public void setCredit_card_number(String credit_card_number) {
        this.credit_card_number = credit_card_number;
    }

    public String getCredit_card_holder_name() {
        return credit_card_holder_name;
    }

    public void setCredit_card_holder_name(String credit_card_holder_name) {
        this.credit_card_holder_name = credit_card_holder_name;
    }

    /**
     * Returns the month exactly as stored; a value like "7" and a value like "07" are kept
     * distinct, and nothing ensures it lies between 1 and 12.
     */
    public String getCredit_card_expiry_month() {
        return credit_card_expiry_month;
    }

    public void setCredit_card_expiry_month(String credit_card_expiry_month) {
        this.credit_card_expiry_month = credit_card_expiry_month;
    }

    public String getCredit_card_expiry_year() {
        return credit_card_expiry_year;
    }

    public void setCredit_card_expiry_year(String credit_card_expiry_year) {
        this.credit_card_expiry_year = credit_card_expiry_year;
    }

    public String getCredit_card_cvv() {
        return credit_card_cvv;
    }

    public void setCredit_card_cvv(String credit_card_cvv) {
        this.credit_card_cvv = credit_card_cvv;
    }

    public String getDebit_card_type() {
        return debit_card_type;
    }

    public void setDebit_card_type(String debit_card_type) {
        this.debit_card_type = debit_card_type;
    }

    public String getDebit_card_number() {
        return debit_card_number;
    }

    public void setDebit_card_number(String debit_card_number) {
        this.debit_card_number = debit_card_number;
    }

    public String getDebit_card_holder_name() {
        return debit_card_holder_name;
    }

    public void setDebit_card_holder_name(String debit_card_holder_name) {
        this.debit_card_holder_name = debit_card_holder_name;
    }

    public String getDebit_card_expiry_month() {
        return debit_card_expiry_month;
    }

    public void setDebit_card_expiry_month(String debit_card_expiry_month) {
        this.debit_card_expiry_month = debit_card_expiry_month;
    }

    public String getDebit_card_expiry_year() {
        return debit_card_expiry_year;
    }

    public void setDebit_card_expiry_year(String debit_card_expiry_year) {
        this.debit_card_expiry_year = debit_card_expiry_year;
    }

    public String getDebit_card_cvv() {
        return debit_card_cvv;
    }

    public void setDebit_card_cvv(String debit_card_cvv) {
        this.debit_card_cvv = debit_card_cvv;
    }

    /**
     * Only the debit group has a pin field; the credit group ends at the CVV.
     */
    public String getDebit_card_pin() {
        return debit_card_pin;
    }

    public void setDebit_card_pin(String debit_card_pin) {
        this.debit_card_pin = debit_card_pin;
    }

    /**
     * Wallet fields, like the others, are independent, so setting wallet_email does not fill or
     * check wallet_mobile.
     */
    public String getWallet_name() {
        return wallet_name;
    }

    public void setWallet_name(String wallet_name) {
        this.wallet_name = wallet_name;
    }

    public String getWallet_email() {
        return wallet_email;
    }

    public void setWallet_email(String wallet_email) {
        this.wallet_email = wallet_email;
    }

    public String getWallet_mobile() {
        return wallet_mobile;
    }

    public void setWallet_mobile(String wallet_mobile) {
        this.wallet_mobile = wallet_mobile;
    }

    public String getWallet_password() {
        return wallet_password;
    }

    public void setWallet_password(String wallet_password) {
        this.wallet_password = wallet_password;
    }

    public String getUpi_type() {
        return upi_type;
    }

    public void setUpi_type(String upi_type) {
        this.upi_type = upi_type;
    }

    public String getUpi_name() {
        return upi_name;
    }

    public void setUpi_name(String upi_name) {
        this.upi_name = upi_name;
    }

    /**
     * The setter is declared before its getter, unlike the other pairs; declaration order has no
     * effect on behaviour.
     */
    public void setQr_code_name(String qr_code_name) {
        this.qr_code_name = qr_code_name;
    }

    public String getQr_code_name() {
        return qr_code_name;
    }

    public String getPay_later_name() {
        return pay_later_name;
    }

    public void setPay_later_name(String pay_later_name) {
        this.pay_later_name = pay_later_name;
    }

    public String getPay_later_mobile() {
        return pay_later_mobile;
    }

    public void setPay_later_mobile(String pay_later_mobile) {
        this.pay_later_mobile = pay_later_mobile;
    }

    /**
     * These accessors belong to the credit card group declared on the payment field line, though
     * they sit apart from the other credit card methods.
     */
    public String getCredit_card_bank_name() {
        return credit_card_bank_name;
    }

    public void setCredit_card_bank_name(String credit_card_bank_name) {
        this.credit_card_bank_name = credit_card_bank_name;
    }

    /**
     * Counterpart to the credit bank name pair, for the debit card group.
     */
    public String getDebit_card_bank_name() {
        return debit_card_bank_name;
    }

    public void setDebit_card_bank_name(String debit_card_bank_name) {
        this.debit_card_bank_name = debit_card_bank_name;
    }

    /**
     * Security getters return null for any answer never supplied, so callers must handle absent
     * values themselves.
     */
    public String getSecurity_email() {
        return security_email;
    }

    public void setSecurity_email(String security_email) {
        this.security_email = security_email;
    }

    public String getSecurity_dob() {
        return security_dob;
    }

    public void setSecurity_dob(String security_dob) {
        this.security_dob = security_dob;
    }

    public String getSecurity_mobile() {
        return security_mobile;
    }

    public void setSecurity_mobile(String security_mobile) {
        this.security_mobile = security_mobile;
    }

    public String getSecurity_wallet() {
        return security_wallet;
    }

    /**
     * Replaces any previous security_wallet value; no other field changes.
     */
    public void setSecurity_wallet(String security_wallet) {
        this.security_wallet = security_wallet;
    }
}
