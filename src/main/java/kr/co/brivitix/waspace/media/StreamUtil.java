/*
 * Reads an input stream to its end in 1024-byte chunks and returns all the bytes, or null if a
 * read fails.
 */
package kr.co.brivitix.waspace.media;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtil {

    public static byte[] readBytes(final InputStream inputStream) {
        final ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        final int bufferSize = 1024;
        final byte[] buffer = new byte[bufferSize];
        int len;
        byte[] data = null;
        try {
            // read returns -1 only at end of stream; each chunk copies just the len bytes actually
            // filled.
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
            data = byteBuffer.toByteArray();
            byteBuffer.close();
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return data;
    }

}
