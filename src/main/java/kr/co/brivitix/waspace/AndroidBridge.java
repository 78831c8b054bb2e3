package kr.co.brivitix.waspace;

final class AndroidBridge {

    final BoardRegWebView view;

    private AndroidBridge(final BoardRegWebView view) {
        this.view = view;
    }

    AndroidBridge(final BoardRegWebView view, final byte marker) {
        this(view);
    }

    /**
     * Each bridge call posts a task to the view's handler, so the work runs on that handler's
     * thread, not the caller's.
     */
    public final void callAndroid(final String hello) {
        view.handler.post(new SaveResultTask(this, hello));
    }

    public final void callAndroidAddMedia(final String url, final String filename) {
        view.handler.post(new AddMediaTask(this, url, filename));
    }

    public final void callProgress(final String progress) {
        view.handler.post(new ProgressTask(this));
    }

}
