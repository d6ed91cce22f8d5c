/*
 * Builds the Gson trees of the server's JSON replies and reads fields of the data file. obj turns
 * alternating key, value arguments into an object through of, which prints each BigDecimal through
 * money. str, dec and integer give null, zero or 0 for a missing or JSON-null key.
 */
package com.torlerio.torlerio.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Small helpers to build the JSON replies with Gson's tree types. */
final class Json {

	/**
	 * serializeNulls keeps null-valued keys in the output, so obj("x", null) prints "x":null
	 * instead of dropping the key.
	 */
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

	private Json() {
	}

	/** An object from key, value pairs; values may be String, Number, Boolean, JsonElement or null. */
	static JsonObject obj(Object... keyValues) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < keyValues.length; i += 2) {
			o.add((String) keyValues[i], of(keyValues[i + 1]));
		}
		return o;
	}

	static JsonElement of(Object value) {
		if (value == null) {
			return JsonNull.INSTANCE;
		}
		if (value instanceof JsonElement) {
			return (JsonElement) value;
		}
		if (value instanceof BigDecimal) {
			return new JsonPrimitive(money((BigDecimal) value));
		}
		if (value instanceof Number) {
			return new JsonPrimitive((Number) value);
		}
		if (value instanceof Boolean) {
			return new JsonPrimitive((Boolean) value);
		}
		return new JsonPrimitive(String.valueOf(value));
	}

	static JsonArray arr(Iterable<? extends JsonElement> items) {
		JsonArray a = new JsonArray();
		for (JsonElement e : items) {
			a.add(e);
		}
		return a;
	}

	/** Money at four decimals without trailing zeros, printed plainly ("0.35", "10", never "1E+1"). */
	static BigDecimal money(BigDecimal value) {
		// 0.35000 gives 0.35, but 10 strips to 1E+1 (scale -1), so setScale(0) brings it back to
		// 10.
		BigDecimal m = value.setScale(4, RoundingMode.HALF_UP).stripTrailingZeros();
		return m.scale() < 0 ? m.setScale(0) : m;
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		// Objects and arrays come back as their JSON text, not as a field value.
		return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static BigDecimal dec(JsonObject o, String key) {
		String s = str(o, key);
		// An empty string counts as zero here, though new BigDecimal("") would throw.
		return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
	}

	static int integer(JsonObject o, String key) {
		String s = str(o, key);
		return s == null || s.isEmpty() ? 0 : Integer.parseInt(s);
	}
}
