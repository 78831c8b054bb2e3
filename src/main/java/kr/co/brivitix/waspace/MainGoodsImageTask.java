package kr.co.brivitix.waspace;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 메인 상품 리스트를 가져와 상품 이미지를 내려받음
 */
final class MainGoodsImageTask extends AsyncTask <Object, Object, Object> {
	final Intro intro;
    private final String saveDir;
	

    /**
     * @constructor
     */
    MainGoodsImageTask(Intro intro, String saveDir) {
		super();
		this.intro = intro;
		this.saveDir = saveDir;
	}

	@Override
    protected final Object doInBackground(Object... parameters) {
		// 메인 상품 리스트를 요청함
		String requrl = "http://app.example/android/getMainGoodsList.asp";
		String reqdata = "";
        return GlobalUtil.postRequest(requrl, reqdata);
	}
	
	@Override
    protected final void onPostExecute(Object sResult) {
		String result = (String) sResult;
		
		if (result.equals("")) {
	        return;
		}
				
		//데이터 결과값 처리하기
		try {
			JSONArray jsonArray = new JSONArray(result);
	        
			//이미지 수 설정 및 쓰레드 실행
			intro.imageCount = jsonArray.length() - 1;	// 내려받을 이미지 수

			//첫 항목을 제외한 상품 이미지를 각각 내려받음
			for (int i=1; i<=intro.imageCount; i++) {
				JSONObject jsonTemp = jsonArray.getJSONObject(i);
				String url = jsonTemp.getString("image_url");

				try {
					new Thread(new ImageDownloadRunnable(this, url, saveDir)).start();
				}catch(Exception e){
					e.printStackTrace();
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

    }
	

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

}
