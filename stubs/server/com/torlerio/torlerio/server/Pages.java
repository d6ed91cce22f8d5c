package com.torlerio.torlerio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** The web pages the app opens: FAQ, notices, a premium campaign's landing page, and the offer result pages. */
final class Pages {

	private Pages() {
	}

	static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
				+ escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
	}

	static String message(String title, String text) {
		return page(title, "<p>" + escape(text) + "</p>");
	}

	/** faq_url: the data file's questions and answers. */
	static String faq(Data data) {
		StringBuilder b = new StringBuilder("<dl>");
		for (JsonElement e : data.array("faq")) {
			JsonObject o = e.getAsJsonObject();
			b.append("<dt>").append(escape(Json.str(o, "Q"))).append("</dt><dd>").append(escape(Json.str(o, "A"))).append("</dd>");
		}
		return page("FAQ", b.append("</dl>").toString());
	}

	/** kor_notice / eng_notice: the data file's notices in one language, newest first. */
	static String notices(Data data, String language) {
		StringBuilder b = new StringBuilder();
		for (int i = data.array("notices").size() - 1; i >= 0; i--) {
			JsonObject o = data.array("notices").get(i).getAsJsonObject();
			b.append("<h2>").append(escape(Json.str(o.getAsJsonObject("TITLE"), language))).append("</h2><p><small>")
					.append(escape(Json.str(o, "DATE"))).append("</small></p><p>")
					.append(escape(Json.str(o.getAsJsonObject("BODY"), language))).append("</p>");
		}
		return page(language.equals("ko") ? "공지사항" : "Notices", b.toString());
	}

	/** A premium campaign's DESTINATION_URL, with the country, transaction and device the app filled in. */
	static String campaign(JsonObject campaign, Map<String, String> params) {
		return page(Json.str(campaign, "TITLE"), "<p>" + escape(Json.str(campaign, "DESCRIPTION")) + "</p><p><a href=\"market://details?id="
				+ escape(Json.str(campaign, "ANDROID_PACKAGE")) + "\">Install</a></p><p><small>" + escape(String.valueOf(params))
				+ "</small></p>");
	}
}
