package com.torlerio.torlerio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import com.torlerio.torlerio.server.Backend.Join;
import com.torlerio.torlerio.server.Backend.User;
import com.torlerio.torlerio.server.Server.Reply;
import com.torlerio.torlerio.server.Server.Request;

/**
 * Stand-ins for the outside services: Facebook Graph (/me and the profile picture), the IGAWorks
 * ParticipateCampaign call and install report, Tnk's join call, the SponsorPay and Aarki offer lists
 * and the LanraNia offer panel. Their catalogues come from the data file; what a user starts and
 * completes is kept in the Backend, which pays the user from the incentive rates.
 */
final class OutsideServices {

	private final Backend backend;

	OutsideServices(Backend backend) {
		this.backend = backend;
	}

	/** Requests whose Host header is one of the fixed outside names. */
	Reply handleHost(Request r) {
		synchronized (backend) {
			switch (r.host) {
			case "graph.facebook.com":
				return graph(r);
			case "live.adbrix.igaworks.com":
				return r.path.endsWith("/ParticipateCampaign") ? Reply.json(igawParticipate(r)) : null;
			case "api.tnkfactory.com":
				return r.path.equals("/tnk/ad.requestjoin.main") ? Reply.json(tnkRequestJoin(r.params)) : null;
			case "www.lanrania.com":
				return lanrania(r);
			default:
				return null;
			}
		}
	}

	/** The outside services that R.string URLs put on this server (sponser_url, aarki_url, igw_url) and their offer links. */
	Reply handleLocal(Request r) {
		synchronized (backend) {
			Routes routes = backend.data.routes;
			String route = r.route();
			if (route.equals(routes.sponsorOffers)) {
				return sponsorPayOffers(r);
			}
			if (route.equals("sponsorpay/click")) {
				return sponsorPayClick(r);
			}
			if (route.equals(routes.aarkiOffers)) {
				return aarkiOffers(r);
			}
			if (route.equals("aarki/click")) {
				return aarkiClick(r);
			}
			if (route.equals(routes.igwInstall)) {
				return Reply.json(igawInstall(r));
			}
			return null;
		}
	}

	// ---- Facebook Graph

	/** The Facebook id of an access token's account (the Session stand-in's part before the '.'): 15 digits taken from its SHA-256. */
	static String graphId(String token) {
		try {
			byte[] h = MessageDigest.getInstance("SHA-256").digest(token.replaceFirst("\\..*$", "").getBytes(StandardCharsets.UTF_8));
			long n = 0;
			for (int i = 0; i < 8; i++) {
				n = (n << 8) | (h[i] & 0xff);
			}
			return String.valueOf(100000000000000L + (n & Long.MAX_VALUE) % 900000000000000L);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private Reply graph(Request r) {
		// Every user gets the same PNG, sent as the response body. Facebook's Graph API instead
		// answers a picture request with a redirect to that user's own image unless redirect=false
		// is given.
		if (r.path.endsWith("/picture")) {
			return Reply.png(backend.data.png);
		}
		if (r.path.equals("/me")) {
			String token = r.param("access_token");
			if (token == null || token.isEmpty()) {
				return Reply.json(400, Json.obj("error", Json.obj("message",
						"An active access token must be used to query information about the current user.", "type", "OAuthException",
						"code", 2500)));
			}
			// This stub accepts any non-empty access_token and derives the account id from the
			// token text itself, so the same text before the '.' always yields the same id.
			// Facebook assigns ids on its side and rejects an invalid or expired token with an
			// OAuthException.
			String id = graphId(token);
			int h = Integer.parseInt(id.substring(id.length() - 6));
			String suffix = id.substring(id.length() - 4);
			// Name, gender, birthday, email and locale are always returned and the fields
			// parameter is ignored. Facebook's /me returns only the requested fields (id and name
			// by default), limited to what the token's permissions allow.
			return Reply.json(Json.obj("id", id, "name", "Test User " + suffix, "first_name", "Test", "last_name", "User " + suffix,
					"gender", h % 2 == 0 ? "male" : "female", "birthday",
					String.format("%02d/%02d/%04d", 1 + h % 12, 1 + h % 28, 1970 + h % 30), "email", "user" + id + "@example.com",
					"locale", "en_US"));
		}
		return Reply.json(404, Json.obj("error", Json.obj("message", "Unknown path components: " + r.path, "type", "OAuthException",
				"code", 2500)));
	}

	// ---- IGAWorks

	private JsonObject igawResult(int code, String message) {
		return Json.obj("Result", false, "ResultCode", code, "errorCode", code, "ResultMsg", message);
	}

	/** ParticipateCampaign: the user (usn, the login key) starts a campaign; its install is reported to igw_url with the same puid. */
	private JsonObject igawParticipate(Request r) {
		String key = r.param("campaignkey");
		JsonObject campaign = backend.data.find("igaworks", "CampaignKey", key);
		if (campaign == null) {
			return igawResult(Backend.REFUSED, "unknown campaign");
		}
		User u = backend.userByLoginKey(r.param("usn"));
		if (u == null) {
			return igawResult(Backend.UNKNOWN_TOKEN, "unknown user");
		}
		String puid = r.param("puid");
		if (puid == null || puid.isEmpty()) {
			return igawResult(Backend.REFUSED, "no puid");
		}
		if (backend.isCompleted(u, "igaw", key)) {
			return igawResult(Backend.ALREADY_DONE, "already participated");
		}
		Join join = new Join();
		join.user = u;
		join.offer = campaign;
		backend.igawJoins.put(key + "|" + puid, join);
		return Json.obj("Result", true, "ResultCode", 1, "ResultMsg", "success", "RedirectURL",
				"market://details?id=" + Json.str(campaign, "PackageName"));
	}

	/** igw_url: the install of a campaign's app; pays the participating user RewardQuantity at the IGAWorks rate. */
	private JsonObject igawInstall(Request r) {
		Join join = backend.igawJoins.get(r.param("campaignkey") + "|" + r.param("puid"));
		if (join == null) {
			return igawResult(Backend.REFUSED, "no participation");
		}
		boolean paid = !join.credited && backend.completeOffer(join.user, "igaw", Json.str(join.offer, "CampaignKey"), Backend.PICKS,
				Backend.IGAW, Json.str(join.offer, "Title"), Json.str(join.offer, "ListIcon"), Json.dec(join.offer, "RewardQuantity"));
		join.credited = true;
		return paid ? Json.obj("Result", true, "ResultCode", 1, "ResultMsg", "success")
				: igawResult(Backend.ALREADY_DONE, "already rewarded");
	}

	// ---- Tnk

	/** ad.requestjoin.main: records the join of user_id for app_id, which the install report (tnk_torlerio_url) pays. */
	JsonObject tnkRequestJoin(Map<String, String> params) {
		String appId = params.get("app_id");
		JsonObject app = backend.data.find("tnk", "app_id", appId);
		if (app == null) {
			return Json.obj("ret_cd", "F", "ret_msg", "unknown app_id");
		}
		String userId = params.get("user_id");
		User u = backend.userByLoginKey(params.get("md_user_nm"));
		if (userId == null || userId.isEmpty() || u == null) {
			return Json.obj("ret_cd", "F", "ret_msg", "unknown user");
		}
		Join old = backend.tnkJoins.get(appId + "|" + userId);
		if ((old != null && old.credited) || backend.isCompleted(u, "tnk", appId)) {
			return Json.obj("ret_cd", "D", "ret_msg", "already joined");
		}
		Join join = new Join();
		join.user = u;
		join.offer = app;
		backend.tnkJoins.put(appId + "|" + userId, join);
		return Json.obj("ret_cd", "S", "ret_url", "market://details?id=" + Json.str(app, "app_pkg"));
	}

	// ---- SponsorPay

	private Reply sponsorPayOffers(Request r) {
		String uid = r.param("uid");
		User u = backend.userByLoginKey(uid);
		JsonArray offers = new JsonArray();
		for (JsonElement e : backend.data.array("sponsorpay")) {
			JsonObject offer = e.getAsJsonObject();
			String id = Json.str(offer, "offer_id");
			if (!backend.isCompleted(u, "sponsorpay", id)) {
				JsonObject o = offer.deepCopy();
				o.addProperty("link", backend.data.routes.url("sponsorpay/click?offer_id=" + enc(id) + "&uid=" + enc(uid)));
				offers.add(o);
			}
		}
		return Reply.json(Json.obj("code", "OK", "message", "OK", "count", offers.size(), "pages", 1,
				"information", Json.obj("app_name", "Torlerio", "appid", r.param("appid"), "virtual_currency", "points",
						"country", "US", "language", r.param("locale")),
				"offers", offers));
	}

	/** The offer link: the user completes the offer and is paid payout at the SponsorPay rate. */
	private Reply sponsorPayClick(Request r) {
		JsonObject offer = backend.data.find("sponsorpay", "offer_id", r.param("offer_id"));
		User u = backend.userByLoginKey(r.param("uid"));
		if (offer == null) {
			return Reply.html(Pages.message("SponsorPay", "This offer is not available."));
		}
		if (u == null) {
			return Reply.html(Pages.message(Json.str(offer, "title"), "Sign in to the app to be paid for this offer."));
		}
		boolean paid = backend.completeOffer(u, "sponsorpay", Json.str(offer, "offer_id"), Backend.PICKS, Backend.SPONSORPAY,
				Json.str(offer, "title"), Json.str(offer.getAsJsonObject("thumbnail"), "lowres"), Json.dec(offer, "payout"));
		return Reply.html(Pages.message(Json.str(offer, "title"), paid ? "Offer completed. Your reward has been added." : "You have already completed this offer."));
	}

	// ---- Aarki

	/** user_id is ANDROID_ID + "_" + login key. */
	private User aarkiUser(String userId) {
		return userId == null || userId.indexOf('_') < 0 ? null : backend.userByLoginKey(userId.substring(userId.indexOf('_') + 1));
	}

	private Reply aarkiOffers(Request r) {
		String userId = r.param("user_id");
		User u = aarkiUser(userId);
		JsonArray offers = new JsonArray();
		for (JsonElement e : backend.data.array("aarki")) {
			JsonObject o = e.getAsJsonObject().deepCopy();
			o.addProperty("purchase", backend.isCompleted(u, "aarki", Json.str(o, "name")));
			o.addProperty("url", backend.data.routes.url("aarki/click?name=" + enc(Json.str(o, "name")) + "&user_id=" + enc(userId)));
			offers.add(o);
		}
		return Reply.json(offers);
	}

	private Reply aarkiClick(Request r) {
		JsonObject offer = backend.data.find("aarki", "name", r.param("name"));
		User u = aarkiUser(r.param("user_id"));
		if (offer == null) {
			return Reply.html(Pages.message("Aarki", "This offer is not available."));
		}
		if (u == null) {
			return Reply.html(Pages.message(Json.str(offer, "name"), "Sign in to the app to be paid for this offer."));
		}
		boolean paid = backend.completeOffer(u, "aarki", Json.str(offer, "name"), Backend.PICKS, Backend.AARKI, Json.str(offer, "name"),
				Json.str(offer, "image_url"), Json.dec(offer, "payout"));
		return Reply.html(Pages.message(Json.str(offer, "name"), paid ? "Offer completed. Your reward has been added." : "You have already completed this offer."));
	}

	// ---- LanraNia offer panel (SupersonicFragment's WebView)

	private Reply lanrania(Request r) {
		String userKey = r.param("applicationUserId");
		User u = backend.userByLoginKey(userKey);
		if (r.path.equals("/delivery/mobilePanel.php")) {
			StringBuilder rows = new StringBuilder();
			for (JsonElement e : backend.data.array("lanrania")) {
				JsonObject o = e.getAsJsonObject();
				String id = Json.str(o, "offerId");
				String link = "https://www.lanrania.com/delivery/complete.php?applicationUserId=" + enc(userKey) + "&offerId=" + enc(id);
				rows.append("<li><a href=\"").append(Pages.escape(link)).append("\">").append(Pages.escape(Json.str(o, "title")))
						.append("</a> ").append(backend.isCompleted(u, "lanrania", id) ? "(done)" : "+" + Pages.escape(Json.str(o, "payout")))
						.append("</li>");
			}
			return Reply.html(Pages.page("Offers", "<ul>" + rows + "</ul>"));
		}
		if (r.path.equals("/delivery/complete.php")) {
			JsonObject offer = backend.data.find("lanrania", "offerId", r.param("offerId"));
			if (offer == null || u == null) {
				return Reply.html(Pages.message("Offers", offer == null ? "This offer is not available." : "Sign in to the app to be paid for this offer."));
			}
			boolean paid = backend.completeOffer(u, "lanrania", Json.str(offer, "offerId"), Backend.LANRANIA, Backend.LANRANIA_RATE,
					Json.str(offer, "title"), "", Json.dec(offer, "payout"));
			return Reply.html(Pages.message(Json.str(offer, "title"), paid ? "Offer completed. Your reward has been added." : "You have already completed this offer."));
		}
		return null;
	}

	static String enc(String s) {
		try {
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
