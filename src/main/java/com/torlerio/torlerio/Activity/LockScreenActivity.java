/*
 * A full-screen lock screen drawn over the keyguard. It pages through at most eight reward offers
 * in a vertical pager, or two empty default pages when there are none. Dragging the slider onto
 * the earn icon opens the current offer, and dragging it onto the release icon unlocks. onCreate
 * sets the window flags, inflates the phone or tablet layout, binds the views and attaches the
 * listeners. Every onResume rebuilds the offer list, the page dots and the price labels.
 * dispatchTouchEvent turns horizontal drags into earnReady or unlockReady, which ACTION_UP acts on
 * by requesting the unlock reward, finishing, or routing the shown offer through openCurrentOffer
 * by its type and Sort code.
 */
package com.torlerio.torlerio.Activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter2.LockScreenPagerAdapter;
import com.torlerio.torlerio.database.CampaignStore;
import com.torlerio.torlerio.database.TnkTempStore;
import com.torlerio.torlerio.data.ItemInfo;
import com.torlerio.torlerio.service.LockService;
import com.torlerio.torlerio.util.AesHelper;
import com.torlerio.torlerio.util.AppUtils;
import com.torlerio.torlerio.util.CurrencyFormatter;
import com.torlerio.torlerio.util.DateHelper;
import com.torlerio.torlerio.util.PrefsHelper;
import com.torlerio.torlerio.view.VerticalViewPager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 잠금화면 액티비티<br><br>
 * 슬라이드 : 해제 버튼 드래그 시 해제 / 좌측 무료 콘텐츠 드래그 시 콘텐츠 보기<br>
 * 스와이프 : 콘텐츠 넘기기
 */
@SuppressLint("NewApi")
public class LockScreenActivity extends FragmentActivity {

    /**
     * touchDownX is the x the drag offset is measured from. It is moved forward once a horizontal
     * drag is recognized, so the slider starts from its rest position. baseX is the slider's
     * resting left margin in pixels.
     */
    float touchDownX, touchDownY, baseX;
    /**
     * Slider width in pixels, set per device class in bindViews and used for baseX and the unlock
     * hit test.
     */
    int sliderWidth;

    int smallMargin;
    /**
     * Top margins in pixels, reapplied whenever the slider and the time/date texts are placed with
     * explicit margins instead of centering.
     */
    float sliderTopMargin, priceTopMargin, weatherTopMargin;
    ImageView slider, releaseImage, earnImage;
    TextView timeText, weatherText, earnPriceText, releasePriceText;
    View sliderFrame;
    WifiManager wifiManager;

    ImageView tutorialImage;
    /**
     * Static, so one pager reference is shared by every instance of this activity and outlives it.
     */
    static VerticalViewPager pager;
    FragmentManager fragmentManager;
    LockScreenPagerAdapter pagerAdapter;

    LinearLayout dotContainer;
    SharedPreferences prefs;
    int sdkVersion;

    ArrayList<ContentValues> pickList;

    /**
     * True from onCreate until the end of the following onResume.
     */
    boolean resumePending = false;

    Handler handler = new Handler();
    /**
     * While above zero, ACTION_MOVE snaps the slider and texts back to rest and no horizontal drag
     * is recognized.
     */
    int swipeBlocked = 0;
    int swipeDirection = -1; // -1: none, 1: horizontal drag

    /**
     * Pages backing the pager, indexed by currentIndex. Null entries are default pages that carry
     * no offer.
     */
    public List<ContentValues>
            offers = new ArrayList<ContentValues>();

    /**
     * Index into offers of the page in view. Reset to 0 whenever a new adapter is built.
     */
    int currentIndex = 0;
    /**
     * Decides whether an unlock requests the lock reward or just finishes. Set by the six-hour
     * rule in loadTorlerioPicks.
     */
    boolean showReleaseReward = true;
    /**
     * unlockReady and earnReady are set while dragging and only read on ACTION_UP, so the last
     * move before release decides the action.
     */
    boolean unlockReady = false;
    boolean earnReady = false;
    boolean updateRewardDate;

    /**
     * 오퍼별 가격 표시 텍스트 생성
     * @return 가격 표시 텍스트
     */
    String formatEarnText(ContentValues offer) {
        // Returns an empty string for a null (default) page. As a side effect it sets the matching
        // off-state icon on earnImage.
        String earnText = "";

        if (offer == null) { //기본 페이지: 오퍼 없음
            return earnText;
        }

        // Daily missions with a positive DOWNLOAD_RESERVE_COUNT show the daily-play bid with the
        // daily icon. The rest show the download bid.
        if (offer.getAsInteger("listTorlerioType") == 0) { //데일리 미션
            if (offer.getAsInteger("DOWNLOAD_RESERVE_COUNT") > 0) {
                earnImage.setImageResource(R.drawable.lockscreen_daily_off);
                earnText = CurrencyFormatter.formatPrice(this, offer.getAsFloat("USER_DAILY_PLAY_BID"));

            } else {
                earnImage.setImageResource(R.drawable.lockscreen_earn_off);
                earnText = CurrencyFormatter.formatPrice(this, offer.getAsFloat("USER_DOWNLOAD_BID"));
            }

        } else { //와프픽

            earnImage.setImageResource(R.drawable.lockscreen_earn_off);

            // Picks show their payout scaled by a per-Sort point rate read from prefs, e.g. payout
            // 200 at rate 0.5 formats 100. Sort 17 scales RewardQuantity instead. Any other Sort
            // leaves the text empty.
            if (offer.getAsInteger("Sort") == 2) {
                earnText = CurrencyFormatter.formatPrice(this, offer.getAsFloat("payout") * PrefsHelper.getInstance(this).readFloatPref("aarki_point"));

            } else if (offer.getAsInteger("Sort") == 1) {
                earnText = CurrencyFormatter.formatPrice(this, offer.getAsFloat("payout") * PrefsHelper.getInstance(this).readFloatPref("sponsorbay_point"));

            } else if (offer.getAsInteger("Sort") == 9) {
                earnText = CurrencyFormatter.formatPrice(this, offer.getAsFloat("payout") * PrefsHelper.getInstance(this).readFloatPref("tnk_point"));

            } else if (offer.getAsInteger("Sort") == 17) {
                earnText = CurrencyFormatter.formatPrice(this, offer.getAsFloat("RewardQuantity") * PrefsHelper.getInstance(this).readFloatPref("igaw_point"));
            }

        }
        return earnText;
    }

    /**
     * 데일리 미션 클릭 처리
     */
    private void openLinkOrApp(ContentValues currentItem) {

        // An installed app with a positive reserve count is launched directly instead of being
        // sent to a link.
        if (AppUtils.isPackageInstalled(this, currentItem.getAsString("ANDROID_PACKAGE"))
                && currentItem.getAsInteger("DOWNLOAD_RESERVE_COUNT") > 0) {

            startActivity(getPackageManager().getLaunchIntentForPackage(currentItem.getAsString("ANDROID_PACKAGE")));

        } else {

            // A destination URL counts only if it is present, non-null, non-empty and not the
            // literal text "null".
            if (currentItem.containsKey("DESTINATION_URL")
                    && currentItem.getAsString("DESTINATION_URL") != null
                    && !currentItem.getAsString("DESTINATION_URL").equals("")
                    && !currentItem.getAsString("DESTINATION_URL").equals("null")) {

                String androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                // {country} becomes the locale country code, {transaction_id} the first 28 of the
                // 32 hex characters of a dashless random UUID, and {device_id} the ANDROID_ID.
                String destinationUrl = currentItem.getAsString("DESTINATION_URL").replace("{country}", Locale.getDefault().getCountry())
                        .replace("{transaction_id}", UUID.randomUUID().toString().replace("-", "").substring(0, 28))
                        .replace("{device_id}", androidId);

                Intent intent = new Intent(LockScreenActivity.this, LinkWebViewActivity.class);

                intent.putExtra("url", destinationUrl);
                startActivity(intent);

            } else {
                // With no usable URL, the app's store page is opened through the market scheme,
                // using the package name.
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + currentItem.getAsString("ANDROID_PACKAGE")));
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                marketIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                startActivity(marketIntent);
            }
        }
    }

    /**
     * SponsorPay 오퍼 클릭 처리
     */
    private void openSponsorPayOffer(ContentValues currentItem) {
        // Registers a Sort 1 offer with the backend's external product endpoint. The response is
        // handled by LinkRedirectCallback together with the offer.
        String externalBuyUrl = getString(R.string.host) + "product/DetailProductByExternal";
        String hiResImagePath = "";
        String lowResImagePath = "";

        Map param = new HashMap();

        try {
            // The thumbnail field is JSON with hires and lowres keys. If parsing fails, both paths
            // stay empty and the request is still sent.
            JSONObject thumbnail = new JSONObject(currentItem.getAsString("thumbnail"));
            hiResImagePath = thumbnail.getString("hires");
            lowResImagePath = thumbnail.getString("lowres");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        param.put("externalId", currentItem.getAsString("offer_id"));
        param.put("title", currentItem.getAsString("title"));
        param.put("img512", hiResImagePath);
        param.put("img512Thumb", lowResImagePath);
        param.put("language", Locale.getDefault().getLanguage());
        param.put("desc", currentItem.getAsString("teaser"));
        // Uses the same payout-times-rate value that formatEarnText displays for Sort 1.
        param.put("externalPrice", currentItem.getAsFloat("payout") * PrefsHelper.getInstance(this).readFloatPref("sponsorbay_point"));
        param.put("externalCode", 1); //SponsorPay

        LoginInfo.putCommonParams(LockScreenActivity.this, param);

        AQuery req = new AQuery(LockScreenActivity.this);
        req.ajax(externalBuyUrl, param, JSONObject.class, new LinkRedirectCallback(this, currentItem));
    }

    /**
     * Aarki 오퍼 클릭 처리
     */
    private void openAarkiOffer(ContentValues currentItem) {
        String externalBuyUrl = getString(R.string.host) + "product/DetailProductByExternal";

        Map param = new HashMap();

        // The name field serves as both externalId and title, and image_url fills both image
        // sizes.
        param.put("externalId", currentItem.getAsString("name"));
        param.put("title", currentItem.getAsString("name"));
        param.put("img512", currentItem.getAsString("image_url"));
        param.put("img512Thumb", currentItem.getAsString("image_url"));
        param.put("language", Locale.getDefault().getLanguage());
        param.put("desc", currentItem.getAsString("ad_copy"));
        // Sent as the raw payout, without the rate multiplication formatEarnText applies for Sort
        // 2.
        param.put("externalPrice", currentItem.getAsFloat("payout"));
        param.put("externalCode", 2); //Aarki
        LoginInfo.putCommonParams(LockScreenActivity.this, param);

        AQuery req = new AQuery(LockScreenActivity.this);
        req.ajax(externalBuyUrl, param, JSONObject.class, new AarkiOfferCallback(this, currentItem));
    }

    /**
     * Tnk factory 오퍼 클릭 처리
     */
    private void openTnkOffer(ContentValues currentItem) {
        SharedPreferences preferences = getSharedPreferences("myPrifle", MODE_PRIVATE);

        String userId = "";
        String deviceId = AppUtils.getDeviceId(this);
        String wifiMacAddress = preferences.getString("wifiMacAddr", "");
        try {
            // The user id is the encrypted device id, or "wf" plus the stored Wi-Fi MAC when the
            // device id is null or empty. If encryption throws, userId stays empty.
            userId = AesHelper.encrypt((deviceId == null || deviceId.equals("")) ? "wf" + wifiMacAddress : deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String gpAdId = preferences.getString("googleplay_adid", "");

        String tnkUrl = "http://api.tnkfactory.com/tnk/ad.requestjoin.main?";
        tnkUrl = tnkUrl + "pid=YOUR_TNK_PID&";
        tnkUrl = tnkUrl + "adid=" + gpAdId + "&";
        tnkUrl = tnkUrl + "app_id=" + currentItem.getAsString("app_id") + "&";
        tnkUrl = tnkUrl + "user_id=" + userId + "&";
        tnkUrl = tnkUrl + "md_user_nm=" + LoginInfo.getLoginKey(this);

        // The whole query is URL-encoded into a single tnkUrl parameter of the app's own host, so
        // the request goes through the backend, whose JSON reply reaches OfferRedirectCallback.
        tnkUrl = getString(R.string.host) + "tnk/GetTnkResultUrl?tnkUrl=" + AppUtils.urlEncode(tnkUrl);

        // Offers with actn_id 0 are recorded locally with app_id as link, app_pkg as title and
        // zero points. addIfAbsent is used so repeated opens do not pile up records.
        if (currentItem.getAsInteger("actn_id") == 0) {
            TnkTempStore tempStore = new TnkTempStore(this);
            ItemInfo item = new ItemInfo();
            item.setLink(currentItem.getAsString("app_id"));
            item.setTitle(currentItem.getAsString("app_pkg"));
            item.setPoints(0);
            tempStore.addIfAbsent(item);
            tempStore.close();
        }

        AQuery req = new AQuery(this);
        req.ajax(tnkUrl, JSONObject.class, new OfferRedirectCallback(this));
    }

    /**
     * 익가와 오퍼 클릭 처리
     */
    private void openIgawOffer(ContentValues currentItem) {

        String url = "http://live.adbrix.igaworks.com/AdPOPcorn/2/service/ThirdParty/ThirdPartyService.svc/ParticipateCampaign?";
        // The query carries an encrypted ad id, the campaign key, the media key resource, an
        // encrypted device id and the login key.
        url = url + "adid=" + AppUtils.getEncryptedAdId(this);
        url = url + "&campaignkey=" + currentItem.getAsString("CampaignKey");
        url = url + "&mediakey=" + getResources().getString(R.string.igw_key);
        url = url + "&puid=" + AppUtils.getEncryptedDeviceId(this);
        url = url + "&usn=" + LoginInfo.getLoginKey(this);

        // mediacustom packs six pipe-separated fields: campaign type, reward quantity, title,
        // package name, login key and icon URL. Title and icon are URL-encoded because they may
        // hold reserved characters.
        url = url + "&mediacustom=" + currentItem.getAsString("CampaignType")
                + "|" + currentItem.getAsString("RewardQuantity")
                + "|" + URLEncoder.encode(currentItem.getAsString("Title"))
                + "|" + currentItem.getAsString("PackageName")
                + "|" + LoginInfo.getLoginKey(this)
                + "|" + URLEncoder.encode(currentItem.getAsString("ListIcon"));

        AQuery req = new AQuery(this);

        req.ajax(url, JSONObject.class, new CampaignRedirectCallback(this, currentItem));
    }

    /**
     * 와프픽과 데일리 미션 리스트를  한 리스트로 만들어 페이저 어댑터로 전달
     */
    private void loadTorlerioPicks() {
        // Refreshes the time label and the date-with-weekday label each time the list is rebuilt.
        this.timeText.setText(DateUtils.formatDateTime(this, new Date().getTime(), DateUtils.FORMAT_SHOW_TIME));
        this.weatherText.setText(DateUtils.formatDateTime(this, new Date().getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));

        pickList = new ArrayList<ContentValues>();

        Gson gson = new Gson();

        List<ContentValues> torlerioPicks = new ArrayList<ContentValues>();

        final CampaignStore rewardStore = new CampaignStore(getApplicationContext());
        // Pending campaigns from the local store become the daily missions.
        ArrayList<ContentValues> rewardCampaignList = rewardStore.getPendingCampaigns();

        // Picks are stored as a JSON list of ContentValues under TorleRioPicksData. An empty
        // string means no picks.
        String savedData = prefs.getString("TorleRioPicksData", "");
        if (!savedData.equals("")) {
            java.lang.reflect.Type type = new ContentValuesListTypeToken(this).getType();
            torlerioPicks = gson.fromJson(savedData, type);
        }
        rewardStore.close();

        // Each shuffle below gets a new Random built from this same seed.
        long seed = System.nanoTime();

        for (ContentValues item : rewardCampaignList) {
            item.put("listTorlerioType", 0); //0:Daily Mission, 1:TorleRio Picks
        }

        for (Iterator<ContentValues> i = torlerioPicks.iterator(); i.hasNext(); ) {
            ContentValues item = i.next();
            item.put("listTorlerioType", 1); //0:Daily Mission, 1:TorleRio Picks

            // Sort 9 picks are dropped when os_type is "W" or the app name contains one of the
            // restricted words. Removal goes through the iterator so the loop stays valid.
            if (item.getAsInteger("Sort") == 9) {
                if (item.getAsString("os_type").equals("W")
                        || item.getAsString("app_nm").contains("신한") || item.getAsString("app_nm").contains("티클라우드") || item.getAsString("app_nm").contains("비씨")
                        || item.getAsString("app_nm").contains("삼성카드") || item.getAsString("app_nm").contains("모카 월렛") || item.getAsString("app_nm").contains("LG 멤버십")
                        || item.getAsString("app_nm").contains("상담신청")) { //제한 단어 : 신한, 티클라우드, 비씨, 삼성카드, 모카
                    i.remove();
                }

            } else {
                AppUtils.getCountryCode(getApplicationContext()).equals("KR");
            }
        }

        Collections.shuffle(rewardCampaignList, new Random(seed));
        Collections.shuffle(torlerioPicks, new Random(seed));

        // Missions fill up to eight slots and picks take what is left. With 5 missions and 10
        // picks that is 5 + 3 = 8. With 12 missions it is 8 missions and no picks.
        offers = new ArrayList<ContentValues>(
                rewardCampaignList.subList(0, Math.min(rewardCampaignList.size(), 8))); //데일리 미션 추출, 최대 8개
        offers.addAll(
                torlerioPicks.subList(0, Math.min(torlerioPicks.size(), 8 - offers.size()))); //남은 자리를 와프픽으로 채움

        // A final shuffle mixes missions and picks so their order is not grouped.
        Collections.shuffle(offers, new Random(seed));

        // Two null pages keep the pager and the index lookups working. Opening a null page just
        // closes the screen.
        if (offers.isEmpty()) { //오퍼가 없으면 기본 페이지 2장
            offers.add(null);
            offers.add(null);
        }
        currentIndex = 0; //새 어댑터는 첫 페이지부터

        // One dot per page, each padded 3dp vertically. Only the first starts in the on state,
        // matching currentIndex 0.
        int padding = (int) AppUtils.dpToPixels(3, getApplicationContext());
        dotContainer.removeAllViews();

        ImageView firstDot = new ImageView(getApplicationContext());
        firstDot.setImageResource(R.drawable.lock_pager_on);
        firstDot.setPadding(0, padding, 0, padding);
        dotContainer.addView(firstDot);

        for (int i = 1; i < offers.size(); i++) {
            ImageView dot = new ImageView(getApplicationContext());
            dot.setImageResource(R.drawable.lock_pager_off);
            dot.setPadding(0, padding, 0, padding);
            dotContainer.addView(dot);
        }

        pagerAdapter = new LockScreenPagerAdapter(fragmentManager, this, offers);
        pager.setAdapter(pagerAdapter);

        // The first page sets the earn price and the earn icon before any page change happens.
        ContentValues currentItem = offers.get(currentIndex);

        earnPriceText.setText(formatEarnText(currentItem));
        if (currentItem != null && currentItem.getAsInteger("listTorlerioType") == 0) {
            if (currentItem.getAsInteger("DOWNLOAD_RESERVE_COUNT") > 0) {
                earnImage.setImageResource(R.drawable.lockscreen_daily_off);
            } else {
                earnImage.setImageResource(R.drawable.lockscreen_earn_off);
            }
        } else {
            earnImage.setImageResource(R.drawable.lockscreen_earn_off);
        }

        // The last reward time is stored as an epoch-millis string. The unlock reward is offered
        // when none is stored or when hoursBetween returns at least 6. With a 5-hour gap the label
        // hides and unlocking just finishes.
        String lockscreenLastReward = prefs.getString("lockscreen_last_reward", null);
        if (lockscreenLastReward == null) { //첫 슬라이드 액션
            releasePriceText.setVisibility(View.VISIBLE);
            releasePriceText.setText(CurrencyFormatter.formatPrice(this, PrefsHelper.getInstance(this).readFloatPref("lockscreen_reward_point")));
            showReleaseReward = true;

        } else if (DateHelper.hoursBetween(new Date(), new Date(Long.parseLong(lockscreenLastReward))) >= 6) {
            releasePriceText.setVisibility(View.VISIBLE);
            releasePriceText.setText(CurrencyFormatter.formatPrice(this, PrefsHelper.getInstance(this).readFloatPref("lockscreen_reward_point")));
            showReleaseReward = true;

        } else {
            releasePriceText.setVisibility(View.GONE);
            showReleaseReward = false;
        }
    }

    /**
     * 화면 요소 바인딩
     */
    private void bindViews() {
        releaseImage = (ImageView) findViewById(R.id.imgRelease);
        earnImage = (ImageView) findViewById(R.id.imgEarn);
        timeText = (TextView) findViewById(R.id.txtTime);
        weatherText = (TextView) findViewById(R.id.txtWeather);
        slider = (ImageView) findViewById(R.id.slider);
        sliderFrame = findViewById(R.id.slider_frame);
        earnPriceText = (TextView) findViewById(R.id.txtEarnPrice);
        releasePriceText = (TextView) findViewById(R.id.txtReleasePrice);
        dotContainer = (LinearLayout) findViewById(R.id.lockPager);

        Rect offsetViewBounds = new Rect();
        sliderFrame.getGlobalVisibleRect(offsetViewBounds);

        pager = (VerticalViewPager) findViewById(R.id.pager);
        pager.setDrawingCacheEnabled(false);
        // A limit of 12 is above the eight-page maximum, so every page stays instantiated.
        pager.setOffscreenPageLimit(12);
        pager.setOnDragListener(new DragLogListener(this));

        fragmentManager = getSupportFragmentManager();

        pager.setAnimation(null);
        // On first creation pagerAdapter is still null. The real adapter is set in
        // loadTorlerioPicks during onResume.
        pager.setAdapter(pagerAdapter);

        tutorialImage = (ImageView) findViewById(R.id.imgTuto);
        // The tutorial overlay shows while lockscreen_first is true (default true) and hides both
        // price labels.
        if (prefs.getBoolean("lockscreen_first", true)) {
            tutorialImage.setVisibility(View.VISIBLE);
            earnPriceText.setVisibility(View.GONE);
            releasePriceText.setVisibility(View.GONE);
        } else {
            tutorialImage.setVisibility(View.GONE);
            earnPriceText.setVisibility(View.VISIBLE);
            releasePriceText.setVisibility(View.VISIBLE);
        }

        smallMargin = (int) AppUtils.dpToPixels(3, this);
        sliderTopMargin = AppUtils.dpToPixels(17, this);
        priceTopMargin = AppUtils.dpToPixels(35, this);
        weatherTopMargin = AppUtils.dpToPixels(2, this);
        baseX = (getWindowManager().getDefaultDisplay().getWidth() / 2) - (sliderWidth / 2);

        // baseX centers the slider: on a 1080px screen with 95dp at density 3 (285px) it is 540 -
        // 142 = 398. Both branches hide the release price, and loadTorlerioPicks may show it
        // again.
        if (AppUtils.isTablet()) {
            sliderWidth = (int) AppUtils.dpToPixels(125, this);
            smallMargin = (int) AppUtils.dpToPixels(3, this);
            sliderTopMargin = AppUtils.dpToPixels(30, this);
            priceTopMargin = AppUtils.dpToPixels(49, this);
            weatherTopMargin = AppUtils.dpToPixels(2, this);
            baseX = (getWindowManager().getDefaultDisplay().getWidth() / 2) - (sliderWidth / 2);

            releasePriceText.setVisibility(View.GONE);
        } else {
            sliderWidth = (int) AppUtils.dpToPixels(95, this);
            smallMargin = (int) AppUtils.dpToPixels(3, this);
            sliderTopMargin = AppUtils.dpToPixels(17, this);
            priceTopMargin = AppUtils.dpToPixels(35, this);
            weatherTopMargin = AppUtils.dpToPixels(2, this);

            baseX = (getWindowManager().getDefaultDisplay().getWidth() / 2) - (sliderWidth / 2);

            releasePriceText.setVisibility(View.GONE);
        }
    }

    /**
     * 잠금해제 보상 요청
     */
    private void requestLockRewardEarn() {
        // Posts externalCode 34 with the common login params. LockRewardCallback receives the JSON
        // reply. In the shown code this is only called on an unlock release while
        // showReleaseReward is true.
        String earnUrl = getString(R.string.host) + "user/InsertUserLockScreenEarn";

        Map param = new HashMap();
        param.put("externalCode", 34); //잠금화면 이익금
        LoginInfo.putCommonParams(this, param);

        AQuery req = new AQuery(this);

        req.ajax(earnUrl, param, JSONObject.class, new LockRewardCallback(this));
    }

    /**
     * The tutorial overlay gets FirstTouchListener and pager page changes go to
     * PagerChangeListener, each given this activity.
     */
    private void setListeners() {
        tutorialImage.setOnTouchListener(new FirstTouchListener(this));
        pager.setOnPageChangeListener(new PagerChangeListener(this));
    }

    /**
     * Routes the page in view: missions (type 0) go to openLinkOrApp, and picks go by Sort code 2,
     * 1, 9 or 17. Any other Sort does nothing and the lock screen stays.
     */
    private void openCurrentOffer() {
        ContentValues currentItem = offers.get(currentIndex);

        if (currentItem == null) { //기본 페이지: 열 오퍼가 없으니 닫기만 함
            finish();
            return;
        }

        if (currentItem.getAsInteger("listTorlerioType") == 0) { //데일리 미션
            openLinkOrApp(currentItem);

        } else {

            if (currentItem.getAsInteger("Sort") == 2) {
                openAarkiOffer(currentItem);

            } else if (currentItem.getAsInteger("Sort") == 1) {
                openSponsorPayOffer(currentItem);

            } else if (currentItem.getAsInteger("Sort") == 9) {
                openTnkOffer(currentItem);

            } else if (currentItem.getAsInteger("Sort") == 17) {
                openIgawOffer(currentItem);
            }
        }
    }

    /**
     * The empty body swallows the back key, so back cannot dismiss the lock screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("1", "LockScreenactivity onCreate");

        super.onCreate(savedInstanceState);

        if (!LoginInfo.isLoggedIn(this)) {
            finish();
        }

        // Publishes this instance through LockService's static field so the service can reach the
        // live lock screen.
        LockService.currentActivity = this;

        // Lets the window show above the keyguard and dismiss it.
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // Must run before setContentView; Android rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        sdkVersion = Build.VERSION.SDK_INT;
        // Hides the navigation bar in sticky immersive mode, so a swipe reveals it only briefly.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        final View theView = getWindow().getDecorView();
        theView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this, theView));

        // The same prefs file that openTnkOffer reads. It must be assigned before bindViews, which
        // reads lockscreen_first.
        prefs = getSharedPreferences("myPrifle", MODE_PRIVATE);
        resumePending = true;

        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

        // Both layouts must provide every id that bindViews looks up.
        if (AppUtils.isTablet()) {
            setContentView(R.layout.lockscreen_tablet_main);
        } else {
            setContentView(R.layout.lockscreen_main);
        }

        // Views must be bound before setListeners attaches listeners to them.
        bindViews();
        setListeners();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {

        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // The system alert window type draws over other apps and requires the overlay permission.
        this.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        // Translucent 시작
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The transparent background and translucent format let content beneath show through the
        // window.
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);

        super.onAttachedToWindow();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts the clock updater one second from now, on the activity's handler.
        handler.postDelayed(new LockScreenClockUpdater(this), 1000);
        // The list is rebuilt and reshuffled on every resume, so returning from an opened offer
        // shows a new order starting at page 0.
        loadTorlerioPicks();

        Log.i("1", "LockScreenactivity onResume");
        resumePending = false;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // These layout params are changed in place, then set back so the views lay out again.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) slider.getLayoutParams();
        RelativeLayout.LayoutParams lp_time = (RelativeLayout.LayoutParams) timeText.getLayoutParams();
        RelativeLayout.LayoutParams lp_weather = (RelativeLayout.LayoutParams) weatherText.getLayoutParams();

        // The resting x that would center each text, computed from its current width.
        float timeBaseX = (getWindowManager().getDefaultDisplay().getWidth() / 2) - (timeText.getWidth() / 2);
        float weatherBaseX = (getWindowManager().getDefaultDisplay().getWidth() / 2) - (weatherText.getWidth() / 2);

        // The page in view. It may be null for a default page, so every type check below tests for
        // null first.
        ContentValues currentItem = offers.get(currentIndex);

        switch (ev.getAction()) {
            // A new touch clears the unlock state, records the start point, shows the focus icons
            // and forgets any earlier drag direction.
            case MotionEvent.ACTION_DOWN:
                unlockReady = false;
                touchDownX = ev.getX();
                touchDownY = ev.getY();

                if (currentItem != null && currentItem.getAsInteger("listTorlerioType") == 0) { //데일리 미션
                    if (currentItem.getAsInteger("DOWNLOAD_RESERVE_COUNT") > 0) {
                        earnImage.setImageResource(R.drawable.lockscreen_daily_focus);
                    } else {
                        earnImage.setImageResource(R.drawable.lockscreen_earn_focus);
                    }
                } else {
                    earnImage.setImageResource(R.drawable.lockscreen_earn_focus);
                }
                releaseImage.setImageResource(R.drawable.lockscreen_unlock_focus);

                swipeDirection = -1;

                break;

            case MotionEvent.ACTION_MOVE:
                // While swipes are blocked, the slider and texts are pinned to rest and the switch
                // exits.
                if (swipeBlocked > 0) {

                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    lp_weather.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    lp_time.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);

                    lp.setMargins((int) baseX, (int) sliderTopMargin, 0, 0);
                    slider.setLayoutParams(lp);

                    lp_time.setMargins((int) timeBaseX, (int) priceTopMargin, 0, 0);
                    timeText.setLayoutParams(lp_time);

                    lp_weather.setMargins((int) weatherBaseX, (int) weatherTopMargin, 0, 0);
                    weatherText.setLayoutParams(lp_weather);

                    break;

                } else if (swipeDirection != 1) {
                    // A horizontal drag starts only after more than 80px of x movement. touchDownX
                    // is then set to the current x, e.g. down at 100 and move to 190 makes
                    // touchDownX 190, so the slider starts at baseX.
                    if (Math.abs((ev.getX() - touchDownX)) > 80 && swipeBlocked == 0) {
                        touchDownX += ev.getX() - touchDownX;
                        swipeDirection = 1;
                    }
                }

                // The slider's left edge follows the finger. With baseX 398 and a -150px drag it
                // is 248.
                int sliderLeft = 0;

                if (ev.getX() - touchDownX > 0) {
                    sliderLeft = (int) (baseX + (ev.getX() - touchDownX));

                } else {
                    sliderLeft = (int) (baseX + (ev.getX() - touchDownX));
                }

                if (swipeDirection == 1) {
                    // Centering must be cleared, or the left margins would be ignored.
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    lp_weather.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    lp_time.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);

                    unlockReady = false;
                    earnReady = false;

                    // Earn is armed when the slider's left edge passes the earn icon's right edge.
                    // With the icon at left 40 and width 200, any sliderLeft below 240 arms it.
                    // The slider then hides and the switch exits.
                    if (earnImage.getLeft() + earnImage.getWidth() > sliderLeft) {
                        earnReady = true;
                        if (currentItem != null && currentItem.getAsInteger("listTorlerioType") == 0) { //데일리 미션
                            if (currentItem.getAsInteger("DOWNLOAD_RESERVE_COUNT") > 0) {
                                earnImage.setImageResource(R.drawable.lockscreen_daily_on);
                            } else {
                                earnImage.setImageResource(R.drawable.lockscreen_earn_on);
                            }
                        } else {
                            earnImage.setImageResource(R.drawable.lockscreen_earn_on);
                        }
                        slider.setVisibility(View.INVISIBLE);
                        break;

                    } else if (releaseImage.getLeft() < sliderLeft + sliderWidth) {
                        unlockReady = true;
                        releaseImage.setImageResource(R.drawable.lockscreen_unlock_on);
                        slider.setVisibility(View.INVISIBLE);
                        break;

                    } else {
                        // Between the icons, the time and date texts slide with the finger by the
                        // same offset.
                        lp_time.setMargins((int) (timeBaseX + (ev.getX() - touchDownX)), (int) priceTopMargin, 0, 0);
                        timeText.setLayoutParams(lp_time);

                        lp_weather.setMargins((int) (weatherBaseX + (ev.getX() - touchDownX)), (int) weatherTopMargin, 0, 0);
                        weatherText.setLayoutParams(lp_weather);
                    }

                    // Back between the icons, both flags are false and the icons return to focus
                    // state while the slider follows the finger.
                    if (currentItem != null && currentItem.getAsInteger("listTorlerioType") == 0) { //데일리 미션
                        if (currentItem.getAsInteger("DOWNLOAD_RESERVE_COUNT") > 0) {
                            earnImage.setImageResource(R.drawable.lockscreen_daily_focus);
                        } else {
                            earnImage.setImageResource(R.drawable.lockscreen_earn_focus);
                        }
                    } else {
                        earnImage.setImageResource(R.drawable.lockscreen_earn_focus);
                    }
                    releaseImage.setImageResource(R.drawable.lockscreen_unlock_focus);

                    slider.setVisibility(View.VISIBLE);

                    lp.setMargins(sliderLeft, (int) sliderTopMargin, 0, 0);
                    slider.setLayoutParams(lp);
                }

                break;

            case MotionEvent.ACTION_UP:

                // An armed unlock either requests the reward or closes the screen. Returning false
                // stops the release from reaching the child views.
                if (unlockReady) {
                    if (showReleaseReward) {
                        requestLockRewardEarn();

                    } else {
                        finish();
                    }
                    return false;
                }

                // An armed earn opens the current offer, which finishes immediately on a default
                // page.
                if (earnReady) {
                    openCurrentOffer();

                    return false;
                }

                // With nothing armed, the slider, texts and icons all return to their rest state.
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                lp_weather.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                lp_time.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);

                lp.setMargins((int) baseX, (int) sliderTopMargin, 0, 0);
                slider.setLayoutParams(lp);
                slider.setVisibility(View.VISIBLE);

                lp_time.setMargins((int) timeBaseX, (int) priceTopMargin, 0, 0);
                timeText.setLayoutParams(lp_time);

                lp_weather.setMargins((int) weatherBaseX, (int) weatherTopMargin, 0, 0);
                weatherText.setLayoutParams(lp_weather);

                if (currentItem != null && currentItem.getAsInteger("listTorlerioType") == 0) { //데일리 미션
                    if (currentItem.getAsInteger("DOWNLOAD_RESERVE_COUNT") > 0) {
                        earnImage.setImageResource(R.drawable.lockscreen_daily_off);
                    } else {
                        earnImage.setImageResource(R.drawable.lockscreen_earn_off);
                    }
                } else {
                    earnImage.setImageResource(R.drawable.lockscreen_earn_off);
                }
                releaseImage.setImageResource(R.drawable.lockscreen_unlock_off);

                break;
        }

        // During a horizontal drag, events are kept from the child views so the vertical pager
        // does not react. Otherwise they are dispatched normally.
        return swipeDirection == 1 ? false : super.dispatchTouchEvent(ev);
    }


}
