/*
 * Builds one page of the lock screen. onCreate reads the page position from the arguments,
 * onCreateView inflates a tablet or phone layout, and onResume takes the matching entry from the
 * host activity's offers and calls bindItem. bindItem configures the image loader, picks a random
 * background, and then either fills the default texts for positions 0 and 1 or fills title,
 * description and reward from the getters. For an offer it also starts asynchronous loads of the
 * large image and the icon. Every getter shares one dispatch on listTorlerioType and then Sort.
 */
package com.torlerio.torlerio.Fragment;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlerio.torlerio.Activity.LockScreenActivity;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.util.AppUtils;
import com.torlerio.torlerio.util.CurrencyFormatter;
import com.torlerio.torlerio.util.PrefsHelper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One lock-screen page. It shows the offer at its position in LockScreenActivity.offers, or one
 * of two default pages when that entry is null.
 */
public class LockScreenItemFragment extends Fragment {
	/**
	 * Set to true in onPause; this class never resets or reads it.
	 */
	boolean paused = false;

    /**
     * bindItem picks one of these at random on each call.
     */
    private static int [] lockBackgrounds = {
        R.drawable.lockscreen_bg_00,
        R.drawable.lockscreen_bg_01,
        R.drawable.lockscreen_bg_02,
        R.drawable.lockscreen_bg_03,
        R.drawable.lockscreen_bg_04,
        R.drawable.lockscreen_bg_05,
        R.drawable.lockscreen_bg_06,
        R.drawable.lockscreen_bg_07,
        R.drawable.lockscreen_bg_08
    };

    private static int [] defaultLockImages = {
        R.drawable.lock_default_1,
        R.drawable.lock_default_2
    };

    LayoutInflater inflater;

    /**
     * Index into LockScreenActivity.offers; on a default page it also selects which of the two
     * default texts to show.
     */
    int position;
    /**
     * Null for a default page; replaced on every onResume before bindItem runs.
     */
    ContentValues item;
	View itemView, moveLayout;
	ImageView imgIcon, imgGradation;
	RelativeLayout imgLayout;
	TextView txtSlideToLeft, txtDefaultBottom, txtDefaultMiddle;

    /**
     * The key holding each field depends on the offer source. listTorlerioType 0 is checked first,
     * then Sort 2, 1, 9 and 17; any other Sort gives the empty string. item must be non-null and
     * carry these keys, since getAsInteger returns null for a missing key and unboxing that null
     * throws.
     */
    private String getTitle() {
        String ret = "";

        if( item.getAsInteger("listTorlerioType") == 0 ) {
            // premiumpicks
            ret = item.getAsString("TITLE");
        } else if( item.getAsInteger("Sort") == 2 ) {
            // aarki
            ret = item.getAsString("name");
        } else if( item.getAsInteger("Sort") == 1 ) {
            // sponsorbay
            ret = item.getAsString("title");
        } else if( item.getAsInteger("Sort") == 9 ) {
            // tnk
            ret = item.getAsString("app_nm");
        } else if( item.getAsInteger("Sort") == 17 ) {
            // igaw
            ret = item.getAsString("Title");
        }

        return ret;
    }

    /**
     * Uses the same dispatch as getTitle. For Sort 9 two fields are joined with a newline, and
     * Java string concatenation turns a missing one into the text "null". For example, corp_desc
     * "A" with no actn_desc gives "A\nnull".
     */
    private String getDescription() {
        String ret = "";

        if( item.getAsInteger("listTorlerioType") == 0 ) {
            // premiumpicks
            ret = item.getAsString("DESCRIPTION");
        } else if( item.getAsInteger("Sort") == 2 ) {
            // aarki
            ret = item.getAsString("ad_copy");
        } else if( item.getAsInteger("Sort") == 1 ) {
            // sponsorbay
            ret = item.getAsString("teaser");
        } else if( item.getAsInteger("Sort") == 9 ) {
            // tnk
            ret = item.getAsString("corp_desc") + "\n" + item.getAsString("actn_desc");
        } else if( item.getAsInteger("Sort") == 17 ) {
            // igaw
            ret = item.getAsString("CampaignDescription");
        }

        return ret;
    }

    /**
     * For type 0 the text depends on reserve count and play counts. For the other sources it is
     * payout (RewardQuantity for Sort 17) times a per-source rate read from PrefsHelper, formatted
     * as currency. For example, payout 100 with a stored rate of 0.01 formats 1.0.
     */
    private String getRewardText() {
        String ret = "";

        if( item.getAsInteger("listTorlerioType") == 0 ) {
            // premiumpicks
            if( item.getAsInteger("DOWNLOAD_RESERVE_COUNT") > 0 ){
                // With downloads reserved and daily plays left, the message shows minutes from
                // DAILY_PLAY_TIME by integer division: 150 seconds gives "2". With no plays left,
                // the text is empty.
                if (item.getAsInteger("DAILY_PLAY_COUNT") < item.getAsInteger("MAX_DAILY_PLAY_COUNT")) {
                    ret = String.format(
                            getString(R.string.lock_daily_play_message),
                            String.valueOf(item.getAsInteger("DAILY_PLAY_TIME") / 60),
                            CurrencyFormatter.formatPrice(getActivity(), item.getAsFloat("USER_DAILY_PLAY_BID")));
                } else {
                    ret = "";
                }
            } else {
                // Without reserved downloads the total adds up all bids. With reward bid 0.5 × 3,
                // play bid 0.2 × 5 and download bid 1, the price is 1.5 + 1.0 + 1 = 3.5 and the
                // count is max(3, 5) = 5.
                String totalCount = String.valueOf(Math.max(item.getAsInteger("MAX_DAILY_REWARD_COUNT"), item.getAsInteger("MAX_DAILY_PLAY_COUNT")));
                float totalPrice = item.getAsFloat("USER_DAILY_REWARD_BID") * item.getAsFloat("MAX_DAILY_REWARD_COUNT") +
                                   item.getAsFloat("USER_DAILY_PLAY_BID") * item.getAsFloat("MAX_DAILY_PLAY_COUNT") +
                                   item.getAsFloat("USER_DOWNLOAD_BID");
                String totalPriceDesc = CurrencyFormatter.formatPrice(getActivity(), totalPrice);
                ret = String.format(getActivity().getString(R.string.premiumpicks_total_description), totalPriceDesc, totalCount);
            }
        } else if( item.getAsInteger("Sort") == 2 ) {
            // aarki
            ret = getString(R.string.earn_message, CurrencyFormatter.formatPrice(getActivity(), item.getAsFloat("payout") * PrefsHelper.getInstance(getActivity()).readFloatPref("aarki_point")));
        } else if( item.getAsInteger("Sort") == 1 ) {
            // sponsorbay
            ret = getString(R.string.earn_message, CurrencyFormatter.formatPrice(getActivity(), item.getAsFloat("payout") * PrefsHelper.getInstance(getActivity()).readFloatPref("sponsorbay_point")));
        } else if( item.getAsInteger("Sort") == 9 ) {
            // tnk
            ret = getString(R.string.earn_message, CurrencyFormatter.formatPrice(getActivity(), item.getAsFloat("payout") * PrefsHelper.getInstance(getActivity()).readFloatPref("tnk_point")));
        } else if( item.getAsInteger("Sort") == 17 ) {
            // igaw
            ret = getString(R.string.earn_message, CurrencyFormatter.formatPrice(getActivity(), item.getAsFloat("RewardQuantity") * PrefsHelper.getInstance(getActivity()).readFloatPref("igaw_point")));
        }

        return ret;
    }

    /**
     * Sort 1 stores its thumbnail as a JSON string whose "hires" field is the URL. Sort 9 builds
     * the URL from the tnk_url string resource followed by app_id.
     */
    private String getIconUrl() {
        String ret = "";

        if( item.getAsInteger("listTorlerioType") == 0 ) {
            // premiumpicks
            ret = item.getAsString("IMG512");
        } else if( item.getAsInteger("Sort") == 2 ) {
            // aarki
            ret = item.getAsString("image_url");
        } else if( item.getAsInteger("Sort") == 1 ) {
            // sponsorbay
            try {
                // Text that is not valid JSON throws JSONException here; the empty catch leaves
                // ret as "".
                JSONObject thumbnail = new JSONObject(item.getAsString("thumbnail"));
                // A missing "hires" key also throws JSONException, which leaves ret as "".
                ret = thumbnail.getString("hires");
            } catch (JSONException e) {
            }
        } else if( item.getAsInteger("Sort") == 9 ) {
            // tnk
            ret = getActivity().getString(R.string.tnk_url) + item.getAsString("app_id");
        } else if( item.getAsInteger("Sort") == 17 ) {
            // igaw
            ret = item.getAsString("ListIcon");
        }

        return ret;
    }

    /**
     * Only premium items (listTorlerioType 0) have a large image; every other source returns null.
     */
    private String getLargeImageUrl() {
        String ret = null;

        if( item.getAsInteger("listTorlerioType") == 0 ) {
            // premiumpicks
            ret = item.getAsString("IMG1024");
        }

        return ret;
    }

    private void bindItem() {
    	// The large-image and icon configurations below share this directory on external storage
    	// as their disk cache.
    	File cacheDir = new File(Environment.getExternalStorageDirectory(), "UniversalImageLoader/Cache");
    	BitmapFactory.Options option = new BitmapFactory.Options();
    	// A sample size of 1 decodes images at full resolution, without downsampling.
    	option.inSampleSize = 1;
    	option.inScaled = true;

    	// config
    	com.nostra13.universalimageloader.core.ImageLoaderConfiguration configImgLarge = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getActivity())
        .threadPoolSize(3)
                .threadPriority(Thread.MIN_PRIORITY)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(1024 * 1024 * 21))
                .memoryCacheSize((1024 * 1024 * 21))
                .memoryCacheSizePercentage(99)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
                .writeDebugLogs()
                .build();

    	// Identical to the large configuration except for the memory cache: 1024*1024*2 =
    	// 2,097,152 bytes here against 1024*1024*21 = 22,020,096 bytes there.
    	com.nostra13.universalimageloader.core.ImageLoaderConfiguration configImgIcon = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getActivity())
        .threadPoolSize(3)
                .threadPriority(Thread.MIN_PRIORITY)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(1024 * 1024 * 2))
                .memoryCacheSize((1024 * 1024 * 2))
                .memoryCacheSizePercentage(99)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
                .writeDebugLogs()
                .build();

    	// option
    	DisplayImageOptions configOptionImgIcon = new Builder()
        .showImageOnLoading(R.drawable.loading_small)
                .showImageForEmptyUri(R.drawable.loading_small)
                .showImageOnFail(R.drawable.loading_small)
                .delayBeforeLoading(0)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(option)
                .build();

    	// Differs from the icon options in its placeholder (loading_large for loading, empty URI
    	// and failure) and in decoding with ALPHA_8 where icons use RGB_565.
    	DisplayImageOptions configOptionImgLarge = new Builder()
        .showImageOnLoading(R.drawable.loading_large)
                .showImageForEmptyUri(R.drawable.loading_large)
                .showImageOnFail(R.drawable.loading_large)
                .delayBeforeLoading(0)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ALPHA_8)
                .decodingOptions(option)
                .build();

    	// ImageLoader.getInstance returns the library's single shared loader, so imageLoaderLarge
    	// and imageLoaderIcon are the same object.
    	ImageLoader imageLoaderLarge = ImageLoader.getInstance();
    	imageLoaderLarge.init(configImgIcon);

    	ImageLoader imageLoaderIcon = ImageLoader.getInstance();
    	imageLoaderIcon.init(configImgLarge);

    	imgIcon = (ImageView)itemView.findViewById(R.id.imgIcon);
		imgGradation = (ImageView)itemView.findViewById(R.id.imgGradation);
		ImageView imgLarge = (ImageView)itemView.findViewById(R.id.imgLarge);
        ImageView imgBg = (ImageView)itemView.findViewById(R.id.imgBg);
        txtDefaultBottom = (TextView)itemView.findViewById(R.id.txt_default_bottom);
        txtDefaultMiddle = (TextView)itemView.findViewById(R.id.txt_default_middle);
		txtSlideToLeft = (TextView)itemView.findViewById(R.id.txtSlideToleft);

        // Math.random is in [0, 1), so the index falls between 0 and 8. For example, 0.95 × 9 =
        // 8.55 truncates to 8.
        imgBg.setImageResource(lockBackgrounds[(int)(Math.random() * lockBackgrounds.length)]);

		moveLayout = itemView.findViewById(R.id.moveLayout);

		//Background is loading..
		imgLarge.setImageResource(R.drawable.loading_large);
		// Placeholders are set before the branch, so images from an earlier bindItem on this view
		// are not left showing.
		imgIcon.setImageResource(R.drawable.loading_small);

		TextView lblTitle = (TextView)itemView.findViewById(R.id.txtTitle);
		TextView txtReward = (TextView)itemView.findViewById(R.id.txtTotalEarn);
		TextView lblDesc = (TextView)itemView.findViewById(R.id.txt_download_description);
		imgLayout = (RelativeLayout)itemView.findViewById(R.id.imgLayout);

    	// A marquee only scrolls when the TextView is single-line and selected, so all three calls
    	// are needed for long titles to move.
    	lblTitle.setSingleLine(true);
    	lblTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    	lblTitle.setSelected(true);

        // For a null item at a position other than 0 or 1, the title and default texts keep
        // whatever the layout or an earlier bind left, and imgLarge keeps loading_large.
        if(item == null) {
            /* 1. don't have item */
            lblDesc.setVisibility(RelativeLayout.INVISIBLE);
            txtSlideToLeft.setVisibility(RelativeLayout.INVISIBLE);
            txtReward.setVisibility(RelativeLayout.INVISIBLE);
            imgIcon.setVisibility(RelativeLayout.INVISIBLE);
            imgGradation.setVisibility(RelativeLayout.INVISIBLE);

            txtDefaultMiddle.setVisibility(RelativeLayout.VISIBLE);
            txtDefaultBottom.setVisibility(RelativeLayout.VISIBLE);

            if (position == 0) {
                /* 1-1. First Default UI */
                imgLarge.setImageResource(R.drawable.lock_default_1);
                lblTitle.setText(getResources().getString(R.string.lock_default_title_1));
                txtDefaultMiddle.setText(getResources().getString(R.string.lock_default_middle_1));
                txtDefaultBottom.setText(getResources().getString(R.string.lock_default_bottom_1));

            }
            else if (position ==1) {
                /* 1-2. Second Default UI */
                imgLarge.setImageResource(R.drawable.lock_default_2);
                lblTitle.setText(getResources().getString(R.string.lock_default_title_2));
                txtDefaultMiddle.setText(getResources().getString(R.string.lock_default_middle_2));
                txtDefaultBottom.setText(getResources().getString(R.string.lock_default_bottom_2));
            }
        }
		else {
            /* 2. have item */
            lblTitle.setText(getTitle());
            lblDesc.setText(getDescription());
            txtReward.setText(getRewardText());
            lblDesc.setVisibility(RelativeLayout.VISIBLE);
            txtSlideToLeft.setVisibility(RelativeLayout.VISIBLE);
            txtReward.setVisibility(RelativeLayout.VISIBLE);
            imgIcon.setVisibility(RelativeLayout.VISIBLE);
            imgGradation.setVisibility(RelativeLayout.VISIBLE);

            txtDefaultMiddle.setVisibility(RelativeLayout.INVISIBLE);
            txtDefaultBottom.setVisibility(RelativeLayout.INVISIBLE);

            // Every position passes the view and a listener, so the images load off the main
            // thread.
            imageLoaderLarge.displayImage(getLargeImageUrl(), imgLarge, configOptionImgLarge, new LargeImageListener(this));
            // The icon URL comes from getIconUrl's per-source dispatch. The icon options show
            // loading_small while loading, for an empty URL and on failure.
            imageLoaderIcon.displayImage(getIconUrl(), imgIcon, configOptionImgIcon, new IconImageListener(this));
        }
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(getActivity());
        // The arguments hold "position" and are kept when the fragment is recreated; if it is
        // missing, getInt gives 0.
        Bundle bundle = getArguments();
        // The fragment must be created with an arguments bundle, because calling getInt on a null
        // bundle throws NullPointerException.
        position = bundle.getInt("position");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whichever layout is chosen must contain every id that bindItem looks up, since
        // findViewById returns null for an absent id and the first use then throws.
        if( AppUtils.isTablet() ) {
            itemView = inflater.inflate(R.layout.lockscreen_tablet_item, container, false);
        } else {
            itemView = inflater.inflate(R.layout.lockscreen_item, container, false);
        }
		// Kept in a field because bindItem, which runs later from onResume, looks up all its views
		// inside it.
		return itemView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		Log.i("1", "PremiumFragment"+hidden);
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the item on each resume. The host must be a LockScreenActivity, and offers
		// must have an entry at this position.
		item = ((LockScreenActivity)getActivity()).offers.get(position);
		// Runs on every resume. It rebuilds the loader configuration and picks the background
		// again, so the background can change when the page comes back.
		bindItem();
	}
}
