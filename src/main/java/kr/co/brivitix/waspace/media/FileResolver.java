/*
 * Maps a Uri picked on the device to a File, querying MediaStore for the stored file path when the
 * Uri is a content Uri and using the Uri's own path otherwise.
 */
package kr.co.brivitix.waspace.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;

import kr.co.brivitix.waspace.DocumentUtil;

public final class FileResolver {

    Context context;

    public FileResolver(final Context context) {
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final File resolveFile(final Uri uri) {
        String path = "";
        Cursor cursor;

        // A colon in the path marks a document Uri; the text after the colon in its document id is
        // used as the row id in the external images table. For example, an id ending in ":42"
        // queries _ID=42.
        if (uri.getPath().contains(":")) {
            final String id = DocumentUtil.getDocumentId(uri).split(":")[1];
            final String[] column = { MediaStore.Images.Media.DATA };
            final String sel = MediaStore.Images.Media._ID + "=?";
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{ id }, null);
            final int columnIndex = cursor.getColumnIndex(column[0]);

            // If no row matches, path stays empty and the result is a File with an empty path.
            if (cursor.moveToFirst()) {
                path = cursor.getString(columnIndex);
            }
            cursor.close();

        } else {
            final String[] proj = { MediaStore.Audio.Media.DATA };
            if (uri.getScheme().equalsIgnoreCase("content")) {
                cursor = context.getContentResolver().query(uri, proj, null, null, null);
                if (cursor.moveToFirst()) {
                    final int column_index = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                    path = cursor.getString(column_index);
                }
                cursor.close();
            } else {
                path = uri.getPath();
            }
        }
        return new File(path);
    }

}
