/*
 * Creates the app's local SQLite schema: one summary table keyed by the device text, plus one
 * table per model number, each with an autoincrement id and text columns. SQLiteOpenHelper calls
 * onCreate when the database has no schema yet, and onUpgrade when the stored version is lower
 * than the version given to the constructor. Both methods run the same create statements. An
 * upgrade therefore first drops every table, so all stored rows are lost. SQLException is caught
 * and logged in both methods and never reaches the caller.
 */
package com.example.bluetoothTool.util;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Holds only schema statements and the two lifecycle callbacks. Reading and writing rows is done
 * through the SQLiteDatabase that the inherited getters return.
 */
public class BlueSQLiteHelper extends SQLiteOpenHelper {

    /**
     * Log tag for the error and success messages of onCreate and onUpgrade.
     */
    private static final String TAG ="BlueSQLiteHelper";
    //建立总的测试信息表
    private static final String CREAT_TESTMAIN_DB = "create table if not exists Test_Main_Db ("
            +"device text primary key,"
            +"testtime text,"
            +"edition text,"
            +"sign text)";
  //建立3200表
    private static final String CREAT_TESTDATA3200_DB = "create table if not exists Test_Data_3200Db ("
            + "DB3200_id integer primary key autoincrement,"
            +"DB3200_device text,"
            +"DB3200_edition text,"
            +"DB3200_data text,"
            + "DB3200_time text,"
            +"DB3200_unit text,"
            +"DB3200_gear text )";
    //建立3660 表
    private static final String CREAT_TESTDATA3660_DB = "create table if not exists Test_Data_3660Db ("
            + "DB3660_id integer primary key autoincrement,"
            +"DB3660_device text,"
            +"DB3660_edition text,"
            +"DB3660_data text,"
            + "DB3660_time text,"
            +"DB3660_unit text,"
            +"DB3660_gear text )";

    //建立3300表
    private static final String CREAT_TESTDATA3300_DB = "create table if not exists Test_Data_3300Db ("
            + "DB3300_id integer primary key autoincrement,"
            +"DB3300_device text,"
            +"DB3300_edition text,"
            +"DB3300_testI text,"
            + "DB3300_testHZ text,"
            + "DB3300_U text,"
            + "DB3300_I text,"
            + "DB3300_R text,"
            + "DB3300_Z text,"
            + "DB3300_H text,"
            + "DB3300_D text,"
            + "DB3300_testW text,"
            +"DB3300_time text)";


    //建立3100C表
    private static final String CREAT_TESTDATA3100C_DB = "create table if not exists Test_Data_3100CDb ("
            + "DB3100C_id integer primary key autoincrement,"
            +"DB3100C_device text,"
            +"DB3100C_edition text,"
            +"DB3100C_data text,"
            + "DB3100C_rp text,"
            + "DB3100C_rc text,"
            + "DB3100C_gear text,"
            + "DB3100C_unit text,"
            +"DB3100C_length text)";

    //建立3000C表
    private static final String CREAT_TESTDATA3000C_DB = "create table if not exists Test_Data_3000CDb ("
            + "DB3000C_id integer primary key autoincrement,"
            +"DB3000C_device text,"
            +"DB3000C_edition text,"
            +"DB3000C_data text,"
            + "DB3000C_gear text,"
            +"DB3000C_unit text)";

    //建立3250表
    private static final String CREAT_TESTDATA3250_DB = "create table if not exists Test_Data_3250Db ("
            + "DB3250_id integer primary key autoincrement,"
            +"DB3250_device text,"
            +"DB3250_edition text,"
            +"DB3250_data text,"
            + "DB3250_rp text,"
            + "DB3250_rc text,"
            + "DB3250_gear text,"
            + "DB3250_unit text,"
            + "DB3250_length text,"
            + "Time text)";
    //建立2300表
    private static final String CREAT_TESTDATA2300_DB = "create table if not exists Test_Data_2300Db ("
            + "DB2300_id integer primary key autoincrement,"
            +"DB2300_device text,"
            +"DB2300_edition text,"
            +"DB2300_data text,"
            + "DB2300_rp text,"
            + "DB2300_rc text,"
            + "DB2300_gear text,"
            + "DB2300_unit text,"
            + "DB2300_length text,"
            + "Time text)";

    /**
     * Narrowest per-model table: besides id, device and edition it stores one data column and a
     * Time column. Every column is text, so numeric readings are kept as strings.
     */
    private static final String CREAT_TESTDATA6640_DB = "create table if not exists Test_Data_6640Db ("
            + "DB6640_id integer primary key autoincrement,"
            +"DB6640_device text,"
            +"DB6640_edition text,"
            +"DB6640_data text,"
            + "Time text)";
    /**
     * Stores DB6670_i, state and mode as separate text columns instead of a single data column.
     * The columns are defined here only.
     */
    private static final String CREAT_TESTDATA6670_DB = "create table if not exists Test_Data_6670Db ("
            + "DB6670_id integer primary key autoincrement,"
            +"DB6670_device text,"
            +"DB6670_edition text,"
            +"DB6670_i text,"
            + "DB6670_state text,"
            + "DB6670_mode text,"
            + "Time text)";

    /**
     * The name selects the database file and the version decides which callback runs. For example,
     * a file stored at version 1 that is opened with version 2 triggers onUpgrade(db, 1, 2).
     */
    public BlueSQLiteHelper(Context context, String name,
                           SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Same as the constructor above, but passes an error handler to the superclass, which uses it
     * when the database file is found to be corrupt.
     */
    public BlueSQLiteHelper(Context context, String name,
                           SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All ten statements share one try. If one throws, the statements after it are skipped and
        // the method still returns normally, leaving only some tables created.
        try {
            // The summary table's device column is its primary key, so it holds at most one row
            // per device string.
            db.execSQL(CREAT_TESTMAIN_DB);
            db.execSQL(CREAT_TESTDATA3200_DB);
            db.execSQL(CREAT_TESTDATA3300_DB);
            db.execSQL(CREAT_TESTDATA3100C_DB);
            db.execSQL(CREAT_TESTDATA3000C_DB);
            db.execSQL(CREAT_TESTDATA3250_DB);
            db.execSQL(CREAT_TESTDATA2300_DB);
            db.execSQL(CREAT_TESTDATA3660_DB);
            db.execSQL(CREAT_TESTDATA6640_DB);
            db.execSQL(CREAT_TESTDATA6670_DB);
            // Reached only when every create statement has succeeded.
            Log.d(TAG, "BlueSQLiteHelper: 创建数据库成功");
        }
        catch (SQLException e){
            Log.e(TAG,"创建数据库出错");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops come before creates because "create table if not exists" leaves an existing table
        // unchanged. Without the drops, a table would keep its old columns across a version
        // change.
        try {
            Log.d("版本",": "+oldVersion);
            // Dropping discards every stored row. An upgrade from 1 to 2 empties all ten tables.
            db.execSQL("drop table if exists Test_Data_3200Db");
            db.execSQL("drop table if exists Test_Data_3300Db");
            db.execSQL("drop table if exists Test_Main_Db");
            db.execSQL("drop table if exists Test_Data_3100CDb");
            db.execSQL("drop table if exists Test_Data_3000CDb");
            db.execSQL("drop table if exists Test_Data_3250Db");
            db.execSQL("drop table if exists Test_Data_2300Db");
            db.execSQL("drop table if exists Test_Data_3660Db");
            db.execSQL("drop table if exists Test_Data_6640Db");
            db.execSQL("drop table if exists Test_Data_6670Db");
            // Recreates the same tables, in the same order, as onCreate.
            db.execSQL(CREAT_TESTMAIN_DB);
            db.execSQL(CREAT_TESTDATA3200_DB);
            db.execSQL(CREAT_TESTDATA3300_DB);
            db.execSQL(CREAT_TESTDATA3100C_DB);
            db.execSQL(CREAT_TESTDATA3000C_DB);
            db.execSQL(CREAT_TESTDATA3250_DB);
            db.execSQL(CREAT_TESTDATA2300_DB);
            db.execSQL(CREAT_TESTDATA3660_DB);
            db.execSQL(CREAT_TESTDATA6640_DB);
            db.execSQL(CREAT_TESTDATA6670_DB);

            Log.d("TAG", "更新数据库");
        } catch (SQLException e) {
            // The exception is swallowed, so the open call still completes and the helper records
            // newVersion even if some tables are missing.
            Log.e(TAG, "更新数据库出错");
        }
    }
}
