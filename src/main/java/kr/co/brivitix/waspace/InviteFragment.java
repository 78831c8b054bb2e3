/*
 * Hosts the friend-invite screen: it inflates the layout, wires every button to a single
 * InviteClickListener and loads the saved invite message from the server. The listener and the
 * async tasks share its package fields: inviteMessage, imageUrl, the image size, the picked Uri
 * and its resolved File. Picking an image flows through onActivityResult into
 * UploadAttachmentTask, which calls uploadAttachment on a background thread to post the file as
 * multipart and get back the raw response text.
 */
package kr.co.brivitix.waspace;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

import kr.co.brivitix.waspace.media.FileResolver;

public final class InviteFragment extends Fragment {
	
	/**
	 * Request code that ties the picker result back to onActivityResult; progressDialogId names
	 * the dialog the upload task shows and dismisses on Main.
	 */
	final int pickRequestCode = 1;
	final int progressDialogId = 2;
	
	Main activity;
	FileResolver helper;
	String host;
	View rootView;
	EditText messageInput;
	String placeholder = "";
	String inviteMessage = "";	
	ImageView previewView;
	/**
	 * An empty string means no attachment; the share, preview and load paths test for it rather
	 * than for null.
	 */
	String imageUrl = "";
	int imageWidth = 0;	//첨부 이미지의 넓이
	int imageHeight = 0;	//첨부 이미지의 높이
	
	public File uploadFile = null; //첨부파일.
	/**
	 * Set from the picker result; uploadAttachment adds a file part only when it is non-null.
	 */
	public Uri selectedUri = null;
	
	public InviteFragment() {
		// Empty constructor required for fragment-subclasses				
	}
	
	//버튼 클릭 처리
	View.OnClickListener clickListener = new InviteClickListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
						
		rootView = inflater.inflate(R.layout.friend_invite, container, false);
		
		// activity, helper and host must be set before loadInviteMessage runs, since its task
		// builds its url from host.
		activity = (Main)getActivity();
		helper = new FileResolver(activity);
		host = "app.example";
		
		messageInput = (EditText)rootView.findViewById(R.id.invite_message);			
		
		previewView = (ImageView)rootView.findViewById(R.id.iv_attchfile);
			
		rootView.findViewById(R.id.btn_attchfile).setOnClickListener(clickListener);	//첨부파일 선택
		rootView.findViewById(R.id.btn_attchfile_preview).setOnClickListener(clickListener);	//미리보기
		rootView.findViewById(R.id.btn_attchfile_delete).setOnClickListener(clickListener);  //첨부파일 삭제
		
		rootView.findViewById(R.id.btn_save).setOnClickListener(clickListener);
		
		rootView.findViewById(R.id.btn_friend_find01).setOnClickListener(clickListener);	//친구찾기 1 밴드
		rootView.findViewById(R.id.btn_friend_find02).setOnClickListener(clickListener);	//친구찾기 2 카카오톡-링크로 초대하기
		rootView.findViewById(R.id.btn_friend_find03).setOnClickListener(clickListener);	//친구찾기 3 문자 메시지
		
		// Runs last so that the text box and preview view the task writes into already exist.
		loadInviteMessage();		
			
		return rootView;
	}

	//첨부 이미지 주소를 바꾼다. 빈 값이면(첨부 이미지 삭제 후) 미리보기를 지우고 미리보기/삭제 버튼을 끈다.
	static void setImageUrl(InviteFragment fragment, String url) {
		fragment.imageUrl = url;
		if (!url.equals("")) {
			// The preview and delete buttons are enabled again by LoadImagePreviewTask once its
			// load finishes.
			new LoadImagePreviewTask(fragment, url).execute(null, null, null);
		} else {
			fragment.previewView.setImageBitmap(null);
			fragment.rootView.findViewById(R.id.btn_attchfile_preview).setEnabled(false);
			fragment.rootView.findViewById(R.id.btn_attchfile_delete).setEnabled(false);
		}
	}
	
	//서버에서 저장된 친구 초대 문구 불러오기
	final void loadInviteMessage() {
		new LoadInviteMessageTask(this).execute(null, null, null);
	}	
	
	/**
	 * Called from UploadAttachmentTask.doInBackground, off the main thread. Returns the response
	 * body, or an empty string if any exception is thrown, because sb is filled only after execute
	 * succeeds.
	 */
	public final String uploadAttachment() {
		
		StringBuilder sb = new StringBuilder();
		String uploadUrl = "https://app.example/android/invite_file_upload_process.asp";
		
		
		DefaultHttpClient httpClient = null;
		HttpParams httpParams = null;
		HttpPost httpPost = null;
		
		try {
		    httpClient = new DefaultHttpClient();
		    httpParams = httpClient.getParams();
		    httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
		    	   		    
		    httpPost = new HttpPost(uploadUrl);
		    
			httpPost.setHeader("Content-Disposition", "form-data");
	    
			CookieManager cookieManager = CookieManager.getInstance();
			// Sends the WebView cookies stored for the upload url, so the post goes out in the
			// same web session.
			String cookie = cookieManager.getCookie(uploadUrl);											
			
			if(cookie != null){
				httpPost.setHeader("Cookie",cookie);
			}			
	   
		    MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		    
		    // The boundary is fixed, and the parts are encoded in browser-compatible mode with
		    // UTF-8.
		    builder.setBoundary("abcdefghijklmnopqrstuvwxyz");	
		    builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);									
		    
		    builder.setCharset(Charset.forName("utf-8"));		    		    		   
		    
		    if(selectedUri != null){				
				File file = helper.resolveFile(selectedUri);
				FileBody fileBody = new FileBody(file);
				builder.addPart("file1", fileBody);
		    }
		    
		    HttpEntity entity = builder.build();
		    
		    httpPost.setEntity(entity);
		    
		    final HttpResponse response = httpClient.execute(httpPost);
		    
		    sb.append(readResponseBody(response));		    			
			
		} catch (MalformedURLException ex2) {
		    ex2.printStackTrace();
		} catch (IOException ioex) {
		    ioex.printStackTrace();
		} catch (Exception ex) {
		    ex.printStackTrace();
		} finally {
		    // The connection manager is shut down on success and on every caught exception,
		    // freeing the client's connections after each upload.
		    if (httpClient != null) {
		        httpClient.getConnectionManager().shutdown();
		    }
		}
		return sb.toString();
	}
	
	@Override
	public final void onActivityResult(int requestCode, final int resultCode, final Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
				
		// Only a RESULT_OK pick under pickRequestCode with a non-null data Uri starts an upload;
		// uploadFile is resolved here so the task can copy it after the server answers.
		if(resultCode==Activity.RESULT_OK) {
			if(requestCode == pickRequestCode) {
				selectedUri = data.getData();
				
				if (selectedUri!=null) {
					uploadFile = helper.resolveFile(selectedUri);
					
					new UploadAttachmentTask(this).execute(null, null, null);
				}
			}
		}
	}
	
	@Override
	public final void onPause() {		
		super.onPause();
	}
	
	/**
	 * Reads the entity line by line and appends a newline after each line, so a two-line body a, b
	 * comes back as "a\nb\n". A null response gives an empty string, and after an error it returns
	 * whatever was read up to that point.
	 */
	private static String readResponseBody(HttpResponse response) {
		
		StringBuilder content = new StringBuilder();
		BufferedReader sr;
		
		try {
			if (response != null) {
				sr = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				String line;
				while ((line = sr.readLine()) != null) {				
					content.append(line).append("\n");
				}
			}
		} catch (Exception e) {
			Log.e("Error", "getResponseContent", e);
		}
		return content.toString();
	}
	
	/**
	 * Returns the text after the last dot: photo.jpg gives jpg and a.b.png gives png. A name with
	 * no dot, or one ending in a dot, gives an empty string.
	 */
	static String getFileExtension(String fileName) {
		String ext = "";		
		int i = fileName.lastIndexOf(".");
		if (i >= 0) {
			ext = fileName.substring(i + 1, fileName.length());
		}
		return ext;
	}	
}
