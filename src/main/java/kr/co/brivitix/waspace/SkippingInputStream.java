/*
 * Makes skip keep going until n bytes are passed or the stream ends.
 */
package kr.co.brivitix.waspace;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream skip 구현시 정해진 크기만큼 읽지 못함.
 * InputStream skip을 구현하기 위한 클래스
 */
final class SkippingInputStream extends FilterInputStream {
    
    public SkippingInputStream(InputStream in) {
        super(in);
    }

    @Override
    public final long skip(long n) throws IOException {
        long m = 0;
        
        while (m < n) {
        	long skipped = in.skip(n-m);
            // When the wrapped stream skips nothing, one byte is read to tell a stall from the
            // end. -1 stops the loop, so the result can fall short of n; for example, n=10 with 4
            // bytes left returns 4.
            if (skipped == 0) {
            	
                if (read() < 0)
                    break;
                else
                    skipped = 1;
            }
            m += skipped;
        }
        
        return m;
    }

}
