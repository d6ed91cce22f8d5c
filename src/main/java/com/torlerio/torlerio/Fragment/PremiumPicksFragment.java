/*
 * Builds and shows the premium offer cards. The static loadPremiumPicks sets up the image loader,
 * then takes each ContentValues row from MainActivity.getOfferList and reuses or inflates a card
 * for it. It fills the card's texts, strike-through flags and visibility from the row's counts and
 * bids, wires its two buttons, and stores the finished column in the static premiumPicksLayout.
 * The fragment itself holds only a scroll view and a progress bar. Each onResume starts a
 * ViewLoaderTask thread that waits for MainActivity.dataLoaded and then posts a ViewAttachTask,
 * which puts premiumPicksLayout into the scroll view; onPause empties the scroll view and sets
 * paused to stop that thread.
 */
package com.torlerio.torlerio.Fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.torlerio.torlerio.Activity.LinkWebViewActivity;
import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.Auth.LoginPopup;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.util.AppUtils;
import com.torlerio.torlerio.util.CurrencyFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

public class PremiumPicksFragment extends Fragment {
  View rootView;
  ScrollView scrollView;
  ProgressBar progressBar;
  /**
   * Shared with ViewLoaderTask, which polls only while this is false; onResume clears it and
   * onPause sets it.
   */
  boolean paused = false;
  LayoutInflater inflater;
  /**
   * Static, so loadPremiumPicks can build it without a fragment instance and ViewAttachTask can
   * read it. It stays null until loadPremiumPicks has run once.
   */
  static LinearLayout premiumPicksLayout;

  /**
   * Must run after rootView is inflated, because onPause, onResume and ViewAttachTask all
   * dereference these two views.
   */
  private void bindViews() {
    scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
    progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    inflater = LayoutInflater.from(getActivity());

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment

    rootView = inflater.inflate(R.layout.premiumpicks, container, false);

    // Binds scrollView and progressBar here, so they exist before onResume touches them.
    bindViews();

    return rootView;
  }

  /**
   * The activity must be a MainActivity, because the offer list is read through a cast. The cards
   * built here are attached to nothing; they are only kept in premiumPicksLayout until
   * ViewAttachTask adds them to the scroll view.
   */
  public static void loadPremiumPicks(Activity activity) {

    File cacheDir = new File(Environment.getExternalStorageDirectory(),
        "UniversalImageLoader/Cache");

    // Both DisplayImageOptions below share these decoding options.
    BitmapFactory.Options opt = new BitmapFactory.Options();
    opt.inSampleSize = 31;
    opt.inScaled = true;

    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
        activity)
        .threadPoolSize(3)
        .threadPriority(Thread.MIN_PRIORITY)
        .denyCacheImageMultipleSizesInMemory()
        .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(22020096))
        .memoryCacheSize(22020096)
        .memoryCacheSizePercentage(99)
        .diskCache(
            new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
        .writeDebugLogs().build();

    // Configuration with a smaller memory cache
    ImageLoaderConfiguration smallConfig = new ImageLoaderConfiguration.Builder(
        activity)
        .threadPoolSize(3)
        .threadPriority(Thread.MIN_PRIORITY)
        .denyCacheImageMultipleSizesInMemory()
        .memoryCache(
            new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2097152))
        .memoryCacheSize(2097152)
        .memoryCacheSizePercentage(99)
        .diskCache(
            new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
        .writeDebugLogs().build();

    // Options for small images
    DisplayImageOptions iconOptions = new Builder()
        .showImageOnLoading(R.drawable.loading_small)
        .showImageForEmptyUri(R.drawable.loading_small)
        .showImageOnFail(R.drawable.whafficon)
        .delayBeforeLoading(50)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .decodingOptions(opt).build();

    // Options for large images
    DisplayImageOptions backgroundOptions = new Builder()
        .showImageOnLoading(R.drawable.loading_large)
        .showImageForEmptyUri(R.drawable.loading_large)
        .showImageOnFail(R.drawable.loading_large)
        .delayBeforeLoading(300)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.ALPHA_8)
        .decodingOptions(opt).build();

    // smallConfig goes with backgroundLoader, which loads the IMG1024 backgrounds with
    // backgroundOptions. config goes with iconLoader, which loads the IMG512 icons with iconOptions.
    ImageLoader backgroundLoader = ImageLoader.getInstance();
    backgroundLoader.init(smallConfig);
    ImageLoader iconLoader = ImageLoader.getInstance();
    iconLoader.init(config);

    // Rows are walked in list order, so the cards appear top to bottom in the order getOfferList
    // returns them.
    ArrayList<ContentValues> offerList = ((MainActivity) activity)
        .getOfferList();

    LayoutInflater inflater = LayoutInflater.from(activity);
    LinearLayout rootView = new LinearLayout(activity);
    rootView.setOrientation(LinearLayout.VERTICAL);
    // Backgrounds are the display width less 4 pixels, at half that height; for example, a
    // 1080-pixel-wide display gives 1076 by 538.
    int displayWidth = activity.getWindowManager()
        .getDefaultDisplay().getWidth() - 4;
    int displayHeight = displayWidth / 2;

    Iterator<ContentValues> iter = offerList.iterator();
    while (iter.hasNext()) {
      ContentValues currentItem = iter.next();

      // Uses a view handed out by MainActivity.pollSecondPreloadedView and inflates
      // premiumpicks_items only when that returns null or the activity is not a MainActivity.
      View view = null;
      if (activity instanceof MainActivity) {
        view = ((MainActivity) activity).pollSecondPreloadedView();
      }
      if (view == null) {
        view = inflater.inflate(R.layout.premiumpicks_items, null);
        Log.i("1", "premiumpick jikjup");
      }
      final ImageView imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
      final ImageView imgBg = (ImageView) view.findViewById(R.id.imgBg);
      // The loading drawables are set first, so they show until the image loaders deliver this
      // row's images.
      imgBg.setImageResource(R.drawable.loading_large);
      imgIcon.setImageResource(R.drawable.loading_small);
      final Button btnPlay = (Button) view.findViewById(R.id.btnPlay);
      final TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
      final TextView txtTotal = (TextView) view.findViewById(R.id.txtTotalEarn);
      final Button btnDown = (Button) view.findViewById(R.id.btnDownload);
      final ImageView imgDown = (ImageView) view.findViewById(R.id.imgDownload);
      final TextView txt_download_title = (TextView) view
          .findViewById(R.id.txt_download_title);
      final TextView txt_download_description = (TextView) view
          .findViewById(R.id.txt_download_description);

      // ======DailyPlay=======
      final ImageView imgPlay = (ImageView) view.findViewById(R.id.imgPlay);
      final TextView txt_dailyplay_title = (TextView) view
          .findViewById(R.id.txt_dailyplay_title);
      final TextView txt_dailyplay_description = (TextView) view
          .findViewById(R.id.txt_dailyplay_description);
      // ====PlayComplete===
      final ImageView imgPlayComplete = (ImageView) view
          .findViewById(R.id.imgPlayComplete);
      final Button btnPlayComplete = (Button) view
          .findViewById(R.id.btnPlayComplete);
      final TextView txt_dailyplaycomplete_title = (TextView) view
          .findViewById(R.id.txt_dailyplaycomplete_title);
      final TextView txt_dailyplaycomplete_description = (TextView) view
          .findViewById(R.id.txt_dailyplaycomplete_description);

      final TextView txt_reward_title = (TextView) view
          .findViewById(R.id.txt_reward_title);
      final TextView txt_reward_description = (TextView) view
          .findViewById(R.id.txt_reward_description);

      txtTitle.setText(currentItem.getAsString("TITLE"));
      txt_download_description.setText(currentItem
          .getAsString("DESCRIPTION"));

      // Strike-through is cleared from the daily-play texts up front, because every later branch
      // only ORs the flag in and never removes it.
      txt_dailyplay_title
          .setPaintFlags(txt_dailyplay_title.getPaintFlags()
              & ~Paint.STRIKE_THRU_TEXT_FLAG);
      txt_dailyplay_description
          .setPaintFlags(txt_dailyplay_description.getPaintFlags()
              & ~Paint.STRIKE_THRU_TEXT_FLAG);

      // dailyCount is the larger of the two daily maxima, and a tie takes the reward value; for
      // example, reward max 3 and play max 5 gives "5".
      String dailyCount;
      if (currentItem.getAsInteger("MAX_DAILY_REWARD_COUNT") >= currentItem
          .getAsInteger("MAX_DAILY_PLAY_COUNT")) {
        dailyCount = currentItem.getAsString("MAX_DAILY_REWARD_COUNT");
      } else {
        dailyCount = currentItem.getAsString("MAX_DAILY_PLAY_COUNT");
      }
      // Total possible earnings per offer: each daily bid times its daily maximum, plus the
      // one-off download and play-complete bids. For example, 10×3 + 5×5 + 100 + 0 = 155.
      // ContentValues.getAsFloat returns null for a missing or non-numeric key, and unboxing that
      // null here would throw, so every key must be present.
      Float totalBid = currentItem.getAsFloat("USER_DAILY_REWARD_BID")
          * currentItem.getAsFloat("MAX_DAILY_REWARD_COUNT")
          + currentItem.getAsFloat("USER_DAILY_PLAY_BID")
          * currentItem.getAsFloat("MAX_DAILY_PLAY_COUNT")
          + currentItem.getAsFloat("USER_DOWNLOAD_BID")
          + currentItem.getAsFloat("USER_DAILY_PLAY_COMPLETE_BID");
      txtTotal.setText(String.format(
          activity.getString(R.string.premiumpicks_total_description),
          CurrencyFormatter.formatPrice(activity, totalBid), dailyCount));

      // RelativeLayout.LayoutParams expects imgBg to sit in a RelativeLayout; the size comes from
      // displayWidth and displayHeight above.
      imgBg.setLayoutParams(new RelativeLayout.LayoutParams(displayWidth, displayHeight));

      txt_download_title.setText(String.format(
          activity.getString(R.string.premiumpicks_down_description),
          CurrencyFormatter.formatPrice(activity, currentItem
              .getAsFloat("USER_DOWNLOAD_BID"))));
      // ===========play complete parts
      if (currentItem.getAsFloat("USER_DAILY_PLAY_COMPLETE_BID") > 0f) {
        txt_dailyplaycomplete_title.setText(String.format(
            activity.getString(R.string.premiumpicks_playcomplete_title),
            CurrencyFormatter.formatPrice(activity, currentItem
                .getAsFloat("USER_DAILY_PLAY_COMPLETE_BID"))));
      } else {
        imgPlayComplete.setVisibility(View.GONE);
        btnPlayComplete.setVisibility(View.GONE);
        txt_dailyplaycomplete_title.setVisibility(View.GONE);
        txt_dailyplaycomplete_description.setVisibility(View.GONE);
      }

      // A DOWNLOAD_RESERVE_COUNT above zero is treated as already downloaded: the download button
      // shows done, and the reward and daily-play rows get live counts. The else branch shows the
      // not-yet-downloaded state.
      if (currentItem.getAsInteger("DOWNLOAD_RESERVE_COUNT") > 0) {
        btnDown.setText(activity.getResources().getString(
            R.string.download_done));
        imgDown.setImageResource(R.drawable.daily_downdone);

        txt_reward_title.setText(String.format(
            activity.getString(R.string.premiumpicks_reward_title),
            CurrencyFormatter.formatPrice(activity, currentItem
                .getAsFloat("USER_DAILY_REWARD_BID")),
            currentItem.getAsString("DAILY_REWARD_COUNT"),
            currentItem.getAsString("MAX_DAILY_REWARD_COUNT")));
        txt_reward_description.setText(String.format(
            activity.getString(R.string.premiumpicks_reward_description),
            CurrencyFormatter.formatPrice(activity, currentItem
                .getAsFloat("USER_DAILY_REWARD_BID"))));

        txt_dailyplay_title.setText(String.format(
            activity.getString(R.string.premiumpicks_play_title),
            CurrencyFormatter.formatPrice(activity, currentItem
                .getAsFloat("USER_DAILY_PLAY_BID")),
            currentItem.getAsString("DAILY_PLAY_COUNT"),
            currentItem.getAsString("MAX_DAILY_PLAY_COUNT")));
        // Integer division by 60 drops the remainder, so a DAILY_PLAY_TIME of 150 shows as 2.
        txt_dailyplay_description.setText(String.format(
            activity.getString(R.string.premiumpicks_play_description),
            String.valueOf(currentItem.getAsInteger("DAILY_PLAY_TIME") / 60)));
        imgPlay.setImageResource(R.drawable.daily_playicon);
        btnPlay.setText(activity.getResources().getText(R.string.start));

        // The title text is the same in both branches; only a reward already taken today adds
        // strike-through.
        if (currentItem.getAsInteger("IS_TODAY_DAILY_REWARD") > 0) {
          txt_reward_title.setText(String.format(
              activity.getString(R.string.premiumpicks_reward_title),
              CurrencyFormatter.formatPrice(activity,
                  currentItem.getAsFloat("USER_DAILY_REWARD_BID")),
              currentItem.getAsString("DAILY_REWARD_COUNT"),
              currentItem.getAsString("MAX_DAILY_REWARD_COUNT")));
          txt_reward_title.setPaintFlags(txt_reward_title.getPaintFlags()
              | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
          txt_reward_title.setText(String.format(
              activity.getString(R.string.premiumpicks_reward_title),
              CurrencyFormatter.formatPrice(activity,
                  currentItem.getAsFloat("USER_DAILY_REWARD_BID")),
              currentItem.getAsString("DAILY_REWARD_COUNT"),
              currentItem.getAsString("MAX_DAILY_REWARD_COUNT")));
        }
        // If play was already done today, the row switches to the done image, the play label and
        // strike-through; otherwise it resets to the start state.
        if (currentItem.getAsInteger("IS_TODAY_DAILY_PLAY") > 0) {
          txt_dailyplay_title.setText(String.format(
              activity.getString(R.string.premiumpicks_play_title),
              CurrencyFormatter.formatPrice(activity,
                  currentItem.getAsFloat("USER_DAILY_PLAY_BID")),
              currentItem.getAsString("DAILY_PLAY_COUNT"),
              currentItem.getAsString("MAX_DAILY_PLAY_COUNT")));
          txt_dailyplay_description.setText(activity
              .getString(R.string.daily_play_done));
          imgPlay.setImageResource(R.drawable.daily_playdone);
          btnPlay.setText(activity.getResources().getText(R.string.play));
          txt_dailyplay_title.setPaintFlags(txt_dailyplay_title
              .getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
          txt_dailyplay_title.setText(String.format(
              activity.getString(R.string.premiumpicks_play_title),
              CurrencyFormatter.formatPrice(activity,
                  currentItem.getAsFloat("USER_DAILY_PLAY_BID")),
              currentItem.getAsString("DAILY_PLAY_COUNT"),
              currentItem.getAsString("MAX_DAILY_PLAY_COUNT")));
          txt_dailyplay_description
              .setText(String.format(activity
                  .getString(R.string.premiumpicks_play_description), String
                  .valueOf(currentItem.getAsInteger("DAILY_PLAY_TIME") / 60)));
          imgPlay.setImageResource(R.drawable.daily_playicon);
          btnPlay.setText(activity.getResources().getText(R.string.start));
        }

        // The counts are compared as strings, so only identical text counts as reaching the
        // maximum; a match replaces both reward texts with the finish message.
        if (currentItem.getAsString("DAILY_REWARD_COUNT").equals(
            currentItem.getAsString("MAX_DAILY_REWARD_COUNT"))) {
          txt_reward_description.setText(activity.getResources().getText(
              R.string.daily_reward_finish));
          txt_reward_description.setPaintFlags(txt_reward_description
              .getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
          txt_reward_title.setText(activity.getResources().getText(
              R.string.daily_reward_finish));
          txt_reward_title.setPaintFlags(txt_reward_title.getPaintFlags()
              | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // A play count at its maximum marks play finished and also hides the play-complete row,
        // overriding what the bid check above showed.
        if (currentItem.getAsString("DAILY_PLAY_COUNT").equals(
            currentItem.getAsString("MAX_DAILY_PLAY_COUNT"))) {
          imgPlay.setImageResource(R.drawable.daily_playdone);
          txt_dailyplay_description.setText(activity.getResources().getText(
              R.string.daily_play_finish));
          txt_dailyplay_description
              .setPaintFlags(txt_dailyplay_description.getPaintFlags()
                  | Paint.STRIKE_THRU_TEXT_FLAG);
          txt_dailyplay_title.setText(activity.getResources().getText(
              R.string.daily_play_finish));
          txt_dailyplay_title.setPaintFlags(txt_dailyplay_title
              .getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

          btnPlay.setText(activity.getResources().getText(R.string.finish));
          // play complete part
          imgPlayComplete.setVisibility(View.GONE);
          btnPlayComplete.setVisibility(View.GONE);
          txt_dailyplaycomplete_title.setVisibility(View.GONE);
          txt_dailyplaycomplete_description.setVisibility(View.GONE);
        }
      } else {
        btnDown.setText(activity.getResources().getString(R.string.download));
        imgDown.setImageResource(R.drawable.daily_down);
        if (currentItem.getAsFloat("USER_DOWNLOAD_BID") == 0) {
          Toast.makeText(
              activity,
              String.valueOf(currentItem.getAsFloat("USER_DOWNLOAD_BID"))
                  + String.valueOf(currentItem
                      .getAsFloat("USER_DOWNLOAD_BID")), 1000).show();
        }
        btnPlay.setText(activity.getResources().getText(R.string.start));
        txt_reward_title.setText(String.format(
            activity.getString(R.string.premiumpicks_reward_title),
            CurrencyFormatter.formatPrice(activity, currentItem
                .getAsFloat("USER_DAILY_REWARD_BID")),
            currentItem.getAsString("DAILY_REWARD_COUNT"),
            currentItem.getAsString("MAX_DAILY_REWARD_COUNT")));
        txt_reward_description.setText(String.format(
            activity.getString(R.string.premiumpicks_reward_description),
            CurrencyFormatter.formatPrice(activity, currentItem
                .getAsFloat("USER_DAILY_REWARD_BID"))));

        txt_dailyplay_title.setText(String.format(
            activity.getString(R.string.premiumpicks_play_title),
            CurrencyFormatter.formatPrice(activity, currentItem
                .getAsFloat("USER_DAILY_PLAY_BID")),
            currentItem.getAsString("DAILY_PLAY_COUNT"),
            currentItem.getAsString("MAX_DAILY_PLAY_COUNT")));
        txt_dailyplay_description.setText(String.format(
            activity.getString(R.string.premiumpicks_play_description),
            String.valueOf(currentItem.getAsInteger("DAILY_PLAY_TIME") / 60)));
        imgPlay.setImageResource(R.drawable.daily_playicon);
        btnPlay.setText(activity.getResources().getText(R.string.start));

        if (currentItem.getAsString("DAILY_REWARD_COUNT").equals(
            currentItem.getAsString("MAX_DAILY_REWARD_COUNT"))) {
          txt_reward_title.setText(activity.getResources().getText(
              R.string.daily_reward_finish));
          txt_reward_title.setPaintFlags(txt_reward_title.getPaintFlags()
              | Paint.STRIKE_THRU_TEXT_FLAG);
          txt_reward_description.setText(activity.getResources().getText(
              R.string.daily_reward_finish));
          txt_reward_description.setPaintFlags(txt_reward_description
              .getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (currentItem.getAsString("DAILY_PLAY_COUNT").equals(
            currentItem.getAsString("MAX_DAILY_PLAY_COUNT"))) {
          txt_dailyplay_description.setText(activity.getResources().getText(
              R.string.daily_play_finish));
          txt_dailyplay_description
              .setPaintFlags(txt_dailyplay_description.getPaintFlags()
                  | Paint.STRIKE_THRU_TEXT_FLAG);
          txt_dailyplay_title.setText(activity.getResources().getText(
              R.string.daily_play_finish));
          txt_dailyplay_title.setPaintFlags(txt_dailyplay_title
              .getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

          btnPlay.setText(activity.getResources().getText(R.string.finish));
          imgPlay.setImageResource(R.drawable.daily_playdone);
        }
      }

      // Logged-out users see 0 in place of the DAILY_*_COUNT values, and the daily-play row goes
      // back to its start state, overriding the branches above.
      if (!LoginInfo.isLoggedIn(activity)) {
        txt_reward_title.setText(String.format(
            activity.getString(R.string.premiumpicks_reward_title),
            CurrencyFormatter.formatPrice(activity,
                currentItem.getAsFloat("USER_DAILY_REWARD_BID")), 0,
            currentItem.getAsString("MAX_DAILY_REWARD_COUNT")));
        txt_reward_description.setText(String.format(
            activity.getString(R.string.premiumpicks_reward_description),
            CurrencyFormatter.formatPrice(activity,
                currentItem.getAsFloat("USER_DAILY_REWARD_BID"))));

        txt_dailyplay_title.setText(String.format(
            activity.getString(R.string.premiumpicks_play_title),
            CurrencyFormatter.formatPrice(activity,
                currentItem.getAsFloat("USER_DAILY_PLAY_BID")), 0,
            currentItem.getAsString("MAX_DAILY_PLAY_COUNT")));
        txt_dailyplay_description
            .setText(String.format(activity
                .getString(R.string.premiumpicks_play_description), String
                .valueOf(currentItem.getAsInteger("DAILY_PLAY_TIME") / 60)));
        imgPlay.setImageResource(R.drawable.daily_playicon);
        btnPlay.setText(activity.getResources().getText(R.string.start));
      }

      // Runs after the login block, so a count above its maximum marks the row finished even when
      // logged out. The != 0 test matters only when the maximum is negative, since a count of 0
      // exceeds only negative maxima.
      if (currentItem.getAsInteger("DAILY_REWARD_COUNT") > currentItem
          .getAsInteger("MAX_DAILY_REWARD_COUNT") && currentItem.getAsInteger("DAILY_REWARD_COUNT") != 0) {
        txt_reward_title.setText(activity.getResources().getText(
            R.string.daily_reward_finish));
        txt_reward_title.setPaintFlags(txt_reward_title.getPaintFlags()
            | Paint.STRIKE_THRU_TEXT_FLAG);
        txt_reward_description.setText(activity.getResources().getText(
            R.string.daily_reward_finish));
        txt_reward_description.setPaintFlags(txt_reward_description
            .getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      }
      if (currentItem.getAsInteger("DAILY_PLAY_COUNT") > currentItem
          .getAsInteger("MAX_DAILY_PLAY_COUNT") && currentItem.getAsInteger("DAILY_PLAY_COUNT") != 0) {
        txt_dailyplay_description.setText(activity.getResources().getText(
            R.string.daily_play_finish));
        txt_dailyplay_description
            .setPaintFlags(txt_dailyplay_description.getPaintFlags()
                | Paint.STRIKE_THRU_TEXT_FLAG);
        txt_dailyplay_title.setText(activity.getResources().getText(
            R.string.daily_play_finish));
        txt_dailyplay_title
            .setPaintFlags(txt_dailyplay_title.getPaintFlags()
                | Paint.STRIKE_THRU_TEXT_FLAG);
      }

      // Both images load asynchronously into this card's views, and the listeners receive the load
      // events.
      backgroundLoader.displayImage(currentItem.getAsString("IMG1024"), imgBg, backgroundOptions,
          new LargeLoadingImageListener());
      iconLoader.displayImage(currentItem.getAsString("IMG512"), imgIcon, iconOptions,
          new SmallLoadingImageListener());
      // Each button's listener keeps this row's values and the activity, so a tap acts on this
      // offer.
      btnDown.setOnClickListener(new ValuesClickListener(currentItem, activity));
      btnPlay.setOnClickListener(new ActionClickListener(currentItem, activity));
      rootView.addView(view);
    }
    // Assigned only after every card is added, so ViewAttachTask sees the full column; each later
    // call replaces it.
    premiumPicksLayout = rootView;
  }

  /**
   * Does nothing unless checkLogin passes. An installed package with a reserved download is
   * launched directly. Otherwise a usable DESTINATION_URL opens in LinkWebViewActivity, and
   * anything else opens the package's store page.
   */
  static void openOffer(ContentValues currentItem, Activity context) {
    if (LoginPopup.checkLogin(context)) {
      if (AppUtils.isPackageInstalled(context,
          currentItem.getAsString("ANDROID_PACKAGE"))
          && currentItem.getAsInteger("DOWNLOAD_RESERVE_COUNT") > 0) {
        Intent intent = context.getPackageManager()
            .getLaunchIntentForPackage(
                currentItem.getAsString("ANDROID_PACKAGE"));
        context.startActivity(intent);
      } else {
        // An empty string and the literal text "null" both count as no URL.
        if (currentItem.containsKey("DESTINATION_URL")
            && !currentItem.getAsString("DESTINATION_URL").equals("")
            && !currentItem.getAsString("DESTINATION_URL").equals("null")) {
          String uuid = Settings.Secure.getString(
              context.getContentResolver(), Settings.Secure.ANDROID_ID);

          // Fills in the placeholders: {country} with the default locale's country code,
          // {transaction_id} with the first 28 of the 32 hex characters of a random UUID with its
          // dashes removed, and {device_id} with the Android ID. Each call makes a new transaction
          // id.
          String realURL = currentItem.getAsString("DESTINATION_URL")
              .replace("{country}", Locale.getDefault().getCountry())
              .replace(
                  "{transaction_id}",
                  UUID.randomUUID().toString().replace("-", "")
                      .substring(0, 28))
              .replace("{device_id}", uuid);
          Intent intent = new Intent(context, LinkWebViewActivity.class);
          intent.putExtra("url", realURL);
          context.startActivity(intent);

        } else {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri
              .parse("market://details?id="
                  + currentItem.getAsString("ANDROID_PACKAGE")));
          intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
          context.startActivity(intent);
        }
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

  }

  @Override
  public void onHiddenChanged(boolean hidden) {

    Log.i("1", "PremiumFragment" + hidden);
    super.onHiddenChanged(hidden);
  }

  @Override
  public void onPause() {
    super.onPause();

    // Removing the child frees premiumPicksLayout from this parent, because a view can have only
    // one parent and ViewAttachTask adds it again on the next resume. Setting paused stops any
    // ViewLoaderTask still polling.
    scrollView.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);
    scrollView.removeAllViewsInLayout();
    paused = true;
  }

  /**
   * One Runnable is shared by every onResume, and each resume runs it on a new thread.
   */
  Runnable loaderTask = new ViewLoaderTask(this);

  @Override
  public void onResume() {
    super.onResume();

    // The progress bar shows until ViewAttachTask swaps in the scroll view. Polling runs on a
    // low-priority background thread, so waiting for MainActivity's data does not block the UI
    // thread.
    scrollView.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);
    paused = false;
    Thread thread = new Thread(loaderTask);
    thread.setPriority(Thread.MIN_PRIORITY);
    thread.start();
  }
}
