package kr.co.brivitix.waspace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

final class ImageDownloadRunnable implements Runnable {
	/** @dependencies */
	final MainGoodsImageTask task;
	
	/** @variables */
	private final String imageUrl;
	private final String saveDir;
	
	/**
	 * @constructor
	 * @param imageUrl
	 * @param saveDir
	 */
	ImageDownloadRunnable(MainGoodsImageTask task, String imageUrl, String saveDir) {
		this.task 	  = task;
		this.imageUrl = imageUrl;
		this.saveDir  = saveDir;
	}	
	
	@Override
	public final void run() {
		try {
			//원본파일명 가져오기
			File file = new File(imageUrl);
			String oriName = file.getName();

			//경로를 참조하는 URL을 만듬
			URL imgSource = new URL(imageUrl);
			
			//URL이 참조하는 인풋 스트림을 가져옴
			InputStream is = imgSource.openStream();
			
			//파일 ouput stream을 가져옴
			file = new File(saveDir+oriName);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
				
				//복제하는것은 읽고 쓰고 반복하면서 카피함
				Intro.copyStream(is, fos);
			} finally {
				is.close();
				if (fos != null) fos.close();
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		//처리한 결과를 던져줌
		task.intro.resultHandler.sendEmptyMessage(0);
	}
}
