/*
 * On each screen-off broadcast, obtains the keyguard and telephony services on first use and
 * disables the system keyguard when no call is active. If lockscreen_on is set in "myPrifle", it
 * also starts LockScreenActivity. The CallStateListener built with this instance updates idle from
 * call-state callbacks once it is registered on the first screen-off. These handles live in the
 * instance, so they persist only while the same receiver object keeps getting the broadcasts.
 */
package com.torlerio.torlerio.receiver;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.torlerio.torlerio.Activity.LockScreenActivity;

public class lockScreenReceiver extends BroadcastReceiver {

	public static boolean enabled = true;
	
	private KeyguardManager keyguardManager = null;
	private KeyguardManager.KeyguardLock keyguardLock = null;
	private TelephonyManager telephonyManager = null;
	
	/**
	 * Starts true, so until a call-state callback arrives the receiver treats the phone as idle.
	 */
	boolean idle = true;
	
	private PhoneStateListener phoneStateListener = new CallStateListener(this);


	/**
	 * keyguardLock must already be set; onReceive creates it in the screen-off branch before
	 * calling this.
	 */
	public void disableKeyguard() {
		keyguardLock.disableKeyguard();
	}	
	


	  @Override
	  public void onReceive(Context context, Intent intent) {

	
	        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	        long triggerAtTime = SystemClock.elapsedRealtime() + 1000;

	        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
	        	
	        	if (keyguardManager == null) {
			        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
	        	}

	        	if (keyguardLock == null) {
			        keyguardLock = keyguardManager.newKeyguardLock("1");
	        	}
			      
	        	
	          if (telephonyManager == null) {
	              telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				  telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	          }
	          
		      // During a ringing or active call, screen-off leaves the keyguard and starts no lock
		      // screen.
		      if (idle) {
				 // 통화 중이 아니면 키잠금 해제
	        	  disableKeyguard();
	        	  
	        	  
	        	  SharedPreferences sPref = context.getSharedPreferences("myPrifle",Context.MODE_PRIVATE);
	        	   if(sPref.getBoolean("lockscreen_on", false)) {
		                // 잠금화면 설정이 켜져 있으면 잠금화면 실행
	        		   Intent lockScreen = new Intent(context, LockScreenActivity.class);
	        		   // NEW_TASK is needed to start an activity from a receiver's context.
	        		   // NO_HISTORY drops the lock screen from the back stack once the user leaves
	        		   // it. CLEAR_TOP with SINGLE_TOP reuses a running instance instead of
	        		   // stacking another.
	        		   lockScreen.setFlags(
	        				   Intent.FLAG_ACTIVITY_NEW_TASK
				    		 | Intent.FLAG_ACTIVITY_NO_HISTORY
				    		 | Intent.FLAG_ACTIVITY_CLEAR_TOP 
				    		 | Intent.FLAG_ACTIVITY_SINGLE_TOP
				    		 | Intent.FLAG_ACTIVITY_NO_ANIMATION
				    		 );
	        		   context.startActivity(lockScreen);
	        	   }
	        	  
		      }
	          
	        } 
	    }
}
