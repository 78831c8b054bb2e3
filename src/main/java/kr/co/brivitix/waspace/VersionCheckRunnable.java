package kr.co.brivitix.waspace;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

final class VersionCheckRunnable implements Runnable {
	/** @dependencies */
	final Intro intro;
	
	/** @variables */
	private final boolean forceCheck;
	
	/**
	 * @constructor
	 * @param intro
	 * @param forceCheck
	 */
	VersionCheckRunnable(Intro intro, boolean forceCheck) {
		this.intro = intro;
		this.forceCheck = forceCheck;
	}	
	
	
	@Override
	public final void run() {
		/**
		 * 버전정보는 두가지 정보를 가져와서 비교한다.
		 * (1) 현재 디바이스의 버전
		 * (2) 플레이스토어에 올라가 있는 버전 
		 */
		try {
			//버전정보를 읽어온다.
			PackageManager pm = intro.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(intro.packageName, PackageManager.GET_SIGNATURES);
			intro.installedVersion = pi.versionName;
			
			//플레이스토어에 등록되어 있는 버전정보를 가져온다(새로운 쓰레드가 갱신해서 온다)
			PlayStoreVersionFetcher versionThread = new PlayStoreVersionFetcher(intro.getPackageName());
			versionThread.start();
			
			//버전 불러오기가 완료되길 기다린다.
			versionThread.join();
			
			intro.storeVersion = versionThread.getVersion();
			
			//비교해서 플레이스토어에 등록된 버전이 더 크면 업데이트 요청 (점으로 나눈 자리마다 숫자로 비교: 1.10 > 1.9)
			String[] store = intro.storeVersion.split("\\."), installed = intro.installedVersion.split("\\.");
			int diff = 0;
			for (int i = 0; diff == 0 && i < Math.max(store.length, installed.length); i++) {
				diff = Integer.parseInt(i < store.length ? store[i] : "0") - Integer.parseInt(i < installed.length ? installed[i] : "0");
			}
			if ( diff > 0  ){
				//업데이트를 안내한다.
				intro.updateHandler.sendEmptyMessage(0);				
			} else if (forceCheck) { // 업데이트 필요 없고 강제 확인이면
				intro.clearCacheAndDownload();
			} // 그 외엔 업데이트 필요 없음
		} catch(Exception e) {
			e.printStackTrace();
			if (forceCheck) { // 오류 발생시
				intro.clearCacheAndDownload();
			}
		}
	}
}
