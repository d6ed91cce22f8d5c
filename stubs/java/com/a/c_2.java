package com.a;

import android.content.Context;

/**
 * Stand-in for KakaoLink of the Kakao Link SDK under its obfuscated name com.a.c_2: static
 * a(Context) = getKakaoLink, a() = createKakaoTalkLinkMessageBuilder, a(String, Context) =
 * sendMessage, which sends nothing.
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
	}
}
