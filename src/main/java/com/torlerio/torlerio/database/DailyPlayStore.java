/*
 * Records play and reward rows per day in the DAILYPLAY table. It looks them up by package for the
 * current date and updates them by campaign and date. Unlike CampaignStore, it takes no lock.
 */
package com.torlerio.torlerio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.torlerio.torlerio.util.DateHelper;

public class DailyPlayStore {
	private SQLiteDatabase database;
	private TorlerioDbHelper dbHelper;
	@SuppressWarnings("unused")
	private Context context;

	public DailyPlayStore(Context context) {
		this.context = context;
		dbHelper = new TorlerioDbHelper(context);
		database = dbHelper.getWritableDatabase();
	}

	public static String createTableSql() {
		String sql = " "
				+ "CREATE TABLE " + "DAILYPLAY" + "(" + "_ID"
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + "CAMPAIGN_SEQ"
				+ " int, " + "PACKAGE_NAME" + " text, " + "PLAY_TIME"
				+ " int, " + "IS_REWARD" + " int, " + "REWARD_DATE"
				+ " text)";
		return sql;
	}

	public ContentValues findRewardByPackage(String packageName) {
		// REWARD_DATE must be stored in the same text form that DateHelper.getTodayString returns,
		// or today's row is never found. Only the first matching row is returned, and null means
		// none.
		String today = DateHelper.getTodayString();
		
		Cursor cursor = database.rawQuery("SELECT * FROM DAILYPLAY WHERE PACKAGE_NAME = ? AND REWARD_DATE = ?", new String[]{packageName, today});
		ContentValues cv = null;
		if (cursor.moveToFirst()) {
			cv = new ContentValues();
			DatabaseUtils.cursorRowToContentValues(cursor, cv);
		}
		cursor.close();
		return cv;
	}

	public void close() {
		dbHelper.close();
	}

	public void insert(ContentValues value) {
		database.insert("DAILYPLAY", null, value);		
	}

	/**
	 * Removes _ID from the caller's own ContentValues before writing, then matches rows on the
	 * CAMPAIGN_SEQ and REWARD_DATE that value carries. Returns the number of rows changed, which
	 * is 0 when no row exists for that campaign on that date.
	 */
	public int update(ContentValues value) {
		value.remove("_ID");
		return database.update("DAILYPLAY", value, " "
				+ "CAMPAIGN_SEQ" + " = ? AND " + "REWARD_DATE"
				+ " = ?",
				new String[] { value.getAsString("CAMPAIGN_SEQ"),
						value.getAsString("REWARD_DATE") });
	}
}
