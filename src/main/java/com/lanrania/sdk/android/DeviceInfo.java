/*
 * Gathers device details once per process and serves them through getters: manufacturer, model, a
 * fixed OS name, SDK level, network operator name and a map of device identifiers. getInstance
 * builds the single instance from the first Context it receives. init then fills the map with the
 * Android ID, an MEID or IMEI chosen by phone type, the Wi-Fi MAC when permission allows, and the
 * build serial on newer releases.
 */
package com.lanrania.sdk.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Map;
import java.util.TreeMap;

class DeviceInfo {
	private String manufacturer;
	private String model;
	private String osName;
	private int sdkVersion;
	private Map<String, String> deviceIds;
	private String networkOperator;
	private final int protocolVersion = 2;
	/**
	 * Created by the first getInstance call, so any Context passed on later calls is ignored.
	 */
	private static DeviceInfo instance = null;

	private DeviceInfo(Context c) {
		init(c);
	}

	public static DeviceInfo getInstance(Context c) {
		if (instance == null) {
			instance = new DeviceInfo(c);
		}
		return instance;
	}

	private void init(Context c) {
		TelephonyManager tm;
		manufacturer = android.os.Build.MANUFACTURER;
		model = android.os.Build.MODEL;
		osName = "Android";
		sdkVersion = Build.VERSION.SDK_INT;
		// Sorted by key, so when all entries are present they iterate as AndroidID, IMEI, MAC,
		// UUID.
		deviceIds = new TreeMap<String, String>();
		deviceIds.put("AndroidID", Settings.Secure.getString(c.getContentResolver(),
						Settings.Secure.ANDROID_ID));
		tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
		// Phone types other than CDMA and GSM add no telephony identifier.
		switch (tm.getPhoneType()) {
		case TelephonyManager.PHONE_TYPE_CDMA:
			deviceIds.put("MEID", tm.getDeviceId());
			break;
		case TelephonyManager.PHONE_TYPE_GSM:
			deviceIds.put("IMEI", tm.getDeviceId());
			break;
		}
		// Without the Wi-Fi state permission, the MAC key is left out entirely.
		if (c.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
			WifiManager wm = (WifiManager) c
					.getSystemService(Context.WIFI_SERVICE);
			if (wm.getConnectionInfo() != null) {
				deviceIds.put("MAC", wm.getConnectionInfo().getMacAddress());
			}
		}
		networkOperator = tm.getNetworkOperatorName();
		addSerialUuid();
	}
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void addSerialUuid() {
		// This runtime check keeps devices below Gingerbread from reading Build.SERIAL.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			deviceIds.put("UUID", Build.SERIAL);
		}
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public String getModel() {
		return model;
	}

	public String getOsName() {
		return osName;
	}

	public int getSdkVersion() {
		return sdkVersion;
	}

	/**
	 * Returns the field itself, so changes made by a caller are seen by all later callers.
	 */
	public Map<String, String> getDeviceIds() {
		return deviceIds;
	}

	public String getNetworkOperator() {
		return networkOperator;
	}

	public int getProtocolVersion() {
		return protocolVersion;
	}
}
