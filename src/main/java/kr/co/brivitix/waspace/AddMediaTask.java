package kr.co.brivitix.waspace;

import android.content.Intent;

final class AddMediaTask implements Runnable {

    final AndroidBridge bridge;

    private final String url;

    private final String filename;

    AddMediaTask(final AndroidBridge bridge, final String url, final String filename) {
        this.bridge = bridge;
        this.url = url;
        this.filename = filename;
    }

    @Override
    public final void run() {
        // The editor page names where its media go; the picked image comes back to
        // onActivityResult with request code 1, which uploads it.
        bridge.view.mediaBasePath = url;
        bridge.view.mediaFileName = filename;
        final Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        bridge.view.startActivityForResult(Intent.createChooser(pickIntent, "Select Picture"), 1);
    }

}
