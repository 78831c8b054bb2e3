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
        	long _m = in.skip(n-m);
            if (_m == 0) {
            	
                if (read() < 0)
                    break;
                else
                    _m = 1;
            }
            m += _m;
        }
        
        return m;
    }

}
