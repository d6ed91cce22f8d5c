/*
 * Creates the four tables from each store's createTableSql and rebuilds them on upgrade.
 */
package com.torlerio.torlerio.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens torlerio.db at version 7 for all four stores.
 */
public class TorlerioDbHelper extends SQLiteOpenHelper {
    public TorlerioDbHelper(Context context) {
        super(context, "torlerio.db", null, 7);    
    }
    
    @Override
    public void onCreate(SQLiteDatabase db)	{
    	// Dropping first lets onUpgrade reuse this method as a full reset, and leaves no stale
    	// table if one already exists.
    	db.execSQL("DROP TABLE IF EXISTS " + TnkTempStore.TnktempList.TABLE_NAME );
    	db.execSQL("DROP TABLE IF EXISTS " + "CAMPAIGN" );
    	db.execSQL("DROP TABLE IF EXISTS " + "DAILYPLAY" );
    	db.execSQL("DROP TABLE IF EXISTS " + "igaw_temp_list" );
    	db.execSQL(TnkTempStore.createTableSql());
    	db.execSQL(CampaignStore.createTableSql());
    	db.execSQL(DailyPlayStore.createTableSql());
    	db.execSQL(IgawTempStore.createTableSql());
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	// Case 7 falls through to default, and onCreate drops the same tables again. Any upgrade
    	// therefore discards all stored rows and recreates the current schema.
    	switch(newVersion) {
    	case 7 :
    		db.execSQL("DROP TABLE IF EXISTS " + TnkTempStore.TnktempList.TABLE_NAME );
        	db.execSQL("DROP TABLE IF EXISTS " + "CAMPAIGN" );
        	db.execSQL("DROP TABLE IF EXISTS " + "DAILYPLAY" );
        	db.execSQL("DROP TABLE IF EXISTS " + "igaw_temp_list" );
    	default:
    		onCreate(db);
    	}
    } 
 }
