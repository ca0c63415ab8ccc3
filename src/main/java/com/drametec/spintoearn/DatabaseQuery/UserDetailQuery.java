/*
 * Static helpers over the local user table, each building a fresh DBHelper per call. The insert
 * and update pass a writable database to DBHelper's static writers and close it, while the lookup
 * copies the stored user into the shared Constants.currentUserDetail.
 */
package com.drametec.spintoearn.DatabaseQuery;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drametec.spintoearn.Common.Constants;
import com.drametec.spintoearn.db.DBHelper;
import com.drametec.spintoearn.model.UserDetail;

import java.util.List;

public class UserDetailQuery {
    public static void  SqlDatabaseInsertValue(Context context, UserDetail user)
    {
        DBHelper help = new DBHelper(context);
        SQLiteDatabase dbHelperDatabase = help.getWritableDatabase();
        DBHelper.addUserDetailInfo(dbHelperDatabase, user);
        dbHelperDatabase.close();
    }

    public  static void SqlDatabaseUpdateValue(Context context , UserDetail userDetail)
    {
        DBHelper help = new DBHelper(context);
        SQLiteDatabase dbHelperDatabase = help.getWritableDatabase();
        DBHelper.updateUserDetailInfo(dbHelperDatabase, userDetail);
        dbHelperDatabase.close();
    }

    public static void SqlDatabaseGetDataValue(Context context,UserDetail userDetail) {

        DBHelper db = new DBHelper(context);
        List<UserDetail> userDetailList = db.getUserInfo(userDetail.getMobileNo());

        // Only the first row found for the mobile number is kept, and a null result leaves the
        // shared user as it was.
        if (userDetailList != null) {
            Constants.currentUserDetail = userDetailList.get(0);
        }
    }
}
