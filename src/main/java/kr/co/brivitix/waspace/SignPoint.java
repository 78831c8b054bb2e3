package kr.co.brivitix.waspace;

final class SignPoint {
    final DrawView view;
    float x;
	float y;
	boolean down;
	SignPoint(DrawView v,float x,float y,boolean down){view=v;this.x=x;this.y=y;this.down=down;}
}
