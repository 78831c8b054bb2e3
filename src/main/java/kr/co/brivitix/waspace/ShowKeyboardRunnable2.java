package kr.co.brivitix.waspace;

/**
 * 검색어 입력란에 소프트 키보드를 표시한다.
 */
final class ShowKeyboardRunnable2 implements Runnable {
    final MemberSearch this_;

    ShowKeyboardRunnable2(MemberSearch memberSearch) {
        this.this_ = memberSearch;
    }

    @Override
    public final void run() {
        this_.inputMethodManager.showSoftInput(this_.searchEdit, 0);
    }
}
