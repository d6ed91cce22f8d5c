package com.kakao;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for com.kakao.KakaoLink of the Kakao Link SDK: sendMessage hands the built message to
 * the KakaoTalk app (an ACTION_SEND intent for package com.kakao.talk) and reaches no network.
 */
public class KakaoLink {

	private KakaoLink() {
	}

	public static KakaoLink getKakaoLink(Context context) throws KakaoParameterException {
		return new KakaoLink();
	}

	public KakaoTalkLinkMessageBuilder createKakaoTalkLinkMessageBuilder() {
		return new KakaoTalkLinkMessageBuilder();
	}

	public void sendMessage(String linkMessage, Context context) throws KakaoParameterException {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.setPackage("com.kakao.talk");
		intent.putExtra(Intent.EXTRA_TEXT, linkMessage);
		context.startActivity(intent);
	}
}
