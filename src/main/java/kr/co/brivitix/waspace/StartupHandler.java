package kr.co.brivitix.waspace;

import android.os.Handler;
import android.os.Message;

final class StartupHandler extends Handler {
	/** @dependencies */
	final Intro intro;
	
	/**
	 * @constructor
	 * @param intro
	 */
	StartupHandler(Intro intro) {
		this.intro = intro;
	}
	

	/*
	 * 이미지 다운로드가 하나 끝날 때마다 호출됨
	 */
	@Override
	public final void handleMessage(Message msg) { 
		intro.finishedCount++; // 끝난 다운로드를 UI 스레드에서 센다
		//모든 다운로드가 끝나면 자동 로그인 확인으로 넘어감
		if(intro.imageCount == intro.finishedCount) {
			intro.checkAutoLogin();
		}
	}
}
