/*
 * SQLite helper that keeps user details in a single table. onCreate builds the table. The static
 * add and update methods write through a database the caller passes in. getUserInfo reads every
 * row and keeps those whose mobile number equals the argument. The wallet point is written to a
 * TEXT column and read back with getLong.
 */
package com.drametec.spintoearn.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drametec.spintoearn.model.UserDetail;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
    private static final int VERSION=1;
    //database name

    private static final String DB_NAME ="KIDSdb.sqlite";
    //TABLE NAME
    private static final String USER_TABLE="user_table";
    //COLUMNS NAME
    private static final String UID="id";
    private static final String USER_Name="name";
    private static final String USER_MOBILE_Number ="mobile_number";
    private static final String USER_EARN_POINT ="earn_point";
    private static final String USER_PASSWORD="password";
    private static final String USER_EMAIL_ADDRESS="email_address";
    /**
     * Set in onCreate and again on each getUserInfo call.
     */
    SQLiteDatabase db;
    public DBHelper(Context context) {
        // A null factory uses the default cursor. VERSION decides whether onCreate or onUpgrade
        // runs on open.
        super(context, DB_NAME,null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.db=db;
        String sqlTableCreateQuery;


        // Creates one table whose id is assigned by SQLite; all other columns, including the point
        // value, are TEXT.
        sqlTableCreateQuery="CREATE TABLE "+ USER_TABLE+" ( "
                + UID +" integer primary key autoincrement, "+USER_Name +" TEXT, "+USER_PASSWORD +" TEXT, "
                +USER_EARN_POINT +" TEXT, "+USER_EMAIL_ADDRESS+" TEXT, "+USER_MOBILE_Number+" TEXT);";
        db.execSQL(sqlTableCreateQuery);
    }

    public  static void addUserDetailInfo(SQLiteDatabase db, UserDetail userDetail)
    {
        ContentValues cv = new ContentValues();
        cv.put(USER_EARN_POINT, userDetail.getWalletPoint());
        cv.put(USER_EMAIL_ADDRESS, userDetail.getEmailAddress());
        cv.put(USER_MOBILE_Number, userDetail.getMobileNo());
        cv.put(USER_Name, userDetail.getName());
        cv.put(USER_PASSWORD, userDetail.getPassword());

        // No id is supplied, so SQLite assigns the next autoincrement id; updateUserDetailInfo
        // later matches rows on that id.
        db.insert(USER_TABLE, null, cv);
    }

    public static void updateUserDetailInfo(SQLiteDatabase db, UserDetail userDetail)
    {
        ContentValues cv = new ContentValues();
        cv.put(USER_EARN_POINT, userDetail.getWalletPoint());

        // Only earn_point changes, on the row whose id matches; an id with no row updates nothing.
        db.update(USER_TABLE, cv,"id = " + userDetail.getId(), null);
    }
    public List<UserDetail> getUserInfo(String Mobile_Number)
    {
        List<UserDetail> userDetails = new ArrayList<>();
        db = this.getReadableDatabase();
        // All rows are read and filtered in Java rather than with a WHERE clause.
        Cursor c = db.rawQuery("SELECT * FROM "+USER_TABLE, null);
        if (c.moveToFirst())
        {
            do {
                UserDetail userDetail = new UserDetail();
                userDetail.setId(c.getLong(c.getColumnIndex(UID)));
                userDetail.setWalletPoint(c.getLong(c.getColumnIndex(USER_EARN_POINT)));
                userDetail.setMobileNo(c.getString(c.getColumnIndex(USER_MOBILE_Number)));
                userDetail.setEmailAddress(c.getString(c.getColumnIndex(USER_EMAIL_ADDRESS)));
                userDetail.setName(c.getString(c.getColumnIndex(USER_Name)));
                userDetail.setPassword(c.getString(c.getColumnIndex(USER_PASSWORD)));

                // Only rows with an exactly equal mobile number are kept, so an empty table or no
                // match returns an empty list.
                if (userDetail.getMobileNo().equals(Mobile_Number))
                    userDetails.add(userDetail);
            }
            while (c.moveToNext());
        }
        c.close();
        return userDetails;
    }


    /**
     * Left empty; it runs only when VERSION is raised above the version stored on the device.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
