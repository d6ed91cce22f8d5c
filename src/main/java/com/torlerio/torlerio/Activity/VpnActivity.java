/*
 * Shows a VPN dialog with OK and cancel buttons, each handled by its own listener class that
 * receives this activity. Touches outside the window's bounds are not dispatched.
 */
package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;

import com.torlerio.torlerio.R;

/** VPN 팝업 액티비티 */
public class VpnActivity extends Activity {
	Button okButton, cancelButton;
		
	/** 버튼 클릭 시 발생하는 이벤트 리스너 */
	public void setListeners()
	{
		okButton.setOnClickListener(new VpnCloseListener(this));
		cancelButton.setOnClickListener(new VpnBackListener(this));
	}
	
	/** 다이얼로그 영역 밖의 터치 이벤트는 배제 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) 
	{
	    Rect dialogBounds = new Rect();
	    // The bounds are the decor view's hit rectangle. A touch whose truncated x and y fall
	    // outside it returns false and never reaches the buttons.
	    getWindow().getDecorView().getHitRect(dialogBounds);
	    if (!dialogBounds.contains((int) ev.getX(), (int) ev.getY())) { 
	        // Touches outside the dialog are ignored
	        return false;
	    }
	    return super.dispatchTouchEvent(ev);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_vpn);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        okButton = (Button) findViewById(R.id.btnOk);
        // setListeners runs last, because it needs both buttons already found.
        setListeners();
    }
}
