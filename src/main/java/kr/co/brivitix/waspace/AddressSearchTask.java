/*
 * Fetches one page of address search results for the text in the activity's search box, parses the
 * XML reply into AddressHolder rows and appends them to the activity's list. onPreExecute marks
 * the activity as loading and shows dialog 0. doInBackground does the network read and parsing off
 * the main thread. onPostExecute, back on the main thread, merges the rows, switches between the
 * list and empty views, drops the paging footer on the last page and shows any server error. While
 * it runs, the parser writes into the activity's shared parsingItem, errorCode, totalCount and
 * errorMessage fields.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

final class AddressSearchTask extends AsyncTask {

	private final int page;
	/**
	 * Rows gathered in the background are copied into the activity's list only in onPostExecute,
	 * so the adapter's list is changed on the main thread.
	 */
	private final ArrayList rows = new ArrayList();
  final AddressMain activity;

	AddressSearchTask(AddressMain addressMain, int page) {
    this.activity = addressMain;
		this.page = page;
  }

	private String fetchAddresses() {
		try {
			// The keyword is URL-encoded so that spaces and non-ASCII text survive in the query
			// string.
			final String keyword = URLEncoder.encode(activity.searchEdit.getText().toString());

			final String url = "http://address.example/getJusoResult.asp?page=" + page + "&keyword=" + keyword;

			URL xmlUrl = new URL(url);

			InputStream is = xmlUrl.openStream();

			XmlPullParserFactory parserCreator = XmlPullParserFactory.newInstance();
			parserCreator.setNamespaceAware(true);
			XmlPullParser parser = parserCreator.newPullParser();

			parser.setInput(is, "utf-8");

			int parserEvent = parser.getEventType();
			// Holds the most recently opened element so each TEXT event goes to the right field.
			// It is reset to empty at every end tag, so whitespace between elements is not taken
			// as a value.
			String tag = "";

			while (parserEvent != XmlPullParser.END_DOCUMENT) {
				switch (parserEvent) {

				case XmlPullParser.START_TAG:

					tag = parser.getName();

					// Each juso element starts a new holder. The child text that follows fills it
					// until its end tag adds it to rows.
					if (tag.equals("juso")) {
						activity.parsingItem = new AddressHolder(activity);
					}

					break;

				case XmlPullParser.TEXT:
					// text belongs to the last opened tag
					if (tag.equals("roadAddr")) {
						activity.parsingItem.roadAddress = parser.getText();
					} else if (tag.equals("roadAddrPart1")) {
						activity.parsingItem.roadAddressPart1 = parser.getText();
					} else if (tag.equals("roadAddrPart2")) {
						activity.parsingItem.roadAddressPart2 = parser.getText();
					} else if (tag.equals("jibunAddr")) {
						activity.parsingItem.jibunAddress = parser.getText();
					} else if (tag.equals("zipNo")) {
						activity.parsingItem.zipCode = parser.getText();
					} else if (tag.equals("errorCode")) {
						activity.errorCode = parser.getText();
					} else if (tag.equals("totalCount")) {
						// A non-numeric total throws here, which ends parsing through the catch
						// below; rows gathered before that point are kept.
						activity.totalCount = Integer.valueOf(parser.getText());
					} else if (tag.equals("errorMessage")) {
						activity.errorMessage = parser.getText();
					}

					break;

				case XmlPullParser.END_TAG:
					tag = parser.getName();

					if (tag.equalsIgnoreCase("juso") && activity.parsingItem != null)
						rows.add(activity.parsingItem);
					tag = "";
					break;
				}

				parserEvent = parser.next();
			}

			return "";

		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return fetchAddresses();
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.addressList.addAll(rows);
			
		int count = activity.addressList.size();
		
		// The count covers every page loaded so far, not just this one. For example, with
		// totalCount 25 and 25 rows loaded, the last page is marked.
		if (count >= activity.totalCount) {
			activity.isLastPage = true;
		}

		if (count == 0) {
			activity.findViewById(R.id.list).setVisibility(View.GONE);
			activity.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
		} else {
			activity.findViewById(R.id.no_data).setVisibility(View.GONE);
			activity.findViewById(R.id.list).setVisibility(View.VISIBLE);
		}

		// Removing the footer on the last page means the list no longer shows a loading row at its
		// end.
		if (activity.isLastPage) {
			activity.listView.removeFooterView(activity.footerView);
		}

    activity.adapter.notifyDataSetChanged();
		activity.isLoading = false;

		// Hides the soft keyboard opened for the search box now that results are shown.
		activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);

		// An errorCode of "0" means success. Any other value shows the server's errorMessage in a
		// close-only dialog.
		if (!activity.errorCode.equals("0")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("오류");
			builder.setMessage(activity.errorMessage);
			builder.setPositiveButton("닫기", null);
			builder.show();
		}

		// Closes the dialog opened in onPreExecute.
		activity.dismissDialog(0);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.isLoading = true;
		activity.showDialog(0);
	}
}
