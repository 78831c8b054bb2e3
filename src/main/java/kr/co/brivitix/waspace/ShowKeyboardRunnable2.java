/*
 * The call is wrapped in a Runnable so it can be posted for later; inputMethodManager and
 * searchEdit are read from MemberSearch when it runs.
 */
package kr.co.brivitix.waspace;

/**
 * 검색어 입력란에 소프트 키보드를 표시한다.
 */
final class ShowKeyboardRunnable2 implements Runnable {
    final MemberSearch memberSearch;

    ShowKeyboardRunnable2(MemberSearch memberSearch) {
        this.memberSearch = memberSearch;
    }

    @Override
    public final void run() {
        memberSearch.inputMethodManager.showSoftInput(memberSearch.searchEdit, 0);
    }
}
