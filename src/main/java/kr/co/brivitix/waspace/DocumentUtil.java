package kr.co.brivitix.waspace;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.List;

/**
 * DocumentsContract helpers that work from the Uri alone: a document URI is a content URI whose
 * path is "document/<id>", for example content://com.android.providers.media.documents/document/image%3A12.
 */
public final class DocumentUtil {

    public static boolean isDocumentUri(final Uri uri) {
        final List<String> paths = uri.getPathSegments();
        return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && paths.size() == 2 && "document".equals(paths.get(0));
    }

    /**
     * The document id, e.g. "image:12". Throws IllegalArgumentException for a URI that is not a
     * document URI.
     */
    public static String getDocumentId(final Uri uri) {
        return DocumentsContract.getDocumentId(uri);
    }

}
