/*
 * Lets the keyboard's Done action run the same search as the search button.
 */
package kr.co.brivitix.waspace;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
    final MemberSearch memberSearch;

    SearchEditorActionListener2(MemberSearch memberSearch) {
        this.memberSearch = memberSearch;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        
        boolean result = true;
        switch (actionId) {
        case EditorInfo.IME_ACTION_DONE:
            // performClick goes through the click listener attached to btn_search, so the same
            // checks apply as for a tap.
            memberSearch.findViewById(R.id.btn_search).performClick();
            break;
        default:
            // Returning false for any other action lets the system handle it.
            result = false;
        }
        return result;
    }
}
