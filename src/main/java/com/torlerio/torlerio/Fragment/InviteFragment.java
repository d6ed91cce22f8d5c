/*
 * Shows an invite screen where the user shares an invite message, with their invite code and
 * reward amount, through several messaging and social apps. onCreateView sets up the image loader
 * and then either fetches the summary first, when UserSession.mySummary is empty, or goes straight
 * to the refund-detail request. Both paths end in RefundDetailCallback calling initViews, which
 * binds views, loads the profile picture, hides rows for unavailable apps and builds shareText.
 * onClick then routes each button to a share method, and the image-based shares first render an
 * offscreen layout to a PNG file.
 */
package com.torlerio.torlerio.Fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Telephony;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.KakaoLink;
import com.androidquery.AQuery;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.torlerio.torlerio.Activity.PinterestActivity;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.data.UserSession;
import com.torlerio.torlerio.util.AppUtils;
import com.torlerio.torlerio.util.CurrencyFormatter;
import com.torlerio.torlerio.util.PrefsHelper;
import com.torlerio.torlerio.view.ImageViewRounded;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class InviteFragment extends Fragment implements View.OnClickListener
{
	View rootView;
	Button facebookButton;
	Button smsButton;
	Button mailButton;
	Button kakaoButton;
	Button twitButton;
	Button shareAllButton;
	Button lineButton;
	Button instaButton;
	Button pinButton;
	RelativeLayout kakaoLayout;
	RelativeLayout twitLayout;
	RelativeLayout facebookLayout;
	RelativeLayout smsLayout;
	RelativeLayout lineLayout;
	RelativeLayout instaLayout;
	RelativeLayout pinLayout;
	
	ImageView kakaoImage;
	ImageView twitImage;
	ImageView facebookImage;
	ImageView lineImage;
	ImageView smsImage;
	ImageView instaImage;
	ImageView pinImage;
	
	TextView kakaoText;
	TextView lineText;
	TextView twitText;
	TextView facebookText;
	TextView smsText;	
	TextView instaText;	
	TextView pinText;	

	TextView idText;
	TextView inviteCodeText;
	TextView descriptionText;
	
	/**
	 * Set by RefundDetailCallback from CurrentUserReserve and the first UserInfoForAccount entry
	 * of the refund-detail response.
	 */
	Float currentReserve;
	ContentValues userInfo;
	
	ImageViewRounded facebookIcon;
	
	private ContentValues userProfile;
	private ImageLoader imageLoader;
	private File cacheDir;
	private com.nostra13.universalimageloader.core.ImageLoaderConfiguration imageLoaderConfig;
	private DisplayImageOptions displayOptions;
	private Toast toast;

	String inviteCode;
	String userName;	
	String socialPoint;
	/**
	 * Built by setupInviteText from name, invite code, formatted points and market URL; onClick
	 * passes it to every share method except Kakao.
	 */
	String shareText;
	
	private KakaoLink kakaoLink;
	private com.kakao.KakaoTalkLinkMessageBuilder messageBuilder;
	String kakaoUrl;
		
	/**
	 * Called by FeedDialogListener with whether the feed post produced a post id, and shows the
	 * matching short toast.
	 */
	void showResultToast(boolean success)
	{
		if (toast == null)
			toast = Toast.makeText(getActivity(), R.string.share_complete, Toast.LENGTH_SHORT);

		if(success)
			toast = Toast.makeText(getActivity(), R.string.share_complete, Toast.LENGTH_SHORT);
		else
			toast = Toast.makeText(getActivity(), R.string.share_failed, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	/**
	 * Only builds objects and loads nothing; it must run before initViews, which initializes the
	 * shared ImageLoader with imageLoaderConfig and displays with displayOptions.
	 */
	private void initImageLoader()
	{
    		cacheDir = new File(Environment.getExternalStorageDirectory(), "UniversalImageLoader/Cache");
    		
    	BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 3;
        options.inScaled = true;

         // Five low-priority threads do the loading; the memory cache object is sized at 2 * 1024
         // * 1024 = 2,097,152 bytes, and the disk cache is rooted at cacheDir.
         imageLoaderConfig = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getActivity())
        	.threadPoolSize(5)
        		.threadPriority(Thread.MIN_PRIORITY)
        	.denyCacheImageMultipleSizesInMemory()
         	.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024))
         	.memoryCacheSize(2 * 1024 * 1024)
	        .memoryCacheSizePercentage(13)
			.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
			 .diskCacheSize(50 * 1024 * 1024)
			 .diskCacheFileCount(100)
			 .writeDebugLogs()
			 .build();
		
		// Shows loading_small while waiting, starting the request after 300 ms, shows menu_photo
		// for a missing or failed URL, and fades the loaded picture in over 500 ms.
		displayOptions = new Builder()
		.showImageOnLoading(R.drawable.loading_small)
		.showImageForEmptyUri(R.drawable.menu_photo)
		.showImageOnFail(R.drawable.menu_photo)
		.delayBeforeLoading(300)
		.cacheInMemory(true)
		.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(500))
		.cacheOnDisk(true)
		.decodingOptions(options)
		.build();
	}
	
	/**
	 * Reached from RefundDetailCallback after the refund-detail response, not from onCreateView.
	 * It needs initImageLoader to have run and UserSession.mySummary to hold at least one entry,
	 * since it reads index 0.
	 */
	final void initViews()
	{
		kakaoUrl = getActivity().getResources().getString(R.string.kakao_url);
		
		facebookButton = (Button)rootView.findViewById(R.id.btnFacebook);
		smsButton = (Button)rootView.findViewById(R.id.btnSms);
		mailButton = (Button)rootView.findViewById(R.id.btnMail);
		kakaoButton = (Button)rootView.findViewById(R.id.btnKakao);
		twitButton = (Button)rootView.findViewById(R.id.btnTwit);
		shareAllButton = (Button)rootView.findViewById(R.id.btnShareAll);
		lineButton = (Button)rootView.findViewById(R.id.btnLine);	
		instaButton = (Button)rootView.findViewById(R.id.btnInsta);
		pinButton = (Button)rootView.findViewById(R.id.btnPin);
		
		facebookIcon = (ImageViewRounded) rootView.findViewById(R.id.imgFacebookIcon);
		
		twitImage = (ImageView)rootView.findViewById(R.id.imgTwit);
		
		kakaoImage = (ImageView)rootView.findViewById(R.id.imgKakao);
		
		facebookImage = (ImageView)rootView.findViewById(R.id.imgFacebook);
		
		smsImage = (ImageView)rootView.findViewById(R.id.imgSms);
		
		lineImage = (ImageView)rootView.findViewById(R.id.imgLine);		
		
		instaImage = (ImageView)rootView.findViewById(R.id.imgInsta);		
		pinImage = (ImageView)rootView.findViewById(R.id.imgPin);		
		
		kakaoText = (TextView)rootView.findViewById(R.id.txtKakao);
		
		twitText = (TextView)rootView.findViewById(R.id.txtTwit);
		
		facebookText = (TextView)rootView.findViewById(R.id.txtFacebook);
		
		smsText = (TextView)rootView.findViewById(R.id.txtSms);
		
		lineText = (TextView)rootView.findViewById(R.id.txtLine);
		
		instaText = (TextView)rootView.findViewById(R.id.txtInsta);		
		pinText = (TextView)rootView.findViewById(R.id.txtPin);		
		facebookLayout = (RelativeLayout)rootView.findViewById(R.id.layoutFacebook);
		kakaoLayout = (RelativeLayout)rootView.findViewById(R.id.layoutKakao);
		twitLayout = (RelativeLayout)rootView.findViewById(R.id.layoutTwit);
		smsLayout = (RelativeLayout)rootView.findViewById(R.id.layoutSms);
		lineLayout = (RelativeLayout)rootView.findViewById(R.id.layoutLine);
		instaLayout = (RelativeLayout)rootView.findViewById(R.id.layoutInsta);
		pinLayout = (RelativeLayout)rootView.findViewById(R.id.layoutPin);
		
		idText = (TextView)rootView.findViewById(R.id.txtId);
		inviteCodeText = (TextView)rootView.findViewById(R.id.txtInvitecode);
		descriptionText = (TextView)rootView.findViewById(R.id.txtDescription);
		
		// Listeners are attached before setupInviteText fills shareText, but both run within this
		// one call on the main thread, so no click is handled in between.
		facebookButton.setOnClickListener(this);
		smsButton.setOnClickListener(this);
		mailButton.setOnClickListener(this);
		kakaoButton.setOnClickListener(this);
		twitButton.setOnClickListener(this);
		shareAllButton.setOnClickListener(this);
		lineButton.setOnClickListener(this);
		instaButton.setOnClickListener(this);
		pinButton.setOnClickListener(this);
		
		// The contains check keeps the suffix from being added twice when this runs again on the
		// same profile entry. A missing PROFILE_URL is left missing.
		userProfile = UserSession.mySummary.get(0);
		if (userProfile.getAsString("PROFILE_URL") != null && !userProfile.getAsString("PROFILE_URL").contains("?type=large"))
		{
			userProfile.put("PROFILE_URL",
					userProfile.getAsString("PROFILE_URL") + "?type=large");
		}
		// The singleton is initialized here rather than in initImageLoader, so the picture request
		// goes out only once facebookIcon exists; InviteImageListener puts the bitmap on it.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(imageLoaderConfig);
		imageLoader.displayImage(
				userProfile.getAsString("PROFILE_URL"),
				facebookIcon,
				displayOptions,
				new InviteImageListener(this));
				
		facebookIcon.setBorderColor(Color.TRANSPARENT);
		
		updateButtonVisibility();
		setupInviteText();
	}
	/**
	 * Hides SMS on tablets, and shows Facebook only when the stored user_type is 0, which is also
	 * the default when the key is unset. It also hides the Kakao, Line, Instagram and Pinterest
	 * rows whose package is not installed. Rows for installed apps are not touched, so they keep
	 * the visibility the layout gives them.
	 */
	private void updateButtonVisibility()
	{
		SharedPreferences prefs = getActivity().getSharedPreferences("myPrifle", Activity.MODE_PRIVATE);
		
		if(AppUtils.isTablet())
		{
			smsLayout.setVisibility(View.GONE);
			smsText.setVisibility(View.GONE);
			smsImage.setVisibility(View.GONE);
			smsText.setVisibility(View.GONE);
		}
		else
		{
			smsLayout.setVisibility(View.VISIBLE);
			smsText.setVisibility(View.VISIBLE);
			smsImage.setVisibility(View.VISIBLE);
			smsText.setVisibility(View.VISIBLE);
		}
		if( prefs.getInt("user_type", 0) == 0 )
		{
			facebookLayout.setVisibility(View.VISIBLE);
			facebookButton.setVisibility(View.VISIBLE);
			facebookText.setVisibility(View.VISIBLE);
			facebookImage.setVisibility(View.VISIBLE);
		}
		else
		{
			facebookLayout.setVisibility(View.GONE);
			facebookButton.setVisibility(View.GONE);
			facebookText.setVisibility(View.GONE);
			facebookImage.setVisibility(View.GONE);
		}
		if(!AppUtils.isPackageInstalled(getActivity(), "com.kakao.talk"))
		{
			kakaoLayout.setVisibility(View.GONE);
			kakaoButton.setVisibility(View.GONE);
			kakaoText.setVisibility(View.GONE);
			kakaoImage.setVisibility(View.GONE);
		}	
		if(!AppUtils.isPackageInstalled(getActivity(), "jp.naver.line.android"))
		{
			lineLayout.setVisibility(View.GONE);
			lineButton.setVisibility(View.GONE);
			lineText.setVisibility(View.GONE);
			lineImage.setVisibility(View.GONE);
		}		
		if(!AppUtils.isPackageInstalled(getActivity(), "com.instagram.android"))
		{
			instaLayout.setVisibility(View.GONE);
			instaButton.setVisibility(View.GONE);
			instaText.setVisibility(View.GONE);
			instaImage.setVisibility(View.GONE);
		}
		if(!AppUtils.isPackageInstalled(getActivity(), "com.pinterest"))
		{
			pinLayout.setVisibility(View.GONE);
			pinButton.setVisibility(View.GONE);
			pinText.setVisibility(View.GONE);
			pinImage.setVisibility(View.GONE);
		}	
	}
	
	/**
	 * Fills the labels and shareText from the myPrifle preferences and the social_point value
	 * formatted as a price. A missing invite_code defaults to null, and the concatenation then
	 * shows the text null.
	 */
	private void setupInviteText()
	{
		SharedPreferences prefs = getActivity().getSharedPreferences("myPrifle", Activity.MODE_PRIVATE);
		
		inviteCode = prefs.getString("invite_code", null);
		userName = prefs.getString("name", "");
		inviteCodeText.setText(getActivity().getResources().getString(R.string.invitecode)+" "+ inviteCode);
		
		PrefsHelper prefsHelper = PrefsHelper.getInstance(getActivity());
		Float socialPointValue = prefsHelper.readFloatPref(
				"social_point");
		
		socialPoint = CurrencyFormatter.formatPrice(getActivity(),  socialPointValue);
		
		descriptionText.setText(getString(R.string.invite_description, socialPoint));
		idText.setText(userName);
		idText.setSelected(true);

		// The format arguments go in order name, invite code, formatted points, market URL, so
		// txt_invite_msg must use them in that order.
		shareText = getResources().getString(R.string.txt_invite_msg,
				userName, inviteCode, socialPoint, getResources().getString(R.string.market_url));		
	}
	
	/**
	 * UserSession.mySummary must be non-empty here, since get(0) runs first. The method sends the
	 * common login parameters to host plus user/DetailRequestUserRefund, and RefundDetailCallback
	 * is what finally calls initViews.
	 */
	final void requestRefundDetail()
	{	
		userProfile = UserSession.mySummary.get(0);
			
    	
    	String method = "user/DetailRequestUserRefund";
		String url = getString(R.string.host) + method;
	    
		HashMap<String, Object> data = new HashMap<String, Object>();
		LoginInfo.putCommonParams(getActivity(), data);
		
		AQuery aq = new AQuery(getActivity());
		aq.ajax( url, data, JSONObject.class, new RefundDetailCallback(this));  
    	  
    }
	

	
	/**
	 * Used when UserSession.mySummary is empty; SummaryCallback stores the response and then
	 * chains into requestRefundDetail, so the screen is built only after both requests return in
	 * that order.
	 */
	private void requestSummary() {
		String method = "user/SummaryMyPage";
		String url = getString(R.string.host) + method;

		HashMap<String, Object> data = new HashMap<String, Object>();
		LoginInfo.putCommonParams(getActivity(), data);

		AQuery aq = new AQuery(getActivity());
		aq.ajax(url, data, JSONObject.class, new SummaryCallback(this));
	}
	
	/**
	 * Kakao builds its own shorter message from txt_invite_msg2, without the market URL, and
	 * ignores shareText. A KakaoParameterException thrown while building or sending is only logged.
	 */
	public void sendKakaoLink() {
		try {

			String message_text = getResources().getString(R.string.txt_invite_msg2,
					userName, inviteCode, socialPoint);

			kakaoLink = KakaoLink.getKakaoLink(getActivity());

			messageBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();
			// link image with its size, then the message, then the button text
			messageBuilder.addImage(kakaoUrl, 480, 320);
			messageBuilder.addText(message_text);
			messageBuilder.addAppButton(getActivity().getResources().getString(R.string.move_app));
			kakaoLink.sendMessage(messageBuilder.build(), getActivity());
			messageBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();
		} catch (com.kakao.KakaoParameterException e) {
			e.printStackTrace();
		}
	}	
	

		
	/**
	 * Renders the makeimage layout, with the current invite code in it, to a PNG at the
	 * folder-plus-file path from resources. It then has the media scanner index the file and opens
	 * PinterestActivity with a title and icon. An IOException while writing shows the failure
	 * toast and returns before PinterestActivity starts.
	 */
	public void saveAndShareToPinterest(String msg) { 

		View view= LayoutInflater.from(getActivity()).inflate(R.layout.makeimage, null);
		
		RelativeLayout layout=(RelativeLayout) view.findViewById(R.id.imgTotal);	
		
		inviteCodeText = (TextView)view.findViewById(R.id.txtInvitecode);
		
		SharedPreferences prefs = getActivity().getSharedPreferences("myPrifle", Activity.MODE_PRIVATE);
		inviteCode = prefs.getString("invite_code", null);
		inviteCodeText.setText(getResources().getString(R.string.invitecode)+" "+ inviteCode);

		layout.setDrawingCacheEnabled(true);
		layout.buildDrawingCache(true);	
		layout.setDrawingCacheEnabled(true);
		// An inflated view with no parent has no size, so it is measured with UNSPECIFIED specs
		// for its natural size and laid out at the origin before its drawing cache holds pixels.
		layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
		View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
		layout.buildDrawingCache(true);
		
		// The cache bitmap is copied because disabling the drawing cache on the next line releases
		// it.
		Bitmap bitmap = Bitmap.createBitmap(layout.getDrawingCache());
	
		layout.setDrawingCacheEnabled(false);
		
       String path=getResources().getString(R.string.torlerio_imagefolder_url);
       String filepath=getResources().getString(R.string.torlerio_imagefile_url);
         
      File fileCacheItem = new File(path);
      if(!fileCacheItem.isDirectory())
      {
      	fileCacheItem.mkdirs();
      }
      // The folder and file strings are joined directly, so torlerio_imagefolder_url must end with a
      // path separator.
      path+=filepath;
     
      OutputStream out = null;
      try {    	
          out = new FileOutputStream(path);
	      // PNG is lossless, so the quality value 90 does not change the output.
	      bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
	      out.close();
          Toast.makeText(getActivity(), getResources().getString(R.string.savecomplete), 1000).show();
	        } catch (IOException e) {
	           Toast.makeText(getActivity(), getResources().getString(R.string.share_failed), 1000).show();
	           return;
	        }    	
     
      getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,     
	          Uri.parse("file://" + path)));
      
      Intent intent=new Intent(getActivity(), PinterestActivity.class);
      intent.putExtra("title", getResources().getString(R.string.invite_pin));
      intent.putExtra("icon", R.drawable.invite_icon_pin);
      startActivity(intent);
      

	} 
	 


	/**
	 * Builds the same image as saveAndShareToPinterest and hands it to Instagram through
	 * ACTION_SEND, with the file URI as EXTRA_STREAM. The Instagram button is hidden when that
	 * package is absent, so the package-bound intent has a target when tapped.
	 */
	public void shareToInstagram(String msg){
		
		
		View view= LayoutInflater.from(getActivity()).inflate(R.layout.makeimage, null);
		
		RelativeLayout layout=(RelativeLayout) view.findViewById(R.id.imgTotal);	
		
		inviteCodeText = (TextView)view.findViewById(R.id.txtInvitecode);
		
		SharedPreferences prefs = getActivity().getSharedPreferences("myPrifle", Activity.MODE_PRIVATE);
		inviteCode = prefs.getString("invite_code", null);
		inviteCodeText.setText(getResources().getString(R.string.invitecode)+" "+ inviteCode);

		layout.setDrawingCacheEnabled(true);
		layout.buildDrawingCache(true);	
		layout.setDrawingCacheEnabled(true);
		layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
		View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
		layout.buildDrawingCache(true);
		 
		Bitmap bitmap = Bitmap.createBitmap(layout.getDrawingCache());
	
		layout.setDrawingCacheEnabled(false);
		
        String path=getResources().getString(R.string.torlerio_imagefolder_url);
        String filepath=getResources().getString(R.string.torlerio_imagefile_url);
          
       File fileCacheItem = new File(path);
       if(!fileCacheItem.isDirectory())
       {
       	fileCacheItem.mkdirs();
       }
       // The join is the same as in the Pinterest path, so both methods write the same file.
       path+=filepath;
      
       OutputStream out = null;
       try {    	
           out = new FileOutputStream(path);
  	       bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
  	       out.close();
           Toast.makeText(getActivity(), getResources().getString(R.string.savecomplete), 1000).show();
 	        } catch (IOException e) {
 	           Toast.makeText(getActivity(), getResources().getString(R.string.share_failed), 1000).show();
 	           return;
 	        }    	
  
       getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,     
          Uri.parse("file://" + path)));	
		
        Uri uri = Uri.parse("file://" + path);
  		Intent intent = new Intent(Intent.ACTION_SEND);
  		intent.setType("image/*");
		
  		intent.putExtra(Intent.EXTRA_STREAM, uri);
  		intent.setPackage("com.instagram.android");
  		startActivity(intent); 		

	}
	 
	/**
	 * Sends plain text only to the Line package, and does nothing when Line is not installed.
	 */
	public void shareToLine(String msg)
	{

		
		if(AppUtils.isPackageInstalled(getActivity(), "jp.naver.line.android"))
		{
				Intent share = new Intent(Intent.ACTION_SEND);    
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_SUBJECT, "-[PROMOAPP]-");
				share.putExtra(Intent.EXTRA_TEXT,msg);		
				share.setPackage("jp.naver.line.android");
			
				share.putExtra(Intent.EXTRA_TEXT, msg);
				startActivity(share);
			
		}	
		
	}
	/**
	 * A chooser offers the apps that accept plain text, so sharing works even when the dedicated
	 * buttons are hidden.
	 */
	public void shareToOthers(String msg)
	{
		Intent i = new Intent(Intent.ACTION_SEND);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		i.putExtra(Intent.EXTRA_SUBJECT, "PROMOAPP");
		i.putExtra(Intent.EXTRA_TEXT, msg);
		i.setType("text/plain");
		
		startActivity(Intent.createChooser(i,
				"SHARE VIA OTHERS"));
	}
	/**
	 * From KitKat on, the text goes to the default SMS app by package. When no default is
	 * reported, the intent stays unbound and any plain-text receiver can take it. Older versions
	 * use an sms: view intent, with the sms_body extra prefilling the text.
	 */
	public void shareBySms(String msg)
	{
		
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

	        // 기본 문자 앱 패키지명 가져오기
	        String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(getActivity());

	        // 문자 보내기 Intent 준비
	        Intent sendIntent = new Intent(Intent.ACTION_SEND);
	        sendIntent.setType("text/plain");
	        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);

	        if (defaultSmsPackageName != null)
	        {
	            // 기본 문자 앱 패키지명이 존재하면, 문자보내기 Intent에 셋팅
	            sendIntent.setPackage(defaultSmsPackageName); 
	        }

	        // 문자보내기 Activity 실행
	        getActivity().startActivity(sendIntent);
	    } else {


	        // KitKat 미만 버젼인 경우, Default Intent 사용
	        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
	        viewIntent.setData(Uri.parse("sms:"));
	        viewIntent.putExtra("sms_body", msg);
	        getActivity().startActivity(viewIntent);
	    }
	}
	
	/**
	 * Offers a chooser of plain-text ACTION_SEND handlers with msg as the body and an empty
	 * chooser title.
	 */
	public void shareByEmail(String msg)
	{
		Intent i = new Intent(Intent.ACTION_SEND);

		i.putExtra(Intent.EXTRA_EMAIL, "");
		i.putExtra(Intent.EXTRA_TEXT, msg);
		i.setType("text/plain");
		
		startActivity(Intent.createChooser(i,
				""));
	}
	
	/**
	 * Tries the Twitter app's PostActivity first. getPackageInfo throws when the package is
	 * absent, and that, or any failure to start the activity, falls through to the web tweet
	 * intent. URLEncoder form-encodes the text, so "hi there&" becomes hi+there%26.
	 */
	public void shareToTwitter(String msg)
	{
		try
		{
			PackageManager pm = getActivity().getPackageManager();
			pm.getPackageInfo("com.twitter.android", 0);
			
			Intent shareIntent = new Intent(
				Intent.ACTION_VIEW);
			shareIntent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
			shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
			startActivity(shareIntent);
		}
		catch(Exception e)
		{
			try
			{
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://twitter.com/intent/tweet?source=webclient&text="+URLEncoder.encode(msg, "UTF-8"))));
			}
			catch (UnsupportedEncodingException e1)
			{
				e1.printStackTrace();
			}
		}
				
	}
	
	/**
	 * Opens a Facebook feed dialog with msg as the description, the market URL as link and a fixed
	 * picture, using the session restored from cache. The result reaches showResultToast through
	 * FeedDialogListener.
	 */
	public void shareToFacebook(String msg)
	{
		getActivity().getSharedPreferences("myPrifle", Activity.MODE_PRIVATE);
		Bundle params=new Bundle();
		params.putString("description", msg);
		params.putString("link", getActivity().getString(R.string.market_url));
		params.putString("picture", getResources().getString(R.string.facebook_torlerio_url));
		
		
			WebDialog.FeedDialogBuilder builder = new WebDialog.FeedDialogBuilder(getActivity(), Session.openActiveSessionFromCache(getActivity()), params)
					.setOnCompleteListener(new FeedDialogListener(this));

			 
			WebDialog feedDialog = builder.build();
			feedDialog.show();
		

		
	}
	
	/**
	 * Returns the layout at once; its views are bound later in initViews, after one or two server
	 * round trips, so until then buttons have no listeners. initImageLoader runs first because
	 * initViews uses its configuration.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.invite, container, false);
		
		initImageLoader();
		if (UserSession.mySummary.size() == 0)
			requestSummary();
		else
		{
			requestRefundDetail();
		}
		return rootView;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume()
	{

		super.onResume();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onPause()
	{

		super.onPause();
	}
	/**
	 * Kakao builds its own message, while Pinterest and Instagram receive shareText but share a
	 * generated image; any other view id is ignored.
	 */
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.btnPin:
		{
			saveAndShareToPinterest(shareText);	
		}
			break;
		case R.id.btnFacebook:
		{
			shareToFacebook(shareText);			
		}
		break;
		case R.id.btnSms:
		{
			shareBySms(shareText);
		}break;
		case R.id.btnMail:
		{
			shareByEmail(shareText);
		}break;
		case R.id.btnKakao:
		{
			sendKakaoLink();	
		}
		break;
		case R.id.btnLine:
		{
			shareToLine(shareText);
		}break;
		case R.id.btnInsta:
		{
			shareToInstagram(shareText);
		}break;		
		case R.id.btnTwit:
		{
			shareToTwitter(shareText);
		}break;
		case R.id.btnShareAll:
		{
			shareToOthers(shareText);
		}
		break;
		
		default:
		break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	

}
