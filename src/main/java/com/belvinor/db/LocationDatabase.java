/*
 * Caches taxi search results and call records in a local SQLite database through an inner
 * SQLiteOpenHelper that creates three tables. Callers must call open() before any insert, query or
 * delete that uses the db field, because only open() assigns it. querryAllSearchTaxiResult opens
 * the database itself and closes the helper when it returns. getDataCallPhone also closes the
 * helper on return, so open() must run again before further calls.
 */
package com.belvinor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belvinor.bean.CarSearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LocationDatabase {

    public static final String DB_NAME = "northdoo_dachebao.db";
    public static final String SEARCH_TAXI = "tbl_search_car_driver";
    public static final String CALLED_MOBILE = "tbl_called_mobile";
    public static final String CALLED_CALLPHONE = "tbl_call_phone";

    private SQLiteDatabase db;
    private DBHelper dbHelper;
    Context context;

    public LocationDatabase(Context context) {
        this.context = context;
    }

    /**
     * Closes any helper left from an earlier open before building a new one, so repeated calls
     * keep only one helper. getWritableDatabase runs DBHelper.onCreate the first time the file is
     * created, and returns this so callers can chain calls.
     */
    public LocationDatabase open() {
        if (dbHelper != null)
            dbHelper.close();
        dbHelper = new DBHelper(context);
        db = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Throws NullPointerException if open() was never called, since dbHelper is only assigned
     * there.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Database version is fixed at 1, so onUpgrade only runs if that number is raised.
     */
    public class DBHelper extends SQLiteOpenHelper {
        public DBHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Column order matters: the query methods read cursors by position, so index 0 is id,
            // 1 is orguid, 2 is driver_id, and so on up to 33 for address. Inserting a column here
            // shifts every later index.
            String sql = "create table tbl_search_car_driver( id integer primary key,orguid text,driver_id int, distance double, car_no text, car_star text , longitude text, latitude text,hj_start_time1 text,hj_start_time2 text,hj_start_time3 text,hj_end_time1 text,hj_end_time2 text,hj_end_time3 text,sf_start_time1 text,sf_start_time2 text,sf_start_time3 text,sf_end_time1 text,sf_end_time2 text,sf_end_time3 text,contect_df_ph text,contect_ph1 text,contect_ph2 text,sf_area1 text,sf_area2 text,sf_area3 text,contect_ph3 text,end_point text,change_status text,total integer,mobile text,"
                    + "work_change_way text,work_start_date text,address text)";
            db.execSQL(sql);

            db.execSQL("create table tbl_called_mobile(id integer primary key, mobile text)");
            db.execSQL("create table tbl_call_phone(id integer primary key, orguid text,carid text,mobile text,longitude text, latitude text,"
                    + "address text,bizype integer,login integer,source integer)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade discards all cached rows rather than migrating them, then rebuilds the
            // three tables with onCreate.
            db.execSQL("drop table if exists tbl_search_car_driver");
            db.execSQL("drop table if exists tbl_called_mobile");
            db.execSQL("drop table if exists tbl_call_phone");
            onCreate(db);
        }
    }

    /**
     * Adds one row per result without removing earlier rows; deleteAllSearchTaxiResult clears the
     * table. Each row is inserted on its own with no transaction. A failing insert is printed and
     * the loop moves on, so earlier rows stay stored.
     */
    public void insertTaxiSearchResult(ArrayList<CarSearchResult> rsList) {
        Iterator<CarSearchResult> itr = rsList.iterator();
        while (itr.hasNext()) {
            CarSearchResult cdsRes = itr.next();
            ContentValues cv = new ContentValues();

            cv.put("orguid", cdsRes.getORGUID());
            cv.put("driver_id", cdsRes.getId());
            cv.put("distance", cdsRes.getDistance());
            cv.put("car_no", cdsRes.getCar_number());
            cv.put("car_star", cdsRes.getCar_star());
            cv.put("longitude", cdsRes.getLongitude());
            cv.put("latitude", cdsRes.getLatitude());
            cv.put("hj_start_time1", cdsRes.getHj_start_time1());
            cv.put("hj_start_time2", cdsRes.getHj_start_time2());
            cv.put("hj_start_time3", cdsRes.getHj_start_time3());
            cv.put("hj_end_time1", cdsRes.getHj_end_time1());
            cv.put("hj_end_time2", cdsRes.getHj_end_time2());
            cv.put("hj_end_time3", cdsRes.getHj_end_time3());
            // The sf_* columns take the bean's Change_* values, while the contect_* columns below
            // take its Hj_* values, so table and bean names differ.
            cv.put("sf_start_time1", cdsRes.getChange_start_time1());
            cv.put("sf_start_time2", cdsRes.getChange_start_time2());
            cv.put("sf_start_time3", cdsRes.getChange_start_time3());
            cv.put("sf_end_time1", cdsRes.getChange_end_time1());
            cv.put("sf_end_time2", cdsRes.getChange_end_time2());
            cv.put("sf_end_time3", cdsRes.getChange_end_time3());
            cv.put("contect_df_ph", cdsRes.getHj_df_ph());
            cv.put("contect_ph1", cdsRes.getHj_ph1());
            cv.put("contect_ph2", cdsRes.getHj_ph2());
            cv.put("sf_area1", cdsRes.getChange_area1());
            cv.put("sf_area2", cdsRes.getChange_area2());
            cv.put("sf_area3", cdsRes.getChange_area3());
            cv.put("contect_ph3", cdsRes.getHj_ph3());
            cv.put("end_point", cdsRes.getEnd_point());
            cv.put("change_status", cdsRes.getChange_status());
            cv.put("total", cdsRes.getTotal());
            cv.put("mobile", cdsRes.getMobile());
            cv.put("work_change_way", cdsRes.getWork_change_way());
            cv.put("work_start_date", cdsRes.getWork_start_date());
            cv.put("address", cdsRes.getAddress());

            try {
                db.insert(SEARCH_TAXI, null, cv);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cv.clear();
            }
        }
    }

    /**
     * A non-empty id filters by driver_id and ignores paixu. Otherwise paixu chooses the order.
     * Any exception, such as a null argument or an id like "abc" that fails parseInt, is printed
     * and yields the rows collected so far, often an empty list.
     */
    public List<Map<String, Object>> querryAllSearchTaxiResult(String id, String paixu) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Cursor cursor = null;

        try {
            // Reopens the helper here, so this method works even if the caller has not opened the
            // database. The finally block closes it again, so later calls need a fresh open().
            open();

            if (!id.equals("")) {

                // The id goes through parseInt before being joined into the SQL text, so only an
                // integer reaches the where clause. For example, "42" gives "driver_id = 42".
                int driver = Integer.parseInt(id);
                String whereStr = "driver_id = " + driver ;
                cursor = db.query(SEARCH_TAXI, new String[]{"*"}, whereStr, null, null, null,
                        null);
            }else {
                if (!paixu.equals("")) {
                    // "0" sorts by distance, "1" by car rating
                    String sortOrder="";
                    // Any other non-empty value, such as "2", leaves sortOrder empty and falls
                    // through to the query with that value.
                    if(paixu.equals("0"))
                        sortOrder="distance asc";
                    if(paixu.equals("1"))
                        sortOrder="car_star desc";
                    cursor = db.query(SEARCH_TAXI, new String[]{"*"}, null, null, null, null,
                            sortOrder);
                }else{
                    cursor = db.query(SEARCH_TAXI, new String[]{"*"}, null, null, null, null,
                            null);

                }
            }

            // Values are read by column position, not name. Index 0, the row id, is skipped. Index
            // 2 is read as an int and index 3 as a double; the other columns are read as strings.
            if (cursor.moveToFirst()) {
                do {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("orguid", cursor.getString(1));
                    map.put("driver_id", cursor.getInt(2));
                    map.put("distance", cursor.getDouble(3));
                    map.put("car_no", cursor.getString(4));
                    map.put("car_star", cursor.getString(5));
                    map.put("longitude", cursor.getString(6));
                    map.put("latitude", cursor.getString(7));
                    map.put("hj_start_time1", cursor.getString(8));
                    map.put("hj_start_time2", cursor.getString(9));
                    map.put("hj_start_time3", cursor.getString(10));
                    map.put("hj_end_time1", cursor.getString(11));
                    map.put("hj_end_time2", cursor.getString(12));
                    map.put("hj_end_time3", cursor.getString(13));
                    map.put("sf_start_time1", cursor.getString(14));
                    map.put("sf_start_time2", cursor.getString(15));
                    map.put("sf_start_time3", cursor.getString(16));
                    map.put("sf_end_time1", cursor.getString(17));
                    map.put("sf_end_time2", cursor.getString(18));
                    map.put("sf_end_time3", cursor.getString(19));
                    map.put("contect_df_ph", cursor.getString(20));
                    map.put("contect_ph1", cursor.getString(21));
                    map.put("contect_ph2", cursor.getString(22));
                    map.put("sf_area1", cursor.getString(23));
                    map.put("sf_area2", cursor.getString(24));
                    map.put("sf_area3", cursor.getString(25));
                    map.put("contect_ph3", cursor.getString(26));
                    map.put("end_point", cursor.getString(27));
                    map.put("change_status", cursor.getString(28));
                    map.put("total", cursor.getInt(29));
                    map.put("mobile", cursor.getString(30));
                    map.put("work_change_way", cursor.getString(31));
                    map.put("work_start_date", cursor.getString(32));
                    map.put("address", cursor.getString(33));
                    list.add(map);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            close();
        }

        return list;
    }

    /**
     * Uses db without opening it, so open() must come first. The finally block then closes the
     * helper, so the next call needs open() again.
     */
    public List<Map<String, Object>> getDataCallPhone() {
        Cursor cursor = null;
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        try {
            cursor = db.query(CALLED_CALLPHONE, new String[]{"*"}, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    Map<String, Object> map = new HashMap<String, Object>();
                    // Every column, including the integer id, bizype, login and source, is read
                    // with getString, so the map holds Strings; an id of 3 is returned as "3".
                    map.put("id", cursor.getString(0));
                    map.put("orguid", cursor.getString(1));
                    map.put("carid", cursor.getString(2));
                    map.put("mobile", cursor.getString(3));
                    map.put("longitude", cursor.getString(4));
                    map.put("latitude", cursor.getString(5));
                    map.put("address", cursor.getString(6));
                    map.put("bizype", cursor.getString(7));
                    map.put("login", cursor.getString(8));
                    map.put("source", cursor.getString(9));
                    list.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
        return list;
    }

    /**
     * Adds a row even if the same mobile is already stored; findCalledMobile only returns the
     * first match.
     */
    public void insertCalledMobile(String mobile) {
        ContentValues cv = new ContentValues();
        cv.put("mobile", mobile);
        try {
            db.insert(CALLED_MOBILE, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cv.clear();
        }
    }

    /**
     * Empties the caller's ContentValues after the insert, success or not, so the caller cannot
     * reuse that object afterwards. Keys must match tbl_call_phone's column names.
     */
    public void insertCallPhone(ContentValues cv) {
        try {
            db.insert(CALLED_CALLPHONE, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cv.clear();
        }
    }

    /**
     * Returns column 1, the stored mobile, of the first matching row, or an empty string when none
     * matches. A null argument becomes the text "null" through String.valueOf and is searched for
     * as such.
     */
    public String findCalledMobile(String mobile) {
        String FoundMobile = "";
        String whereStr = "mobile = ?";
        Cursor cursor = db.query(CALLED_MOBILE, new String[]{"*"}, whereStr, new String[]{String.valueOf(mobile)}, null, null, null);
        if (cursor.moveToFirst()) {
            FoundMobile = cursor.getString(1);
        }
        cursor.close();
        return FoundMobile;
    }

    /**
     * A null where clause deletes every row in the table.
     */
    public void deleteAllSearchTaxiResult() {
        db.delete(SEARCH_TAXI, null, null);
    }

    public void deleteAllCalledMobile() {
        db.delete(CALLED_MOBILE, null, null);
    }

    public void deleteAllCallePhone() {
        db.delete(CALLED_CALLPHONE, null, null);
    }

    /**
     * The id string is passed as a bound parameter rather than joined into the SQL text, and it is
     * matched against the integer primary key.
     */
    public void deleteCallePhone(String id) {
        db.delete(CALLED_CALLPHONE, "id = ?", new String[]{id});
    }
}
