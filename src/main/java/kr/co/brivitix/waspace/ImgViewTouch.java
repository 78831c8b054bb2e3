/*
 * An ImageView that lets the user drag the image with one finger and pinch-zoom it with two by
 * editing its own image matrix. Each touch event rebuilds matrix from the snapshot in savedMatrix.
 * constrainMatrix then clamps the translation, limits the scale and centres any axis narrower than
 * the view, and keeps the result in baseMatrix as the fallback for zooms past 10x. fitImage scales
 * the drawable to fit the view and centres it; it runs on the first layout and each time a new
 * image is set.
 */
package kr.co.brivitix.waspace;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImgViewTouch extends ImageView implements View.OnTouchListener {
	/**
	 * Matrix applied to the image; gestures, constraints and fits all write to it.
	 */
	private Matrix matrix = new Matrix();
	/**
	 * Snapshot taken when a finger goes down, so each move applies one total offset or ratio from
	 * the gesture start instead of accumulating per event.
	 */
	private Matrix savedMatrix = new Matrix();
	/**
	 * Last matrix accepted by constrainMatrix; its scale and translation are restored when a zoom
	 * goes past 10x.
	 */
	private Matrix baseMatrix = new Matrix();
	/**
	 * 0 means idle, 1 a one-finger drag, 2 a pinch zoom.
	 */
	private int touchMode = 0;
	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();
	/**
	 * Finger spacing when the pinch began; the divisor of the zoom ratio.
	 */
	private float oldDistance = 1f;
	/**
	 * Cleared whenever a new image is set so the next layout fits it again.
	 */
	private boolean initialized = false;

	public ImgViewTouch(Context context) {
		this(context, null);
	}

	public ImgViewTouch(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImgViewTouch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnTouchListener(this);
		// The MATRIX scale type is needed for setImageMatrix to take effect; other scale types
		// make ImageView compute its own matrix.
		setScaleType(ScaleType.MATRIX);
	}

	/**
	 * Straight-line distance between pointers 0 and 1, so the event must hold at least two
	 * pointers.
	 */
	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Drops zoom and pan and fits the whole drawable, keeping its aspect ratio. A landscape or
	 * square drawable is first scaled to the view width and a portrait one to the view height. If
	 * that overflows the other side, the scale is recomputed from that side. Example: a 1000x500
	 * drawable in a 400x100 view gets 0.4 (400x200), which is too tall, so 100/500 = 0.2
	 * (200x100); then MTRANS_X = 200 - 100 = 100 centres it.
	 */
	private void fitImage() {
		// constrainMatrix also refreshes baseMatrix; most of the values it produces are
		// overwritten below.
		constrainMatrix(matrix, this);
		setImageMatrix(matrix);

		float[] mv = new float[9];
		matrix.getValues(mv);

		int viewWidth = getWidth();
		int viewHeight = getHeight();
		Drawable drawable = getDrawable();

		if (drawable != null) {
			int drawableWidth = drawable.getIntrinsicWidth();
			int drawableHeight = drawable.getIntrinsicHeight();

			/** 가로 및 세로 사이즈 구하기 */
			int drawableScaleWidth = 0;
			int drawableScaleHeight = 0;

			// Translation starts at the top-left and changes only on an axis that gets centred
			// below.
			mv[Matrix.MTRANS_X] = 0;
			mv[Matrix.MTRANS_Y] = 0;

			boolean isDrawablePortrait = false;

			// 이미지 크기를 출력뷰 크기로 조정
			if (drawableWidth < drawableHeight)
				isDrawablePortrait = true;
			else
				isDrawablePortrait = false;

			if (isDrawablePortrait == false) {
				mv[Matrix.MSCALE_X] = mv[Matrix.MSCALE_Y] = (float) viewWidth
						/ (float) drawableWidth;
			}

			if (isDrawablePortrait == true) {
				mv[Matrix.MSCALE_X] = mv[Matrix.MSCALE_Y] = (float) viewHeight
						/ (float) drawableHeight;
			}

			// The int cast truncates, so a scaled size can come out one pixel under the view size,
			// and centring then shifts that axis by half a pixel.
			drawableScaleWidth = (int) (drawableWidth * mv[Matrix.MSCALE_X]);
			drawableScaleHeight = (int) (drawableHeight * mv[Matrix.MSCALE_Y]);

			// 이미지가 출력뷰크기보다 크다면 배율을 출력뷰 크기와 동일하게 만들기
			if (drawableScaleWidth > viewWidth) {
				mv[Matrix.MSCALE_X] = mv[Matrix.MSCALE_Y] = (float) viewWidth
						/ (float) drawableWidth;
			}
			if (drawableScaleHeight > viewHeight) {
				mv[Matrix.MSCALE_X] = mv[Matrix.MSCALE_Y] = (float) viewHeight
						/ (float) drawableHeight;
			}

			// 이미지 크기를 재계산
			drawableScaleWidth = (int) (drawableWidth * mv[Matrix.MSCALE_X]);
			drawableScaleHeight = (int) (drawableHeight * mv[Matrix.MSCALE_Y]);

			// 이미지 가운데 정렬하기(이미지가 출력뷰크기보다 작다면)
			if (drawableScaleWidth < viewWidth) {
				mv[Matrix.MTRANS_X] = (float) viewWidth / 2
						- (float) drawableScaleWidth / 2;
			}
			if (drawableScaleHeight < viewHeight) {
				mv[Matrix.MTRANS_Y] = (float) viewHeight / 2
						- (float) drawableScaleHeight / 2;
			}

			matrix.setValues(mv);
			setImageMatrix(matrix);
		}
	}

	/**
	 * Writes the bounded values back into the given matrix. Translation is clamped per axis to the
	 * range from view minus scaled size up to 0, using the scale as it was on entry. A scale above
	 * 10 on either axis reverts scale and translation to baseMatrix. A drawable that fits at
	 * natural size gets a scale floor of 1 per axis. Otherwise, an image scaled below the view on
	 * both axes is refitted as in fitImage. Any axis still narrower than the view is then centred,
	 * which overrides the clamp.
	 */
	private void constrainMatrix(Matrix matrix, ImageView view) {
		float[] mv = new float[9];
		matrix.getValues(mv);

		float[] mvo = new float[9];
		baseMatrix.getValues(mvo);

		int viewWidth = view.getWidth();
		int viewHeight = view.getHeight();
		Drawable drawable = view.getDrawable();

		if (drawable != null) {
			int drawableWidth = drawable.getIntrinsicWidth();
			int drawableHeight = drawable.getIntrinsicHeight();

			int drawableScaleWidth = (int) (drawableWidth * mv[Matrix.MSCALE_X]);
			int drawableScaleHeight = (int) (drawableHeight * mv[Matrix.MSCALE_Y]);

			// x축이동 경계 앞뒤 체크
			if (mv[Matrix.MTRANS_X] < (viewWidth - drawableScaleWidth)) {
				mv[Matrix.MTRANS_X] = viewWidth - drawableScaleWidth;
			}
			// y축이동 경계 앞뒤 체크
			if (mv[Matrix.MTRANS_Y] < (viewHeight - drawableScaleHeight)) {
				mv[Matrix.MTRANS_Y] = viewHeight - drawableScaleHeight;
			}
			// x축이동 경계 원점 체크
			if (mv[Matrix.MTRANS_X] > 0) {
				mv[Matrix.MTRANS_X] = 0;
			}
			// y축이동 경계 원점 체크
			if (mv[Matrix.MTRANS_Y] > 0) {
				mv[Matrix.MTRANS_Y] = 0;
			}

			// 확대 배율 체크
			if (mv[Matrix.MSCALE_X] > 10 || mv[Matrix.MSCALE_Y] > 10) {
				mv[Matrix.MSCALE_X] = mvo[Matrix.MSCALE_X];
				mv[Matrix.MSCALE_Y] = mvo[Matrix.MSCALE_Y];
				mv[Matrix.MTRANS_X] = mvo[Matrix.MTRANS_X];
				mv[Matrix.MTRANS_Y] = mvo[Matrix.MTRANS_Y];
			}

			// 축소 배율 체크
			if (drawableWidth <= viewWidth && drawableHeight <= viewHeight) {
				if (mv[Matrix.MSCALE_X] < 1)
					mv[Matrix.MSCALE_X] = 1;
				if (mv[Matrix.MSCALE_Y] < 1)
					mv[Matrix.MSCALE_Y] = 1;
			} else {
				// A refit happens only when the image is below the view on both axes; being
				// smaller on one axis is handled by the centring.
				if (drawableScaleWidth < viewWidth
						&& drawableScaleHeight < viewHeight) {
					boolean isDrawablePortrait = false;

					// 이미지 크기를 출력뷰 크기로 조정
					if (drawableWidth < drawableHeight)
						isDrawablePortrait = true;
					else
						isDrawablePortrait = false;

					if (isDrawablePortrait == false) {
						mv[Matrix.MSCALE_X] = mv[Matrix.MSCALE_Y] = (float) viewWidth
								/ (float) drawableWidth;
					}

					if (isDrawablePortrait == true) {
						mv[Matrix.MSCALE_X] = mv[Matrix.MSCALE_Y] = (float) viewHeight
								/ (float) drawableHeight;
					}

					drawableScaleWidth = (int) (drawableWidth * mv[Matrix.MSCALE_X]);
					drawableScaleHeight = (int) (drawableHeight * mv[Matrix.MSCALE_Y]);

					// 이미지가 출력뷰크기보다 크다면 배율을 출력뷰 크기와 동일하게 만들기
					if (drawableScaleWidth > viewWidth) {
						mv[Matrix.MSCALE_X] = mv[Matrix.MSCALE_Y] = (float) viewWidth
								/ (float) drawableWidth;
					}
					if (drawableScaleHeight > viewHeight) {
						mv[Matrix.MSCALE_X] = mv[Matrix.MSCALE_Y] = (float) viewHeight
								/ (float) drawableHeight;
					}
				}
			}

			// 이미지 크기를 재계산
			drawableScaleWidth = (int) (drawableWidth * mv[Matrix.MSCALE_X]);
			drawableScaleHeight = (int) (drawableHeight * mv[Matrix.MSCALE_Y]);

			// 이미지 가운데 정렬하기(이미지가 출력뷰크기보다 작다면)
			if (drawableScaleWidth < viewWidth) {
				mv[Matrix.MTRANS_X] = (float) viewWidth / 2
						- (float) drawableScaleWidth / 2;
			}
			if (drawableScaleHeight < viewHeight) {
				mv[Matrix.MTRANS_Y] = (float) viewHeight / 2
						- (float) drawableScaleHeight / 2;
			}

			matrix.setValues(mv);

			// 현재 보이는 이미지 매트릭스 저장
			baseMatrix.set(matrix);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Fitting waits for layout, where getWidth and getHeight have been set.
		if (!initialized) {
			fitImage();
			initialized = true;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;

		// ACTION_MASK strips the pointer index so second-finger down and up events match their
		// cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			touchMode = 1;
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			oldDistance = spacing(event);
			// A spacing of 10 px or less is ignored so a tiny divisor cannot give a huge ratio,
			// and the mode stays as it was.
			if (oldDistance > 10f) {
				savedMatrix.set(matrix);
				midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				touchMode = 2;
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture; moves with a finger still down are ignored
			// until a new down event.
			touchMode = 0;
			break;

		case MotionEvent.ACTION_MOVE:
			if (touchMode == 1) {
				// Restoring the snapshot first makes the translation the total offset from
				// startPoint, not the sum of every move.
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - startPoint.x, event.getY()
						- startPoint.y);
			} else if (touchMode == 2) {
				float newDistance = spacing(event);
				if (newDistance > 10f) {
					matrix.set(savedMatrix);

					// Ratio to the starting spacing: fingers 100 px apart moving to 150 px give
					// 1.5, applied around the midpoint captured when the second finger went down.
					float scale = newDistance / oldDistance;
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		}

		// Runs for every action, down and up included, so the matrix is bounded before it is
		// shown.
		constrainMatrix(matrix, view);
		view.setImageMatrix(matrix);
		// Returning true consumes the down event so the following move and up events reach this
		// listener.
		return true;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Resetting the flag lets the next layout refit, because the immediate fitImage call uses
		// whatever size the view has now.
		initialized = false;
		fitImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		initialized = false;
		fitImage();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		initialized = false;
		fitImage();
		
	}
}
