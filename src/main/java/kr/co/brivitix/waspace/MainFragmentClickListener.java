/*
 * Handles clicks on the five home screen buttons set up in MainFragment.onCreateView. Each one
 * shows the same short in-preparation toast, using the fragment's activity as context. Any other
 * view id is ignored.
 */
package kr.co.brivitix.waspace;

import android.view.View;
import android.widget.Toast;

final class MainFragmentClickListener implements View.OnClickListener {

	MainFragmentClickListener(MainFragment mainFragment) {
		this.fragment = mainFragment;
	}

	public final void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_main_01:
			Toast.makeText(this.fragment.getActivity(), "준비중입니다.", Toast.LENGTH_SHORT).show();
			break;
		case R.id.btn_main_02:
			Toast.makeText(this.fragment.getActivity(), "준비중입니다.", Toast.LENGTH_SHORT).show();
			break;
		case R.id.btn_main_03:
			Toast.makeText(this.fragment.getActivity(), "준비중입니다.", Toast.LENGTH_SHORT).show();
			break;
		case R.id.btn_main_04:
			Toast.makeText(this.fragment.getActivity(), "준비중입니다.", Toast.LENGTH_SHORT).show();
			break;
		case R.id.btn_main_05:
			Toast.makeText(this.fragment.getActivity(), "준비중입니다.", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	final MainFragment fragment;
}
