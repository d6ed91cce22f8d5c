package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.facebook.Session;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;

import java.util.Arrays;

/**
 * Facebook sign-in. The session is opened with FacebookSessionCallback; LoginInfo then takes its
 * token on to the profile request and User/insertUser, whose callback sets RESULT_OK and finishes
 * this screen. Back leaves with RESULT_CANCELED.
 */
public class LoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);

		Session.openActiveSession(this, true, Arrays.asList("user_friends", "public_profile"), new FacebookSessionCallback(this));
		LoginInfo.loginWithFacebook(this);
	}
}
