package com.kakao;

/**
 * Stand-in for com.kakao.KakaoTalkLinkMessageBuilder of the Kakao Link SDK: build returns the text
 * added.
 */
public class KakaoTalkLinkMessageBuilder {
	private String text = "";

	KakaoTalkLinkMessageBuilder() {
	}

	public KakaoTalkLinkMessageBuilder addImage(String imageSrc, int width, int height) throws KakaoParameterException {
		return this;
	}

	public KakaoTalkLinkMessageBuilder addText(String text) throws KakaoParameterException {
		this.text = text;
		return this;
	}

	public KakaoTalkLinkMessageBuilder addAppButton(String buttonText) throws KakaoParameterException {
		return this;
	}

	public String build() throws KakaoParameterException {
		return text;
	}
}
