package com.kakao;

/**
 * Stand-in for com.kakao.KakaoParameterException of the Kakao Link SDK. The stand-ins never throw
 * it.
 */
public class KakaoParameterException extends Exception {
}
