/*
 * Keeps one row per campaign in the CAMPAIGN table and returns rows as ContentValues keyed by
 * column name. Every method that touches the database does so inside the static lock, so all
 * CampaignStore instances in the process serialize their reads and writes. save calls exists on
 * CAMPAIGN_SEQ to choose between insert and update, and update writes to the row with that same
 * key. CAMPAIGN_SEQ therefore serves as the campaign's identity, while _ID is only the row number.
 * getPendingCampaigns selects the campaigns not yet marked as played today.
 */
package com.torlerio.torlerio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class CampaignStore {
	private SQLiteDatabase database;
	private TorlerioDbHelper dbHelper;
	@SuppressWarnings("unused")
	private Context context;
	
	/**
	 * Static, so every instance shares it. Java monitors are reentrant, which lets save call
	 * exists and update while it already holds the lock.
	 */
	private static Object lock = new Object();

	/**
	 * 캠패인 정보를 저장함.
	 */
	public CampaignStore(Context context) {
		this.context = context;
		dbHelper = new TorlerioDbHelper(context);
		// Opens or creates the database at once, so the helper's onCreate or onUpgrade runs here
		// on first use. Each store instance owns a separate helper and connection.
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * The column names here must match the strings used in every projection and selection below. A
	 * change to this schema only reaches installed databases through TorlerioDbHelper's version.
	 */
	public static String createTableSql() {
		String sql = " " +
		        "CREATE TABLE " + "CAMPAIGN" + "(" + 
		        		"_ID" + " INTEGER PRIMARY KEY AUTOINCREMENT," + 
		        		"CAMPAIGN_SEQ" + " int, " + 
		        		"ANDROID_PACKAGE" + " text, " +
		        		"TITLE" + " text, " + 
		        		"DESCRIPTION" + " text, " + 
		        		"DAILY_PLAY_COUNT" + " int, " + 
		        		"DAILY_REWARD_COUNT" + " int, " + 
		        		"MAX_DAILY_PLAY_COUNT" + " int, " + 
		        		"MAX_DAILY_REWARD_COUNT" + " int, " + 
		        		"USER_DAILY_PLAY_BID" + " REAL, " +
		        		"USER_DAILY_PLAY_COMPLETE_BID" + " REAL, " +
		        		"USER_DAILY_REWARD_BID" + " REAL, " +
		        		"USER_DOWNLOAD_BID" + " REAL, " +
		        		"DAILY_PLAY_TIME" + " int , " +
		        		"IMG512" + " text , " +
		        		"IMG1024" + " text , " +
		        		"DOWNLOAD_RESERVE_COUNT" + " int ," +
		        		"CAMPAIGN_TYPE" + " int ," +
		        		"IS_TODAY_DAILY_PLAY" + " int ," +
		        		"DESTINATION_URL" + " text " +
		        		")";
		return sql;
	}

    /**
     * Returns the first row whose CAMPAIGN_SEQ equals seq, or null when none matches. DESCRIPTION,
     * IMG1024 and USER_DAILY_REWARD_BID are not in the projection, so the result has no keys for
     * them.
     */
    public ContentValues getCampaignBySeq(int seq) {
        String[] projection = {//columns
                "_ID",
                "CAMPAIGN_SEQ",
                "ANDROID_PACKAGE",
                "MAX_DAILY_PLAY_COUNT",
                "MAX_DAILY_REWARD_COUNT",
                "DAILY_PLAY_COUNT",
                "DAILY_REWARD_COUNT",
                "DAILY_PLAY_TIME",
                "DESTINATION_URL",
                "TITLE",
                "DOWNLOAD_RESERVE_COUNT",
                "USER_DAILY_PLAY_BID",
                "USER_DOWNLOAD_BID",
                "IMG512",
                "CAMPAIGN_TYPE",
                "IS_TODAY_DAILY_PLAY",
                "USER_DAILY_PLAY_COMPLETE_BID"
        };
        String selection = "CAMPAIGN_SEQ" + "=?";
        String[] selectionArgs = {String.valueOf(seq)};

        synchronized (lock) {
            Cursor cursor = database.query(true
                    , "CAMPAIGN"
                    , projection
                    , selection
                    , selectionArgs
                    , null, null, null, null);

            ContentValues cv = null;
            if (cursor.moveToFirst()) {
                cv = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, cv);
            }

            cursor.close();
            return cv;
        }
    }

    /**
     * Same lookup, keyed on ANDROID_PACKAGE. If several campaigns share a package, only the first
     * row returned is used, and null means no match. This projection adds USER_DAILY_REWARD_BID
     * but still leaves out DESCRIPTION and IMG1024.
     */
    public ContentValues getCampaignByPackage(String packageName) {
        // MAX_DAILY_REWARD_COUNT and MAX_DAILY_PLAY_COUNT appear twice. cursorRowToContentValues
        // stores values by column name, so each still yields one key.
        String[] projection = {//columns
                "_ID",
                "CAMPAIGN_SEQ",
                "ANDROID_PACKAGE",
                "MAX_DAILY_PLAY_COUNT",
                "MAX_DAILY_REWARD_COUNT",
                "DAILY_PLAY_COUNT",
                "DAILY_REWARD_COUNT",
                "DAILY_PLAY_TIME",
                "DESTINATION_URL",
                "TITLE",
                "DOWNLOAD_RESERVE_COUNT",
                "USER_DAILY_PLAY_BID",
                "USER_DAILY_REWARD_BID",
                "USER_DOWNLOAD_BID",
                "MAX_DAILY_REWARD_COUNT",
                "MAX_DAILY_PLAY_COUNT",
                "IMG512",
                "CAMPAIGN_TYPE",
                "IS_TODAY_DAILY_PLAY",
                "USER_DAILY_PLAY_COMPLETE_BID"
        };
        String selection = "ANDROID_PACKAGE" + "=?";
        String[] selectionArgs = {packageName};

        synchronized (lock) {
            Cursor cursor = database.query(true
                    , "CAMPAIGN"
                    , projection
                    , selection
                    , selectionArgs
                    , null, null, null, null);

            ContentValues cv = null;
            if (cursor.moveToFirst()) {
                cv = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, cv);
            }

            cursor.close();
            return cv;
        }
    }

    /**
     * Closes this instance's helper. The database field is never reopened, so the store must not
     * be used after this call.
     */
    public void close() {
		synchronized (lock) {
			dbHelper.close();
		}
	}
	
	/**
	 * cv must hold CAMPAIGN_SEQ, because exists binds it as a query argument and Android rejects a
	 * null bind value with IllegalArgumentException. The check and the write run within one hold
	 * of the lock, so two saves of the same seq cannot both insert.
	 */
	public void save(ContentValues cv) {
		synchronized (lock) {
			if (!exists(cv)) {
				database.insert("CAMPAIGN", null, cv);
			} else {
				update(cv);
			}
		}
	}
	
	/**
	 * Overwrites each column present in cv on the rows whose CAMPAIGN_SEQ matches cv's own, and
	 * returns the number of rows changed, where 0 means no such campaign. For example, a cv
	 * holding CAMPAIGN_SEQ 42 and TITLE changes only the TITLE of seq 42.
	 */
	public int update(ContentValues cv) {
		synchronized (lock) {
			return database.update("CAMPAIGN", cv
					, "CAMPAIGN_SEQ" + "=?"
					, new String[] { String.valueOf(cv.getAsString("CAMPAIGN_SEQ")) } );	
		}
	}
	
	/**
	 * A null where clause deletes every row; AUTOINCREMENT still continues _ID from its previous
	 * maximum.
	 */
	public void deleteAll() {
		synchronized (lock) {
			database.delete("CAMPAIGN", null, null);
		}
	}
	
	/**
	 * True when at least one row has the CAMPAIGN_SEQ carried by cv. Only the row count is read,
	 * so the projection does not affect the answer.
	 */
	public boolean exists(ContentValues cv) {
		String[] projection = {//columns
        		"_ID",
        		"CAMPAIGN_SEQ",
        		"ANDROID_PACKAGE",
                "MAX_DAILY_PLAY_COUNT",
                "MAX_DAILY_REWARD_COUNT",
                "DAILY_PLAY_COUNT",
                "DAILY_REWARD_COUNT",
                "DAILY_PLAY_TIME",
                "DESTINATION_URL",
                "TITLE",
                "DOWNLOAD_RESERVE_COUNT",
                "USER_DAILY_PLAY_BID",
                "USER_DOWNLOAD_BID",
                "IMG512",
                "CAMPAIGN_TYPE",
                "IS_TODAY_DAILY_PLAY",
                "USER_DAILY_PLAY_COMPLETE_BID"
        };
        String selection = "CAMPAIGN_SEQ" + "=?";
    	String[] selectionArgs = { cv.getAsString("CAMPAIGN_SEQ") };
        
    	synchronized (lock) {
    		Cursor cursor = database.query(true
    				, "CAMPAIGN"
    				, projection
    				, selection
    				, selectionArgs
    				, null, null, null, null);
    		if (cursor.getCount() > 0) {
    			cursor.close();
    			return true;
    		} else {
    			cursor.close();
    			return false;
    		}
    	}
	}
	
	/**
	 * Returns every campaign whose IS_TODAY_DAILY_PLAY is below 1, with the full column set, as a
	 * new list that is empty when nothing matches.
	 */
	public ArrayList<ContentValues> getPendingCampaigns() {
		synchronized (lock) {
			ArrayList<ContentValues> cvList = new ArrayList<ContentValues>();
			
			String[] projection = { // columns
				"_ID",
				"CAMPAIGN_SEQ",
				"ANDROID_PACKAGE",
				"MAX_DAILY_PLAY_COUNT",
				"MAX_DAILY_REWARD_COUNT",
				"DAILY_PLAY_COUNT",
				"DAILY_REWARD_COUNT",
				"DAILY_PLAY_TIME",
				"DESTINATION_URL",
				"TITLE",
				"DESCRIPTION",
				"DOWNLOAD_RESERVE_COUNT",
				"USER_DAILY_PLAY_BID",
				"USER_DAILY_REWARD_BID",
				"USER_DOWNLOAD_BID",
				"MAX_DAILY_REWARD_COUNT",
				"MAX_DAILY_PLAY_COUNT",
				"IMG512",
				"IMG1024",
				"CAMPAIGN_TYPE",
				"IS_TODAY_DAILY_PLAY",
		        "USER_DAILY_PLAY_COMPLETE_BID"
			};
			// The bound "1" is compared as the number 1 because the column has integer affinity. A
			// flag of 0 is selected and 1 is not, and a NULL flag is never selected because NULL <
			// 1 is not true.
			String selection = "IS_TODAY_DAILY_PLAY" + " < ?";
			String[] selectionArgs = { "1" };

			Cursor cursor = database.query(true, "CAMPAIGN",
					projection, selection, selectionArgs, null, null, null,
					null);
			while(cursor.moveToNext()) {
				ContentValues cv = new ContentValues();
				DatabaseUtils.cursorRowToContentValues(cursor, cv);
				cvList.add(cv);
			}
			cursor.close();
			
			return cvList;
		}
	}
}
