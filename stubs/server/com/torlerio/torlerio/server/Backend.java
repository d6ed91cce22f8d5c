/*
 * Serves the JSON routes of an in-memory rewards backend: handle maps a request's route to one
 * handler, and a Refusal thrown by a handler becomes a reply carrying its errorCode and message. A
 * user is created or logged in by insertUser, which issues a fresh random token and drops the
 * previous one, and most handlers then resolve that token through user or optionalUser after the
 * version and device checks. Balances are not stored but summed from the ledger list, where each
 * reward adds a positive row through credit, which also writes a stream item, and each refund
 * request adds one negative row. A single counter, seq, numbers users, ledger rows, stream items,
 * invites, views and refunds alike, and all state sits in lists and maps that reset clears. Some
 * routes answer with an HTML page or a PNG instead of JSON, and an unknown route gives null.
 * handle, reset and testCredit are synchronized on the instance.
 */
package com.torlerio.torlerio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.torlerio.torlerio.server.Server.Reply;
import com.torlerio.torlerio.server.Server.Request;

/**
 * The app's own backend (R.string.host): users made by User/insertUser, a points ledger per user that
 * the earn calls add to and refund requests take from, refunds with their status, attendance once a
 * day, ranks, the user stream, invites, and the offer records the outside stand-ins share. Every reply
 * is {"errorCode": n, "data": {...}} with the codes Auth/ReslutCode reads.
 */
final class Backend {

	// errorCode values, as Auth/ReslutCode reads them
	static final int OK = 0;
	/** Token unknown or replaced by a login on another device: the app logs out. */
	static final int UNKNOWN_TOKEN = 2;
	/** Refused (short balance, unknown item, bad input): the app shows its network-error toast. */
	static final int REFUSED = 3;
	/** versionCode below the data file's minVersionCode. */
	static final int OLD_VERSION = 4;
	/** andoridSecureKey listed in blockedDevices. */
	static final int BLOCKED_DEVICE = 5;
	/** facebookId listed in blockedUsers. */
	static final int BLOCKED_USER = 6;
	/** The offer or reward was already done. */
	static final int ALREADY_DONE = 7;

	// COMPANY_CODE of ledger rows, as EarnAdapter and AdCompanies read them
	static final int OWN = 0;
	static final int PICKS = 9;
	static final int LANRANIA = 12;
	static final int DAILY_PLAY = 14;

	// positions in DiscountStandarList (MainActivity.saveIncentivePoints); also the PRICE_CODE of the rows they pay
	static final int SOCIAL = 3;
	static final int INVITED = 7;
	static final int SPONSORPAY = 4;
	static final int AARKI = 5;
	static final int TNK = 15;
	static final int LANRANIA_RATE = 19;
	static final int REVIEW = 21;
	static final int GOOGLE_PLUS = 22;
	static final int IGAW = 30;

	// STREAM_STYPE values (StreamAdapter)
	static final int STREAM_JOIN = 0;
	static final int STREAM_EARNED = 2;
	static final int STREAM_PAYOUT = 3;

	private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

	/** A refusal carries the errorCode of the reply. */
	static final class Refusal extends Exception {
		final int code;

		Refusal(int code, String message) {
			super(message, null, false, false);
			this.code = code;
		}
	}

	static final class User {
		final int seq;
		final String facebookId;
		final String inviteCode;
		final long created;
		String token;
		String name;
		String email;
		String sex;
		String birthDay;
		String profileUrl;
		String country;
		String language;
		String gcmRegId;
		String deviceId;
		float timeZone;
		long noticesSeen;
		/** The price codes of the one-off rewards paid (REVIEW, GOOGLE_PLUS). */
		final Set<Integer> oneOffs = new HashSet<Integer>();
		int verificationMails;

		User(int seq, String facebookId, String inviteCode, long created) {
			this.seq = seq;
			this.facebookId = facebookId;
			this.inviteCode = inviteCode;
			this.created = created;
		}
	}

	/** A ledger row: a credit (amount > 0) or the debit of a refund request (amount < 0). */
	static final class Entry {
		int seq;
		User user;
		int companyCode;
		int priceCode;
		String title;
		String thumb;
		BigDecimal amount;
		long epoch;
	}

	static final class Refund {
		int seq;
		User user;
		int type;
		BigDecimal want;
		int status;
		String errorDesc = "";
		String[] extra = new String[5];
		long epoch;
	}

	static final class StreamItem {
		int seq;
		User user;
		int type;
		String extra;
		long epoch;
	}

	static final class Invite {
		int seq;
		User inviter;
		User invitee;
		long epoch;
	}

	static final class View {
		int seq;
		User user;
		int code;
		String id;
		String title;
		String desc;
		String img;
		String thumb;
		String price;
		String language;
		long epoch;
	}

	/** A user's start of an outside offer (Tnk join, IGAWorks participation), credited once when the install is reported. */
	static final class Join {
		User user;
		JsonObject offer;
		boolean credited;
	}

	static final class DayMark {
		User user;
		int campaignSeq;
		String date;
	}

	Data data;
	private final SecureRandom random = new SecureRandom();
	private int seq;
	final List<User> users = new ArrayList<User>();
	final Map<String, User> byToken = new HashMap<String, User>();
	final Map<String, User> byFacebookId = new HashMap<String, User>();
	final Map<String, User> byInviteCode = new HashMap<String, User>();
	final Set<String> devices = new HashSet<String>();
	final List<Entry> ledger = new ArrayList<Entry>();
	final List<Refund> refunds = new ArrayList<Refund>();
	final List<StreamItem> stream = new ArrayList<StreamItem>();
	final List<Invite> invites = new ArrayList<Invite>();
	final List<View> views = new ArrayList<View>();
	final List<DayMark> attendance = new ArrayList<DayMark>();
	final List<DayMark> dailyRewards = new ArrayList<DayMark>();
	final Set<String> downloadReserves = new HashSet<String>();
	/** "network|offer id|user seq" of every outside offer a user was paid for. */
	final Set<String> completed = new HashSet<String>();
	/** Tnk joins by "app_id|user_id", IGAWorks participations by "campaignkey|puid". */
	final Map<String, Join> tnkJoins = new LinkedHashMap<String, Join>();
	final Map<String, Join> igawJoins = new LinkedHashMap<String, Join>();

	Backend(Data data) {
		this.data = data;
	}

	synchronized void reset(Data fresh) {
		data = fresh;
		seq = 0;
		users.clear();
		byToken.clear();
		byFacebookId.clear();
		byInviteCode.clear();
		devices.clear();
		ledger.clear();
		refunds.clear();
		stream.clear();
		invites.clear();
		views.clear();
		attendance.clear();
		dailyRewards.clear();
		downloadReserves.clear();
		completed.clear();
		tnkJoins.clear();
		igawJoins.clear();
	}

	/** The reply for a path of R.string.host, or null when the path is not the backend's. */
	synchronized Reply handle(Request r) {
		String route = r.route();
		Routes routes = data.routes;
		try {
			switch (route) {
			case "user/insertuser":
				return insertUser(r);
			case "user/summarymypage":
				return summaryMyPage(r);
			case "user/detailrequestuserrefund":
				return refundDetail(r);
			case "user/listuserrefund":
				return listUserRefund(r);
			case "user/listuserrserve":
				return listUserReserve(r);
			case "product/list6":
				return list6(r);
			case "product/listrankotherpicks":
				return otherPicks();
			case "product/listluckyoffer":
				return luckyOffers(r);
			case "product/listreserverank":
				return rank(r, false);
			case "product/listreservetodayrank":
				return rank(r, true);
			case "product/detailproductbyexternal":
				return detailProductByExternal(r);
			case "tnk/gettnkresulturl":
				return tnkResultUrl(r);
			case "user/updateismarketreview":
				return oneOff(r, "isMarketReview", REVIEW, "review", "IS_MARKET_REVIEW");
			case "user/insertuserlockscreenearn":
				return lockScreenEarn(r);
			case "user/insertuserdailyreward":
				return dailyReward(r);
			case "user/updateusergcmregid":
				return updateGcmRegId(r);
			case "user/insertuserdownloadreserve":
				return downloadReserve(r);
			case "user/listuserstream":
				return listUserStream(r);
			case "user/resendverificationemail":
				return resendVerificationEmail(r);
			case "invite/listinviteuser":
				return listInviteUser(r);
			case "invite/insertinvitecode":
				return insertInviteCode(r);
			case "userattendance/insert":
				return attendance(r);
			default:
				break;
			}
			if (route.equals(routes.refund)) {
				return requestRefund(r);
			}
			if (route.equals(routes.googlePlus)) { // R.string.googleplus_torlerio_url
				return oneOff(r, "isGooglePlus", GOOGLE_PLUS, "google +1", "IS_GOOGLE_PLUS");
			}
			if (route.equals(routes.tnkReserve)) {
				return tnkInstallReport(r);
			}
			if (route.equals(routes.faq)) {
				return Reply.html(Pages.faq(data));
			}
			if (route.equals(routes.korNotice)) {
				return Reply.html(Pages.notices(data, "ko"));
			}
			if (route.equals(routes.engNotice)) {
				return Reply.html(Pages.notices(data, "en"));
			}
			if (route.startsWith("campaign/")) {
				JsonObject campaign = data.find("campaigns", "CAMPAIGN_SEQ", route.substring("campaign/".length()));
				return campaign == null ? null : Reply.html(Pages.campaign(campaign, r.params));
			}
			if (route.startsWith("images/") || (routes.tnkIcon != null && route.startsWith(routes.tnkIcon))) {
				return Reply.png(data.png);
			}
			return null;
		} catch (Refusal f) {
			return fail(f.code, f.getMessage());
		}
	}

	// ---- replies

	static Reply ok(JsonObject data) {
		return Reply.json(Json.obj("errorCode", OK, "data", data));
	}

	static Reply fail(int code, String message) {
		return Reply.json(Json.obj("errorCode", code, "errorMessage", message, "data", null));
	}

	// ---- users and checks

	/** versionCode, device and token checks of a call that sends LoginInfo.putCommonParams. */
	User user(Request r) throws Refusal {
		User u = optionalUser(r);
		if (u == null) {
			throw new Refusal(UNKNOWN_TOKEN, "no access token");
		}
		return u;
	}

	/** As user(r), but a call without any token is anonymous (null); an unknown token is still refused. */
	private User optionalUser(Request r) throws Refusal {
		checkClient(r);
		String token = r.param("affuwhaffToken");
		if (token == null || token.isEmpty() || token.equals("null")) {
			return null;
		}
		User u = byToken.get(token);
		if (u == null) {
			throw new Refusal(UNKNOWN_TOKEN, "unknown access token");
		}
		if (data.contains("blockedUsers", u.facebookId)) {
			throw new Refusal(BLOCKED_USER, "user blocked");
		}
		return u;
	}

	private void checkClient(Request r) throws Refusal {
		String versionCode = r.param("versionCode");
		if (versionCode != null && !versionCode.isEmpty()) {
			try {
				if (Integer.parseInt(versionCode) < Json.integer(data.root, "minVersionCode")) {
					throw new Refusal(OLD_VERSION, "app version too old");
				}
			} catch (NumberFormatException e) {
				throw new Refusal(REFUSED, "bad versionCode");
			}
		}
		String device = r.param("andoridSecureKey");
		if (device != null && data.contains("blockedDevices", device)) {
			throw new Refusal(BLOCKED_DEVICE, "device blocked");
		}
	}

	/** LoginInfo.getLoginKey: "at:" + access token, or the Facebook id. */
	User userByLoginKey(String key) {
		if (key == null || key.isEmpty()) {
			return null;
		}
		return key.startsWith("at:") ? byToken.get(key.substring(3)) : byFacebookId.get(key);
	}

	private Reply insertUser(Request r) throws Refusal {
		checkClient(r);
		String facebookId = r.param("facebookId");
		if (facebookId == null || facebookId.isEmpty() || facebookId.equals("null")) {
			throw new Refusal(REFUSED, "no facebookId");
		}
		String fbToken = r.param("facebookAccessToken");
		if (fbToken == null || fbToken.isEmpty() || !facebookId.equals(OutsideServices.graphId(fbToken))) {
			throw new Refusal(REFUSED, "facebookAccessToken does not belong to facebookId");
		}
		if (data.contains("blockedUsers", facebookId)) {
			throw new Refusal(BLOCKED_USER, "user blocked");
		}
		String device = r.param("andoridSecureKey");
		boolean newDevice = device != null && devices.add(device);
		long now = now();
		User u = byFacebookId.get(facebookId);
		boolean isNew = u == null;
		if (isNew) {
			u = new User(++seq, facebookId, newInviteCode(), now);
			users.add(u);
			byFacebookId.put(facebookId, u);
			byInviteCode.put(u.inviteCode, u);
		} else {
			// a login elsewhere replaces the token, so the other device is logged out (errorCode 2)
			byToken.remove(u.token);
		}
		u.token = UUID.randomUUID().toString().replace("-", "");
		byToken.put(u.token, u);
		u.name = orDefault(r.param("name"), u.name);
		u.email = orDefault(r.param("email"), u.email);
		u.sex = orDefault(r.param("sex"), u.sex);
		u.birthDay = orDefault(r.param("birthDay"), u.birthDay);
		String profileUrl = r.param("profileUrl");
		// the app appends "?type=large" itself
		u.profileUrl = profileUrl != null && !profileUrl.isEmpty() ? profileUrl.replaceFirst("\\?.*$", "")
				: u.profileUrl != null ? u.profileUrl : "https://graph.facebook.com/" + facebookId + "/picture";
		u.country = orDefault(r.param("country"), u.country);
		u.language = orDefault(r.param("language"), u.language);
		u.gcmRegId = orDefault(r.param("gcmRegId"), u.gcmRegId);
		u.deviceId = orDefault(device, u.deviceId);
		u.timeZone = parseTimeZone(r.param("timeZone"), u.timeZone);
		if (isNew) {
			addStream(u, STREAM_JOIN, "");
			JsonObject registration = data.object("registrationReward");
			BigDecimal bonus = Json.dec(registration, "PRICE");
			if (bonus.signum() > 0) {
				credit(u, OWN, Json.integer(registration, "PRICE_CODE"), Json.str(registration, "TITLE"), "", bonus);
			}
			User inviter = inviterFromReferrer(r.param("reffrer"));
			if (inviter != null && inviter != u) {
				recordInvite(inviter, u);
			}
		}
		return ok(Json.obj("IS_NEW_USER", isNew ? 1 : 0, "IS_DEVICE_NEW_USER", newDevice ? 1 : 0, "ACCESS_TOKEN", u.token,
				"USER_SEQ", u.seq, "INVITE_CODE", u.inviteCode));
	}

	private String newInviteCode() {
		while (true) {
			StringBuilder b = new StringBuilder();
			for (int i = 0; i < 6; i++) {
				b.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
			}
			if (!byInviteCode.containsKey(b.toString())) {
				return b.toString();
			}
		}
	}

	/** The referrer params arrive as Map.toString(), "{invite_code=ABC123, utm_source=x}"; any value that is an invite code counts. */
	private User inviterFromReferrer(String referrer) {
		if (referrer == null) {
			return null;
		}
		for (String pair : referrer.replaceAll("^\\{|\\}$", "").split(",\\s*")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				User inviter = byInviteCode.get(pair.substring(eq + 1).trim().toUpperCase());
				if (inviter != null) {
					return inviter;
				}
			}
		}
		return null;
	}

	private void recordInvite(User inviter, User invitee) {
		Invite invite = new Invite();
		invite.seq = ++seq;
		invite.inviter = inviter;
		invite.invitee = invitee;
		invite.epoch = now();
		invites.add(invite);
		credit(inviter, OWN, SOCIAL, invitee.name, "", data.incentive(SOCIAL));
		credit(invitee, OWN, INVITED, inviter.name, "", data.incentive(INVITED));
	}

	/** The invite code a new user types in (InviteCodeActivity): the inviter is paid the social point, the new user the invite point. */
	private Reply insertInviteCode(Request r) throws Refusal {
		User u = user(r);
		String code = r.param("inviteCode");
		User inviter = code == null ? null : byInviteCode.get(code.trim().toUpperCase());
		if (inviter == null || inviter == u) {
			throw new Refusal(REFUSED, "unknown invite code");
		}
		for (Invite i : invites) {
			if (i.invitee == u) {
				throw new Refusal(ALREADY_DONE, "already invited");
			}
		}
		recordInvite(inviter, u);
		return ok(Json.obj("INVITER_NAME", inviter.name));
	}

	// ---- ledger

	BigDecimal balance(User u) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Entry e : ledger) {
			if (e.user == u) {
				sum = sum.add(e.amount);
			}
		}
		return sum;
	}

	private BigDecimal earned(User u, long from, long to) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Entry e : ledger) {
			if (e.user == u && e.amount.signum() > 0 && e.epoch >= from && e.epoch < to) {
				sum = sum.add(e.amount);
			}
		}
		return sum;
	}

	/** Adds a credit to the user's ledger and to the user stream. */
	Entry credit(User u, int companyCode, int priceCode, String title, String thumb, BigDecimal amount) {
		Entry e = entry(u, companyCode, priceCode, title, thumb, amount);
		addStream(u, STREAM_EARNED, Json.money(amount).toPlainString());
		return e;
	}

	private Entry entry(User u, int companyCode, int priceCode, String title, String thumb, BigDecimal amount) {
		Entry e = new Entry();
		e.seq = ++seq;
		e.user = u;
		e.companyCode = companyCode;
		e.priceCode = priceCode;
		e.title = title == null ? "" : title;
		e.thumb = thumb == null ? "" : thumb;
		e.amount = Json.money(amount);
		e.epoch = now();
		ledger.add(e);
		return e;
	}

	private void addStream(User u, int type, String extra) {
		StreamItem s = new StreamItem();
		s.seq = ++seq;
		s.user = u;
		s.type = type;
		s.extra = extra;
		s.epoch = now();
		stream.add(s);
	}

	/** Pays an outside offer once per user; false when the user was paid for it before. */
	boolean completeOffer(User u, String network, String offerId, int companyCode, int rate, String title, String thumb, BigDecimal payout) {
		if (!completed.add(network + "|" + offerId + "|" + u.seq)) {
			return false;
		}
		credit(u, companyCode, rate, title, thumb, payout.multiply(data.incentive(rate)));
		return true;
	}

	boolean isCompleted(User u, String network, String offerId) {
		return u != null && completed.contains(network + "|" + offerId + "|" + u.seq);
	}

	/** Server.credit: a credit of amount to the user of the token (the earnings list shows it as the app's own). */
	synchronized void testCredit(String token, String amount) {
		credit(byToken.get(token), OWN, 0, "", "", new BigDecimal(amount));
	}

	// ---- my page, earnings, refunds

	private JsonObject userRow(User u) {
		long[] today = dayBounds(u.timeZone);
		int invited = 0;
		for (Invite i : invites) {
			if (i.inviter == u) {
				invited++;
			}
		}
		BigDecimal refunded = BigDecimal.ZERO;
		for (Refund f : refunds) {
			if (f.user == u && f.status != 2) {
				refunded = refunded.add(f.want);
			}
		}
		int likes = 0;
		for (Entry e : ledger) {
			if (e.user == u && e.companyCode == OWN && e.priceCode == 1) {
				likes++;
			}
		}
		// an address listed in unverifiedEmails is an e-mail account (USER_TYPE 1) not yet verified
		boolean unverified = data.contains("unverifiedEmails", u.email);
		return Json.obj("USER_SEQ", u.seq, "NAME", u.name, "EMAIL", u.email, "SEX", u.sex, "PROFILE_URL", u.profileUrl,
				"INVITE_CODE", u.inviteCode, "USER_TYPE", unverified ? 1 : 0, "IS_VERIFICATION_EMAIL", unverified ? 0 : 1,
				"IS_GOOGLE_PLUS", u.oneOffs.contains(GOOGLE_PLUS) ? 1 : 0,
				"IS_MARKET_REVIEW", u.oneOffs.contains(REVIEW) ? 1 : 0, "LIKE_COUNT", likes,
				"CURRENT_USER_RESERVE", balance(u), "TOTAL_SAVE_PRICE", earned(u, 0, Long.MAX_VALUE),
				"TODAY_SAVE_PRICE", earned(u, today[0], today[1]), "TOTAL_REFUND_PRICE", refunded, "INVITE_CNT", invited,
				"TODAY_ATTENDANCE_CNT", attendanceCount(null, today(u)), "TODAY_USER_ATTENDANCE_CNT", attendanceCount(u, today(u)),
				"EPOCH_CREATEDATE", u.created);
	}

	private Reply summaryMyPage(Request r) throws Refusal {
		User u = user(r);
		List<JsonElement> viewed = new ArrayList<JsonElement>();
		for (int i = views.size() - 1; i >= 0; i--) {
			View v = views.get(i);
			if (v.user == u) {
				viewed.add(Json.obj("USER_VIEW_PRODUCT_SEQ", v.seq, "EXTERNAL_CODE", v.code, "EXTERNAL_ID", v.id, "TITLE", v.title,
						"DESCRIPTION", v.desc, "IMG512", v.img, "IMG512_THUMB", v.thumb, "EXTERNAL_PRICE", v.price,
						"LANGUAGE", v.language, "EPOCH_VIEW_DATE", v.epoch));
			}
		}
		JsonArray summary = new JsonArray();
		summary.add(userRow(u));
		return ok(Json.obj("SummaryMyPage", summary, "ListUserViewProduct", Json.arr(viewed)));
	}

	private Reply refundDetail(Request r) throws Refusal {
		User u = user(r);
		String paypal = "";
		String[] bank = {"", "", ""};
		for (Refund f : refunds) {
			if (f.user == u && (f.type == 0 || f.type == 2)) {
				paypal = f.extra[0];
			} else if (f.user == u && f.type == 1) {
				bank = new String[] {f.extra[0], f.extra[1], f.extra[2]};
			}
		}
		JsonArray account = new JsonArray();
		account.add(Json.obj("USER_SEQ", u.seq, "NAME", u.name, "EMAIL", u.email, "PAYPAL_ID", paypal, "BANK_NAME", bank[0],
				"ACCOUNT_NUMBER", bank[1], "ACCOUNT_NAME", bank[2]));
		return ok(Json.obj("CurrentUserReserve", balance(u), "UserInfoForAccount", account));
	}

	/** R.string.torlerio_usermoney_url: a payout request, refused when the balance is short. */
	private Reply requestRefund(Request r) throws Refusal {
		User u = user(r);
		int type = parseInt(r.param("refundType"), -1);
		if (type < 0 || type > 13) {
			throw new Refusal(REFUSED, "unknown refundType");
		}
		BigDecimal want;
		try {
			want = new BigDecimal(String.valueOf(r.param("wantPrice")));
		} catch (NumberFormatException e) {
			throw new Refusal(REFUSED, "bad wantPrice");
		}
		if (want.signum() <= 0) {
			throw new Refusal(REFUSED, "bad wantPrice");
		}
		String[] extra = new String[5];
		for (int i = 0; i < 5; i++) {
			extra[i] = orDefault(r.param("extraData" + (i + 1)), "");
		}
		if ((type <= 2 && extra[0].isEmpty()) || (type == 1 && (extra[1].isEmpty() || extra[2].isEmpty()))) {
			throw new Refusal(REFUSED, "payout account missing");
		}
		if (balance(u).compareTo(want) < 0) {
			throw new Refusal(REFUSED, "balance too low");
		}
		Refund f = new Refund();
		f.seq = ++seq;
		f.user = u;
		f.type = type;
		f.want = Json.money(want);
		f.extra = extra;
		f.epoch = now();
		if (type >= 3) {
			// gift cards are issued at once: the code is the coupon CouponListFragment shows
			f.status = 1;
			f.extra[0] = couponCode();
		} else {
			// PayPal, bank and Amazon payouts stay in progress
			f.status = 0;
		}
		refunds.add(f);
		entry(u, OWN, -1, "refund", "", want.negate());
		addStream(u, STREAM_PAYOUT, f.want.toPlainString());
		return ok(Json.obj("USER_REFUND_SEQ", f.seq, "STATUS", f.status, "CURRENT_USER_RESERVE", balance(u)));
	}

	private String couponCode() {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < 16; i++) {
			if (i > 0 && i % 4 == 0) {
				b.append('-');
			}
			b.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
		}
		return b.toString();
	}

	private Reply listUserRefund(Request r) throws Refusal {
		User u = user(r);
		List<JsonElement> rows = new ArrayList<JsonElement>();
		for (int i = refunds.size() - 1; i >= 0; i--) {
			Refund f = refunds.get(i);
			if (f.user == u) {
				rows.add(Json.obj("USER_REFUND_SEQ", f.seq, "REFUND_TYPE", f.type, "WANT_PRICE", f.want, "STATUS", f.status,
						"ERROR_DESC", f.errorDesc, "EXTRA_DATA1", f.extra[0], "EXTRA_DATA2", f.extra[1], "EXTRA_DATA3", f.extra[2],
						"EXTRA_DATA4", f.extra[3], "EXTRA_DATA5", f.extra[4], "EPOCH_WANT_DATE", f.epoch));
			}
		}
		return ok(Json.obj("ListUserRefund", Json.arr(rows)));
	}

	private Reply listUserReserve(Request r) throws Refusal {
		User u = user(r);
		List<JsonElement> rows = new ArrayList<JsonElement>();
		for (int i = ledger.size() - 1; i >= 0; i--) {
			Entry e = ledger.get(i);
			if (e.user == u && e.amount.signum() > 0) {
				rows.add(Json.obj("USER_RESERVE_SEQ", e.seq, "COMPANY_CODE", e.companyCode, "PRICE_CODE", e.priceCode, "TITLE", e.title,
						"IMG512_256THUMB", e.thumb, "DOWNLOOD_SAVE_PRICE", e.amount, "EPOCH_DOWNLOAD_DATE", e.epoch));
			}
		}
		return ok(Json.obj("ListUserRserve", Json.arr(rows)));
	}

	// ---- offers

	private Reply list6(Request r) throws Refusal {
		User u = optionalUser(r);
		JsonObject d = new JsonObject();
		List<JsonElement> done = new ArrayList<JsonElement>();
		JsonArray abandoned = new JsonArray();
		if (u != null) {
			for (Entry e : ledger) {
				if (e.user == u && e.companyCode == PICKS) {
					done.add(Json.obj("COMPANY_CODE", e.companyCode, "PRICE_CODE", e.priceCode, "TITLE", e.title,
							"EPOCH_DOWNLOAD_DATE", e.epoch));
					abandoned.add(e.title);
				}
			}
		}
		d.add("ListCompleteOffer", Json.arr(done));
		d.add("ListCampaign", campaigns(u));
		d.add("ListAbandonOffer", abandoned);
		d.add("DiscountStandarList", data.array("DiscountStandarList"));
		d.add("CurrencyData", data.currency(r.param("country")));
		JsonObject ads = data.object("adNetworks");
		d.addProperty("IsAdAarki", ads.get("IsAdAarki").getAsBoolean());
		d.addProperty("IsAdSponsorpay", ads.get("IsAdSponsorpay").getAsBoolean());
		d.addProperty("IsAdSuperSonic", ads.get("IsAdSuperSonic").getAsBoolean());
		if (u != null) {
			JsonObject main = userRow(u);
			int unseen = 0;
			for (JsonElement n : data.array("notices")) {
				if (LocalDate.parse(Json.str(n.getAsJsonObject(), "DATE")).atStartOfDay().toEpochSecond(ZoneOffset.UTC) > u.noticesSeen) {
					unseen++;
				}
			}
			main.addProperty("IS_NOTICE", unseen);
			u.noticesSeen = now();
			JsonArray detail = new JsonArray();
			detail.add(main);
			d.add("DetailMainData", detail);
		} else {
			d.add("DetailMainData", JsonNull.INSTANCE);
		}
		int category = parseInt(r.param("category"), -1);
		JsonArray best = new JsonArray();
		for (JsonElement e : data.array("bestApps")) {
			if (category < 0 || Json.integer(e.getAsJsonObject(), "CATEGORY") == category) {
				best.add(e);
			}
		}
		d.add("BestAppList", best);
		String tnkUser = r.param("tnkEncImei");
		JsonArray tnk = new JsonArray();
		for (JsonElement e : data.array("tnk")) {
			String appId = Json.str(e.getAsJsonObject(), "app_id");
			Join join = tnkJoins.get(appId + "|" + tnkUser);
			if (!isCompleted(u, "tnk", appId) && (join == null || !join.credited)) {
				tnk.add(e);
			}
		}
		d.addProperty("TnkRet", Json.GSON.toJson(Json.obj("ret_cd", "S", "list", tnk)));
		JsonArray igaw = new JsonArray();
		for (JsonElement e : data.array("igaworks")) {
			if (!isCompleted(u, "igaw", Json.str(e.getAsJsonObject(), "CampaignKey"))) {
				igaw.add(e);
			}
		}
		d.add("IGAWRet", igaw);
		return ok(d);
	}

	/** The premium campaigns with this user's counts. */
	private JsonArray campaigns(User u) {
		JsonArray list = new JsonArray();
		for (JsonElement e : data.array("campaigns")) {
			JsonObject c = e.getAsJsonObject().deepCopy();
			int campaignSeq = Json.integer(c, "CAMPAIGN_SEQ");
			int rewards = 0;
			boolean rewardedToday = false;
			if (u != null) {
				for (DayMark m : dailyRewards) {
					if (m.user == u && m.campaignSeq == campaignSeq) {
						rewards++;
						rewardedToday |= m.date.equals(today(u));
					}
				}
			}
			c.addProperty("DAILY_PLAY_COUNT", 0);
			c.addProperty("IS_TODAY_DAILY_PLAY", 0);
			c.addProperty("DAILY_REWARD_COUNT", rewards);
			c.addProperty("IS_TODAY_DAILY_REWARD", rewardedToday ? 1 : 0);
			c.addProperty("DOWNLOAD_RESERVE_COUNT", u != null && downloadReserves.contains(u.seq + "|" + campaignSeq) ? 1 : 0);
			list.add(c);
		}
		return list;
	}

	/** SponsorPay (externalCode 1) or Aarki (2) offer opened from the picks: kept for the my-page list. */
	private Reply detailProductByExternal(Request r) throws Refusal {
		User u = user(r);
		int code = parseInt(r.param("externalCode"), -1);
		String network = code == 1 ? "sponsorpay" : code == 2 ? "aarki" : null;
		String id = r.param("externalId");
		if (network == null || id == null || id.isEmpty()) {
			throw new Refusal(REFUSED, "unknown external offer");
		}
		if (isCompleted(u, network, id)) {
			throw new Refusal(ALREADY_DONE, "offer already done");
		}
		View v = new View();
		v.seq = ++seq;
		v.user = u;
		v.code = code;
		v.id = id;
		v.title = orDefault(r.param("title"), "");
		v.desc = orDefault(r.param("desc"), "");
		v.img = orDefault(r.param("img512"), "");
		v.thumb = orDefault(r.param("img512Thumb"), "");
		v.price = orDefault(r.param("externalPrice"), "0");
		v.language = orDefault(r.param("language"), "");
		v.epoch = now();
		views.add(v);
		return ok(Json.obj("USER_VIEW_PRODUCT_SEQ", v.seq));
	}

	/** GET tnk/GetTnkResultUrl?tnkUrl=: asks the Tnk stand-in to join the user and returns its RetUrl. */
	private Reply tnkResultUrl(Request r) throws Refusal {
		String tnkUrl = r.param("tnkUrl");
		if (tnkUrl == null || !tnkUrl.startsWith("http://api.tnkfactory.com/tnk/ad.requestjoin.main?")) {
			throw new Refusal(REFUSED, "not a Tnk join address");
		}
		Map<String, String> join = new LinkedHashMap<String, String>();
		for (String pair : tnkUrl.substring(tnkUrl.indexOf('?') + 1).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				join.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		User u = userByLoginKey(join.get("md_user_nm"));
		if (u == null) {
			throw new Refusal(UNKNOWN_TOKEN, "unknown md_user_nm");
		}
		if (isCompleted(u, "tnk", join.get("app_id"))) {
			throw new Refusal(ALREADY_DONE, "offer already done");
		}
		JsonObject result = Server.outside.tnkRequestJoin(join);
		if (!"S".equals(Json.str(result, "ret_cd"))) {
			throw new Refusal("D".equals(Json.str(result, "ret_cd")) ? ALREADY_DONE : REFUSED, Json.str(result, "ret_msg"));
		}
		return ok(Json.obj("RetUrl", Json.str(result, "ret_url")));
	}

	/** R.string.tnk_torlerio_url: the install of a joined Tnk app; pays the joined user once. */
	private Reply tnkInstallReport(Request r) {
		Join join = tnkJoins.get(r.param("app_id") + "|" + r.param("user_id"));
		String code;
		if (join == null) {
			code = "F";
		} else if (join.credited || !completeOffer(join.user, "tnk", Json.str(join.offer, "app_id"), PICKS, TNK,
				Json.str(join.offer, "app_nm"), data.routes.url(data.routes.tnkIcon + Json.str(join.offer, "app_id")), tnkPayout(join.offer))) {
			join.credited = true;
			code = "D";
		} else {
			join.credited = true;
			code = "S";
		}
		return Reply.json(Json.obj("ret_cd", code, "errorCode", code.equals("S") ? OK : code.equals("D") ? ALREADY_DONE : REFUSED));
	}

	/** pnt_amt; web offers (os_type W) pay a hundredth, as MainActivity.calculatePayout shows them. */
	private static BigDecimal tnkPayout(JsonObject offer) {
		BigDecimal points = Json.dec(offer, "pnt_amt");
		return "W".equals(Json.str(offer, "os_type")) ? points.movePointLeft(2) : points;
	}

	/** LuckyActivity's list: the data file's lucky offers (TITLE, SUB_TITLE, IMG512, DESTINATION_URL). */
	private Reply luckyOffers(Request r) throws Refusal {
		user(r);
		return ok(Json.obj("listOfferData", data.array("lucky")));
	}

	private Reply otherPicks() {
		JsonArray codes = data.array("otherPicksCompanies");
		final Map<Integer, BigDecimal> sums = new HashMap<Integer, BigDecimal>();
		List<Integer> order = new ArrayList<Integer>();
		for (JsonElement e : codes) {
			order.add(e.getAsInt());
			sums.put(e.getAsInt(), BigDecimal.ZERO);
		}
		for (Entry e : ledger) {
			if (e.amount.signum() > 0 && sums.containsKey(e.companyCode)) {
				sums.put(e.companyCode, sums.get(e.companyCode).add(e.amount));
			}
		}
		List<Integer> ranked = new ArrayList<Integer>(order);
		// stable: companies nobody earned from keep the data file's order
		Collections.sort(ranked, (a, b) -> sums.get(b).compareTo(sums.get(a)));
		List<JsonElement> rows = new ArrayList<JsonElement>();
		for (int i = 0; i < ranked.size(); i++) {
			rows.add(Json.obj("RANK", i + 1, "COMPANY_CODE", ranked.get(i), "SUM_PRICE", sums.get(ranked.get(i))));
		}
		return ok(Json.obj("ListRankOtherPicks", Json.arr(rows)));
	}

	private Reply rank(Request r, boolean todayOnly) {
		int pageCnt = parseInt(r.param("pageCnt"), 20);
		long from = 0;
		long to = Long.MAX_VALUE;
		if (todayOnly) {
			long[] day = dayBounds(parseTimeZone(r.param("timeZone"), 0f));
			from = day[0];
			to = day[1];
		}
		final Map<User, BigDecimal> sums = new HashMap<User, BigDecimal>();
		List<User> ranked = new ArrayList<User>();
		for (User u : users) {
			BigDecimal sum = earned(u, from, to);
			if (sum.signum() > 0) {
				sums.put(u, sum);
				ranked.add(u);
			}
		}
		Collections.sort(ranked, (a, b) -> sums.get(b).compareTo(sums.get(a)));
		List<JsonElement> rows = new ArrayList<JsonElement>();
		for (int i = 0; i < ranked.size() && i < pageCnt; i++) {
			User u = ranked.get(i);
			rows.add(Json.obj("RANK", i + 1, "USER_SEQ", u.seq, "NAME", u.name, "PROFILE_URL", u.profileUrl, "SUM_PRICE", sums.get(u)));
		}
		return ok(Json.obj("RankList", Json.arr(rows)));
	}

	/** Everyone's stream, so a signed-out app gets it too. */
	private Reply listUserStream(Request r) throws Refusal {
		optionalUser(r);
		int last = parseInt(r.param("lastUserStreamSeq"), -1);
		List<JsonElement> rows = new ArrayList<JsonElement>();
		for (int i = stream.size() - 1; i >= 0 && rows.size() < 20; i--) {
			StreamItem s = stream.get(i);
			if (last < 0 || s.seq < last) {
				rows.add(Json.obj("USER_STREAM_SEQ", s.seq, "USER_SEQ", s.user.seq, "NAME", s.user.name, "PROFILE_URL", s.user.profileUrl,
						"STREAM_STYPE", s.type, "EXTRA_DATA1", s.extra, "EPOCH_CREATEDATE", s.epoch));
			}
		}
		return ok(Json.obj("ListUserStream", Json.arr(rows)));
	}

	private Reply listInviteUser(Request r) throws Refusal {
		User u = user(r);
		int last = parseInt(r.param("lastUserInviteSeq"), -1);
		int pageSize = parseInt(r.param("pageSize"), 20);
		List<JsonElement> rows = new ArrayList<JsonElement>();
		for (int i = invites.size() - 1; i >= 0 && rows.size() < pageSize; i--) {
			Invite v = invites.get(i);
			if (v.inviter == u && (last < 0 || v.seq < last)) {
				rows.add(Json.obj("USER_INVITE_SEQ", v.seq, "INVITED_NAME", v.invitee.name, "PROFILE_URL", v.invitee.profileUrl,
						"EPOCH_CREATEDATEE", v.epoch));
			}
		}
		return ok(Json.obj("InviteList", Json.arr(rows)));
	}

	// ---- one-off and daily rewards

	/** A one-off reward (the market review, the Google +1): asked with param 1, paid once, then flag is 1. */
	private Reply oneOff(Request r, String param, int priceCode, String title, String flag) throws Refusal {
		User u = user(r);
		if (!"1".equals(r.param(param))) {
			throw new Refusal(REFUSED, param + " must be 1");
		}
		if (!u.oneOffs.add(priceCode)) {
			throw new Refusal(ALREADY_DONE, "already paid: " + title);
		}
		credit(u, OWN, priceCode, title, "", data.incentive(priceCode));
		return ok(Json.obj(flag, 1, "CURRENT_USER_RESERVE", balance(u)));
	}

	/** The unlock reward: paid when none was paid in the last lockScreenReward.HOURS hours; ALEADY_LOCK_CNT counts those. */
	private Reply lockScreenEarn(Request r) throws Refusal {
		User u = user(r);
		JsonObject lock = data.object("lockScreenReward");
		int priceCode = Json.integer(lock, "PRICE_CODE");
		if (parseInt(r.param("externalCode"), -1) != priceCode) {
			throw new Refusal(REFUSED, "unknown externalCode");
		}
		long since = now() - Json.integer(lock, "HOURS") * 3600L;
		int already = 0;
		for (Entry e : ledger) {
			if (e.user == u && e.companyCode == OWN && e.priceCode == priceCode && e.epoch > since) {
				already++;
			}
		}
		if (already == 0) {
			credit(u, OWN, priceCode, "lock screen", "", data.incentive(priceCode));
		}
		return ok(Json.obj("ALEADY_LOCK_CNT", already, "CURRENT_USER_RESERVE", balance(u)));
	}

	private Reply attendance(Request r) throws Refusal {
		User u = user(r);
		u.timeZone = parseTimeZone(r.param("timeZone"), u.timeZone);
		String today = today(u);
		int mine = attendanceCount(u, today);
		if (mine == 0) {
			DayMark m = new DayMark();
			m.user = u;
			m.date = today;
			attendance.add(m);
			JsonObject reward = data.object("attendanceReward");
			credit(u, OWN, Json.integer(reward, "PRICE_CODE"), Json.str(reward, "TITLE"), "", Json.dec(reward, "PRICE"));
		}
		return ok(Json.obj("TODAY_ATTENDANCE_CNT", attendanceCount(null, today), "TODAY_USER_ATTENDANCE_CNT", mine,
				"CURRENT_USER_RESERVE", balance(u)));
	}

	private int attendanceCount(User u, String date) {
		int n = 0;
		for (DayMark m : attendance) {
			if ((u == null || m.user == u) && m.date.equals(date)) {
				n++;
			}
		}
		return n;
	}

	private JsonObject campaign(Request r) throws Refusal {
		JsonObject c = data.find("campaigns", "CAMPAIGN_SEQ", r.param("campaignSeq"));
		if (c == null) {
			throw new Refusal(REFUSED, "unknown campaignSeq");
		}
		return c;
	}

	/** The install of a premium campaign app: pays USER_DOWNLOAD_BID once. */
	private Reply downloadReserve(Request r) throws Refusal {
		User u = user(r);
		JsonObject c = campaign(r);
		int campaignSeq = Json.integer(c, "CAMPAIGN_SEQ");
		if (!downloadReserves.add(u.seq + "|" + campaignSeq)) {
			throw new Refusal(ALREADY_DONE, "already installed");
		}
		credit(u, DAILY_PLAY, 0, Json.str(c, "TITLE"), Json.str(c, "IMG512"), Json.dec(c, "USER_DOWNLOAD_BID"));
		return ok(Json.obj("CAMPAIGN_SEQ", campaignSeq, "DOWNLOAD_RESERVE_COUNT", 1, "CURRENT_USER_RESERVE", balance(u)));
	}

	/** The daily reward of an installed campaign app: once a day, at most MAX_DAILY_REWARD_COUNT times. */
	private Reply dailyReward(Request r) throws Refusal {
		User u = user(r);
		JsonObject c = campaign(r);
		int campaignSeq = Json.integer(c, "CAMPAIGN_SEQ");
		if (!downloadReserves.contains(u.seq + "|" + campaignSeq)) {
			throw new Refusal(REFUSED, "campaign app not installed");
		}
		String today = today(u);
		int count = 0;
		for (DayMark m : dailyRewards) {
			if (m.user == u && m.campaignSeq == campaignSeq) {
				if (m.date.equals(today)) {
					throw new Refusal(ALREADY_DONE, "already rewarded today");
				}
				count++;
			}
		}
		if (count >= Json.integer(c, "MAX_DAILY_REWARD_COUNT")) {
			throw new Refusal(ALREADY_DONE, "all daily rewards paid");
		}
		DayMark m = new DayMark();
		m.user = u;
		m.campaignSeq = campaignSeq;
		m.date = today;
		dailyRewards.add(m);
		credit(u, DAILY_PLAY, 0, Json.str(c, "TITLE"), Json.str(c, "IMG512"), Json.dec(c, "USER_DAILY_REWARD_BID"));
		return ok(Json.obj("CAMPAIGN_SEQ", campaignSeq, "DAILY_REWARD_COUNT", count + 1, "CURRENT_USER_RESERVE", balance(u)));
	}

	private Reply updateGcmRegId(Request r) throws Refusal {
		User u = user(r);
		String id = r.param("gcmRegId");
		if (id == null || id.isEmpty()) {
			throw new Refusal(REFUSED, "no gcmRegId");
		}
		u.gcmRegId = id;
		return ok(Json.obj("GCM_REG_ID", id));
	}

	/** Sends the verification mail again to an unverified address; a verified one is refused as already done. */
	private Reply resendVerificationEmail(Request r) throws Refusal {
		User u = user(r);
		if (u.email == null || u.email.isEmpty()) {
			throw new Refusal(REFUSED, "no email");
		}
		if (!data.contains("unverifiedEmails", u.email)) {
			throw new Refusal(ALREADY_DONE, "email already verified");
		}
		u.verificationMails++;
		return ok(Json.obj("EMAIL", u.email, "SENT", u.verificationMails));
	}

	// ---- time and parsing

	static long now() {
		return System.currentTimeMillis() / 1000L;
	}

	private static ZoneOffset zone(float hours) {
		int seconds = Math.round(hours * 3600f);
		return ZoneOffset.ofTotalSeconds(Math.max(-18 * 3600, Math.min(18 * 3600, seconds)));
	}

	/** The user's date today, "yyyy-MM-dd", in the time zone the app last sent. */
	static String today(User u) {
		return Instant.ofEpochSecond(now()).atOffset(zone(u.timeZone)).toLocalDate().toString();
	}

	/** [start, end) of today in epoch seconds at this UTC offset. */
	private static long[] dayBounds(float timeZone) {
		ZoneOffset z = zone(timeZone);
		LocalDate day = Instant.ofEpochSecond(now()).atOffset(z).toLocalDate();
		long start = day.atStartOfDay().toEpochSecond(z);
		return new long[] {start, start + 86400L};
	}

	private static float parseTimeZone(String value, float fallback) {
		try {
			return value == null ? fallback : Float.parseFloat(value);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	static int parseInt(String value, int fallback) {
		try {
			return value == null ? fallback : (int) Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	static String orDefault(String value, String fallback) {
		return value == null || value.isEmpty() ? fallback : value;
	}
}
