package kr.co.brivitix.waspace;

final class ProgressTask implements Runnable {

    final AndroidBridge bridge;

    ProgressTask(final AndroidBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        // The page calls callProgress before it saves; SaveResultTask dismisses dialog 0
        // ("저장중...") when callAndroid brings the result.
        bridge.view.showDialog(0);
    }

}
