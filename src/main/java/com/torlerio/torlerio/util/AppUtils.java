/*
 * Static helpers that share no state. They cover decimal rounding, dp/pixel conversion, copying
 * JSON objects into ContentValues, age from a birth date, device, locale and installed-package
 * queries, and AES-CBC hex encoding of identifiers. The JSON helpers store every value through
 * getString, so numbers and nested objects arrive as their text form. The two encrypted-ID methods
 * differ only in their source: the telephony device ID or the stored advertising ID.
 */
package com.torlerio.torlerio.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

	public static double roundDouble(double d, int decimals, String type) {

		BigDecimal bigDecimal = null;

		// The type picks the rounding mode: "U" is half-up, "F" floor, "C" ceiling, and any other
		// string cuts toward zero. For 2.345 at 2 decimals these give 2.35, 2.34, 2.35 and 2.34. A
		// null type throws at equalsIgnoreCase.
		if (type.equalsIgnoreCase("U"))
			bigDecimal = BigDecimal.valueOf(d).setScale(decimals,
					BigDecimal.ROUND_HALF_UP);
		else if (type.equalsIgnoreCase("F"))
			bigDecimal = BigDecimal.valueOf(d).setScale(decimals,
					BigDecimal.ROUND_FLOOR);
		else if (type.equalsIgnoreCase("C"))
			bigDecimal = BigDecimal.valueOf(d).setScale(decimals,
					BigDecimal.ROUND_CEILING);
		else
			bigDecimal = BigDecimal.valueOf(d).setScale(decimals,
					BigDecimal.ROUND_DOWN);

		// Going through the decimal string yields the double nearest the rounded decimal value.
		return Double.parseDouble(bigDecimal.toString());
	}

	public static float dpToPixels(float dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// densityDpi / 160 is the scale factor, so 10 dp at 480 dpi gives 30 px. This reads the
		// context's resources, whereas pixelsToDp reads the system resources.
		return dp * (metrics.densityDpi / 160f);
	}

	public static float pixelsToDp(int px) {

		DisplayMetrics displayMetrics = Resources.getSystem()
				.getDisplayMetrics();
		// Example: 900 px at density 3.0 gives 300 dp.
		return px / (displayMetrics.density);
	}

	public static ContentValues toContentValues(JSONObject obj) {

		ContentValues _map = new ContentValues();
		// A key whose value cannot be read is skipped and the rest are still copied. An empty
		// object gives empty ContentValues because the loop never runs.
		for (int i = 0; i < obj.length(); i++) {

			try {
				String _key = obj.names().getString(i);
				_map.put(_key, obj.getString(_key));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return _map;
	}

	public static String getAndroidId(Context context) {

		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	/**
	 * Example: "A(b)c)d" loses its spaces and case to give "a(b)c)d". replaceAll turns each
	 * parenthesised group into a space, giving "a c)d". replaceFirst then cuts from the first
	 * space through the next stray ')', giving "a d". Only spaces added by replaceAll survive the
	 * first step, so only those can start the second match.
	 */
	public static String normalizeName(String encoded_str) {

		String temp = encoded_str;
		temp = temp.replace(" ", "");
		temp = temp.toLowerCase();

		temp = temp.replaceAll("\\([^)]*\\)", " ");
		temp = temp.replaceFirst("\\ [^)]*\\)", " ");

		return temp;
	}

	public static String calculateAge(String yy, String mm, String dd) {

		String age = "xx";

		Calendar birthD = Calendar.getInstance();
		Calendar today = Calendar.getInstance();

		// The month is 1-based here and converted to Calendar's 0-based field. Non-numeric parts
		// throw NumberFormatException. Calendar is lenient, so an out-of-range day rolls into the
		// next month.
		birthD.set(Integer.valueOf(yy), Integer.valueOf(mm) - 1, Integer.valueOf(dd));

		// subtract the two dates to get age.
		int age_ = today.get(Calendar.YEAR) - birthD.get(Calendar.YEAR);

		// if birthDay month and day haven't yet arrived in the current
		// year, subtract one from the age.
		if (today.get(Calendar.MONTH) < birthD.get(Calendar.MONTH)
				|| (today.get(Calendar.MONTH) == birthD.get(Calendar.MONTH)
						&& today.get(Calendar.DAY_OF_MONTH) < birthD.get(Calendar.DAY_OF_MONTH)))
			age_ -= 1;

		age = new Integer(age_).toString();

		return age;
	}

	/**
	 * A missing key, or a value that is not an array, gives an empty list instead of an exception.
	 */
	public static ArrayList<ContentValues> jsonArrayToContentValues(
			JSONObject object, String key) {

		JSONArray array = null;
		try {
			array = object.getJSONArray(key);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return new ArrayList<ContentValues>();
		}

		ArrayList<ContentValues> list = new ArrayList<ContentValues>();

		int count = array.length();

		for (int i = 0; i < count; i++) {

			ContentValues _map = new ContentValues();
			JSONObject obj = null;
			try {
				obj = array.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			for (int x = 0; x < obj.length(); x++) {

				try {
					String _key = obj.names().getString(x);
					_map.put(_key, obj.getString(_key));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			list.add(_map);

		}

		return list;
	}

	/**
	 * Both sides must reach 600 dp, so the answer is the same in either orientation.
	 */
	public static boolean isTablet() {

		DisplayMetrics metrics = new DisplayMetrics();
		DisplayMetrics displayMetrics = Resources.getSystem()
				.getDisplayMetrics();

		if ((pixelsToDp(displayMetrics.widthPixels) >= 600)
				&& (pixelsToDp(displayMetrics.heightPixels) >= 600))
			return true;
		else
			return false;

	}

	public static boolean isPackageInstalled(Context ctx, String pkgname) {

		// Only NameNotFoundException turns the result false. Any package the manager can describe
		// counts as installed.
		boolean result = true;
		try {
			ctx.getPackageManager().getPackageInfo(pkgname,
					PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	/**
	 * Only the array's first element is converted. A missing key, an empty array or a first
	 * element that is not an object each give empty ContentValues.
	 */
	public static ContentValues jsonFirstObjectToContentValues(
			JSONObject object, String key) {

		ContentValues map = new ContentValues();

		JSONArray array = null;
		JSONObject obj = null;

		try {
			array = object.getJSONArray(key);
		} catch (JSONException e1) {

			return new ContentValues();
		}

		try {
			obj = array.getJSONObject(0);
		} catch (JSONException e) {
			e.printStackTrace();
			return new ContentValues();
		}

		for (int x = 0; x < obj.length(); x++) {

			try {
				String _key = obj.names().getString(x);
				map.put(_key, obj.getString(_key));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return map;
	}

	public static String getDeviceId(Context context) {
		TelephonyManager telephonyManager = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE));

		return telephonyManager.getDeviceId();
	}

	public static String urlEncode(String origin) {

		// UTF-8 is a charset every Java platform must support, so the catch does not fire in
		// practice. Spaces encode as "+".
		String result = null;

		try {
			result = URLEncoder.encode(origin, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}

		return result;

	}

	public static String getCountryCode(Context ctx) {

		String countryCode = null;

		// Reads the default locale's country, which can be an empty string. "US" is used only if
		// the lookup throws.
		try {
			countryCode = Locale.getDefault().getCountry();
		} catch (Exception e) {
			countryCode = "US";
		}

		return countryCode;
	}

	public static boolean isSktStoreInstalled(Context context) {

		// True when the package named here is installed.
		return isPackageInstalled(context, "com.skt.skaf.A000Z00040");
	}

	public static boolean isLgStoreInstalled(Context context) {

		// True if either listed package is installed.
		return isPackageInstalled(context, "android.lgt.appstore")
				|| isPackageInstalled(context, "com.lguplus.appstore");
	}

	public static boolean isKtStoreInstalled(Context context) {

		// True if any of the three listed packages is installed.
		return isPackageInstalled(context, "com.kt.olleh.istore")
				|| isPackageInstalled(context, "com.kt.olleh.app.store")
				|| isPackageInstalled(context, "com.kt.olleh.storefront");
	}

	/**
	 * The device ID is encrypted with AES-CBC. The key bytes come from the literal, and the IV is
	 * the first 16 characters of the same literal. Any failure inside the try, including a null ID
	 * at source.getBytes(), returns "". The getSystemService and getDeviceId calls sit outside the
	 * try, so failures there propagate.
	 */
	public static String getEncryptedDeviceId(Context ctx) {

		String result = "";

		String source = ((TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

		try {

			SecretKeySpec skeySpec = new SecretKeySpec(
					"YOUR_AES_KEY_32_CHARACTERS_LONG!".getBytes(), "AES");
			IvParameterSpec iv = new IvParameterSpec(
					"YOUR_AES_KEY_32_CHARACTERS_LONG!".substring(0, 16)
							.getBytes());

			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
			byte[] encrypted = cipher.doFinal(source.getBytes());

			if (encrypted == null || encrypted.length == 0) {
				return "";
			}

			StringBuffer buffer = new StringBuffer(encrypted.length * 2);

			for (int i = 0; i < encrypted.length; i++) {
				// Prefixing "0" and keeping the last two characters pads each byte to two digits:
				// 0x5 gives "05", and 0xab gives "0ab", which becomes "ab".
				String hexValue = "0"
						+ Integer.toHexString(0xff & encrypted[i]);
				buffer.append(hexValue.substring(hexValue.length() - 2));
			}

			result = buffer.toString();

		} catch (Exception e) {

		}

		return result;
	}
	
	/**
	 * Same encryption and hex form as getEncryptedDeviceId, applied to the "googleplay_adid"
	 * preference. If that preference is missing, source is null, the exception is caught and "" is
	 * returned.
	 */
	public static String getEncryptedAdId(Context ctx) {

		String result = "";
		
		SharedPreferences prefs = ctx.getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
		String source = prefs.getString("googleplay_adid", null);
		

		try {

			SecretKeySpec skeySpec = new SecretKeySpec(
					"YOUR_AES_KEY_32_CHARACTERS_LONG!".getBytes(), "AES");
			IvParameterSpec iv = new IvParameterSpec(
					"YOUR_AES_KEY_32_CHARACTERS_LONG!".substring(0, 16)
							.getBytes());

			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
			byte[] encrypted = cipher.doFinal(source.getBytes());

			if (encrypted == null || encrypted.length == 0) {
				return "";
			}

			StringBuffer buffer = new StringBuffer(encrypted.length * 2);

			for (int i = 0; i < encrypted.length; i++) {
				String hexValue = "0"
						+ Integer.toHexString(0xff & encrypted[i]);
				buffer.append(hexValue.substring(hexValue.length() - 2));
			}

			result = buffer.toString();

		} catch (Exception e) {

		}

		return result;
	}

}
