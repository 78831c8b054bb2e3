package kr.co.brivitix.waspace;

final class SignPoint {
    final SignView view;
    float x;
	float y;
	boolean down;
	SignPoint(SignView v,float x,float y,boolean down){view=v;this.x=x;this.y=y;this.down=down;}
}
