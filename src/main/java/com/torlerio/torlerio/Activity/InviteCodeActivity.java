package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.androidquery.AQuery;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Started once after a new user's sign-up: the user may enter the invite code of the friend who
 * invited them. OK sends it to invite/InsertInviteCode; Cancel closes the screen.
 */
public class InviteCodeActivity extends Activity {

	EditText codeEdit;
	Button okButton;
	Button skipButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.invite_code);

		codeEdit = (EditText)findViewById(R.id.editInviteCode);
		okButton = (Button)findViewById(R.id.btnOk);
		skipButton = (Button)findViewById(R.id.btnSkip);
		okButton.setOnClickListener(new InviteCodeOkListener(this));
		skipButton.setOnClickListener(new InviteCodeSkipListener(this));
	}

	/**
	 * InviteCodeCallback receives the answer.
	 */
	void sendInviteCode() {
		String url = getString(R.string.host) + "invite/InsertInviteCode";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inviteCode", codeEdit.getText().toString());
		LoginInfo.putCommonParams(getApplicationContext(), params);
		AQuery request = new AQuery(this);
		request.ajax(url, params, JSONObject.class, new InviteCodeCallback(this));
	}
}
