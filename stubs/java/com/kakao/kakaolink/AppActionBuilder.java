/*
 * Stand-in for the Kakao link SDK, which no registry serves: gathers an app button's action infos.
 */
package com.kakao.kakaolink;

public class AppActionBuilder {

	private final StringBuilder infos = new StringBuilder();

	public AppActionBuilder addActionInfo(String actionInfo) {
		if (infos.length() > 0) {
			infos.append('&');
		}
		infos.append(actionInfo);
		return this;
	}

	public String build() {
		return infos.toString();
	}
}
