/*
 * Drives a six-place flip counter from the count field and shows an attendance image sized to the
 * screen. onCreateView inflates the layout and initViews binds the views and gives all six
 * FlipViews one shared adapter. Each onResume starts a minimum-priority thread running updateTask,
 * and onPause sets the volatile paused flag. updateDigits animates FlipViews, so like any Android
 * view work it has to run on the UI thread.
 */
package com.torlerio.torlerio.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter.AttendanceAdapter;

import se.emilsjolander.flipview.FlipView;

public class AttendanceFragment extends Fragment{
	private View rootView;
	private RelativeLayout attendanceLayout;
	private ImageView attendanceImage;
	ImageView attendanceIcon;
	TextView attendanceText;
	private RelativeLayout flipLayout;
	private FlipView digitOne;
    private FlipView digitTen;
    private FlipView digitHundred;
    private FlipView digitThousand;
    private FlipView digitTenThousand;
    private FlipView digitHundredThousand;
    private AttendanceAdapter digitAdapter;
    
    /**
     * The value the counter shows; updateDigits uses only its lowest six decimal places, so
     * 1234567 is shown as 234567.
     */
    int count = 0;
    int userCount = 0;
    private boolean pausedOnce = false;
    /**
     * Written by onPause and onResume on the UI thread; volatile so another thread reading it sees
     * the latest write without locking.
     */
    volatile boolean paused = false;
    /** The worker the last resume started; an older one stops when it sees another here. */
    volatile Thread thread;

    /**
     * Created once per fragment with a reference back to it, so every resume runs this same
     * Runnable instance on a new thread.
     */
    Runnable updateTask = new AttendanceLoader(this);
    
    // Splits the count into decimal digits; a zero digit gets a fresh adapter, non-zero digits are flipped to.
    final void updateDigits() {
    	// Each place is (count / 10^k) % 10; for count 4307 this gives one 7, ten 0, hundred 3,
    	// thousand 4 and zero for both higher places.
    	int one = count % 10;
        int ten = (count / 10) % 10;
        int hundred = (count / 100) % 10;
        int thousand = (count / 1000) % 10;
        int tenthousand = (count / 10000) % 10;
        int hundredthousand = (count / 100000) % 10;
        
        // With count 4307 the tens, ten-thousands and hundred-thousands FlipViews each get a new
        // adapter here and are not flipped below. The ones, hundreds and thousands flip to 7, 3
        // and 4.
        if (one == 0) {
        	digitAdapter = new AttendanceAdapter(getActivity());
        	digitOne.setAdapter(digitAdapter);
        }
        if (ten == 0) {
        	digitAdapter = new AttendanceAdapter(getActivity());
        	digitTen.setAdapter(digitAdapter);
        }
        if (hundred == 0) {
        	digitAdapter = new AttendanceAdapter(getActivity());
        	digitHundred.setAdapter(digitAdapter);
        }
        if (thousand == 0) {
        	digitAdapter = new AttendanceAdapter(getActivity());
        	digitThousand.setAdapter(digitAdapter);
        }
        if (tenthousand == 0) {
        	digitAdapter = new AttendanceAdapter(getActivity());
        	digitTenThousand.setAdapter(digitAdapter);
        }
        if (hundredthousand == 0) {
        	digitAdapter = new AttendanceAdapter(getActivity());
        	digitHundredThousand.setAdapter(digitAdapter);
        }

        // The ones place is always passed to smoothFlipTo, even when zero; higher places are passed only when
        // they are at least 1.
        digitOne.smoothFlipTo(one);
        
        if (ten >= 1){
        	digitTen.smoothFlipTo(ten);
        }
        
        if (hundred >= 1){
        	digitHundred.smoothFlipTo(hundred);
        }
		
        if (thousand >= 1){
        	digitThousand.smoothFlipTo(thousand);
        }
        
        if (tenthousand >= 1){
        	digitTenThousand.smoothFlipTo(tenthousand);
        }
        
        if (hundredthousand >= 1){
        	digitHundredThousand.smoothFlipTo(hundredthousand);
        }
        
        
	}
	
	/**
	 * Needs rootView already inflated and the fragment attached, because getActivity() supplies
	 * both the adapter's context and the display width.
	 */
	private void initViews(){
		attendanceImage = (ImageView) rootView.findViewById(R.id.imgAttendance);
		attendanceLayout = (RelativeLayout) rootView.findViewById(R.id.layoutAttendance);
		flipLayout = (RelativeLayout) rootView.findViewById(R.id.flipLayout);
		attendanceIcon = (ImageView) rootView.findViewById(R.id.imgAttendanceIcon);
		attendanceText = (TextView) rootView.findViewById(R.id.txtAttendance);
		
		digitOne = (FlipView) rootView.findViewById(R.id.flipOne);
        digitTen = (FlipView) rootView.findViewById(R.id.flipTen);
        digitHundred = (FlipView) rootView.findViewById(R.id.flipHundred);
        digitThousand = (FlipView) rootView.findViewById(R.id.flipThousand);
        digitTenThousand = (FlipView) rootView.findViewById(R.id.flipTenthousand);
        digitHundredThousand = (FlipView) rootView.findViewById(R.id.flipHundreadthousand);
        
        // One adapter instance is shared by all six FlipViews until updateDigits gives a zero
        // place its own adapter.
        digitAdapter = new AttendanceAdapter(getActivity());
		digitOne.setAdapter(digitAdapter);
		digitTen.setAdapter(digitAdapter);
		digitHundred.setAdapter(digitAdapter);
		digitThousand.setAdapter(digitAdapter);
		digitTenThousand.setAdapter(digitAdapter);
		digitHundredThousand.setAdapter(digitAdapter);
		
		// The image is the display width less 20 wide and a third of that high. A 1080-pixel
		// display gives 1060 by 353, placed with 30-pixel left, right and top margins.
		int deviceWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		deviceWidth = deviceWidth - 20;
		int space = deviceWidth/3;
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(deviceWidth,space);
		param.leftMargin = 30;
		param.rightMargin = 30;
		param.topMargin = 30;
		attendanceImage.setLayoutParams(param);
		
		// Taps anywhere on attendanceLayout go to AttendanceClickListener, which is handed this
		// fragment.
		attendanceLayout.setOnClickListener(new AttendanceClickListener(this));
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		rootView = inflater.inflate(R.layout.attendance, container,false);
		initViews();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// pausedOnce is only ever set to true here; nothing in this class resets it or reads it.
		pausedOnce = true;
		super.onPause();
		paused = true;
	}

	@Override
	public void onResume() {
		// paused is cleared before the thread starts, so the task never begins with the value from
		// the last pause. Each resume starts another thread at minimum priority, and an older one
		// still polling stops.
		paused = false;
    	
    	thread = new Thread(updateTask);
    	thread.setPriority(Thread.MIN_PRIORITY);
    	thread.start();
		
		// super.onResume() runs only after the new worker has already started.
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}



}
