/*
 * Stores items in tnk_temp_list and reuses ItemInfo as the row object: amount carries _id, title
 * the package name, points the status and link the app id. addIfAbsent inserts an item unless its
 * app id is already present. updateStatus finds a row by package name and rewrites it by _id, and
 * listByStatus returns all rows in a given state. The readers use column positions 0 to 3 in
 * projection order, so a projection and its setter calls must change together.
 */
package com.torlerio.torlerio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torlerio.torlerio.data.ItemInfo;

import java.util.ArrayList;

public class TnkTempStore {
	private SQLiteDatabase database;
	private TorlerioDbHelper dbHelper;
	@SuppressWarnings("unused")
	private Context context;

	public TnkTempStore(Context context) {
		this.context = context;
		dbHelper = new TorlerioDbHelper(context);
		database = dbHelper.getWritableDatabase();
	}

	public static String createTableSql() {
		// TnktempList
		String sql = " " +
                "CREATE TABLE " + TnktempList.TABLE_NAME + "(" +
                TnktempList._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                TnktempList.PACKAGE_NAME + " text, " +
                TnktempList.COL_STATUS + " int, " +
                TnktempList.APP_ID + " text)";
		return sql;
	}

	/**
	 * Table and column names shared by the schema and every query. They are the names stored in
	 * the database, so renaming one reaches installed databases only through a helper version
	 * change.
	 */
	public static class TnktempList {
		public static final String TABLE_NAME = "tnk_temp_list";

		public static final String _ID = "_id";
		public static final String PACKAGE_NAME = "packgeName";
		public static final String COL_STATUS = "status";
		public static final String APP_ID = "app_id";
	}

    /**
	 * 캠페인의 상태값을 변경함.
	 * (이미 테이블에 캠페인이 기록되어있다는 가정)
	 *
	 * @param packageName
	 * @param status
	 */
	public ItemInfo updateStatus(String packageName, int status) {
		// findByPackage returns an ItemInfo even when no row matches, one whose setters were never
		// called. The update then targets whatever _id its amount holds.
		ItemInfo info = findByPackage(packageName);
		if (info != null) {
			ContentValues cv = new ContentValues();
			// All three columns are rewritten, but package name and app id are the values just
			// read, so only status changes. The returned info still holds the status read before
			// this update.
			cv.put(TnktempList.PACKAGE_NAME, info.getTitle());
			cv.put(TnktempList.COL_STATUS, status);
			cv.put(TnktempList.APP_ID, info.getLink());
			int updatedRows = database.update(
					TnktempList.TABLE_NAME, cv
					, TnktempList._ID + "=?"
					, new String[] { String.valueOf(info.getAmount()) });
			if (updatedRows > 0) {
				return info;
			}
		}

		return null;
	}

	/**
	 * Returns every row whose status equals the argument, each mapped into a new ItemInfo. The
	 * list is empty when nothing matches.
	 */
	public ArrayList<ItemInfo> listByStatus(int status) {
		String[] projection = { // columns
                TnktempList._ID
				, TnktempList.PACKAGE_NAME
				, TnktempList.COL_STATUS // status
				, TnktempList.APP_ID 
                };

		String selection = TnktempList.COL_STATUS + "=?";
		String[] selectionArgs = { String.valueOf(status) };

		Cursor cursor = database.query(
				true
				, TnktempList.TABLE_NAME 	// table name
				, projection 				// columns
				, selection 				// where
				, selectionArgs 			// args
				, null 						// group by
				, null 						// having
				, null 						// order by
				, null 						// limit
        );
		ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
		while (cursor.moveToNext()) {
			ItemInfo info = new ItemInfo();
			info.setAmount(cursor.getInt(0));
			info.setTitle(cursor.getString(1));
			info.setPoints(cursor.getInt(2));
			info.setLink(cursor.getString(3));
			items.add(info);
		}
		cursor.close();

		return items;
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Only the item's title, points and link are stored. _id comes from AUTOINCREMENT, so any
	 * amount set on the item is ignored.
	 */
	public void addIfAbsent(ItemInfo item) {
		ContentValues cv = new ContentValues();
		String key = item.getLink();
		if (!exists(key)) {
            cv.put(TnktempList.PACKAGE_NAME, item.getTitle());
            cv.put(TnktempList.COL_STATUS, item.getPoints());
            cv.put(TnktempList.APP_ID, item.getLink());
            database.insert(TnktempList.TABLE_NAME, null, cv);
		}
	}

	/**
	 * APP_ID 값으로 DB 를 조회하여, 존재하면 true, 없으면 false
	 * @param app_id : APP_ID 
	 * @return boolean : 
	 */
    public boolean exists(String app_id) {
		String[] projection = { // columns
                TnktempList._ID
				, TnktempList.PACKAGE_NAME
				, TnktempList.COL_STATUS // status
				, TnktempList.APP_ID 
                };

		String selection = TnktempList.APP_ID + "=?";

		String[] selectionArgs = { app_id };

		Cursor cursor = database.query(
				true 						// distinct 여부
				, TnktempList.TABLE_NAME 	// table name
				, projection 				// columns
				, selection 				// where
				, selectionArgs 			// args
				, null 						// group by
				, null 						// having
				, null 						// order by
				, null 						// limit
        );
        // Logs the match count under the devtag tag on every call.
        Log.d("devtag" , "isSameItem=" + cursor.getCount());
        if (cursor.getCount() > 0) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}

	public ItemInfo findByPackage(String packageName) {
		String[] projection = { // columns
                TnktempList._ID
				, TnktempList.PACKAGE_NAME
				, TnktempList.COL_STATUS // status
				, TnktempList.APP_ID 
                };

		String selection = TnktempList.PACKAGE_NAME + "=?"; // where
		String[] selectionArgs = { packageName }; // args

		Cursor cursor = database.query(
				true
				, TnktempList.TABLE_NAME 	// table name
				, projection 				// columns
				, selection 				// where
				, selectionArgs 			// args
				, null 						// group by
				, null 						// having
				, null 						// order by
				, null 						// limit
        );
		// Created before the query, so a missing row still yields an ItemInfo with no fields set
		// rather than null.
		ItemInfo item = new ItemInfo();
		if (cursor.moveToFirst()) {
			item.setAmount(cursor.getInt(0));
			item.setTitle(cursor.getString(1));
			item.setPoints(cursor.getInt(2));
			item.setLink(cursor.getString(3));
		}
		cursor.close();

		return item;
	}
}
