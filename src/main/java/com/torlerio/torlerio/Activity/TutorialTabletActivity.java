/*
 * Shows the tutorial as a dialog-sized window for tablets. It sizes the window to 90% of the
 * screen width and 70% of its height and fills a CustomViewPager with the tutorial pages and a dot
 * indicator. It then connects the previous/next buttons and a page-change listener, each of which
 * receives this activity. Like the phone tutorial, it clears isfirst in myPrifle when created.
 */
package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter2.TutorialPagerAdapter;
import com.torlerio.torlerio.util.AppUtils;
import com.torlerio.torlerio.view.CustomViewPager;

public class TutorialTabletActivity extends Activity {

    int pageIndex = 0;
    int lastPage = 0;

    CustomViewPager tutorialPager;
    LinearLayout pagerIndicator;
    Button prevButton, nextButton;
    ImageView iconImage;
    TextView titleText;
    ListView menuList;
    TutorialPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custom_dialog_tuto);

        Display display = getWindowManager().getDefaultDisplay();

        // The display size is in pixels. For example, a 1280x800 screen gives a 1152x560 window
        // after the 0.9 and 0.7 factors, and each product is truncated to an int.
        int screen_width = display.getWidth();
        int screen_height = display.getHeight();

        getWindow().getAttributes().width = (int)(screen_width*0.9f);
        getWindow().getAttributes().height = (int)(screen_height*0.7f);

        // initViews must run before setListeners, because setListeners attaches to the buttons and
        // pager that initViews looks up.
        initViews();
        setListeners();
        SharedPreferences.Editor editor = getSharedPreferences ("myPrifle", MODE_PRIVATE).edit ();
        editor.putBoolean ("isfirst", false);
        editor.commit ();
    }

    private void initViews()
    {
        pagerIndicator = (LinearLayout) findViewById(R.id.lockPager);
        pagerIndicator.removeAllViews();
        int padding = (int) AppUtils.dpToPixels(5.0f, getApplicationContext ());

        ImageView child = new ImageView (getApplicationContext ());
        child.setImageResource(R.drawable.tuto_ballnav_blue);
        child.setPadding(padding, 0, padding, 0);
        pagerIndicator.addView(child);

        // The adapter must exist before the gray-dot loop, which reads its tutorial count.
        pagerAdapter = new TutorialPagerAdapter(getApplicationContext ());
        // 토탈카운트에서 하나 빼기인 이유는, 파란색으로 선택된 페이지 하나 빼고 나머지 페이지만큼 회색 페이지를 채워넣기 위해서
        for (int i=1; i<pagerAdapter.getTutorialCount(); i++)
        {
            child = new ImageView (getApplicationContext ());
            child.setImageResource(R.drawable.tuto_ballnav_gray);
            child.setPadding(padding, 0, padding, 0);
            pagerIndicator.addView(child);
        }

        titleText = (TextView) findViewById(R.id.txtTitle);
        titleText.setText(getString(R.string.tutorial));

        iconImage = (ImageView) findViewById(R.id.imgIcon);
        iconImage.setImageResource(R.drawable.whafficon);

        nextButton = (Button) findViewById(R.id.btnNext);
        prevButton = (Button) findViewById(R.id.btnPrev);

        menuList = (ListView) findViewById(R.id.listView);

        tutorialPager = (CustomViewPager) findViewById(R.id.tutorial_pager);

        tutorialPager.setAdapter(pagerAdapter);
        // An offscreen limit of 7 keeps up to seven pages on each side of the current one, so a
        // tutorial of up to 15 pages stays built while paging.
        tutorialPager.setOffscreenPageLimit(7);
        tutorialPager.setCurrentItem (0);
    }

    private void setListeners()
    {
        nextButton.setOnClickListener(new TutorialTabletNextListener(this));
        prevButton.setOnClickListener (new TutorialTabletPrevListener (this));
        tutorialPager.setOnPageChangeListener(new TutorialTabletPageChangeListener(this));
    }
}
