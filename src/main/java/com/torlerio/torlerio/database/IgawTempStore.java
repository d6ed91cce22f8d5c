/*
 * Tracks entries in igaw_temp_list, one per CampaignKey, each holding a package name and an
 * integer Status. addIfAbsent inserts a row only when its CampaignKey is new. updateStatus then
 * changes Status on every row with a given package name. findByPackage and listByStatus read rows
 * back as ContentValues. No method here takes a lock.
 */
package com.torlerio.torlerio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class IgawTempStore {
	private SQLiteDatabase database;
	private TorlerioDbHelper dbHelper;
	@SuppressWarnings("unused")
	private Context context;
	
	public IgawTempStore(Context context) {
		this.context = context;
		dbHelper = new TorlerioDbHelper(context);
		database = dbHelper.getWritableDatabase();
	}
	
	public static String createTableSql() {
		String sql = " " +
		        "CREATE TABLE " + "igaw_temp_list" + "(" +
		        		"_ID" + " INTEGER PRIMARY KEY AUTOINCREMENT," + 
		        		"PackageName" + " text, " + 
		        		"Status" + " int, " + 
		        		"CampaignKey" + " text)";	
		return sql;
	}
	
	/**
	 * Returns the first row for packageName, or null when none exists.
	 */
	public ContentValues findByPackage(String packageName) {
		String[] projection = { // columns
				 "_ID"
				,"PackageName"
				,"Status"
				,"CampaignKey" };
		
		String selection = "PackageName" + "=?";	// where
		String[] selectionArgs = { packageName };				// args
		
		Cursor cursor = database.query(
				true
				, "igaw_temp_list"			// table name
				, projection						// columns
				, selection							// where
				, selectionArgs						// args
				, null								// group by
				, null								// having
				, null								// order by
				, null								// limit
		);
		ContentValues cv = null;
		if (cursor.moveToFirst()) {
			cv = new ContentValues();
			DatabaseUtils.cursorRowToContentValues(cursor, cv);
		}
		cursor.close();
		
		return cv;
	}
	
	public ArrayList<ContentValues> listByStatus(int status) {
		String[] projection = { // columns
				 "_ID"
				,"PackageName"
				,"Status"
				,"CampaignKey" };
		
		// The lowercase "status" still matches the Status column because SQLite column names are
		// case-insensitive. An empty list means no row has that status.
		String selection = "status" + "=?";	
		String[] selectionArgs = { String.valueOf(status) };
		
		Cursor cursor = database.query(
				true
				, "igaw_temp_list"			// table name
				, projection						// columns
				, selection							// where
				, selectionArgs						// args
				, null								// group by
				, null								// having
				, null								// order by
				, null								// limit
		);
		ArrayList<ContentValues> cvList = new ArrayList<ContentValues>();
		while (cursor.moveToNext()) {
			ContentValues cv = new ContentValues();
			DatabaseUtils.cursorRowToContentValues(cursor, cv);
			cvList.add(cv);
		}
		cursor.close();
		
		return cvList;
	}
	
	public void close() {
        dbHelper.close();
    }
	

	/**
	 * Deduplicates on CampaignKey only, so two keys with the same PackageName give two rows, and a
	 * later updateStatus on that package changes both. A missing CampaignKey makes exists bind
	 * null, which Android's query rejects with IllegalArgumentException.
	 */
	public void addIfAbsent(ContentValues cv) {
		String key = cv.getAsString("CampaignKey");
		if (!exists(key)) {
			database.insert("igaw_temp_list", null, cv);
		}
	}
	
	/**
	 * The affected row count is discarded, so a package with no row is left unchanged without any
	 * signal to the caller.
	 */
	public void updateStatus(String packageName, int newStatus) {
		ContentValues cv = new ContentValues();
		cv.put("Status", newStatus);
        database.update("igaw_temp_list", cv  
        		, "PackageName" + "=?"
        		, new String[] {packageName});
	}

	/**
	 * Checks for any row with this CampaignKey; the projection does not affect the answer.
	 */
	public boolean exists(String campaignKey) {
		String[] projection = { // columns
				 "_ID"
				,"PackageName"
				,"Status"
				,"CampaignKey" };
		
		String selection = "CampaignKey" + "=?";	// where
		String[] selectionArgs = { campaignKey };				// args
		
		Cursor cursor = database.query(
				true
				, "igaw_temp_list"			// table name
				, projection						// columns
				, selection							// where
				, selectionArgs						// args
				, null								// group by
				, null								// having
				, null								// order by
				, null								// limit
		);
		if (cursor.moveToFirst()) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}                                 
}
