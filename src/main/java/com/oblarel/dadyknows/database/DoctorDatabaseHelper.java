/*
 * Opens doctor.db at schema version 1 and creates the doctor table the first time the database is
 * opened.
 */
package com.oblarel.dadyknows.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DoctorDatabaseHelper extends SQLiteOpenHelper {

    public DoctorDatabaseHelper(Context context) {
        super(context, "doctor.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id 自动增长的主键, doctor_id 医生id
        db.execSQL("create table doctor (id integer primary key autoincrement,"
                + "doctor_id varchar(20),hx_id varchar(30),nickname varchar(30),"
                + "true_name varchar(20),avatar varchar(100))");
    }

    /**
     * Runs only when the version passed to the constructor exceeds the stored one, so at version 1
     * it is not reached.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
