/*
 * Holds shared string keys for tables, columns, preferences and Firebase nodes, fixed integer
 * values, and the static currentUserDetail that other screens read for the signed-in user.
 */
package com.drametec.spintoearn.Common;

import com.drametec.spintoearn.model.UserDetail;

public class Constants {

    public static final String TABLE_USER_DETAILS = "user_table";


    public static final String ROW_DETAIL_ID = "id";
    public static final String ROW_DETAIL_NAME = "name";
    public static final String ROW_DETAIL_PASSWORD = "password";
    public static final String ROW_DETAIL_EMAIL_ADDRESS = "email_address";
    public static final String ROW_DETAIL_MOBILE_NUMBER = "mobile_number";
    public static final String ROW_DETAIL_EARN_POINT = "earn_point";
    public static final String CONTACT ="contact";
    public static final String USERDETAIL="userDetail";
    /**
     * From VALUE100 to VALUE650, plus VALUE50, each value is two fifths of the number in its name:
     * VALUE350 is 140 and VALUE50 is 20. The remaining VALUE constants equal their names' numbers.
     */
    public static final int VALUE350 = 140;
    public static final int VALUE250 = 100;
    public static final int VALUE150 = 60;
    public static final int VALUE500 = 200;
    public static final int VALUE400 = 160;
    public static final int VALUE300 = 120;
    public static final int VALUE200 = 80;
    public static final int VALUE100 = 40;

    public static final int VALUE550 = 220;
    public static final int VALUE450 = 180;

    public static final int VALUE600 = 240;

    public static final int VALUE650 = 260;

    public static final int VALUE70 = 70;
    public static final int VALUE60 = 60;
    public static final int VALUE50 = 20;
    public static final int VALUE38 = 38;
    public static final int VALUE30 = 30;
    public static final int VALUE25 = 25;

    public static final int VALUE18 = 18;
    public static final int VALUE12 = 12;
    public static final int VALUE5 = 5;

    /**
     * Used by AccountInfoActivity as a key into default shared preferences, not as a number.
     * SessionManager's counter key is also "1", but it lives in the separate "User" file, so the
     * two don't collide.
     */
    public static final String CASH_LIFE = "1";
    /**
     * Counter value at which AccountInfoActivity loads an interstitial, and also the counter's
     * default when none is stored.
     */
    public static final int COUNTERCHECK= 1;

    /**
     * Firebase node queried for withdraw records; TABLE_WITHDRAW holds the same string.
     */
    public static final String WITHDRAW = "withdraw";
    public static final String WITHDRAW_DEPOSIT= "0";
    public static final String KEY_LOGIN_STATUS = "LOGIN_STATUS";
    public static final String KEY_LOGIN_USER_NAME = "LOGIN_USER_NAME";
    public static final String KEY_LOGIN_USER_FULL_NAME = "Null";
    public static final String KEY_LOGIN_USER_NUMBER = "LOGIN_USER_NUMBER";
    public static final String KEY_LOGIN_ID = "LOGIN_ID";

    public static final String KEY_EVERY_DAY = "0";
    public static final String ROW_SELL_ID = "Sid";
    public static final String ROW_SELL_TOTAL_RUPEE = "StotalRupee";
    public static final String ROW_SELL_TIME = "Stime";
    public static final String ROW_SELL_RUPEE = "Srupee";
    public static final String ROW_SELL_BITCOIN = "Sbitcoin";
    public static final String TABLE_SELL = "sell";
    public static final String ROW_WITHDRAW_ID = "Wid";
    public static final String ROW_WITHDRAW_NUMBER = "TWnumber";
    public static final String ROW_WITHDRAW_AMOUNT = "Wamount";

    /**
     * ROW_WITHDRAW_time and ROW_TRANSACTION_time share the value "Ttime".
     */
    public static final String ROW_WITHDRAW_time = "Ttime";

    public static final String ROW_TRANSACTION_time = "Ttime";

    public static final String TABLE_WITHDRAW = "withdraw";
    public static final String TABLE_RECEIVE_BITCOIN_ADDRESS = "Bitcoin_receive_address";
    public static final String TABLE_RECEIVE_ADDRESS = "Raddress";
    public static final String TABLE_RECEIVE_ID = "Rid";
    public static final String TABLE_RECEIVE_NAME = "Rname";
    public static final String TABLE_TRANSACTION_BITCOIN = "Bitcoin_transaction";
    public static final String ROW_TRANSACTION_ID = "Tid";
    public static final String ROW_TRANSACTION_rupee = "Trupee";
    public static final String ROW_TRANSACTION_BITCOIN = "Tbitcoin";


    public static final int VALUE45 = 45;

    /**
     * Mutable and null until assigned; AccountInfoActivity dereferences it in onCreate and
     * loadPendingAmount, so it has to be filled before that screen starts.
     */
    public  static UserDetail currentUserDetail;
}
