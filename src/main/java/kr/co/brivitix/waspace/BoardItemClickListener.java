/*
 * Opens the detail view for a tapped board row. It builds a BoardViewFragment carrying the row's
 * board_idx plus the list's board_id and group_id, hides the host board fragment by tag, and adds
 * the detail on top with a back-stack entry. It then marks the row as viewed and clears its title
 * badge.
 */
package kr.co.brivitix.waspace;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class BoardItemClickListener implements AdapterView.OnItemClickListener {
    final BoardListFragment fragment;
    BoardItemClickListener(BoardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 게시글 보기 프래그먼트를 생성한다.
        Fragment boardViewFragment = new BoardViewFragment();

        Bundle args = new Bundle();
        args.putString("board_idx", ((BoardItem) fragment.boardItems.get(position)).boardIdx);
        args.putString("board_id", fragment.boardId);
        args.putString("group_id", fragment.groupId);
        boardViewFragment.setArguments(args);

        FragmentTransaction t = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        // 게시판 프래그먼트를 감춘다.
        if (fragment.groupId.equals("community")) {
            t.hide(fragment.getActivity().getSupportFragmentManager().findFragmentByTag("frag5"));
        } else if (fragment.groupId.equals("promotion")) {
            t.hide(fragment.getActivity().getSupportFragmentManager().findFragmentByTag("frag8"));
        }
        t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        t.add(R.id.fragment_mainContainer, boardViewFragment);
        // The back-stack entry lets Back remove the detail fragment, and popping it also reverses
        // the hide above.
        t.addToBackStack(null);
        // 변경 사항을 적용
        t.commit();

        ((BoardItem) fragment.boardItems.get(position)).viewed = "Y";
        // Setting viewed to "Y" and clearing the drawable now removes the new badge at once;
        // getView reads viewed again on later redraws, so the badge stays off.
        fragment.setRightDrawable((TextView) view.findViewById(R.id.tv_title), null);
    }
}
