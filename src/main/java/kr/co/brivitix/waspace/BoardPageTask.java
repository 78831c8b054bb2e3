/*
 * Loads one page of a board listing in the background and merges it into the owning
 * BoardListFragment. onPreExecute sets fragment.loading so the scroll listener won't start another
 * load. doInBackground posts the page and board_id. onPostExecute parses a JSON array whose
 * element 1 holds the hasNextItem flag and whose elements from index 2 on are posts. It then
 * appends the posts, switches between the list and empty views, drops the footer on the last page,
 * refreshes the adapter and clears loading.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

final class BoardPageTask extends AsyncTask<Object, Void, Object> {
    final BoardListFragment fragment;
    private final int page;

    BoardPageTask(BoardListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    private String loadPage() {
        try {
            // The 200 ms pause runs on the background thread before the request; an interrupt is
            // only logged and the request still goes out.
            Thread.sleep(200L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        String data = "page=" + page + "&board_id=" + fragment.boardId;
        return GlobalUtil.postRequest("http://app.example/android/getBoardList.asp", data);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadPage();
    }

    @Override
    protected final void onPostExecute(Object result) {
        String resultStr = (String) result;
        // Page 1 replaces the list instead of appending to it, so reloading from the start doesn't
        // duplicate rows.
        if (page == 1)
            fragment.boardItems.clear();
        // An empty response adds nothing but still runs the view updates below and clears loading.
        if (!resultStr.equals("")) {
            try {
                JSONArray dataArr = new JSONArray(resultStr);
                int dataLen = dataArr.length();
                // With one element or fewer there is no paging flag, so lastPage keeps its
                // previous value.
                if (dataLen > 1) {
                    JSONObject pageObj = dataArr.getJSONObject(1);
                    String hasNextItem = pageObj.getString("hasNextItem");
                    if (hasNextItem.equals("N")) {
                        fragment.lastPage = true;
                    }
                }
                // Index 0 is skipped and index 1 is the paging object, so posts start at 2; e.g.
                // an array of length 5 yields three items.
                for (int i = 2; i < dataLen; i++) {
                    JSONObject boardObj = dataArr.getJSONObject(i);
                    BoardItem boardItem = new BoardItem(fragment,
                            boardObj.getString("board_idx"),
                            boardObj.getString("board_gubun"),
                            boardObj.getString("title"),
                            boardObj.getString("reg_date"),
                            boardObj.getString("list_img"),
                            boardObj.getString("hit"),
                            boardObj.getString("comment_cnt"),
                            boardObj.getString("view_yn"));
                    fragment.boardItems.add(boardItem);
                }
            } catch (Exception e) {
                // A missing key or bad element stops the loop here, keeping the items already
                // added from this page.
                e.printStackTrace();
            }
        }
        if (fragment.boardItems.size() == 0) {
            fragment.rootView.findViewById(R.id.list).setVisibility(View.GONE);
            fragment.rootView.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        } else {
            fragment.rootView.findViewById(R.id.no_data).setVisibility(View.GONE);
            fragment.rootView.findViewById(R.id.list).setVisibility(View.VISIBLE);
        }
        if (fragment.lastPage) {
            // Once lastPage is true the footer goes away, and InfiniteScrollListener2 stops
            // requesting pages.
            fragment.listView.removeFooterView(fragment.footerView);
        }
        fragment.adapter.notifyDataSetChanged();
        // Clearing loading last means the scroll listener can request the next page only after
        // this one has been applied.
        fragment.loading = false;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Set on the UI thread before the background work starts, so a scroll event in between
        // won't start a duplicate load.
        fragment.loading = true;
    }
}
