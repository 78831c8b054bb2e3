/*
 * Runnable that opens the soft keyboard on AddressMain's detailEdit field, so the request can be
 * posted and run later.
 */
package kr.co.brivitix.waspace;

/**
 * 상세 주소 입력란에 소프트 키보드를 표시한다.
 */
final class AddressKeyboardRunnable implements Runnable {
    /**
     * Read when run, not when built, so the activity's inputMethodManager and detailEdit must be
     * set by then.
     */
    final AddressMain activity;

    AddressKeyboardRunnable(AddressMain addressMain) {
        this.activity = addressMain;
    }

    @Override
    public final void run() {
        this.activity.inputMethodManager.showSoftInput(this.activity.detailEdit, 0);
    }
}
