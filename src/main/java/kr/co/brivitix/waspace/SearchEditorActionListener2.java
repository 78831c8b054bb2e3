package kr.co.brivitix.waspace;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
    final MemberSearch this_;

    SearchEditorActionListener2(MemberSearch memberSearch) {
        this.this_ = memberSearch;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        
        boolean result = true;
        switch (actionId) {
        case EditorInfo.IME_ACTION_DONE:
            this_.findViewById(R.id.btn_search).performClick();
            break;
        default:
            result = false;
        }
        return result;
    }
}
