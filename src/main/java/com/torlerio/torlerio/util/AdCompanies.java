/*
 * Puts a requested list of ad company names into the order of a stored company list. setCompanies
 * replaces the static list of rows, and getCompanyName maps each row's COMPANY_CODE to a fixed
 * name. filterCompanies walks that list in order and keeps the requested names that match, then
 * appends the requested names that matched no row. The list is shared static state, so
 * setCompanies has to run first for the stored order to apply.
 */
package com.torlerio.torlerio.util;

import android.content.ContentValues;

import java.util.ArrayList;

public class AdCompanies {

	private static ArrayList<ContentValues> companies = new ArrayList<ContentValues>();

	/**
	 * Codes without a case return null. A null name never equals a requested string, so rows with
	 * such codes add nothing in filterCompanies.
	 */
	private static String getCompanyName(int code) {

		String company_code = null;

		switch (code) {

		case 4:
			company_code = "FLURRY";
			break;

		case 7:
			company_code = "ADCOLONY";
			break;

		case 8:
			company_code = "T_AD";
			break;

		case 10:
			company_code = "TokenAds";
			break;

		case 11:
			company_code = "RADIUM ONE";
			break;

		case 12:
			company_code = "LanraNia";
			break;

		case 13:
			company_code = "TrialPay";
			break;

		case 14:
			company_code = "DAILY PLAY";
			break;

		case 15:
			company_code = "LUCKY PICKS";
			break;

		case 18:
			company_code = "VUNGLE";
			break;
			
		case 19:
			company_code = "METAPS";
			break;
			
		case 20:
			company_code = "TAPJOY";
			break;

		default:
			break;
		}
		return company_code;
	}

	public static ArrayList<String> filterCompanies(String[] arr) {

		ArrayList<String> list = new ArrayList<String>();

		// Rows are visited in stored order, so the result follows the stored list and not the
		// request. If two rows carry the same code, that name is added twice.
		for (int i = 0; i < companies.size(); i++) {
			String companyName = getCompanyName(companies.get(i).getAsInteger(
					"COMPANY_CODE"));

			for (int x = 0; x < arr.length; x++) {

				if (arr[x].equals(companyName)) {
					list.add(companyName);
					break;
				}
			}
		}

		// Example: stored rows coded 18 then 4, and a request naming those two plus one unmapped
		// name. The list first gets the names for 18 and 4; the third name is then appended. If
		// every requested name already matched, the sizes are equal and this pass is skipped.
		if (arr.length > list.size()) {

			for (int x = 0; x < arr.length; x++) {

				if (!list.contains(arr[x])) {
					list.add(arr[x]);
				}
			}
		}

		return list;
	}

	public static void setCompanies(ArrayList<ContentValues> companys) {
		companies = companys;
	}
}
