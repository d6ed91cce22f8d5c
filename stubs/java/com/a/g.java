package com.a;

/**
 * Stand-in for KakaoTalkLinkMessageBuilder of the Kakao Link SDK under its obfuscated name
 * com.a.g: a(String, int, int) = addImage, a(String) = addText, b(String) = addAppButton,
 * a() = build, which returns the text added.
 */
public class g {
	private String text = "";

	g() {
	}

	public g a(String imageSrc, int width, int height) throws e {
		return this;
	}

	public g a(String text) throws e {
		this.text = text;
		return this;
	}

	public g b(String buttonText) throws e {
		return this;
	}

	public String a() throws e {
		return text;
	}
}
