/*
 * Stand-in for the Kakao link SDK, which no registry serves: the exception its builders throw.
 */
package com.kakao.util;

public class KakaoParameterException extends Exception {

	public KakaoParameterException(String message) {
		super(message);
	}
}
