package com.a;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for KakaoLink of the Kakao Link SDK under its obfuscated name com.a.c_2: static
 * a(Context) = getKakaoLink, a() = createKakaoTalkLinkMessageBuilder, a(String, Context) =
 * sendMessage, which hands the built message to the KakaoTalk app (an ACTION_SEND intent for
 * package com.kakao.talk) and reaches no network.
 */
public class c_2 {

	private c_2() {
	}

	public static c_2 a(Context context) throws e {
		return new c_2();
	}

	public g a() {
		return new g();
	}

	public void a(String linkMessage, Context context) throws e {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.setPackage("com.kakao.talk");
		intent.putExtra(Intent.EXTRA_TEXT, linkMessage);
		context.startActivity(intent);
	}
}
