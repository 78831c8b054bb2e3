/*
 * Stand-in for the Kakao link SDK, which no registry serves: builds the message as plain lines
 * (text, image, app button) that KakaoLink hands on.
 */
package com.kakao.kakaolink;

import com.kakao.util.KakaoParameterException;

public class KakaoTalkLinkMessageBuilder {

	private final StringBuilder message = new StringBuilder();

	public KakaoTalkLinkMessageBuilder addText(String text) throws KakaoParameterException {
		if (text == null || text.length() == 0) {
			throw new KakaoParameterException("text is empty");
		}
		message.append(text);
		return this;
	}

	public KakaoTalkLinkMessageBuilder addImage(String url, int width, int height) throws KakaoParameterException {
		if (url == null || url.length() == 0) {
			throw new KakaoParameterException("image url is empty");
		}
		message.append("\n[image ").append(width).append('x').append(height).append("] ").append(url);
		return this;
	}

	public KakaoTalkLinkMessageBuilder addAppButton(String label, String appAction) throws KakaoParameterException {
		message.append("\n[").append(label).append("] ").append(appAction);
		return this;
	}

	public String build() throws KakaoParameterException {
		return message.toString();
	}
}
