/*
 * Freehand drawing surface. Touches are stored in order as TouchPoint entries, and onDraw joins
 * them into strokes on a white background. A down event starts a stroke with a point flagged as
 * not a move, and each move event adds a flagged point. onDraw draws a segment from the previous
 * point to every flagged one, so separate strokes are not joined across a down event.
 */
package kr.co.brivitix.waspace;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class DrawView extends View {

	/**
	 * Grows by one TouchPoint per down or move event, in touch order.
	 */
	ArrayList points = new ArrayList();
	Paint paint;

	public DrawView(Context context) {
		super(context);
		initPaint();
	}
	
	public DrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	
	public DrawView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(3);
		paint.setAntiAlias(true);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		
		// A move point is always preceded by the down that began its stroke, so index i-1 exists
		// whenever isMove is true.
		for(int i=0; i<points.size(); i++) {
			if(((TouchPoint)points.get(i)).isMove) {
				canvas.drawLine(((TouchPoint)points.get(i-1)).posX,((TouchPoint)points.get(i-1)).posY,((TouchPoint)points.get(i)).posX,((TouchPoint)points.get(i)).posY,paint);
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Preferred size of 300 by 200 pixels. For example, AT_MOST 250 gives width 250, AT_MOST
		// 500 gives 300, EXACTLY 500 gives 500, and UNSPECIFIED keeps 300.
		int desiredWidth = 300;
		int desiredHeight = 200;
		
		int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthMeasureSize = MeasureSpec.getSize(widthMeasureSpec);
		int width = desiredWidth;
		
		switch(widthMeasureMode) {
			case MeasureSpec.EXACTLY:
				width = widthMeasureSize;
				break;
			case MeasureSpec.AT_MOST:
				width = Math.min(widthMeasureSize , desiredWidth);
				break;
		}
		
		
		int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightMeasureSize = MeasureSpec.getSize(heightMeasureSpec);
		int height = desiredHeight;
		
		switch(heightMeasureMode) {
			case MeasureSpec.EXACTLY:
				height = heightMeasureSize;
				break;
			case MeasureSpec.AT_MOST:
				height = Math.min(heightMeasureSize , desiredHeight);
				break;
		}
		
		setMeasuredDimension(width,height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		boolean return_value = false;
		
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			// Returning true for the down is what makes the view receive the following move
			// events; no redraw is needed, since a lone point draws nothing.
			points.add(new TouchPoint(this,event.getX(),event.getY(),false));
			return_value = true;
		}
		else if(event.getAction() == MotionEvent.ACTION_MOVE){
			points.add(new TouchPoint(this,event.getX(),event.getY(),true));
			invalidate();
			return_value = true;
		}
		// Up and other actions return false and add no point.
		return return_value;
	}
}
