/*
 * Holds one point for a DrawView: its x and y position and an isMove flag, all set by the
 * constructor.
 */
package kr.co.brivitix.waspace;

//dots for draw
public final class TouchPoint {
	final DrawView view;
	
	float posX;
	float posY;
	boolean isMove;
	
	TouchPoint(DrawView view, float x, float y, boolean isMove) {
		this.view = view;
		this.posX = x;
		this.posY = y;
		this.isMove = isMove;
	}
}
