/*
 * Runs the app's main screen: a view pager of offer pages, a locked side drawer, a custom action
 * bar and the login-dependent earnings display. onCreate runs the device checks, starts a service,
 * a view preloader thread and trackers, then builds the views and only after that wires their
 * listeners. Each time the activity resumes in the idle state, loadOffers clears the per-source
 * done flags, which the callbacks set and report through checkAllOffersLoaded until all three are
 * true. The pager, handler and current instance are held in static fields so that other classes
 * can reach them.
 */
package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.androidquery.AQuery;
import com.mobileapptracker.MobileAppTracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.facebook.AppEventsLogger;
import com.google.android.gcm.GCMRegistrar;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter.MenuAdapter;
import com.torlerio.torlerio.data.OfferData;
import com.torlerio.torlerio.data.UserSession;
import com.torlerio.torlerio.adapter2.MainPagerAdapter;
import com.torlerio.torlerio.service.AppConfirmService;
import com.torlerio.torlerio.util.AesHelper;
import com.torlerio.torlerio.util.AppUtils;
import com.torlerio.torlerio.util.CurrencyFormatter;
import com.torlerio.torlerio.util.PrefsHelper;
import com.torlerio.torlerio.util.SwipeTouchListener;
import com.torlerio.torlerio.view.ConfirmDialog;
import com.torlerio.torlerio.view.CustomPagerTabStrip;
import com.torlerio.torlerio.view.ImageViewRounded;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is used through its sActivity, mPager and mHandler statics, and its package-visible
 * request and update methods are called back by the listener, callback and runnable classes, which
 * all receive this instance.
 */
public class MainActivity extends android.support.v7.app.AppCompatActivity {
   private ListView menuList;
   public static Activity sActivity = null;
   /**
    * Holds a page index in static state; no shown method reads it.
    */
   static int mPage = 1;
   static ViewPager mPager;
   android.support.v7.app.ActionBar mActionBar = null;
   View mActionBarView = null;
   /**
    * Static handler created when the class loads, so it is bound to the main looper; the delayed
    * intro and tutorial runnables are posted to it.
    */
   public static Handler mHandler = new Handler();

   /**
    * Only REQUEST_CODE is tested in onActivityResult; REQUEST_CODE_ALT and any other code leave
    * the resume state unchanged.
    */
   public static int REQUEST_CODE = 0;
   public static int REQUEST_CODE_ALT = 1;
   /**
    * Values of mCurrentState: IDLE means the next onResume reloads the offers, while PAUSED means
    * it skips the reload once.
    */
   public static int STATE_IDLE = 0;
   public static int STATE_PAUSED = 1;

   WifiManager wifiManager;
   String macAddress;
   String googleAdId;
   String sponsorUrl;
   String aarkiUrl;

   DrawerLayout drawerLayout;
   RelativeLayout drawerView;
   MenuAdapter adapter;

   Button loginButton;
   RelativeLayout menuButton;
   ImageView drawerIcon;
   ImageViewRounded profileImage;

   View loginLayout;
   TextView logoutText;
   TextView userIdText;

   TextView totalEarnText;
   TextView actionBarEarnText;
   ImageView moneyIcon;
   private ImageLoader imageLoader;
   private ImageLoaderConfiguration imgConfig;
   private DisplayImageOptions displayOption;
   CustomPagerTabStrip tabStrip;
   MainPagerAdapter adap;
   android.support.v4.app.FragmentManager fm;
   /**
    * Resume state. onPause sets PAUSED, and onStop and a RESULT_OK for REQUEST_CODE set it back to
    * IDLE, so a pause followed by a resume without a stop does not reload.
    */
   int mCurrentState = STATE_IDLE;

   /**
    * Read from the "relogin" intent extra; when it is true, onCreate also starts LoginActivity.
    */
   boolean relogin = false;

   RelativeLayout introLayout;

   ToggleButton lockToggle;

   SwipeTouchListener gestureParser;

   SharedPreferences loginInfoPrefs;

   MobileAppTracker mobileAppTracker;

   /**
    * One done flag per offer source. loadOffers resets them, and checkAllOffersLoaded acts only
    * once all three are true.
    */
   boolean aarkiDone = false;
   boolean ourOfferDone = false;
   boolean sponsorpayDone = false;
   public boolean dataLoaded = false;
   /**
    * No shown method reads or writes this flag.
    */
   boolean isReady;

   /**
    * Aarki offers for the current load; loadOffers replaces the list with a new empty one each
    * time, so results from an earlier load are dropped.
    */
   ArrayList<ContentValues> aarkiOffers;

   /**
    * Thread started in onCreate that inflates views ahead of time; the two poll methods at the
    * bottom take views from its queues.
    */
   ViewInflaterThread viewPreloader;

   /**
    * Public flag that loadOffers sets to false together with dataLoaded at the start of each load.
    */
   public boolean completed = false;

   /**
    * Must run after initViews, because it dereferences the view fields, and it must also set
    * gestureParser before dispatchTouchEvent receives any touch.
    */
   private void initListeners() {

      loginLayout.setOnClickListener(new LoginButtonListener(this));

      lockToggle.setOnClickListener(new LockscreenToggleListener(this));

      // Logs a Base64 SHA-1 digest of every signing certificate of the package to the debug log. A
      // lookup failure is caught, so listener setup still continues.
      try {
         PackageInfo info;
         info = getPackageManager().getPackageInfo("com.torlerio.torlerio", PackageManager.GET_SIGNATURES);
         for (Signature signature : info.signatures) {
            MessageDigest md;
            md = MessageDigest.getInstance("SHA");
            md.update(signature.toByteArray());
            Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
         }
      }
      catch (Exception e) {
         e.printStackTrace();
      }
      // The same handler object serves as the pager's touch listener and as the gesture source in
      // dispatchTouchEvent.
      gestureParser = new PagerTouchHandler(this, this);
      mPager.setOnTouchListener(gestureParser);
      mPager.setOnPageChangeListener(new PageChangeListener(this));
      loginButton.setOnClickListener(new LoginRedirectListener(this));
      menuButton.setOnClickListener(new SlidingToggleListener(this));
      menuList.setOnItemClickListener(new MenuItemClickListener(this));
   }

   /**
    * Runs CompletedOfferChecker with this activity and the given context on a new thread of
    * minimum priority, so its work stays off the main thread.
    */
   private void startWorkerThread(Context context) {
      Thread checKThread = new Thread(new CompletedOfferChecker(this, context));
      checKThread.setPriority(Thread.MIN_PRIORITY);
      checKThread.start();
   }

   /**
    * Copies the INCENTIVE value of fixed entries of the "DiscountStandarList" array into the
    * "myPrifle" preferences. The highest index read is 34, so the array needs at least 35 entries;
    * with fewer, get() throws IndexOutOfBoundsException before apply() is reached and nothing is
    * saved.
    */
   void saveIncentivePoints(JSONObject object) {
      ArrayList<ContentValues> pointList = AppUtils.jsonArrayToContentValues(object, "DiscountStandarList");

      SharedPreferences.Editor editor;
      editor = loginInfoPrefs.edit();
      // The indices are positional: skipped indices such as 6, 8 to 11 and 17 are not stored, and
      // reordering the array on the server moves each value to a different preference key.
      editor.putString("download_point", pointList.get(0).getAsString("INCENTIVE"));
      editor.putString("like_point", pointList.get(1).getAsString("INCENTIVE"));
      editor.putString("rquest_point", pointList.get(2).getAsString("INCENTIVE"));
      editor.putString("social_point", pointList.get(3).getAsString("INCENTIVE"));
      editor.putString("sponsorbay_point", pointList.get(4).getAsString("INCENTIVE"));
      editor.putString("aarki_point", pointList.get(5).getAsString("INCENTIVE"));
      editor.putString("invite_point", pointList.get(7).getAsString("INCENTIVE"));
      editor.putString("facebook_invite_point", pointList.get(12).getAsString("INCENTIVE"));
      editor.putString("facebook_all_invite_point", pointList.get(13).getAsString("INCENTIVE"));
      editor.putString("tad_point", pointList.get(14).getAsString("INCENTIVE"));
      editor.putString("tnk_point", pointList.get(15).getAsString("INCENTIVE"));
      editor.putString("tokenads_point", pointList.get(16).getAsString("INCENTIVE"));
      editor.putString("radiumone_point", pointList.get(18).getAsString("INCENTIVE"));
      editor.putString("lanrania_point", pointList.get(19).getAsString("INCENTIVE"));
      editor.putString("trialpay", pointList.get(20).getAsString("INCENTIVE"));
      editor.putString("IS_REVIEW", pointList.get(21).getAsString("INCENTIVE"));
      editor.putString("google_plus_point", pointList.get(22).getAsString("INCENTIVE"));
      editor.putString("igaw_point", pointList.get(30).getAsString("INCENTIVE"));
      editor.putString("lockscreen_reward_point", pointList.get(34).getAsString("INCENTIVE"));

      // apply() writes the values asynchronously and commits all the keys together in one edit.
      editor.apply();

   }

   // Reward for an offer, scaled by the point rate of its network ("Sort"); titles matching the listed names use a reduced rate
   static float calculatePayout(Context context, ContentValues value) {
      // "Sort" selects the point-rate preference and the payout field. It must be present, because
      // unboxing a missing Integer throws NullPointerException. For example, Sort 1 with payout 50
      // and a sponsorbay_point of 2 returns 100.
      if (value.getAsInteger("Sort") == 2) {
         return value.getAsFloat("payout") * PrefsHelper.getInstance(context).readFloatPref("aarki_point");
      }
      else if (value.getAsInteger("Sort") == 1) {
         return value.getAsFloat("payout") * PrefsHelper.getInstance(context).readFloatPref("sponsorbay_point");
      }
      else if (value.getAsInteger("Sort") == 9) {

         // For Sort 9, an os_type of "W" scales the result by 0.01. For example, a payout of 100
         // with a tnk_point of 10 gives 100 * 10 * 0.01 = 10, instead of 1000.
         if (value.getAsString("os_type").equals("W")) {
            return value.getAsFloat("payout") * PrefsHelper.getInstance(context).readFloatPref("tnk_point") * (float) 0.01;
         }
         else if (value.getAsString("app_nm").contains("\uc2e0\ud55c")
             || value.getAsString("app_nm").contains("\ud2f0\ud074\ub77c\uc6b0\ub4dc")
             || value.getAsString("app_nm").contains("\ube44\uc528")
             || value.getAsString("app_nm").contains("\uc0bc\uc131\uce74\ub4dc")
             || value.getAsString("app_nm").contains("\ubaa8\uce74 \uc6d4\ub81b")
             || value.getAsString("app_nm").contains("LG \uba64\ubc84\uc2ed")
             || value.getAsString("app_nm").contains("\ubcf4\ud5d8")
             || value.getAsString("app_nm").contains("\ud55c\ud654")
             || value.getAsString("app_nm").contains("\ub86f\ub370")
             || value.getAsString("app_nm").contains("\uc720\uc2ec\uce69")
             ) {
            // An app_nm containing any of the listed substrings gets 0.02 of the normal rate: the
            // same payout of 100 at a tnk_point of 10 gives 20. The os_type test comes first, so a
            // "W" offer with a matching name still uses 0.01.
            return value.getAsFloat("payout") * PrefsHelper.getInstance(context).readFloatPref("tnk_point") * (float) 0.02;
         }
         else {
            return value.getAsFloat("payout") * PrefsHelper.getInstance(context).readFloatPref("tnk_point");
         }
      }
      else if (value.getAsInteger("Sort") == 17) {

         // Sort 17 uses RewardQuantity instead of payout and applies the same substring list to
         // Title, so a matching title earns RewardQuantity * igaw_point * 0.02.
         if (value.getAsString("Title").contains("\uc2e0\ud55c")
             || value.getAsString("Title").contains("\ud2f0\ud074\ub77c\uc6b0\ub4dc")
             || value.getAsString("Title").contains("\ube44\uc528")
             || value.getAsString("Title").contains("\uc0bc\uc131\uce74\ub4dc")
             || value.getAsString("Title").contains("\ubaa8\uce74 \uc6d4\ub81b")
             || value.getAsString("Title").contains("LG \uba64\ubc84\uc2ed")
             || value.getAsString("Title").contains("\ubcf4\ud5d8")
             || value.getAsString("Title").contains("\ud55c\ud654")
             || value.getAsString("Title").contains("\ub86f\ub370")
             || value.getAsString("Title").contains("\uc720\uc2ec\uce69")
             ) {
            return value.getAsFloat("RewardQuantity") * PrefsHelper.getInstance(context).readFloatPref("igaw_point") * (float) 0.02;
         }
         else {
            return value.getAsFloat("RewardQuantity") * PrefsHelper.getInstance(context).readFloatPref("igaw_point");
         }
      }
      else {
         // Any other Sort value earns 0, so such an offer shows no reward even if it carries a
         // payout.
         return 0;
      }
   }

   /**
    * Uses the same Sort dispatch as calculatePayout, because each source stores its title under a
    * different key: "name", "title", "app_nm" or "Title". An unknown Sort gives an empty string,
    * not null.
    */
   static String getOfferTitle(ContentValues value) {
      if (value.getAsInteger("Sort") == 2) {
         return value.getAsString("name");
      }
      else if (value.getAsInteger("Sort") == 1) {
         return value.getAsString("title");
      }
      else if (value.getAsInteger("Sort") == 9) {
         return value.getAsString("app_nm");
      }
      else if (value.getAsInteger("Sort") == 17) {
         return value.getAsString("Title");
      }
      else {
         return "";
      }
   }

   /**
    * Static so that other screens can switch pages; the null check covers calls made before
    * initViews has assigned the pager.
    */
   public static void moveToOfferPage() {
      if (mPager != null) {
         mPager.setCurrentItem(1);
      }
   }

   @Override
   public void onCreate(final Bundle savedInstanceState) {
      // The theme has to be set before super.onCreate and before setContentView so that the
      // AppCompat action bar and views use it.
      setTheme(R.style.Theme_AppCompat);

      super.onCreate(savedInstanceState);

      // Both checks run before the layout is set, and each may show a dialog that cannot be
      // cancelled; onCreate continues either way.
      checkEmulator();
      checkGarbageApps();

      setContentView(R.layout.activity_main);

      sponsorUrl = getResources().getString(R.string.sponser_url);
      aarkiUrl = getResources().getString(R.string.aarki_url);

      wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
      loginInfoPrefs = getSharedPreferences("myPrifle", Context.MODE_PRIVATE);

      // The service is started on every creation of the activity.
      startService(new Intent(this, AppConfirmService.class));

      mCurrentState = STATE_IDLE;

      // getExtras() is null when the intent carries no extras, so relogin then stays false.
      Bundle intentInfo = getIntent().getExtras();
      if (intentInfo != null) {
         relogin = intentInfo.getBoolean("relogin", false);
      }

      sActivity = this;

      // LoginActivity is opened on top while this activity finishes its own setup below it.
      if (relogin) {
         Intent it = new Intent(getApplicationContext(), LoginActivity.class);
         startActivity(it);
      }


      // The preloader has to start before initViews, because the pager adapter built there may ask
      // for preloaded views through the poll methods.
      viewPreloader = new ViewInflaterThread(this, (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
      viewPreloader.setPriority(Thread.MIN_PRIORITY);
      viewPreloader.start();

      MobileAppTracker.init(this.getApplicationContext(), getResources().getString(R.string.mobileapptracker_adid), getResources().getString(R.string.mobileapptracker_conversionkey));
      mobileAppTracker = MobileAppTracker.getInstance();
      mobileAppTracker.setReferralSources(this);
      initViews();

      // Starts the offer checker only after initViews, so the views exist by the time it runs.
      startWorkerThread(this);
      // GCMRegistrar throws when the device or the manifest does not support GCM; the exception is
      // ignored so the screen still loads.
      try {
         GCMRegistrar.checkDevice(this);
         GCMRegistrar.checkManifest(this);
      }
      catch (Exception ignored) {
      }

      MobileAppTracker.init(getApplicationContext(), "YOUR_MAT_ADVERTISER_ID", "YOUR_MAT_CONVERSION_KEY");
      mobileAppTracker = MobileAppTracker.getInstance();
      mobileAppTracker.setReferralSources(this);

      com.sponsorpay.SponsorPay.start("YOUR_SPONSORPAY_APP_KEY", null, null, this);
      com.sponsorpay.SponsorPay.start("YOUR_SPONSORPAY_APP_ID", null, null, this);
   }


   @Override
   public void onDestroy() {
      super.onDestroy();
      // Clears the static reference only if it still points to this instance, so a newer
      // MainActivity that already replaced it keeps its own reference.
      if (sActivity == this) {
         sActivity = null;
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);
      // onActivityResult runs before onResume, so setting IDLE here makes the following onResume
      // reload the offers after a successful REQUEST_CODE result.
      if (resultCode == RESULT_OK) {
         if (requestCode == REQUEST_CODE) {
            mCurrentState = STATE_IDLE;
         }
      }
   }

   @Override
   protected void onPause() {
      // Marks the pause so that the next onResume skips one reload; deactivateApp pairs with
      // activateApp in onResume.
      mCurrentState = STATE_PAUSED;
      super.onPause();
      AppEventsLogger.deactivateApp(this);
   }

   @Override
   protected void onResume() {

      super.onResume();

      // The reload happens only in the idle state; otherwise the state is reset to IDLE, so the
      // resume after that one reloads unless onPause runs again.
      if (mCurrentState == STATE_IDLE) {
         loadOffers();
      }
      else {
         mCurrentState = STATE_IDLE;
      }

      mobileAppTracker.measureSession();

      // Logged-out users see the login button and the default photo with the earnings hidden.
      // Logged-in users get the reverse, and the login area stops taking clicks.
      if (LoginInfo.isLoggedIn(this) == false) {
         loginButton.setVisibility(View.VISIBLE);
         totalEarnText.setVisibility(View.GONE);

         profileImage.setImageResource(R.drawable.menu_photo);
         actionBarEarnText.setVisibility(View.GONE);
         moneyIcon.setVisibility(View.GONE);

         loginLayout.setClickable(true);
      }
      else {
         loginButton.setVisibility(View.GONE);
         actionBarEarnText.setVisibility(View.VISIBLE);
         totalEarnText.setVisibility(View.VISIBLE);
         moneyIcon.setVisibility(View.VISIBLE);
         loginLayout.setClickable(false);
      }

      mobileAppTracker.measureSession();


      AppEventsLogger.activateApp(this);

   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
   }

   @Override
   protected void onStop() {
      // Going back to IDLE on stop makes the onResume after a restart load the offers again.
      mCurrentState = STATE_IDLE;
      Log.i("1", "Main onStop");
      super.onStop();
   }

   /**
    * Returns an empty string when the Wi-Fi lookup throws.
    */
   final String getMacAddress() {
      String macAdress = "";
      try {
         macAdress = wifiManager.getConnectionInfo().getMacAddress();
      }
      catch (Exception e) {
         e.printStackTrace();
      }
      return macAdress;
   }


   @Override
   public void onBackPressed() {
      // With the drawer open, Back only closes it; otherwise the default behaviour runs.
      if (drawerLayout.isDrawerOpen(drawerView)) {
         drawerLayout.closeDrawer(drawerView);
      }
      else {
         super.onBackPressed();
      }
   }

   private void checkGarbageApps() {
      // If any of the three named packages is installed, a dialog that cannot be cancelled is
      // shown, and its only button runs LogoutConfirmListener.
      if (AppUtils.isPackageInstalled(this, "com.liamw.root.androididchanger") ||
          AppUtils.isPackageInstalled(this, "com.cryptotel.chamelephon") ||
          AppUtils.isPackageInstalled(this, "info.kfsoft.android.TrafficIndicatorPro")) {

         ConfirmDialog dialog = new ConfirmDialog(this);
         dialog.setCancelable(false);
         dialog.setContent(R.string.information, R.string.garbage_app_err_msg, R.string.ok, new LogoutConfirmListener(this));
         // The dialog is not shown while the activity is finishing, and show() is wrapped so that
         // a failure to attach the window does not abort onCreate.
         if (!isFinishing()) {
            try {
               dialog.show();
            }
            catch (Exception ignored) {
            }
         }
      }
   }

   // Shows a blocking dialog when the device looks like an emulator
   private void checkEmulator() {
      // Several signals can each set the flag, but a model match in the allow list at the end
      // clears it again, whatever set it.
      boolean isEmulator = false;

      // GET_UNINSTALLED_PACKAGES also lists packages that were removed but kept their data, so a
      // leftover package name still counts.
      List<PackageInfo> infos = getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
      int appCount = infos.size();

      for (int i = 0; i < appCount; i++) {
         String packageName = infos.get(i).packageName;

         if (packageName.equals("com.bluestacks.home")) {
            isEmulator = true;
            break;
         }
      }

      // Checked by exact equality with Build.PRODUCT, not by substring.
      if ("google_sdk".equals(Build.PRODUCT)) {
         isEmulator = true;
      }
      // Reads /proc/cpuinfo through a shell process. A failure leaves cpuInfo null, which skips
      // the CPU test further down, and the finally block always destroys the process.
      Runtime runtime = Runtime.getRuntime();
      Process p = null;
      String cpuInfo = null;
      try {
         p = runtime.exec("cat /proc/cpuinfo");
         BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
         String line = null;
         while ((line = in.readLine()) != null) {
            cpuInfo += line;
         }
         in.close();
      }
      catch (Exception ignored) {
      }
      finally {
         if (p != null) {
            p.destroy();
         }
      }

      // Each entry is compared case-insensitively as a substring of Build.MODEL, so the entry
      // "Android" flags any model name that contains "android".
      String[] buildTab = new String[]{"i9988_custom", "youwave", "BlueStacks", "sdk", "VirtualBox",
                                       "Buildroid for", "something_a", "Android", "Android for A701 Board"};

      // A fingerprint that contains "x86" in any letter case sets the flag.
      if (Build.FINGERPRINT.toLowerCase().contains("x86")) {
         isEmulator = true;
      }
      for (int i = 0; i < buildTab.length; i++) {
         if (Build.MODEL.toLowerCase().contains(buildTab[i].toLowerCase())) {
            isEmulator = true;
            break;
         }
      }
      // The CPU test compares, ignoring case, against the string resource armcpu_check. The
      // StringBuilder message is only assembled; the result of the test is the flag.
      if (cpuInfo != null && !cpuInfo.toUpperCase().contains(getString(R.string.armcpu_check).toUpperCase())) {
         StringBuilder msg = new StringBuilder();
         msg.append("cpu info  = ");
         msg.append(cpuInfo);
         msg.append("\n");
         msg.append("THIS IS NOT ARM CPU\n");
         isEmulator = true;
      }

      // Allow-list models clear every earlier signal. For example, a model "ASUS_T00J" whose
      // fingerprint contains "x86" is first flagged, then matches "ASUS_T00J" here and ends with
      // isEmulator false.
      String [] allow = new String[]{"Salitpa", "blackbay", "noonhill", "AZ210A", "zeeyabeach", "SP-A20i" , "st70408_4_coho", "AZ210B"
              ,"ASUS_T00I", "ASUS_T00K", "SUS_T00J", "ASUS_Z002", "ASUS_T00F", "ASUS_T00Q", "Zenmobile"
              ,"ASUS_T00J1", "ASUS_T00G", "ASUS_T00P", "K012", "K900", "XT890", "ASUS_T00J"
              ,"K900", "K900_ROW", "smi", "K01F", "K00G", "ME371MG", "K00Y", "K019_3", "K016_1", "K016_2", "K012", "K019_2", "K019_1", "K00E", "K01N_2", "K016_3", "K019_4"
              , "TA71CA1", "ImPAD 8901", "hwY530-U00"};

      for (String anAllow : allow) {
         if (Build.MODEL.toLowerCase().contains(anAllow.toLowerCase())) {
            isEmulator = false;
            break;
         }
      }

      // A detected emulator gets a dialog that cannot be cancelled and whose button runs
      // LogoutOkListener, shown under the same finishing guard as checkGarbageApps.
      if (isEmulator) {
         ConfirmDialog dialog = new ConfirmDialog(this);
         dialog.setCancelable(false);
         dialog.setContent(R.string.information, R.string.bluestack_err_msg, R.string.ok, new LogoutOkListener(this));
         if (!isFinishing()) {
            try {
               dialog.show();
            }
            catch (Exception ignored) {
            }
         }
      }

   }

   private void initViews() {

      introLayout = (RelativeLayout) findViewById(R.id.intro);

      mPager = (ViewPager) findViewById(R.id.pager);

      // Keeps up to five pages on each side in memory, so pages such as index 4 used by
      // gotoEarnPage are not recreated when the user swipes.
      mPager.setOffscreenPageLimit(5);


      fm = getSupportFragmentManager();
      // The adapter is built with the support fragment manager and this activity, so its pages can
      // call back into the activity.
      adap = new MainPagerAdapter(fm, this);
      mPager.setAdapter(adap);

      tabStrip = (CustomPagerTabStrip) findViewById(R.id.indicator);
      tabStrip.setDrawFullUnderline(false);
      tabStrip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
      tabStrip.setTabIndicatorColorResource(R.color.PagerTabStrip_footter);

      // The action bar uses only the inflated custom view, and it stays hidden after setup.
      mActionBar = getSupportActionBar();
      mActionBar.setDisplayShowTitleEnabled(false);
      mActionBar.setDisplayShowHomeEnabled(false);
      mActionBar.setDisplayShowCustomEnabled(true);

      mActionBarView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null);

      mActionBar.setCustomView(mActionBarView, new android.support.v7.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      mActionBar.hide();

      // The action bar view and the activity layout both contain R.id.txtTotalEarn.
      // actionBarEarnText is looked up in the action bar view and totalEarnText in the activity
      // layout, and both are updated together.
      actionBarEarnText = (TextView) mActionBarView.findViewById(R.id.txtTotalEarn);
      moneyIcon = (ImageView) mActionBarView.findViewById(R.id.imgMoney);
      totalEarnText = (TextView) findViewById(R.id.txtTotalEarn);
      menuButton = (RelativeLayout) mActionBarView.findViewById(R.id.btnMenu);
      loginButton = (Button) mActionBarView.findViewById(R.id.btnLogin);
      drawerIcon = (ImageView) mActionBarView.findViewById(R.id.imgDrawer);
      profileImage = (ImageViewRounded) findViewById(R.id.imgFacebookIcon);
      profileImage.setBorderColor(Color.TRANSPARENT);

      loginLayout = findViewById(R.id.menuLoginLayout);

      logoutText = (TextView) findViewById(R.id.txtLogout);

      userIdText = (TextView) findViewById(R.id.txtId);
      userIdText.setSelected(true);

      String[] strArray = getResources().getStringArray(R.array.menu_list);

      drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
      // The drawer layout starts hidden, and the drawer is locked closed, so it cannot be opened
      // by swiping.
      drawerLayout.setVisibility(View.GONE);

      drawerView = (RelativeLayout) findViewById(R.id.drawerView);
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerView);

      drawerLayout.setOnKeyListener(new MainBackKeyListener(this));

      menuList = (ListView) findViewById(R.id.listView);
      menuList.setDivider(null);
      adapter = new MenuAdapter(getApplicationContext(), R.layout.menu_item, strArray);

      lockToggle = (ToggleButton) findViewById(R.id.btnLock);
      // The toggle starts from the saved "lockscreen_on" preference, which is off by default.
      if (loginInfoPrefs.getBoolean("lockscreen_on", false)) {
         lockToggle.setChecked(true);
      }
      else {
         lockToggle.setChecked(false);
      }

      menuList.setAdapter(adapter);


      // Page 1 is the starting page, the same index that moveToOfferPage selects.
      mPager.setCurrentItem(1);

      // Listeners are attached only after every view field above has been assigned.
      initListeners();

      scheduleDelayedInit();

      showTutorialIfFirstRun();


   }

   private void scheduleDelayedInit() {

      // RemoveViewRunnable runs on the main thread 1400 ms after setup.
      mHandler.postDelayed(new RemoveViewRunnable(this), 1400);

   }

   private void showTutorialIfFirstRun() {
      // "isfirst" defaults to true, so the tutorial runs until the key is saved as false;
      // updateUserInfo does this once the user has a positive reserve.
      boolean checkFirstRun = loginInfoPrefs.getBoolean("isfirst", true);

      if (checkFirstRun) {
         // Tablets open the tablet tutorial activity at once, with CLEAR_TOP and NO_ANIMATION;
         // phones post MainTutorialRunnable 500 ms later.
         if (AppUtils.isTablet()) {
            Intent it = new Intent(getApplicationContext(), TutorialTabletActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(it);
         }
         else {
            mHandler.postDelayed(new MainTutorialRunnable(this), 500);
         }
      }
   }

   final void requestProductList() {
      // The endpoint is the host resource plus "product/List6"; the reply goes to
      // MainDataResponseCallback.
      String ENDPOINT = getString(R.string.host);
      ENDPOINT += "product/List6";

      // tnkEncImei stays an empty string if encryption throws. When there is no device id, the
      // encrypted text is "wf" followed by macAddress.
      String imei = "";
      try {
         String deviceId = AppUtils.getDeviceId(MainActivity.this);
         if (deviceId == null || deviceId.equals("")) {
            imei = AesHelper.encrypt("wf" + macAddress);
         }
         else {
            imei = AesHelper.encrypt(deviceId);
         }
      }
      catch (Exception e) {
         e.printStackTrace();
      }

      Map<String, Object> params = new HashMap<String, Object>();
      params.put("category", -1);
      params.put("tnkEncImei", imei);
      params.put("isTstore", AppUtils.isSktStoreInstalled(this) ? "Y" : "N");
      params.put("isOllehMarket", AppUtils.isKtStoreInstalled(this) ? "Y" : "N");
      params.put("isOzStore", AppUtils.isLgStoreInstalled(this) ? "Y" : "N");
      params.put("googlePlayADID", googleAdId);
      params.put("screenWidth", Resources.getSystem().getDisplayMetrics().widthPixels);
      params.put("wifiMacAdress", macAddress);

      // Any saved gender other than "male" adds the key "F"; with no gender saved, neither "M" nor
      // "F" is sent.
      String gender = loginInfoPrefs.getString("gender", null);
      if (gender != null) {
         if (gender.equals("male")) {
            params.put("M", -1);
         }
         else {
            params.put("F", -1);
         }
      }

      try {
         // A missing age makes split() throw NullPointerException, which is caught, so userAge is
         // left out. A stored "05/17/1990" splits into three parts and calls calculateAge("1990",
         // "05", "17"); fewer than three parts throw and are caught the same way.
         String[] ageParts = loginInfoPrefs.getString("age", null).split("/");
         if (ageParts != null) {
            params.put("userAge", AppUtils.calculateAge(ageParts[2], ageParts[0], ageParts[1]));
         }
      }
      catch (Exception e) {
         e.printStackTrace();
      }

      // Common login parameters are added last, so they replace any entry above that has the same
      // key.
      LoginInfo.putCommonParams(this, params);
      AQuery aquery = new AQuery(this);
      aquery.ajax(ENDPOINT, params, JSONObject.class, new MainDataResponseCallback(MainActivity.this));
   }

   final void requestSponsorpayOffers() {
      String appId = "YOUR_SPONSORPAY_APP_ID";
      String androidId = AppUtils.getAndroidId(this);
      String deviceId = AppUtils.getDeviceId(MainActivity.this);
      // The timestamp is in whole seconds: for example, 1700000000123 ms becomes "1700000000".
      String timestamp = String.valueOf(new Date().getTime() / 1000);
      String uid;
      // Logged-in users are identified by their login key and others by their Android ID; a
      // NullPointerException from the login lookup also falls back to the Android ID.
      try {
         uid = (LoginInfo.isLoggedIn(this)) ? LoginInfo.getLoginKey(this) : androidId;
      }
      catch (NullPointerException err) {
         err.printStackTrace();
         uid = androidId;
      }

      Log.i("1", "uid" + uid);
      String api = "100,101,102,103,104,105,106,107,108,109,110,111,112,113";
      String locale = Locale.getDefault().getLanguage();

      // Parameters are appended in alphabetical key order, and the hash is computed over exactly
      // this string plus "&" and the token, so adding, renaming or reordering a parameter changes
      // the hashkey.
      String query = "android_id=" + androidId;
      query += "&appid=" + appId;
      query += "&device_id=" + deviceId;
      query += "&google_ad_id=" + googleAdId;
      query += "&locale=" + locale;
      query += "&mac_address=" + macAddress;
      query += "&offer_types=" + api;
      query += "&os_version=" + Build.VERSION.RELEASE;
      query += "&timestamp=" + timestamp;
      query += "&uid=" + uid;

      String hashKey = com.sponsorpay.utils.SignatureTools.generateSHA1ForString(query + "&" + "YOUR_SPONSORPAY_SECURITY_TOKEN");

      String finalQuery = query + "&hashkey=" + hashKey;

      MainLoadCallback mainSponcallback = new MainLoadCallback(MainActivity.this);
      // setTimeout is static in AQuery, so the 12000 ms timeout also applies to every AQuery
      // request made after this one.
      com.androidquery.callback.AjaxCallback.setTimeout(12000);
      AQuery aquery = new AQuery(this);
      aquery.ajax(sponsorUrl + "?" + finalQuery, JSONObject.class, mainSponcallback);

   }

   private void requestAarkiOffers() {
      // Reads the telephony device id, which needs the phone-state permission, and the secure
      // Android ID separately.
      String imeid = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
      String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

      Map<String, Object> params = new HashMap<String, Object>();
      params.put("src", getString(R.string.aarki_id));
      params.put("device_id", androidId);
      params.put("phone_id", imeid);
      // user_id joins the Android ID and the login key with an underscore; the reply is parsed as
      // a JSONArray by ArrayResponseCallback.
      params.put("user_id", AppUtils.getAndroidId(this) + "_" + LoginInfo.getLoginKey(this));

      ArrayResponseCallback aarkilist = new ArrayResponseCallback(MainActivity.this);
      com.androidquery.callback.AjaxCallback.setTimeout(12000);
      AQuery aquery = new AQuery(this);
      aquery.ajax(aarkiUrl, params, JSONArray.class, aarkilist);
   }

   private void loadOffers() {

      // All done flags and the Aarki list are reset before any request starts, so callbacks from
      // this load cannot find flags left over from an earlier load.
      aarkiDone = false;
      ourOfferDone = false;
      sponsorpayDone = false;
      completed = false;
      dataLoaded = false;
      aarkiOffers = new ArrayList<ContentValues>();

      // AdIdFetchRunnable runs on its own low-priority thread, while the Aarki request starts at
      // once on the main flow.
      Runnable adIdFetcher = new AdIdFetchRunnable(this);
      Thread fetcherThread = new Thread(adIdFetcher);
      fetcherThread.setPriority(Thread.MIN_PRIORITY);
      fetcherThread.start();

      requestAarkiOffers();
   }

   final void updateUserInfo() {

      SharedPreferences.Editor prefsEditor;
      prefsEditor = loginInfoPrefs.edit();

      // With no session data, a fresh load is started instead of filling the views.
      if (UserSession.userInfo == null) {
         loadOffers();
      }
      else {

         ContentValues userInfo = UserSession.userInfo;

         totalEarnText.setText(CurrencyFormatter.formatPrice(this, userInfo.getAsFloat("CURRENT_USER_RESERVE")));
         float currentEarn = userInfo.getAsFloat("CURRENT_USER_RESERVE");

         actionBarEarnText.setText(CurrencyFormatter.formatPrice(this, currentEarn));

         // The first-run flag is cleared only when it is stored as true and the reserve is above
         // zero; both earnings texts show the same formatted reserve.
         if (loginInfoPrefs.getBoolean("isfirst", false) == true && (userInfo.getAsFloat("CURRENT_USER_RESERVE") > 0)) {

            prefsEditor.putBoolean("isfirst", false);
            prefsEditor.apply();
         }

         userIdText.setText(loginInfoPrefs.getString("name", null));
         userIdText.setVisibility(View.VISIBLE);

         // Appends "?type=large" once; the contains() check stops a second call from appending it
         // again. A null URL is left as it is.
         String imageUrl = userInfo.getAsString("PROFILE_URL");
         if (imageUrl != null && imageUrl.contains("?type=large") == false) {
            userInfo.put("PROFILE_URL", userInfo.getAsString("PROFILE_URL") + "?type=large");
         }

         // Loader settings are rebuilt on every call, before the profile image is displayed with
         // ImageLoadListener.
         initImageLoaders();
         imageLoader = ImageLoader.getInstance();
         imageLoader.init(imgConfig);
         imageLoader.displayImage(userInfo.getAsString("PROFILE_URL"), profileImage, displayOption, new ImageLoadListener(this));
         profileImage.setBorderColor(Color.TRANSPARENT);
         logoutText.setVisibility(View.GONE);

      }
   }

   private void initImageLoaders() {
      BitmapFactory.Options opts = new BitmapFactory.Options();
      // An inSampleSize of 3 decodes a reduced image; BitmapFactory rounds the sample size down to
      // a power of two, which gives 1/2 of the width and height.
      opts.inSampleSize = 3;
      opts.inScaled = true;

      // The memory cache is a 2 * 1024 * 1024 = 2,097,152-byte LRU, and the disk cache holds at
      // most 50 MiB or 100 files.
      imgConfig = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getApplicationContext())
          .threadPoolSize(5)
          .threadPriority(Thread.MIN_PRIORITY)
          .denyCacheImageMultipleSizesInMemory()
          .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13).diskCacheSize(50 * 1024 * 1024)
          .diskCacheFileCount(100).build();

      displayOption = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
          .showImageOnLoading(R.drawable.loading_small)
          .showImageForEmptyUri(R.drawable.menu_photo)
          .showImageOnFail(R.drawable.menu_photo)
          .delayBeforeLoading(100)
          .cacheInMemory(true)
          .cacheOnDisk(true)
          .decodingOptions(opts)
          .build();
   }

   /**
    * Writes the same formatted amount to both the action bar and the drawer texts.
    */
   public void updateTotalEarn(float totalOfferAmount) {
      float currentEarn = totalOfferAmount;
      actionBarEarnText.setText(CurrencyFormatter.formatPrice(this, currentEarn));
      totalEarnText.setText(CurrencyFormatter.formatPrice(this, currentEarn));
   }

   final void checkAllOffersLoaded() {

      Log.i("1", "Complete_Aarki" + aarkiDone);
      Log.i("1", "Complete_Our" + ourOfferDone);
      Log.i("1", "Complete_Sponsorpay" + sponsorpayDone);

      // Every offer callback may call this, but only the call that finds all three flags set
      // starts TorlerioPicksUpdater on a low-priority thread.
      if (aarkiDone && ourOfferDone && sponsorpayDone) {
         Thread picksUpdaterThread = new Thread(new TorlerioPicksUpdater(this));
         picksUpdaterThread.setPriority(Thread.MIN_PRIORITY);
         picksUpdaterThread.start();

         // Reads the same "myPrifle" file as loginInfoPrefs. The notice screen opens only for a
         // logged-in user with an "is_notice" value above 0.
         SharedPreferences prefs = getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
         int noticeLoad = prefs.getInt("is_notice", 0);
         boolean isLoggedIn = LoginInfo.isLoggedIn(getApplicationContext());
         if (isLoggedIn && noticeLoad > 0) {
            Intent intent = new Intent(this, NoticeTabeltActivity.class);
            startActivity(intent);
         }
      }

   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      // Every touch is passed to the gesture detector before normal dispatch; this needs
      // gestureParser, which initListeners sets during onCreate.
      gestureParser.getGestureDetector().onTouchEvent(ev);
      return super.dispatchTouchEvent(ev);
   }

   /**
    * Index 4 stays loaded because the offscreen page limit is 5.
    */
   public void gotoEarnPage() {
      mPager.setCurrentItem(4);
   }

   /**
    * Returns the list held in OfferData's static field, not a list owned by this activity.
    */
   public ArrayList<ContentValues> getOfferList() {

      return OfferData.savedList;
   }


   /**
    * Returns the list that loadOffers created for the current load.
    */
   public ArrayList<ContentValues> getAarkiOffers() {
      return aarkiOffers;
   }

   /**
    * Each call takes one view made ahead of time by the preloader thread started in onCreate, from
    * the Torlerio picks queue or, in the method below, the premium picks queue.
    */
   public View pollFirstPreloadedView() {
      return viewPreloader.torlerioPicksViews.poll();
   }

   public View pollSecondPreloadedView() {
      return viewPreloader.premiumPicksViews.poll();
   }

}
