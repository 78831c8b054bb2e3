/*
 * VideoView that always measures itself at the full display width and height in pixels. It ignores
 * the parent's measure specs and the video's aspect ratio, so it fills the screen.
 */
package kr.co.brivitix.waspace;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();  //디바이스의 화면 사이즈 체크

        final int width = displayMetrics.widthPixels;  //디바이스 가로 길이
        final int height = displayMetrics.heightPixels;  //디바이스 세로 길이

        setMeasuredDimension(width, height);  // 전체적인 크기 설정
    }
}
