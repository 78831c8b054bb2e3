package kr.co.brivitix.waspace;

//dots for draw
public final class TouchPoint {
	final DrawView view;
	
	float posX;
	float posY;
	boolean isDown;
	
	TouchPoint(DrawView view, float x, float y, boolean isDown) {
		this.view = view;
		this.posX = x;
		this.posY = y;
		this.isDown = isDown;
	}
}
