/*
 * One recorded touch point of a signature, with its coordinates and down flag.
 */
package kr.co.brivitix.waspace;

final class SignPoint {
    final DrawView view;
    float x;
	float y;
	boolean down;
	SignPoint(DrawView view,float x,float y,boolean down){this.view=view;this.x=x;this.y=y;this.down=down;}
}
