package com.a;

/**
 * Stand-in for KakaoParameterException of the Kakao Link SDK under its obfuscated name com.a.e.
 * The stand-ins never throw it.
 */
public class e extends Exception {
}
