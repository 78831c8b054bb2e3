package kr.co.brivitix.waspace;

import android.os.Message;

import java.io.File;

final class FileUploadTask implements Runnable {

    final BoardRegWebView view;

    private final File file;

    FileUploadTask(final BoardRegWebView view, final File file) {
        this.view = view;
        this.file = file;
    }

    @Override
    public final void run() {
        final String response = view.uploadFile(file);
        final Message msg = new Message();
        msg.obj = response;
        // Posting through the handler delivers the server's response, carried in msg.obj, on the
        // handler's thread rather than this worker thread.
        view.messageHandler.sendMessage(msg);
    }

}
