/*
 * Fetches one page of the coin list for MyCoinListFragment off the main thread, then merges it
 * into the fragment on the main thread. onPreExecute raises the fragment's loading flag, and
 * doInBackground posts the page number, page size, coin type and date range. onPostExecute parses
 * the JSON reply, appends rows to items and fills the three totals. It then switches between the
 * list and the no-data view, drops the footer on the last page, refreshes the adapter and clears
 * loading.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

// 데이터를 읽어오기 위한 AsyncTask
final class LoadPageTask extends AsyncTask<Object, Object, Object> {

    final MyCoinListFragment coinFragment;
    private final int pageNumber;

    LoadPageTask(final MyCoinListFragment myCoinListFragment, final int pageNumber) {
        this.coinFragment = myCoinListFragment;
        this.pageNumber = pageNumber;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        this.coinFragment.getActivity().getApplicationContext();
        // The values are concatenated as they are into a form body, with the dates in the
        // fragment's yyyy-MM-dd text.
        final String param = "page=" + pageNumber + "&pagesize=" + coinFragment.pageSize
                + "&coin_gubun=" + coinFragment.coinGubun
                + "&sdate=" + coinFragment.startDate
                + "&edate=" + coinFragment.endDate;
        return GlobalUtil.postRequest("https://app.example/android/getMyCoinList.asp", param);
    }

    @Override
    protected final void onPostExecute(final Object result) {

        String response = (String) result;

        // Page 1 starts a new search, so the old rows are removed; later pages append to the list.
        if( pageNumber == 1 ) {
            coinFragment.items.clear();
        }

        // An empty reply skips parsing but still runs the view updates below.
        if (!response.equals("")) {
            try {
                // The reply is an array whose first object holds resultset: entry 0 carries
                // rescode, resmsg and hasNextItem, and entry 1 holds the datalist.
                final JSONObject jsonObject = new JSONArray(response).getJSONObject(0).getJSONArray("resultset").getJSONObject(0);
                final String rescode = jsonObject.getString("rescode");
                final String resmsg = jsonObject.getString("resmsg");
                final String hasNextItem = jsonObject.getString("hasNextItem");

                // Only N ends paging; any other value lets the scroll listener ask for more.
                if( hasNextItem.equals("N") ) {
                    coinFragment.lastPage = true;
                } else {
                    coinFragment.lastPage = false;
                }

                if (rescode.equals("0000")) {
                    final JSONArray jsonArray = new JSONArray(response).getJSONObject(0).getJSONArray("resultset").getJSONObject(1).getJSONArray("datalist");
                    for (int length = jsonArray.length(), i = 0; i < length; ++i) {
                        final JSONObject row = jsonArray.getJSONObject(i);

                        // The totals are read from the first row of each page and overwrite the
                        // totals shown before.
                        if( i == 0 ) {
                            coinFragment.sumView1.setText(coinFragment.decimalFormat.format(row.getDouble("tot_1")));
                            coinFragment.sumView2.setText(coinFragment.decimalFormat.format(row.getDouble("tot_2")));
                            coinFragment.sumView3.setText(coinFragment.decimalFormat.format(row.getDouble("tot_3")));
                        }

                        // CoinListAdapter later shows a row whose ms_amt1 is 0 as a negative
                        // ms_amt2 with the receiver id.
                        final CoinTradeItem coinTradeItem = new CoinTradeItem(coinFragment, row.getString("ms_week"), row.getString("q_kname"), row.getDouble("ms_amt1"), row.getDouble("ms_amt2"), row.getString("ms_sendduid"), row.getString("ms_reciveduid"));
                        coinFragment.items.add(coinTradeItem);
                    }
                }
                else {
                    // A result code other than 0000 shows the server message in a dialog whose
                    // button pops the back stack, and the return skips the view updates below.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(coinFragment.getActivity());
                    builder.setTitle("\ub370\uc774\ud130\uc624\ub958");
                    builder.setMessage(resmsg);
                    builder.setPositiveButton("\ub2eb\uae30", new ErrorDialogClickListener(this));
                    builder.show();
                    return;
                }
            }
            catch (Exception ex) {
                // A JSON error keeps any rows added so far and falls through to the view updates.
                ex.printStackTrace();
            }
        }

        if (coinFragment.items.size() == 0) {
            coinFragment.rootView.findViewById(R.id.list).setVisibility(View.GONE);
            coinFragment.rootView.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        } else {
            coinFragment.rootView.findViewById(R.id.no_data).setVisibility(View.GONE);
            coinFragment.rootView.findViewById(R.id.list).setVisibility(View.VISIBLE);
        }
        if (coinFragment.lastPage) {
            coinFragment.listView.removeFooterView(coinFragment.footerView);
        }
        coinFragment.adapter.notifyDataSetChanged();
        // Cleared last, so the scroll listener can start the next page only after this one is
        // shown.
        coinFragment.loading = false;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        coinFragment.loading = true;
    }
}
