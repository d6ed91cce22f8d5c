/*
 * Reacts to package-install broadcasts by checking two local stores of pending offers and
 * reporting the install to a server. An IgawTempStore row with status 0 sends a campaign report,
 * whose reply InstallReportCallback handles. Otherwise, a TnkTempStore item with zero points sends
 * a TNK report, handled by ReserveResultCallback. Both reports are asynchronous AQuery requests,
 * so the stores are updated only after the server answers.
 */
package com.torlerio.torlerio.receiver;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.androidquery.AQuery;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.database.IgawTempStore;
import com.torlerio.torlerio.database.TnkTempStore;
import com.torlerio.torlerio.data.ItemInfo;
import com.torlerio.torlerio.util.AesHelper;
import com.torlerio.torlerio.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PackageReciever extends BroadcastReceiver {

    /**
     * Sends the media key, the row's CampaignKey and the encrypted device id. data is read
     * directly, so callers must pass a non-null row.
     */
    public static void reportCampaignInstall(final Context context, final String packageName, ContentValues data) {

    	//캠페인 정보 등록 요청 
		Map<String,Object> params = new HashMap();
		params.put("mediakey",	context.getResources().getString(R.string.igw_key));
		params.put("campaignkey",	data.getAsString("CampaignKey"));
		params.put("puid",	AppUtils.getEncryptedDeviceId(context));
        	
		String url = context.getResources().getString(R.string.igw_url);
		new AQuery(context).ajax(url,params, JSONObject.class, new InstallReportCallback(context, packageName));
        	
	}
     
    
    //TNK 설치 참여를 서버에 보고
    public static void reportTnkInstall(final Context context, String appId, final String packageName) {

        // Both the Wi-Fi MAC and the Play advertising id are read from the "myPrifle" preferences
        // and default to empty strings when absent.
        SharedPreferences prefs = context.getSharedPreferences("myPrifle",Context.MODE_PRIVATE);
        
        String userId = "";
        String deviceId = AppUtils.getDeviceId(context); 
        String wifiMacAddr = prefs.getString("wifiMacAddr","");
	    try {
			// Uses the encrypted device id as the user id when one exists. Otherwise it encrypts
			// "wf" plus the stored MAC, which gives just "wf" when no MAC was saved.
			if(deviceId != null && !deviceId.equals("")) {
				userId = AesHelper.encrypt(deviceId);
			} else {
				userId = AesHelper.encrypt("wf" + wifiMacAddr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	    
	    String googlePlayADID = prefs.getString("googleplay_adid",""); 
	    
	    // appId comes from the caller; onReceive passes the TNK item's link field as it.
	    String url = context.getString(R.string.host) + context.getResources().getString(R.string.tnk_torlerio_url); 
	    Map<String,Object> params = new HashMap();
	    params.put("app_id", appId);
	    params.put("user_id", userId);
	    params.put("googlePlayADID", googlePlayADID);
	    
	    new AQuery(context).ajax(url, params, JSONObject.class, new ReserveResultCallback(context, packageName));
    }
	    
    
    //앱설치 완료 검증 
	@Override
    public void onReceive(Context context, Intent intent) {
        
        // The package name is the scheme-specific part of the data URI, so
        // "package:com.example.app" gives "com.example.app".
        String packageName = intent.getData().getSchemeSpecificPart();
    	Log.i("1", "PackageReciever intent.getAction()" + intent.getAction());
    	 Log.i("1", "PackageReciever packageName" + packageName);
         if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
        	 
        	 IgawTempStore igawTempStore = new IgawTempStore(context); 
        	 ContentValues data = igawTempStore.findByPackage(packageName);
        	 
        	 
        	 // A stored status of 0 means the campaign install has not yet been reported. A
        	 // missing row or any other status falls through to the TNK check instead.
        	 if(data == null || data.getAsInteger("Status") != 0) {
        		  igawTempStore.close();
        		 //igaw 에서 1 된것으로 판단되면 틴크웨어에서 참여처리
        		 TnkTempStore tnkTempStore = new TnkTempStore(context); 
        		 ItemInfo tnkItemData = tnkTempStore.findByPackage(packageName);
        		 tnkTempStore.close();
        	 
        		 // Only TNK items whose points are 0 are reported; items with points, or no item,
        		 // send nothing.
        		 if(tnkItemData != null && tnkItemData.getPoints() == 0) {
        			 reportTnkInstall(context, tnkItemData.getLink(), packageName); 
        		 }
        	 
             } else {
            	 igawTempStore.close();
            	//설치 등록 
            	reportCampaignInstall(context, packageName, data);
             } 
        
          } else if(intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED ) ) {
         }
   }
}
