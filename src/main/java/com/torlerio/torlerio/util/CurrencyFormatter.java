/*
 * Formats a price in the user's currency. Each formatPrice call reloads the symbol, rate and
 * decimal count from the "myPrifle" preferences into static fields, then multiplies the price by
 * the rate. With no settings stored, the rate is 0 and decimals 0, so any price formats as "0"
 * behind an empty symbol.
 */
package com.torlerio.torlerio.util;

import android.content.Context;
import android.content.SharedPreferences;

public class CurrencyFormatter {

	static Float currencyRate;
	static String currencySymbol;
	static int decimalDigits = -1;

	public static String formatPrice(Context context, float price)
	{
		loadCurrencySettings(context);
		String result = null;
		float temp = (float) AppUtils.roundDouble(price*currencyRate, decimalDigits, "F");
		
		// String.format uses the default locale for grouping and the decimal mark. Example: price
		// 12.5, rate 2, 2 decimals and symbol "$" give "$25.00".
		result = currencySymbol.concat(String.format("%,."+ String.valueOf(decimalDigits) + "f",price*currencyRate));

		return result;
	}

	/**
	 * load currency rate, currency symbol
	 * 
	 * @param context
	 */
	private static void loadCurrencySettings(Context context) 
	{
		SharedPreferences prefs = context.getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
		currencySymbol = prefs.getString("currency_char", "");
		currencyRate = prefs.getFloat("currency_rate", 0);
		decimalDigits = prefs.getInt("decimail_digit", 0);
	}
}
