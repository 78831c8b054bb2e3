/*
 * Stand-in for the Kakao link SDK, which no registry serves: builds the Android part of an app button,
 * kept as its market parameter.
 */
package com.kakao.kakaolink;

public class AppActionInfoBuilder {

	private String marketParam = "";

	public static AppActionInfoBuilder createAndroidActionInfoBuilder() {
		return new AppActionInfoBuilder();
	}

	public AppActionInfoBuilder setMarketParam(String marketParam) {
		this.marketParam = marketParam;
		return this;
	}

	public String build() {
		return marketParam;
	}
}
