package com.torlerio.torlerio.server;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The paths the app's URL strings point at, read from the string resources in src/main/res/values (or
 * -Dserver.values), so the server answers where the resources send the app. Each route is the path
 * without its leading slash, lower-cased, as Server.Request.route() gives it.
 */
final class Routes {

	final String host;
	final String refund;
	final String googlePlus;
	final String tnkReserve;
	final String sponsorOffers;
	final String aarkiOffers;
	final String igwInstall;
	final String tnkIcon;
	final String faq;
	final String korNotice;
	final String engNotice;

	private Routes(Map<String, String> strings) {
		host = strings.get("host");
		refund = route(strings.get("torlerio_usermoney_url"));
		googlePlus = route(strings.get("googleplus_torlerio_url"));
		tnkReserve = route(strings.get("tnk_torlerio_url"));
		sponsorOffers = route(strings.get("sponser_url"));
		aarkiOffers = route(strings.get("aarki_url"));
		igwInstall = route(strings.get("igw_url"));
		tnkIcon = route(strings.get("tnk_url"));
		faq = route(strings.get("faq_url"));
		korNotice = route(strings.get("kor_notice"));
		engNotice = route(strings.get("eng_notice"));
	}

	static Routes load() throws IOException {
		File dir = new File(System.getProperty("server.values", "src/main/res/values"));
		File[] files = dir.listFiles();
		if (files == null) {
			throw new IOException("no resource folder " + dir);
		}
		Map<String, String> strings = new HashMap<String, String>();
		strings.put("host", "http://localhost:" + Server.BACKEND_PORT + "/");
		Pattern string = Pattern.compile("<string\\s+name=\"([^\"]+)\"[^>]*>([^<]*)</string>");
		for (File f : files) {
			if (f.getName().endsWith(".xml")) {
				Matcher m = string.matcher(new String(Server.readFile(f.getPath()), StandardCharsets.UTF_8));
				while (m.find()) {
					strings.put(m.group(1), m.group(2).trim().replace("&amp;", "&"));
				}
			}
		}
		return new Routes(strings);
	}

	/** "user/InsertUserRefund" stays as it is (lower-cased); "http://localhost:8080/faq" gives "faq". */
	private static String route(String value) {
		if (value == null) {
			return null;
		}
		String path = value.contains("://") ? URI.create(value).getPath() : value;
		return path.replaceAll("/{2,}", "/").replaceFirst("^/", "").toLowerCase(Locale.ROOT);
	}

	/** An absolute address on this server for a path such as "sponsorpay/click?x=1". */
	String url(String path) {
		return host + path;
	}
}
