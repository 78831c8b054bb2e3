package kr.co.brivitix.waspace;

import android.os.Message;

import java.io.File;

final class FileEncodeTask implements Runnable {

    final BoardRegWebView view;

    private final File file;

    FileEncodeTask(final BoardRegWebView view, final File file) {
        this.view = view;
        this.file = file;
    }

    @Override
    public final void run() {
        final String encoded = view.uploadFile(file);
        final Message msg = new Message();
        msg.obj = encoded;
        // Posting through the handler delivers the encoded string, carried in msg.obj, on the
        // handler's thread rather than this worker thread.
        view.messageHandler.sendMessage(msg);
    }

}
