/*
 * Hosts the web form for writing or editing a board post, and uploads a picked image for it.
 * onCreate reads board_id, mode and an optional board_idx from the intent and sets the screen
 * title. It then loads either the write page or the modify page into a WebView whose scripts can
 * reach AndroidBridge under the name "android". When an image pick returns with request code 1,
 * onActivityResult resolves the returned Uri to a file path, shows dialog 1 and starts a
 * FileUploadTask thread with that file. Results of that work arrive through messageHandler.
 */
package kr.co.brivitix.waspace;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.util.EntityUtils;

public class BoardRegWebView extends Activity {
	
	WebView webView;
	ProgressDialog progressDialog;
	
	Intent intent;
	TextView titleView;
	
	/**
	 * Stays empty in insert mode; only the modify page URL uses it.
	 */
	String boardIdx = "";
	String boardId = "";
	String mode = "";

	/**
	 * Created during construction on the main thread, so work posted to it runs on the UI thread.
	 */
	final Handler handler = new Handler();
	final Context context = this;
	
	public String mediaBasePath;
	public String mediaFileName;
	public String imagePath;
    public File uploadFile;
    
    boolean saved = false;

	String boardTitle = "";
	
	/**
	 * Handler given this activity so that upload results can update the screen.
	 */
	Handler messageHandler = new UploadResultHandler(this);

    /**
     * Queries the "_data" column of the first matching row. It returns null when the query gives
     * no cursor or no row. The finally block closes the cursor even when getColumnIndexOrThrow
     * throws because the column is absent.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor c = null;

        final String column = "_data";
        final String[] projection = {column};

        try {
            c = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (c == null || !c.moveToFirst()) {
                return null;
            }

            final int index = c.getColumnIndexOrThrow(column);
            return c.getString(index);

        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
	
    /**
     * Posts the file as part "filename" with a "board_id" text part, using UTF-8 and
     * browser-compatible multipart mode, and returns the response body as text. It returns "" when
     * the response has no entity or when any of the caught exceptions occurs. The call blocks on
     * the network, so it must run off the main thread.
     */
    public final String uploadFile(File file) {
    	
        String return_value = "";
        
    	// Set Multipart
    	MultipartEntityBuilder multiPartEntityBuilder = MultipartEntityBuilder.create().setCharset(Charset.forName("UTF-8")).setMode(HttpMultipartMode.BROWSER_COMPATIBLE);					
    	FileBody uploadFilePart = new FileBody(file);
    	multiPartEntityBuilder.addPart("filename", uploadFilePart);
    	multiPartEntityBuilder.addTextBody("board_id", boardId);
    	
    	// Call Post Request
    	AndroidHttpClient httpclient = AndroidHttpClient.newInstance("Android");
    	String serverUrl = "http://app.example/android/board_file_upload_process.asp";
    	
		HttpPost httpRequest = new HttpPost(serverUrl);					
		try{					
		    httpRequest.setEntity(multiPartEntityBuilder.build());
		    
		    // Execute
		    HttpResponse httpResponse = httpclient.execute(httpRequest);
		    
		    // Response Body
		    HttpEntity entity = httpResponse.getEntity();
		    if (entity != null) {
		    	return_value = EntityUtils.toString(entity);
		    }
		    
		} catch (UnsupportedEncodingException use) {
		} catch (ClientProtocolException cpe) {
		} catch (IOException ioe) {
		} catch (ParseException pe) {
		} finally {
			// Closing in finally releases the client on every path, including the silent exception
			// paths.
			httpclient.close();
		}
		
        return return_value;
    }
	
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        // A cancelled pick returns some other result code, and nothing is done for it.
        if(resultCode == RESULT_OK) {
	        if(requestCode == 1) {
		        Uri uri = data.getData();
		        String filePath = null;
		        
	    		// Document provider URIs exist only from API 19 on, so the media documents branch
	    		// is tried only there.
	    		final boolean isKitKat = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
	    		
	            // For this photos app authority, the last path segment is taken as the path.
	            if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
	            	filePath = uri.getLastPathSegment();
	            } 
	            // MediaDocumentsProvider
	            else if (isKitKat && DocumentUtil.isDocumentUri(uri) && "com.android.providers.media.documents".equals(uri.getAuthority())) {
	            	if (DocumentUtil.isDocumentUri(uri)) {
	                    final String docId = DocumentUtil.getDocumentId(uri);
	                    // A media document id has the form type:id, so "image:42" gives type
	                    // "image" and split[1] "42", which is looked up as _id in the external
	                    // images table.
	                    final String[] split = docId.split(":");
	                    final String type = split[0];
	
	                    Uri contentUri = null;
	                    
	                    if ("image".equals(type)) {
	                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	                        final String selection = "_id=?";
	                        final String[] selectionArgs = new String[] {
	                            split[1]
	                        };
	                        filePath = getDataColumn(getApplicationContext(), contentUri, selection, selectionArgs);
	                    }
	                    else if ("video".equals(type)) {
	                    	// Video and audio documents leave filePath null in this branch.
	                    	filePath = null;
	                    }
	                    else if ("audio".equals(type)) {
	                    	filePath = null;
	                    }
	                    else {
	                        final String selection = "_id=?";
	                        final String[] selectionArgs = new String[] {
	                            split[1]
	                        };
	                        filePath = getDataColumn(getApplicationContext(), contentUri, selection, selectionArgs);
	                    }
	                }
	            } else if("external".equals(uri.getPathSegments().get(0))) {  // MediaProvider
	                // A content Uri whose first path segment is "external" is a MediaStore item
	                // whose last segment is its row id.
	                String id = uri.getLastPathSegment();
	
	                String selection = "_id=?";
	                String[] selectionArgs = new String[] {
	                        id
	                };
	
	                filePath = getDataColumn(getApplicationContext(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
	            }
	            else if ("file".equalsIgnoreCase(uri.getScheme())) {
	            	filePath = uri.getPath();
	            }
	                
	            Log.i("Image File Path", "" + filePath);
	            
				// A path containing a colon is treated as a document id, and its part after the
				// colon is looked up as an image _id. Otherwise a content Uri is queried directly
				// for the DATA column, and any other scheme uses the raw path. When no row
				// matches, the path becomes "".
				if (uri.getPath().contains(":")) {
					String wholeID = DocumentUtil.getDocumentId(uri);
			
					String id = wholeID.split(":")[1];
					
					String[] column = { MediaStore.Images.Media.DATA };     
					
					String sel = MediaStore.Images.Media._ID + "=?";
			
				    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
				    		column, sel, new String[] { id }, null);
				    
				    int columnIndex = cursor.getColumnIndex(column[0]);
				 
				    if (cursor.moveToFirst()) {
				        filePath = cursor.getString(columnIndex);
				    } else {
				        filePath = "";
				    }
				    cursor.close();
				} else {
					String code = uri.getLastPathSegment();
					String[] projection = { MediaStore.Images.Media.DATA };      
			      
					if(uri.getScheme().equalsIgnoreCase("content")) {
			        
				        Cursor cursor = getContentResolver().query(uri, projection, null, null, null); 
				        if (cursor.moveToFirst()) {
					        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);      
					        filePath = (cursor.getString(columnIndex));
				        } else {
				        	filePath = "";
				        }
				        cursor.close();
				    } else {
				    	filePath = uri.getPath();
				    }
				}
	        	
		        // A File is built from the path resolved above; that path can be "" when no row
		        // matched.
		        File uploadFile = new File(filePath);
		        
		        // 파일 업로드 프로그레스 표시
				showDialog( 1 );
		        
		        // Create and Run the Thread
				FileUploadTask task = new FileUploadTask(BoardRegWebView.this, uploadFile);
				// The upload runs on its own thread while the uncancelable dialog 1, shown just
				// before, stays up.
				new Thread(task).start();
	        
	        } else if(requestCode == 2) {
                
	        	Uri bitmapUri = Uri.parse(mediaBasePath+"/"+mediaFileName);
	        	
				ContentResolver contentResolver = getContentResolver();
		        MimeTypeMap mime = MimeTypeMap.getSingleton();
		        contentResolver.getType(bitmapUri);
	
				uploadFile = null;
	        }
        }        

    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.board_reg_webview);
		
		intent = getIntent();
		// board_id and mode must be present, because equals is later called on both and a missing
		// extra leaves them null.
		boardId = intent.getStringExtra("board_id");
		mode = intent.getStringExtra("mode");
		
		if(intent.hasExtra("board_idx")) {
			boardIdx = intent.getStringExtra("board_idx");
		}
		
		titleView = (TextView) findViewById(R.id.title);
		
		boardTitle = "";
		// Known board ids map to display titles; any other id leaves the title empty.
		if(boardId.equals("NOTICE")) {
			boardTitle = "공지사항";
		} else if(boardId.equals("PDS")) {
			boardTitle = "자료실";
		} else if(boardId.equals("FREE")) {
			boardTitle = "게시판";
		} else if(boardId.equals("QNA")) {
			boardTitle = "Q&A";
		} else if(boardId.equals("VOD")) {
			boardTitle = "동영상";
		}
		
		titleView.setText(boardTitle);
		
		webView = (WebView) findViewById(R.id.wv);

		webView.getSettings().setJavaScriptEnabled(true);
		// Exposes AndroidBridge to page scripts as the global "android", so the loaded forms can
		// call back into this activity.
		webView.addJavascriptInterface(new AndroidBridge(this), "android");
		
		webView.setWebViewClient(new UrlOverrideWebClient(this));
		
		JsDialogChromeClient chromeClient = new JsDialogChromeClient(this);
		webView.setWebChromeClient(chromeClient);
		
		// Only "insert" loads the write form; any other mode loads the modify form for boardIdx.
		if(mode.equals("insert")) {
			webView.loadUrl("https://app.example/android/board_write.asp?board_id="+boardId);
		} else {
			webView.loadUrl("https://app.example/android/board_modify.asp?board_id="+boardId+"&board_idx="+boardIdx);			
		}

	}

	// Dialog 이벤트
	@Override
	protected Dialog onCreateDialog(int id) {
		
		// Dialog 0 is a cancelable saving spinner, and dialog 1 is the image upload spinner; other
		// ids give null.
		switch (id) {
			case 0:
				progressDialog = new ProgressDialog(this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setTitle("저장중...");
				progressDialog.setMessage("잠시만 기다려 주십시오.");
				progressDialog.setCancelable(true);
				
				return progressDialog;
				
			case 1: // 이미지 파일 업로드
				progressDialog = new ProgressDialog(this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setTitle("이미지 저장중...");
				progressDialog.setMessage("잠시만 기다려 주십시오.");
				// The user cannot dismiss this spinner while the upload thread is running.
				progressDialog.setCancelable(false);
				
				return progressDialog;
		}
		return null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the whole screen instead of stepping back through WebView history; other
		// keys return false and get default handling.
		switch(event.getAction())
		{
			case KeyEvent.ACTION_DOWN :
			{
				switch(keyCode)
				{
					case KeyEvent.KEYCODE_BACK:
					{
						finish();  
						return true;
					}
				}
				
				break;
			}
		}
		return false;
	}
	
	
}
