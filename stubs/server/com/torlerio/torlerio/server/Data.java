package com.torlerio.torlerio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The server's data file (stubs/server/data.json, or -Dserver.data): the offer catalogues of the
 * backend and of each outside network, the 35 incentive rates (DiscountStandarList, read by position),
 * the fixed rewards, currencies, other-picks companies, notices and FAQ.
 */
final class Data {

	/** A 1x1 PNG, used when the app's drawable cannot be read. */
	private static final String FALLBACK_PNG =
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

	final JsonObject root;
	final byte[] png;
	final Routes routes;

	private Data(JsonObject root, byte[] png, Routes routes) {
		this.root = root;
		this.png = png;
		this.routes = routes;
	}

	static Data load() throws IOException {
		String path = System.getProperty("server.data", "stubs/server/data.json");
		JsonObject root = JsonParser.parseString(new String(Server.readFile(path), StandardCharsets.UTF_8)).getAsJsonObject();
		byte[] png;
		try {
			png = Server.readFile(System.getProperty("server.png", "src/main/res/drawable/default_video_poster.png"));
		} catch (IOException e) {
			png = Base64.getDecoder().decode(FALLBACK_PNG);
		}
		return new Data(root, png, Routes.load());
	}

	JsonArray array(String key) {
		JsonElement e = root.get(key);
		return e == null ? new JsonArray() : e.getAsJsonArray();
	}

	JsonObject object(String key) {
		JsonElement e = root.get(key);
		return e == null ? new JsonObject() : e.getAsJsonObject();
	}

	/** The INCENTIVE of DiscountStandarList at this position. */
	BigDecimal incentive(int position) {
		return Json.dec(array("DiscountStandarList").get(position).getAsJsonObject(), "INCENTIVE");
	}

	/** The catalogue entry of array key whose field equals value, or null. */
	JsonObject find(String key, String field, String value) {
		if (value == null) {
			return null;
		}
		for (JsonElement e : array(key)) {
			JsonObject o = e.getAsJsonObject();
			if (value.equals(Json.str(o, field))) {
				return o;
			}
		}
		return null;
	}

	/** CURRENCY_RATE, CURRENCY_CHAR and DECIMAL_DIGIT for a country, or the "default" entry. */
	JsonObject currency(String country) {
		JsonObject all = object("currencies");
		JsonElement e = country == null ? null : all.get(country);
		return (e != null ? e : all.get("default")).getAsJsonObject();
	}

	boolean contains(String key, String value) {
		for (JsonElement e : array(key)) {
			if (e.getAsString().equals(value)) {
				return true;
			}
		}
		return false;
	}
}
