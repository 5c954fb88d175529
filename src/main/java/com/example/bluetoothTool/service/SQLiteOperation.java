/*
 * Stores readings from several instrument models in per-model SQLite tables, registers each device
 * and version pair in Test_Main_Db with a sign code, and reads stored readings back out through a
 * Handler. A caller first records the device with questDeal; the sign saved there later picks the
 * data table in getHistory, getTotalNum and safeClearTestData, using the codes "00", "01", "03",
 * "06", "09", "10" and "11". Readings are written by the dealTest methods, which always insert, or
 * by the dealGet methods, which insert only when no equal reading is already stored for that
 * device and version. getHistory returns nothing; it posts one message per stored row to the
 * static handler, so setMhandler must be called first. Almost every method catches its own
 * exceptions and prints or logs them, then returns a default value instead of throwing.
 */
package com.example.bluetoothTool.service;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.bluetoothTool.entity.DeviceEntity;
import com.example.bluetoothTool.entity.ETCR3100CEntity;
import com.example.bluetoothTool.entity.ETCR3200Entity;
import com.example.bluetoothTool.entity.ETCR3250Entity;
import com.example.bluetoothTool.entity.ETCR3300Entity;
import com.example.bluetoothTool.entity.ETCR6640Entity;
import com.example.bluetoothTool.entity.ETCR6670Entity;
import com.example.bluetoothTool.entity.HistoryEntity;
import com.example.bluetoothTool.util.BlueSQLiteHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SQLiteOperation {
    private final static String TAG = "SQLiteOperation";

    /**
     * Source of every database handle; each method asks it for a database on each call rather than
     * keeping one, so no connection state is held between calls.
     */
    private BlueSQLiteHelper mblueSQLiteHelper;
    /**
     * Static, so one handler is shared by every instance of this class: the last setMhandler call
     * on any instance decides where getHistory posts its messages.
     */
    private static Handler mhandler;

    public SQLiteOperation(BlueSQLiteHelper mblueSQLiteHelper){
        this.mblueSQLiteHelper = mblueSQLiteHelper;
    }

    /**
     * Writes the static field through an instance, which changes the target for all instances. If
     * this was never called, the first message send in getHistory throws a NullPointerException;
     * the catch block there prints it, and no history reaches the UI.
     */
    public void setMhandler(Handler mhandler) {
        this.mhandler = mhandler;
    }

    /**
     * 存入主数据库
     */
    public void questDeal(final String device, final int rows, final String version, final String signCode) {
        //insert insertROWS数据到MAIN DB中，如果device和版本号都已经存在则update
        Cursor cursor = null;
        // Upsert into Test_Main_Db: count rows for the exact device and edition pair, insert when
        // there are none, otherwise update. Both statements use the same writable handle, so they
        // go to the same database.
        try {
            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();
            // An aggregate count without GROUP BY always yields exactly one row, so the limit does
            // not change the result; the count is 0 when the pair is new and 1 or more when it
            // exists.
            cursor = sqLiteDatabase.rawQuery("select count(device) as devicecount from Test_Main_Db where device=? and edition=? limit 1",
                    new String[]{device, version});
            if (cursor.moveToFirst()) {
                int counts = cursor.getInt(cursor.getColumnIndex("devicecount"));
                if (counts == 0) {
                    // rows is stored as its decimal text in testtime, for example 25 becomes "25";
                    // the column order here is device, testtime, edition, sign and must match the
                    // array order.
                    sqLiteDatabase.execSQL("insert into Test_Main_Db (device,testtime,edition,sign) values (?,?,?,?)",
                            new String[]{device, String.valueOf(rows), version, signCode});
                } else {
                    // The WHERE clause matches on device alone, so every Test_Main_Db row with
                    // this device name receives the new testtime, edition and sign, not only the
                    // row for the given version.
                    sqLiteDatabase.execSQL("update Test_Main_Db set testtime=?,edition=?,sign=? where device=?",
                            new String[]{String.valueOf(rows), version, signCode, device});
                }
            }
            // Reached whenever no exception was thrown, whichever branch ran, so the log line
            // confirms only that the statements did not fail.
            Log.d(TAG, "questDeal: INSERTMAINDB_SUCCESS------------------");
        } catch (Exception e) {
            // Failures are only printed; questDeal returns void, so callers cannot tell whether
            // the main record was written.
            e.printStackTrace();
        } finally {
            // cursor stays null when getWritableDatabase or rawQuery threw before assignment,
            // hence the check before close.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 数据库相关操作
     * 处理接收的
     * ETCR3200A通讯QUEST数据
     */

    public void dealTest3200(ETCR3200Entity etcr3200Entity, DeviceEntity deviceEntity) {
        // Unconditional insert with no duplicate check, unlike dealGetall3200. Any SQL error is
        // printed and swallowed.
        try {
            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();
            // The bind array is positional, so its order must follow the column list: device,
            // edition, data, time, unit, gear. The entity getters are called in that order, not in
            // constructor order.
            sqLiteDatabase.execSQL("insert into Test_Data_3200Db (DB3200_device,DB3200_edition,DB3200_data,DB3200_time,DB3200_unit,DB3200_gear) values (?,?,?,?,?,?)", new String[]{deviceEntity.getDevice(), deviceEntity.getVersion(), etcr3200Entity.getData(), etcr3200Entity.getTime(), etcr3200Entity.getUnit(), etcr3200Entity.getGear()});
            Log.d(TAG, "dealTest3200: INSERT3200DB_SUCCESS----------------------");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads every stored 3200 reading for this device and version, then inserts the new reading
     * only if none of them is equal to it under ETCR3200Entity.equals. The cost grows with the
     * number of stored rows, because the whole set is read into memory on each call.
     */
    public void dealGetall3200(DeviceEntity deviceEntity, ETCR3200Entity etcr3200Entity) {
        String device = deviceEntity.getDevice();
        String version = deviceEntity.getVersion();
        List<ETCR3200Entity> etcr3200Entities = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();
            // Only the four measured columns are read back, because the comparison in isRepeat3200
            // is made between entities built from these values.
            cursor = sqLiteDatabase.rawQuery("select DB3200_time,DB3200_data,DB3200_unit,DB3200_gear from Test_Data_3200Db where DB3200_device=? and DB3200_edition=?", new String[]{device, version});
            if (cursor.moveToFirst()) {
                do {
                    // The constructor takes time, data, unit, gear in that order, which differs
                    // from the insert column order; swapping arguments here would make equal
                    // readings compare unequal and cause duplicate inserts.
                    etcr3200Entities.add(new ETCR3200Entity(cursor.getString(cursor.getColumnIndex("DB3200_time")), cursor.getString(cursor.getColumnIndex("DB3200_data")), cursor.getString(cursor.getColumnIndex("DB3200_unit")), cursor.getString(cursor.getColumnIndex("DB3200_gear"))));
                } while (cursor.moveToNext());
            }
            // isRepeat3200 returns true when no equal entry exists. Example: stored readings [A,
            // B]; passing A gives false and nothing is written, while passing C gives true and C
            // is inserted. With no stored rows the list is empty and the result is true.
            boolean isrepeat3200 = isRepeat3200(etcr3200Entity, etcr3200Entities);
            if (isrepeat3200) {
                // The insert uses the same column order as dealTest3200, so a reading written
                // either way has the same layout in Test_Data_3200Db.
                sqLiteDatabase.execSQL("insert into Test_Data_3200Db (DB3200_device,DB3200_edition,DB3200_data,DB3200_time,DB3200_unit,DB3200_gear) values (?,?,?,?,?,?)", new String[]{device, version, etcr3200Entity.getData(), etcr3200Entity.getTime(), etcr3200Entity.getUnit(), etcr3200Entity.getGear()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * 数据库相关操作
     * 处理接收的
     * ETCR3300通讯QUEST数据
     */
    public void dealTest3300(ETCR3300Entity entity, DeviceEntity deviceEntity) {
        // Unconditional insert of one 3300 reading; the caller is not told of failure, because the
        // exception is printed and swallowed.
        try {
            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();
            // Getter-to-column mapping by position: getTest_work to testW, getTest_i to testI,
            // getTest_hz to testHZ, getU to U, getI to I, getDz to R, getYmdz to Z, getHd to H,
            // getD to D. The array must keep this exact order.
            sqLiteDatabase.execSQL("insert into Test_Data_3300Db (DB3300_device,DB3300_edition,DB3300_time,DB3300_testW,DB3300_testI,DB3300_testHZ,DB3300_U,DB3300_I,DB3300_R,DB3300_Z,DB3300_H,DB3300_D) values (?,?,?,?,?,?,?,?,?,?,?,?)", new String[]{deviceEntity.getDevice(), deviceEntity.getVersion(), entity.getTime(), entity.getTest_work(), entity.getTest_i(), entity.getTest_hz(), entity.getU(), entity.getI(), entity.getDz(), entity.getYmdz(), entity.getHd(), entity.getD()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as dealGetall3200 for Test_Data_3300Db: read every row for the device and
     * version, rebuild entities, and insert the new reading only when isRepeat3300 reports no
     * equal stored entity.
     */
    public void dealGetall3300(DeviceEntity deviceEntity, ETCR3300Entity entity) {
        String device = deviceEntity.getDevice();
        String version = deviceEntity.getVersion();
        List<ETCR3300Entity> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();
            cursor = sqLiteDatabase.rawQuery("select DB3300_testW,DB3300_testI,DB3300_testHZ,DB3300_time,DB3300_U,DB3300_I,DB3300_R,DB3300_Z,DB3300_H,DB3300_D from Test_Data_3300Db where DB3300_device=? and DB3300_edition=?", new String[]{device, version});
            if (cursor.moveToFirst()) {
                do {
                    // Constructor argument order is time, U, I, Z (ymdz), R (dz), H, D, testW, testI,
                    // testHZ, as the insert stores getYmdz in Z and getDz in R; the SELECT column
                    // order does not matter, because each value is fetched by column name.
                    ETCR3300Entity e = new ETCR3300Entity(cursor.getString(cursor.getColumnIndex("DB3300_time")), cursor.getString(cursor.getColumnIndex("DB3300_U")), cursor.getString(cursor.getColumnIndex("DB3300_I")), cursor.getString(cursor.getColumnIndex("DB3300_Z")), cursor.getString(cursor.getColumnIndex("DB3300_R")), cursor.getString(cursor.getColumnIndex("DB3300_H")), cursor.getString(cursor.getColumnIndex("DB3300_D")), cursor.getString(cursor.getColumnIndex("DB3300_testW")), cursor.getString(cursor.getColumnIndex("DB3300_testI")), cursor.getString(cursor.getColumnIndex("DB3300_testHZ")));
                    list.add(e);
                } while (cursor.moveToNext());
            }
            // True means no stored entity equalled the new one, so the insert below runs. An empty
            // table gives an empty list and therefore always inserts.
            boolean isrepeat3300 = isRepeat3300(entity, list);
            if (isrepeat3300) {
                sqLiteDatabase.execSQL("insert into Test_Data_3300Db (DB3300_device,DB3300_edition,DB3300_time,DB3300_testW,DB3300_testI,DB3300_testHZ,DB3300_U,DB3300_I,DB3300_R,DB3300_Z,DB3300_H,DB3300_D) values (?,?,?,?,?,?,?,?,?,?,?,?)", new String[]{deviceEntity.getDevice(), deviceEntity.getVersion(), entity.getTime(), entity.getTest_work(), entity.getTest_i(), entity.getTest_hz(), entity.getU(), entity.getI(), entity.getDz(), entity.getYmdz(), entity.getHd(), entity.getD()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * 数据库相关操作
     * 处理接收的
     * ETCR3100C通讯QUEST数据
     */

    public void dealTest3100C(DeviceEntity deviceEntity, ETCR3100CEntity entity) {
        // Unconditional insert of a 3100C reading; failures are only printed.
        try {
            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();
            // The float and int fields are turned into text with String.valueOf, for example 12.5f
            // gives "12.5" and length 30 gives "30"; dealGetAll3100C reads them back with getFloat
            // and getInt.
            sqLiteDatabase.execSQL("insert into Test_Data_3100CDb (DB3100C_device,DB3100C_edition,DB3100C_data,DB3100C_rp,DB3100C_rc,DB3100C_gear,DB3100C_unit,DB3100C_length) values (?,?,?,?,?,?,?,?)", new String[]{deviceEntity.getDevice(), deviceEntity.getVersion(), String.valueOf(entity.getData()), String.valueOf(entity.getRp()), String.valueOf(entity.getRc()), entity.getGear(), entity.getUnit(), String.valueOf(entity.getLength())});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Duplicate-avoiding insert for Test_Data_3100CDb. Unlike the 3200 and 3300 variants it calls
     * List.contains directly, which also relies on the entity's equals. So whether a reading
     * counts as already stored depends entirely on how ETCR3100CEntity defines equality over data,
     * rp, rc, gear, unit and length.
     */
    public void dealGetAll3100C(DeviceEntity deviceEntity, ETCR3100CEntity entity) {
        List<ETCR3100CEntity> allEntity = new ArrayList<>();
        ETCR3100CEntity etcr3100CEntity;
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();
            cursor = sqLiteDatabase.rawQuery("select DB3100C_data,DB3100C_rp,DB3100C_rc,DB3100C_gear,DB3100C_unit,DB3100C_length from Test_Data_3100CDb where DB3100C_device=? and DB3100C_edition=?", new String[]{deviceEntity.getDevice(), deviceEntity.getVersion()});
            if (cursor.moveToFirst()) {
                do {
                    // A new entity is made for each row; reusing one object would fill the list
                    // with references to the last row only.
                    etcr3100CEntity = new ETCR3100CEntity();
                    etcr3100CEntity.setData(cursor.getFloat(cursor.getColumnIndex("DB3100C_data")));
                    etcr3100CEntity.setGear(cursor.getString(cursor.getColumnIndex("DB3100C_gear")));
                    etcr3100CEntity.setUnit(cursor.getString(cursor.getColumnIndex("DB3100C_unit")));
                    etcr3100CEntity.setLength(cursor.getInt(cursor.getColumnIndex("DB3100C_length")));
                    etcr3100CEntity.setRc(cursor.getFloat(cursor.getColumnIndex("DB3100C_rc")));
                    etcr3100CEntity.setRp(cursor.getFloat(cursor.getColumnIndex("DB3100C_rp")));
                    etcr3100CEntity.setTestTime(entity.getTestTime()); // no time column: compare the reading only
                    allEntity.add(etcr3100CEntity);
                } while (cursor.moveToNext());
            }
            // contains returns false for an empty list, so the first reading for a device and
            // version is always inserted.
            if (!allEntity.contains(entity)) {
                sqLiteDatabase.execSQL("insert into Test_Data_3100CDb (DB3100C_device,DB3100C_edition,DB3100C_data,DB3100C_rp,DB3100C_rc,DB3100C_gear,DB3100C_unit,DB3100C_length) values (?,?,?,?,?,?,?,?)", new String[]{deviceEntity.getDevice(), deviceEntity.getVersion(), String.valueOf(entity.getData()), String.valueOf(entity.getRp()), String.valueOf(entity.getRc()), entity.getGear(), entity.getUnit(), String.valueOf(entity.getLength())});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * 数据库相关操作
     * 处理接收的
     * ETCR3250通讯QUEST数据
     */

    public void dealTest3250(DeviceEntity deviceEntity, ETCR3250Entity entity) {
        // Unconditional insert for Test_Data_3250Db, which, unlike the 3100C table, also stores
        // the test time in a column named Time.
        try {
            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();
            // Nine bound values in the same order as the nine listed columns; getTestTime fills
            // Time.
            sqLiteDatabase.execSQL("insert into Test_Data_3250Db (DB3250_device,DB3250_edition,DB3250_data,DB3250_rp,DB3250_rc,DB3250_gear,DB3250_unit,DB3250_length,Time) values (?,?,?,?,?,?,?,?,?)", new String[]{deviceEntity.getDevice(), deviceEntity.getVersion(), String.valueOf(entity.getData()), String.valueOf(entity.getRp()), String.valueOf(entity.getRc()), entity.getGear(), entity.getUnit(), String.valueOf(entity.getLength()), entity.getTestTime()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Duplicate-avoiding insert for Test_Data_3250Db. Each stored row is rebuilt, including its
     * Time, and the new reading is written only when List.contains finds no equal entity under
     * ETCR3250Entity.equals.
     */
    public void dealGetAll3250(DeviceEntity deviceEntity, ETCR3250Entity entity) {
        List<ETCR3250Entity> longAllEntity = new ArrayList<>();
        ETCR3250Entity LongTestResultEntity;
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();
            cursor = sqLiteDatabase.rawQuery("select DB3250_data,DB3250_rp,DB3250_rc,DB3250_gear,DB3250_unit,DB3250_length,Time from Test_Data_3250Db where DB3250_device=? and DB3250_edition=?", new String[]{deviceEntity.getDevice(), deviceEntity.getVersion()});
            if (cursor.moveToFirst()) {
                do {
                    LongTestResultEntity = new ETCR3250Entity();
                    LongTestResultEntity.setData(cursor.getFloat(cursor.getColumnIndex("DB3250_data")));
                    LongTestResultEntity.setGear(cursor.getString(cursor.getColumnIndex("DB3250_gear")));
                    LongTestResultEntity.setUnit(cursor.getString(cursor.getColumnIndex("DB3250_unit")));
                    LongTestResultEntity.setLength(cursor.getInt(cursor.getColumnIndex("DB3250_length")));
                    LongTestResultEntity.setRc(cursor.getFloat(cursor.getColumnIndex("DB3250_rc")));
                    LongTestResultEntity.setRp(cursor.getFloat(cursor.getColumnIndex("DB3250_rp")));
                    // Time is read back so that the rebuilt entity carries every stored field that
                    // equals might compare.
                    LongTestResultEntity.setTestTime(cursor.getString(cursor.getColumnIndex("Time")));
                    longAllEntity.add(LongTestResultEntity);
                } while (cursor.moveToNext());
            }
            // An empty table, or no equal entity, leads to the insert below; an equal one leaves
            // the table unchanged.
            if (!longAllEntity.contains(entity)) {
                sqLiteDatabase.execSQL("insert into Test_Data_3250Db (DB3250_device,DB3250_edition,DB3250_data,DB3250_rp,DB3250_rc,DB3250_gear,DB3250_unit,DB3250_length,Time) values (?,?,?,?,?,?,?,?,?)", new String[]{deviceEntity.getDevice(), deviceEntity.getVersion(), String.valueOf(entity.getData()), String.valueOf(entity.getRp()), String.valueOf(entity.getRc()), entity.getGear(), entity.getUnit(), String.valueOf(entity.getLength()), entity.getTestTime()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * 数据库相关操作
     * 处理接收的
     * ETCR2300通讯QUEST数据
     */

    public void dealTest2300(DeviceEntity deviceEntity, ETCR3100CEntity entity) {
        // Stores a 2300 reading using ETCR3100CEntity as the carrier, in the 2300 table, which has
        // the same shape as the 3250 table including Time.
        try {
            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();
            // Same column layout and bind order as the 3250 insert, with DB2300 column names.
            sqLiteDatabase.execSQL("insert into Test_Data_2300Db (DB2300_device,DB2300_edition,DB2300_data,DB2300_rp,DB2300_rc,DB2300_gear,DB2300_unit,DB2300_length,Time) values (?,?,?,?,?,?,?,?,?)", new String[]{deviceEntity.getDevice(), deviceEntity.getVersion(), String.valueOf(entity.getData()), String.valueOf(entity.getRp()), String.valueOf(entity.getRc()), entity.getGear(), entity.getUnit(), String.valueOf(entity.getLength()),entity.getTestTime()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Duplicate-avoiding insert for Test_Data_2300Db. Rows are rebuilt as ETCR3100CEntity objects,
     * and the reading is written only when none of them equals the given one.
     */
    public void dealGetAll2300(DeviceEntity deviceEntity, ETCR3100CEntity entity) {
        List<ETCR3100CEntity> longAllEntity = new ArrayList<>();
        ETCR3100CEntity LongTestResultEntity;
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();
            cursor = sqLiteDatabase.rawQuery("select DB2300_data,DB2300_rp,DB2300_rc,DB2300_gear,DB2300_unit,DB2300_length,Time from Test_Data_2300Db where DB2300_device=? and DB2300_edition=?", new String[]{deviceEntity.getDevice(), deviceEntity.getVersion()});
            if (cursor.moveToFirst()) {
                do {
                    LongTestResultEntity = new ETCR3100CEntity();
                    LongTestResultEntity.setData(cursor.getFloat(cursor.getColumnIndex("DB2300_data")));
                    LongTestResultEntity.setGear(cursor.getString(cursor.getColumnIndex("DB2300_gear")));
                    LongTestResultEntity.setUnit(cursor.getString(cursor.getColumnIndex("DB2300_unit")));
                    LongTestResultEntity.setLength(cursor.getInt(cursor.getColumnIndex("DB2300_length")));
                    LongTestResultEntity.setRc(cursor.getFloat(cursor.getColumnIndex("DB2300_rc")));
                    LongTestResultEntity.setRp(cursor.getFloat(cursor.getColumnIndex("DB2300_rp")));
                    LongTestResultEntity.setTestTime(entity.getTestTime()); // Time is when a row came in: compare the reading only
                    longAllEntity.add(LongTestResultEntity);
                } while (cursor.moveToNext());
            }
            // The comparison uses ETCR3100CEntity.equals, the same rule as for the 3100C table,
            // because both tables use that entity type.
            if (!longAllEntity.contains(entity)) {
                sqLiteDatabase.execSQL("insert into Test_Data_2300Db (DB2300_device,DB2300_edition,DB2300_data,DB2300_rp,DB2300_rc,DB2300_gear,DB2300_unit,DB2300_length,Time) values (?,?,?,?,?,?,?,?,?)", new String[]{deviceEntity.getDevice(), deviceEntity.getVersion(), String.valueOf(entity.getData()), String.valueOf(entity.getRp()), String.valueOf(entity.getRc()), entity.getGear(), entity.getUnit(), String.valueOf(entity.getLength()),entity.getTestTime()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 数据库相关操作
     * 处理接收的
     * ETCR6640通讯QUEST数据
     */
    public boolean dealTest6640(DeviceEntity deviceEntity, ETCR6640Entity entity) {
        // Unlike the void insert methods, this reports the outcome: true when the insert ran
        // without an exception, false otherwise, with a warning logged.
        boolean result;
        try {
            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();
            // Only the reading text and its time are stored, together with device and edition.
            sqLiteDatabase.execSQL("insert into Test_Data_6640Db (DB6640_device,DB6640_edition,DB6640_data,Time) values (?,?,?,?)", new String[]{deviceEntity.getDevice(), deviceEntity.getVersion(), entity.getData(), entity.getTestTime()});
            result = true;
        } catch (Exception e) {
            result = false;
            Log.w(TAG, "dealTest6640: 6640插入数据失败");
        }
        return result;
    }

    /**
     * 数据库相关操作
     * 处理接收的
     * ETCR6670通讯QUEST数据
     */
    public boolean dealTest6670(DeviceEntity deviceEntity, ETCR6670Entity entity){
        // Same true/false reporting as dealTest6640, for Test_Data_6670Db.
        boolean result;
        try {
            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();
            // Bind order: device, edition, then getDlz into DB6670_i, getState, getMode and
            // getTestTime into Time.
            sqLiteDatabase.execSQL("insert into Test_Data_6670Db (DB6670_device,DB6670_edition,DB6670_i,DB6670_state,DB6670_mode,Time) values (?,?,?,?,?,?)",
                    new String[]{deviceEntity.getDevice(), deviceEntity.getVersion(), entity.getDlz(),entity.getState() ,entity.getMode(),entity.getTestTime()});
            result = true;
        } catch (Exception e) {
            result = false;
            Log.w(TAG, "dealTest6670: 6670插入数据失败");
        }
        return result;
    }

    /**
     * Returns false as soon as a stored entity equals the new one and true when the loop finishes
     * without a match, so true means the caller should insert. Equality is whatever
     * ETCR3200Entity.equals defines.
     */
    private boolean isRepeat3200(ETCR3200Entity etcr3200Entity, List<ETCR3200Entity> etcr3200Entities) {
        for (ETCR3200Entity etcr3200entity : etcr3200Entities) {
            if (etcr3200entity.equals(etcr3200Entity)) {
                return false;
            }
        }
        return true;

    }

    /**
     * Same rule as isRepeat3200 for 3300 readings: false on the first equal entry, true otherwise,
     * including for an empty list.
     */
    private boolean isRepeat3300(ETCR3300Entity etcr3300Entity, List<ETCR3300Entity> etcr3300Entities) {
        for (ETCR3300Entity empty : etcr3300Entities) {
            if (empty.equals(etcr3300Entity)) {
                return false;
            }
        }
        return true;
    }

    // 辅助函数：查询指定设备名&版本号的记录分类标记
    private String getSign(String device, String version) {
        // Looks up the sign written by questDeal for this device and edition; it stays null when
        // there is no such row or when the query throws.
        Cursor cursor = null;
        String sign = null;
        try {
            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();
            // If several rows match, only the first row's sign is used.
            cursor = sqLiteDatabase.rawQuery("select sign from Test_Main_Db where device=? and edition=?", new String[]{device, version});
            if (cursor.moveToFirst()) {
                sign = cursor.getString(cursor.getColumnIndex("sign"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return sign;
    }

    //查看指定设备版本的历史数据
    public void getHistory(String device, String version) {

        // The sign decides which table is read; a null sign makes the switch below throw a
        // NullPointerException, which the catch block prints, so no message is sent at all.
        String sign = getSign(device, version);
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();

            // Each case queries one data table, sends a what=13 empty message when the query
            // returns no rows, and otherwise posts one message per row in cursor order.
            switch (sign) {
                case "00":
                    //ETCR3200C
                    cursor = sqLiteDatabase.rawQuery("select DB3200_time,DB3200_data,DB3200_unit,DB3200_gear from Test_Data_3200Db where DB3200_device=? and DB3200_edition=?", new String[]{device, version});
                    // When the count is 0, moveToFirst below also fails, so 13 is the only message
                    // sent in this case.
                    if (cursor.getCount() == 0) {
                        //发送消息
                        mhandler.sendEmptyMessage(13);
                    }
                    Log.d(TAG, "getHistory: " + cursor.getCount());
                    if (cursor.moveToFirst()) {
                        Bundle mbundle;
                        HistoryEntity historyEntity;
                        // The total is taken once and attached to every message, so the receiver
                        // knows from the first message how many to expect.
                        int total = cursor.getCount();
                        do {
                            mbundle = new Bundle();
                            // The last flag passed to HistoryEntity lets the receiver detect the
                            // final row. Example: three rows give three what=12 messages with
                            // TOTALRECORD 3; only the third carries true.
                            if (cursor.isLast()) {
                                historyEntity = new HistoryEntity(sign, new ETCR3200Entity(cursor.getString(cursor.getColumnIndex("DB3200_time")), cursor.getString(cursor.getColumnIndex("DB3200_data")), cursor.getString(cursor.getColumnIndex("DB3200_unit")), cursor.getString(cursor.getColumnIndex("DB3200_gear"))), true);
                            } else {
                                historyEntity = new HistoryEntity(sign, new ETCR3200Entity(cursor.getString(cursor.getColumnIndex("DB3200_time")), cursor.getString(cursor.getColumnIndex("DB3200_data")), cursor.getString(cursor.getColumnIndex("DB3200_unit")), cursor.getString(cursor.getColumnIndex("DB3200_gear"))), false);
                            }
                            // The receiver reads these two keys; the 6670 case uses different keys
                            // and a different what code, so this pair applies to every case except
                            // "11".
                            mbundle.putSerializable("HISTORYDATA", historyEntity);
                            mbundle.putInt("TOTALRECORD",total);
                            // Message.obtain takes a message from the shared pool; a new Bundle is
                            // made for each row, so messages do not share data once queued.
                            Message msg = Message.obtain();
                            msg.what = 12;
                            msg.setData(mbundle);
                            mhandler.sendMessage(msg);
                        } while (cursor.moveToNext());
                    }
                    break;
                // Sign "01" reads Test_Data_3300Db for the device and version and sends rows the
                // same way as case "00".
                case "01":
                    //ETCR3300
                    cursor = sqLiteDatabase.rawQuery("select DB3300_testW,DB3300_testI,DB3300_testHZ,DB3300_U,DB3300_I,DB3300_R,DB3300_Z,DB3300_H,DB3300_D,DB3300_time from Test_Data_3300Db where DB3300_device=? and DB3300_edition=?", new String[]{device, version});

                    //发送消息
                    if(cursor.getCount() == 0){
                        mhandler.sendEmptyMessage(13);
                    }
                    if (cursor.moveToFirst()) {
                        Bundle mbundle;
                        HistoryEntity historyEntity;
                        int total = cursor.getCount();
                        do {
                            mbundle = new Bundle();
                            //是否为最后一条记录
                            if (cursor.isLast()) {
                                // The constructor receives Z (ymdz) before R (dz), as the insert
                                // stored them.
                                historyEntity = new HistoryEntity(sign, new ETCR3300Entity(cursor.getString(cursor.getColumnIndex("DB3300_time")), cursor.getString(cursor.getColumnIndex("DB3300_U")), cursor.getString(cursor.getColumnIndex("DB3300_I")), cursor.getString(cursor.getColumnIndex("DB3300_Z")), cursor.getString(cursor.getColumnIndex("DB3300_R")), cursor.getString(cursor.getColumnIndex("DB3300_H")), cursor.getString(cursor.getColumnIndex("DB3300_D")), cursor.getString(cursor.getColumnIndex("DB3300_testW")), cursor.getString(cursor.getColumnIndex("DB3300_testI")), cursor.getString(cursor.getColumnIndex("DB3300_testHZ"))), true);
                            } else {
                                historyEntity = new HistoryEntity(sign, new ETCR3300Entity(cursor.getString(cursor.getColumnIndex("DB3300_time")), cursor.getString(cursor.getColumnIndex("DB3300_U")), cursor.getString(cursor.getColumnIndex("DB3300_I")), cursor.getString(cursor.getColumnIndex("DB3300_Z")), cursor.getString(cursor.getColumnIndex("DB3300_R")), cursor.getString(cursor.getColumnIndex("DB3300_H")), cursor.getString(cursor.getColumnIndex("DB3300_D")), cursor.getString(cursor.getColumnIndex("DB3300_testW")), cursor.getString(cursor.getColumnIndex("DB3300_testI")), cursor.getString(cursor.getColumnIndex("DB3300_testHZ"))), false);
                            }
                            mbundle.putSerializable("HISTORYDATA", historyEntity);
                            mbundle.putInt("TOTALRECORD",total);
                            Message msg = Message.obtain();
                            msg.what = 12;
                            msg.setData(mbundle);
                            mhandler.sendMessage(msg);
                        } while (cursor.moveToNext());
                    }
                    break;
                // Sign "03" reads the 3100C table; it has no Time column, so these entities carry
                // no test time.
                case "03":
                    //ETCR3100C
                    cursor = sqLiteDatabase.rawQuery("select DB3100C_data,DB3100C_rp,DB3100C_rc,DB3100C_gear,DB3100C_unit,DB3100C_length from Test_Data_3100CDb where DB3100C_device=? and DB3100C_edition=?", new String[]{device, version});
                    if (cursor.getCount() == 0) {
                        //发送消息
                        mhandler.sendEmptyMessage(13);
                    }
                    if (cursor.moveToFirst()) {
                        Bundle mbundle;
                        HistoryEntity historyEntity;
                        int total = cursor.getCount();
                        do {
                            // The entity is made for each row before the Bundle, and the setters
                            // copy every stored column except device and edition.
                            ETCR3100CEntity etcr3100CEntity = new ETCR3100CEntity();
                            etcr3100CEntity.setData(cursor.getFloat(cursor.getColumnIndex("DB3100C_data")));
                            etcr3100CEntity.setGear(cursor.getString(cursor.getColumnIndex("DB3100C_gear")));
                            etcr3100CEntity.setUnit(cursor.getString(cursor.getColumnIndex("DB3100C_unit")));
                            etcr3100CEntity.setLength(cursor.getInt(cursor.getColumnIndex("DB3100C_length")));
                            etcr3100CEntity.setRc(cursor.getFloat(cursor.getColumnIndex("DB3100C_rc")));
                            etcr3100CEntity.setRp(cursor.getFloat(cursor.getColumnIndex("DB3100C_rp")));
                            mbundle = new Bundle();
                            //是否为最后一条记录
                            if (cursor.isLast()) {
                                historyEntity = new HistoryEntity(sign, etcr3100CEntity, true);
                            } else {
                                historyEntity = new HistoryEntity(sign, etcr3100CEntity, false);
                            }
                            mbundle.putSerializable("HISTORYDATA", historyEntity);
                            mbundle.putInt("TOTALRECORD",total);
                            Message msg = Message.obtain();
                            msg.what = 12;
                            msg.setData(mbundle);
                            mhandler.sendMessage(msg);
                        } while (cursor.moveToNext());
                    }
                    break;
                // Sign "06" reads the 3250 table, including its Time column.
                case "06":
                    //ETCR3250
                    cursor = sqLiteDatabase.rawQuery("select DB3250_data,DB3250_rp,DB3250_rc,DB3250_gear,DB3250_unit,DB3250_length,Time from Test_Data_3250Db where DB3250_device=? and DB3250_edition=?", new String[]{device, version});
                    if (cursor.getCount() == 0) {
                        //发送消息
                        mhandler.sendEmptyMessage(13);
                    }
                    if (cursor.moveToFirst()) {
                        Bundle mbundle;
                        HistoryEntity historyEntity;
                        int total = cursor.getCount();
                        do {
                            ETCR3250Entity etcr3250Entity = new ETCR3250Entity();
                            etcr3250Entity.setData(cursor.getFloat(cursor.getColumnIndex("DB3250_data")));
                            etcr3250Entity.setGear(cursor.getString(cursor.getColumnIndex("DB3250_gear")));
                            etcr3250Entity.setUnit(cursor.getString(cursor.getColumnIndex("DB3250_unit")));
                            etcr3250Entity.setLength(cursor.getInt(cursor.getColumnIndex("DB3250_length")));
                            etcr3250Entity.setRc(cursor.getFloat(cursor.getColumnIndex("DB3250_rc")));
                            etcr3250Entity.setRp(cursor.getFloat(cursor.getColumnIndex("DB3250_rp")));
                            etcr3250Entity.setTestTime(cursor.getString(cursor.getColumnIndex("Time")));
                            mbundle = new Bundle();
                            //是否为最后一条记录
                            if (cursor.isLast()) {
                                historyEntity = new HistoryEntity(sign, etcr3250Entity, true);
                            } else {
                                historyEntity = new HistoryEntity(sign, etcr3250Entity, false);
                            }
                            mbundle.putSerializable("HISTORYDATA", historyEntity);
                            mbundle.putInt("TOTALRECORD",total);
                            Message msg = Message.obtain();
                            msg.what = 12;
                            msg.setData(mbundle);
                            mhandler.sendMessage(msg);
                        } while (cursor.moveToNext());
                    }
                    break;
                // Sign "09" reads the 2300 table but builds ETCR3100CEntity objects, matching the
                // type used when these rows were written.
                case "09":
                    //ETCR2300
                    cursor = sqLiteDatabase.rawQuery("select DB2300_data,DB2300_rp,DB2300_rc,DB2300_gear,DB2300_unit,DB2300_length,Time from Test_Data_2300Db where DB2300_device=? and DB2300_edition=?", new String[]{device, version});
                    if (cursor.getCount() == 0) {
                        //发送消息
                        mhandler.sendEmptyMessage(13);
                    }
                    if (cursor.moveToFirst()) {
                        Bundle mbundle;
                        HistoryEntity historyEntity;
                        int total = cursor.getCount();
                        do {
                            ETCR3100CEntity etcr3100CEntity = new ETCR3100CEntity();
                            etcr3100CEntity.setData(cursor.getFloat(cursor.getColumnIndex("DB2300_data")));
                            etcr3100CEntity.setGear(cursor.getString(cursor.getColumnIndex("DB2300_gear")));
                            etcr3100CEntity.setUnit(cursor.getString(cursor.getColumnIndex("DB2300_unit")));
                            etcr3100CEntity.setLength(cursor.getInt(cursor.getColumnIndex("DB2300_length")));
                            etcr3100CEntity.setRc(cursor.getFloat(cursor.getColumnIndex("DB2300_rc")));
                            etcr3100CEntity.setRp(cursor.getFloat(cursor.getColumnIndex("DB2300_rp")));
                            etcr3100CEntity.setTestTime(cursor.getString(cursor.getColumnIndex("Time")));
                            mbundle = new Bundle();
                            //是否为最后一条记录
                            if (cursor.isLast()) {
                                historyEntity = new HistoryEntity(sign, etcr3100CEntity, true);
                            } else {
                                historyEntity = new HistoryEntity(sign, etcr3100CEntity, false);
                            }
                            mbundle.putSerializable("HISTORYDATA", historyEntity);
                            mbundle.putInt("TOTALRECORD",total);
                            Message msg = Message.obtain();
                            msg.what = 12;
                            msg.setData(mbundle);
                            mhandler.sendMessage(msg);
                        } while (cursor.moveToNext());
                    }
                    break;
                // Sign "10" reads the 6640 table for the device and version.
                case "10":
                    //ETCR6640
                    cursor = sqLiteDatabase.rawQuery("select DB6640_data,Time from Test_Data_6640Db where DB6640_device=? and DB6640_edition=?", new String[]{device, version});
                    if (cursor.getCount() == 0) {
                        //发送消息
                        mhandler.sendEmptyMessage(13);
                    }
                    if (cursor.moveToFirst()) {
                        Bundle mbundle;
                        HistoryEntity historyEntity;
                        int total = cursor.getCount();
                        do {
                            ETCR6640Entity etcr6640Entity = new ETCR6640Entity();
                            etcr6640Entity.setData(cursor.getString(cursor.getColumnIndex("DB6640_data")));
                            etcr6640Entity.setTestTime(cursor.getString(cursor.getColumnIndex("Time")));
                            mbundle = new Bundle();
                            //是否为最后一条记录
                            if (cursor.isLast()) {
                                historyEntity = new HistoryEntity(sign, etcr6640Entity, true);
                            } else {
                                historyEntity = new HistoryEntity(sign, etcr6640Entity, false);
                            }
                            mbundle.putSerializable("HISTORYDATA",historyEntity);
                            mbundle.putInt("TOTALRECORD",total);
                            Message msg = Message.obtain();
                            msg.what = 12;
                            msg.setData(mbundle);
                            mhandler.sendMessage(msg);
                        } while (cursor.moveToNext());
                    }
                    break;
                // Sign "11" reads the 6670 table for the device and version. It sends what=1200 with
                // the keys HISTORYDATA_ETCR6700 and TOTALRECORD_ETCR6700, so its receiver must handle
                // this code separately from 12.
                case "11":
                    //ETCR6670
                    cursor = sqLiteDatabase.rawQuery("select DB6670_i,DB6670_state,DB6670_mode,Time from Test_Data_6670Db where DB6670_device=? and DB6670_edition=?", new String[]{device, version});
                    if (cursor.getCount() == 0) {
                        //发送消息
                        mhandler.sendEmptyMessage(13);
                    }
                    if (cursor.moveToFirst()) {
                        Bundle mbundle;
                        HistoryEntity historyEntity;
                        int total = cursor.getCount();
                        do {
                            ETCR6670Entity etcr6670Entity = new ETCR6670Entity();
                            etcr6670Entity.setDlz(cursor.getString(cursor.getColumnIndex("DB6670_i")));
                            etcr6670Entity.setState(cursor.getString(cursor.getColumnIndex("DB6670_state")));
                            etcr6670Entity.setMode(cursor.getString(cursor.getColumnIndex("DB6670_mode")));
                            etcr6670Entity.setTestTime(cursor.getString(cursor.getColumnIndex("Time")));
                            mbundle = new Bundle();
                            //是否为最后一条记录
                            if (cursor.isLast()) {
                                historyEntity = new HistoryEntity(sign, etcr6670Entity, true);
                            } else {
                                historyEntity = new HistoryEntity(sign, etcr6670Entity, false);
                            }
                            mbundle.putSerializable("HISTORYDATA_ETCR6700",historyEntity);
                            mbundle.putInt("TOTALRECORD_ETCR6700",total);
                            Message msg = Message.obtain();
                            msg.what = 1200;
                            msg.setData(mbundle);
                            mhandler.sendMessage(msg);
                        } while (cursor.moveToNext());
                    }
                    break;
                // Any other sign has no table here: no query is run, and 13 tells that nothing is stored.
                default:
                    mhandler.sendEmptyMessage(13);
            }
        } catch (Exception e) {
            // The exception is printed only; messages already posted before the failure stay
            // queued.
            e.printStackTrace();
        } finally {
            // cursor is null when the sign matched no case or the query threw before assignment.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the stored row count only for signs "10" and "11", counted by edition alone. For the
     * other known signs, for unknown signs and for a null sign (whose switch throws and is
     * caught), the result is 0.
     */
    public int getTotalNum(final String device, final String version) {
        String sign = getSign(device, version);
        Cursor cursor = null;
        int counts = 0;
        try {
            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();
            // Cases "00" to "09" only break, leaving counts at 0; no query is made for them.
            switch (sign) {
                case "00":
                    //ETCR3200C
                    break;
                case "01":
                    //ETCR3300

                    break;
                case "03":
                    //ETCR3100C
                    break;
                case "06":
                    //ETCR3250
                    break;
                case "09":
                    //ETCR2300
                    break;
                case "10":
                    //ETCR6640
                    cursor = sqLiteDatabase.rawQuery("select DB6640_data,Time from Test_Data_6640Db where DB6640_device=? and DB6640_edition=?", new String[]{device, version});
                    // getCount runs the query to count all rows, so the full result set for the
                    // device and version is loaded just to count it.
                    counts = cursor.getCount();
                    break;
                case "11":
                    //ETCR6670
                    cursor = sqLiteDatabase.rawQuery("select DB6670_i,DB6670_state,DB6670_mode,Time from Test_Data_6670Db where DB6670_device=? and DB6670_edition=?", new String[]{device, version});
                    counts = cursor.getCount();
                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing table or a null sign, is reported as 0 and so
            // cannot be told apart from an empty table.
            counts = 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return counts;
    }

    /**
     * Empties every listed data table and then Test_Main_Db, but keeps the tables themselves. All
     * statements share one try block, so the first exception skips every delete after it.
     */
    public void deletedata() {
        try {
            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();
            // Each delete is guarded by tabIsExist, because deleting from a table that does not
            // exist throws and would abort the remaining deletes.
            if (tabIsExist("Test_Data_6670Db")) {
                sqLiteDatabase.execSQL("delete from Test_Data_6670Db");
            }
            if (tabIsExist("Test_Data_6640Db")) {
                sqLiteDatabase.execSQL("delete from Test_Data_6640Db");
            }
            if (tabIsExist("Test_Data_3200Db")) {
                sqLiteDatabase.execSQL("delete from Test_Data_3200Db");
            }
            if (tabIsExist("Test_Data_3300Db")) {
                sqLiteDatabase.execSQL("delete from Test_Data_3300Db");
            }
            if (tabIsExist("Test_Data_3100CDb")) {
                sqLiteDatabase.execSQL("delete from Test_Data_3100CDb");
            }
            if (tabIsExist("Test_Data_3000CDb")) {
                sqLiteDatabase.execSQL("delete from Test_Data_3000CDb");
            }
            if (tabIsExist("Test_Data_3660Db")) {
                sqLiteDatabase.execSQL("delete from Test_Data_3660Db");
            }
            if (tabIsExist("Test_Data_3250Db")) {
                sqLiteDatabase.execSQL("delete from Test_Data_3250Db");
            }
            if (tabIsExist("Test_Data_2300Db")) {
                sqLiteDatabase.execSQL("delete from Test_Data_2300Db");
            }
            // Test_Main_Db is cleared last, after the data tables.
            if (tabIsExist("Test_Main_Db")) {
                sqLiteDatabase.execSQL("delete from Test_Main_Db");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断某张数据库表是否存在
     *
     * @param tabName 表名
     */
    public boolean tabIsExist(String tabName) {
        // Returns true only when sqlite_master has a table with exactly this name; a null name
        // returns false without touching the database.
        boolean result = false;
        if (tabName == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
            // The name is trimmed before lookup, so " Test_Main_Db " matches Test_Main_Db; the
            // comparison is otherwise exact.
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{tabName.trim()});
            // On a fresh cursor moveToNext moves to the first row, which for this count query
            // always exists when no exception was thrown.
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            // Any error leaves result false, so callers treat a failed lookup as a missing table.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    //删除数据库
    public void deleteDb(String sdcardPath) {
        // Drops the listed tables, then removes the directory tree at sdcardPath. Any failure is
        // printed, and the deletion is skipped if a drop throws first.
        try {
            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();
            // "if exists" keeps a missing table from throwing, so every listed drop runs in order
            // even on a database that lacks some of them.
            sqLiteDatabase.execSQL("drop table if exists Test_Data_3200Db");
            sqLiteDatabase.execSQL("drop table if exists Test_Data_3300Db");
            sqLiteDatabase.execSQL("drop table if exists Test_Data_3100CDb");
            sqLiteDatabase.execSQL("drop table if exists Test_Data_3000CDb");
            sqLiteDatabase.execSQL("drop table if exists Test_Data_3660Db");
            sqLiteDatabase.execSQL("drop table if exists Test_Data_3250Db");
            sqLiteDatabase.execSQL("drop table if exists Test_Data_2300Db");
            sqLiteDatabase.execSQL("drop table if exists Test_Main_Db");
            // Runs only after all drops succeed; its true or false result is ignored.
            deleteDirectory(sdcardPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除文件夹和文件夹里面的文件
     *
     * @param sPath
     */
    public boolean deleteDirectory(String sPath) {
        //如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            // Ensures a trailing separator, for example "/sdcard/data" becomes "/sdcard/data/" on
            // a system whose separator is "/".
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Files are deleted directly and subdirectories by recursion, so the tree is emptied depth
        // first before the directory itself can be removed.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                // The loop stops at the first entry that cannot be deleted; entries already
                // removed stay removed.
                if (!flag) break;
            } //删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        // A failure anywhere inside returns false and leaves the current directory in place, since
        // a non-empty directory cannot be deleted.
        if (!flag) return false;
        //删除当前目录
        return dirFile.delete();
    }

    /**
     * 删除单个文件
     *
     * @param sPath 被删除文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    private boolean deleteFile(String sPath) {
        // Returns true only when the path names an existing regular file and File.delete succeeds;
        // a directory or missing path gives false.
        boolean flag = false;
        File file = new File(sPath);
        // 路径为文件且不为空则进行删除
        if (file.isFile() && file.exists()) {
            flag = file.delete();
        }
        return flag;
    }

    /**
     * Returns the device column of every Test_Main_Db row, in query order. A device recorded with
     * two editions appears twice; on error or an empty table the list is empty.
     */
    public ArrayList<String> selectAllDevice() {
        Cursor cursor = null;
        ArrayList<String> deviceList = new ArrayList<>();
        try{
            // A readable handle is enough, as this method only queries.
            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery("select device from Test_Main_Db",null);
            if (cursor.moveToFirst()){
                do {
                    String device = cursor.getString(cursor.getColumnIndex("device"));
                    deviceList.add(device);
                }while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }
        return deviceList;
    }

    /**
     * Returns every edition stored in Test_Main_Db for the given device name, in query order; the
     * list is empty when the device is unknown or the query fails.
     */
    public ArrayList<String> getDeviceOfVersion(String device){
        Cursor cursor = null;
        ArrayList<String> versionList = new ArrayList<>();

        try{

            SQLiteDatabase sqLiteDatabase = mblueSQLiteHelper.getReadableDatabase();
            String[] selectionArgs = {device};
            cursor = sqLiteDatabase.rawQuery("select edition from Test_Main_Db where device=?", selectionArgs);
            if (cursor.moveToFirst()){
                do{
                String edition = cursor.getString(cursor.getColumnIndex("edition"));
                versionList.add(edition);
            }while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }
        return versionList;
    }





    /**
     * 安全删除指定dataType仪表的测试数据（先验证表是否存在）
     * 此方法用于清空所有类型仪表的数据，逐个调用即可
     * 返回值：>=0表示删除成功，-1表示删除失败，-2表示表不存在
     */
    public int safeClearTestData(String dataType) {
        // Deletes all rows of one model's data table, chosen by the same sign codes as getHistory.
        // It returns the number of rows deleted, -2 when the code is unknown or the table is
        // absent, and -1 when an exception occurs.
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        String table = "";
        try {
            sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();
            //1.先核对dataType的值并映射出对应的记录分类表名称
            switch (dataType) {
                case "00": //ETCR3200系列仪表
                    // Checks sqlite_master for the table before deleting, since deleting from a
                    // missing table would throw and return -1 instead of -2.
                    cursor = sqLiteDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='Test_Data_3200Db'",null);
                    table = "Test_Data_3200Db";
                    break;
                case "01": //ETCR3300系列仪表
                    cursor = sqLiteDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='Test_Data_3300Db'",null);
                    table = "Test_Data_3300Db";
                    break;
                case "03": //GET3100C仪表
                    cursor = sqLiteDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='Test_Data_3100CDb'",null);
                    table = "Test_Data_3100CDb";
                    break;
                case "06": //ETCR3250仪表
                    cursor = sqLiteDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='Test_Data_3250Db'",null);
                    table = "Test_Data_3250Db";
                    break;
                case "09": //ETCR2300仪表
                    cursor = sqLiteDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='Test_Data_2300Db'",null);
                    table = "Test_Data_2300Db";
                    break;
                case "10": //ETCR6640仪表
                    cursor = sqLiteDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='Test_Data_6640Db'",null);
                    table = "Test_Data_6640Db";
                    break;
                case "11": //ETCR6670仪表
                    cursor = sqLiteDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='Test_Data_6670Db'",null);
                    table = "Test_Data_6670Db";
                    break;
            }
            //2.确保仪表数据表已存在且记录分类表名称不为空后删除指定仪表的所有数据
            if (cursor != null && cursor.getCount() > 0 && !table.equals("")) {
               // delete with a null where clause removes every row and returns how many were
               // removed, for example 0 for an already empty table. The finally block still runs,
               // closing the cursor and the database, before this value is returned.
               return sqLiteDatabase.delete(table, null, null);
            }else{
                return -2;
            }
        } catch (Exception e) {
            // The log names the table, which is still "" if the failure happened before a case set
            // it.
            Log.w(TAG, "safeClearTestData: 安全删除所有" + table + "测试数据失败");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                // Unlike most methods here, this closes the database handle it obtained from the
                // helper.
                sqLiteDatabase.close();
            }
        }
        // Reached only after an exception, because both branches above return from inside the try.
        return -1;
    }

    /**
     * deviceName为设备名称，删除Test_Main_Db中该设备名称的所有记录
     * 返回值：删除的记录数，-1表示删除失败
     */
    public int deleteTestMainRecordByDevice(String deviceName){
        // Removes every Test_Main_Db row for this device name, across all editions, and leaves the
        // per-model data tables untouched.
        SQLiteDatabase sqLiteDatabase = null;
        try{
            sqLiteDatabase = mblueSQLiteHelper.getWritableDatabase();
            // Returns the number of rows removed: 0 when no row has this device name, -1 only when
            // an exception occurs.
            return sqLiteDatabase.delete("Test_Main_Db","device=?",new String[]{deviceName});
        } catch (Exception e) {
            Log.w(TAG, "deleteTestMainRecordByDevice: 根据设备名称删除Test_Main_Db中的数据失败");
        }finally {
            if (sqLiteDatabase!=null){
                // Closes the handle obtained above, as safeClearTestData does.
                sqLiteDatabase.close();
            }
        }
        return -1;
    }

}
