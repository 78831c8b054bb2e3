package kr.co.brivitix.waspace;

/* Class Name : BridgeCallbackRunnable.java
*
* Description : Runnable that passes a flag from the AndroidBridge on to the Intro activity.
*
*/
final class BridgeCallbackRunnable implements Runnable {
    final Intro.AndroidBridge bridge;
    private final boolean flag;

    public final void run() {
        Intro.handleBridgeResult(this.bridge.activity, this.flag);
    }

    BridgeCallbackRunnable(Intro.AndroidBridge bridge, boolean flag) { this.bridge = bridge; this.flag = flag; }
}
