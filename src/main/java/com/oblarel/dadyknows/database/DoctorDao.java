/*
 * Stores doctor card data in the local SQLite doctor table. Each query, insert and update opens a
 * writable database from the helper and closes it before returning. saveDoctor ties them together:
 * it reads the stored row first, then either inserts a new row or updates only the fields that
 * differ.
 */
package com.oblarel.dadyknows.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.oblarel.dadyknows.model.DoctorInfo;

/**
 * 存储医生名片信息
 */
public class DoctorDao {

    private final String tableName = "doctor";

    private DoctorDatabaseHelper helper;

    private Context context;

    public DoctorDao(Context context) {
        this.context = context;

        helper = new DoctorDatabaseHelper(context);
    }

    public int updateAvatar(String doctorId, String avatar) {
        SQLiteDatabase database = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("avatar", avatar);

        // doctor_id has no unique constraint, so every row with this id is updated; the result is
        // the count of changed rows, 0 when none match.
        int result = database.update(tableName, values, "doctor_id = ?", new String[]{doctorId});
        database.close();
        return result;
    }

    public long insertDoctor(String doctorId, String hxId, String nickname, String trueName, String avatar) {
        SQLiteDatabase database = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("doctor_id", doctorId);
        values.put("hx_id", hxId);
        values.put("nickname", nickname);
        values.put("true_name", trueName);
        values.put("avatar", avatar);
        // Returns the new row id, or -1 when the insert fails.
        long result = database.insert(tableName, null, values);
        database.close();
        return result;
    }

    public DoctorInfo queryDoctor(String doctorId) {
        if (helper == null) {
            helper = new DoctorDatabaseHelper(context);
        }

        // A null or empty id yields null without opening the database.
        if (helper != null && !TextUtils.isEmpty(doctorId)) {
            SQLiteDatabase database = helper.getWritableDatabase();

            Cursor cursor = database.query(tableName, null, "doctor_id = ?", new String[]{doctorId}, null, null, null);

            DoctorInfo item = null;
            // Only the first matching row is read; with no match, item stays null.
            if (cursor.moveToNext()) {
                String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                String trueName = cursor.getString(cursor.getColumnIndex("true_name"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                String hxId = cursor.getString(cursor.getColumnIndex("hx_id"));

                item = new DoctorInfo();
                item.setHxId(hxId);
                item.setDoctor_id(doctorId);
                item.setNickname(nickname);
                item.setDoctor_name(trueName);
                item.setFace(avatar);
            }
            cursor.close();
            database.close();

            return item;
        }

        return null;
    }

    public DoctorInfo saveDoctor(String doctorId, String avatar, String trueName) {
        DoctorInfo queryDoctor;
        DoctorInfo result = null;
        // Returns null for an empty id, for a newly inserted doctor and when nothing differs; only
        // a stored doctor whose values changed is returned, holding the new values.
        if (!TextUtils.isEmpty(doctorId)) {
            queryDoctor = queryDoctor(doctorId);
            if (queryDoctor == null) {
                // New rows take the doctor id as hx_id and have no nickname.
                insertDoctor(doctorId, "" + doctorId, null, trueName, avatar);
            } else {
                int change = 0;
                // TextUtils.equals treats two nulls as equal. E.g. stored avatar a.png with the
                // name unchanged and new avatar b.png: one update runs, change becomes 1, and the
                // record is returned with face b.png.
                if (!TextUtils.equals(queryDoctor.getFace(), avatar)) {
                    updateAvatar(doctorId, avatar);
                    queryDoctor.setFace(avatar);
                    change++;
                }
                if (!TextUtils.equals(queryDoctor.getDoctor_name(), trueName)) {
                    updateTrueName(doctorId, trueName);
                    queryDoctor.setDoctor_name(trueName);
                    change++;
                }
                if (change > 0) {
                    result = queryDoctor;
                }
            }
        }

        return result;
    }

    public int updateTrueName(String doctorId, String trueName) {
        SQLiteDatabase database = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("true_name", trueName);

        int result = database.update(tableName, values, "doctor_id = ?", new String[]{doctorId});
        database.close();
        return result;
    }
}
