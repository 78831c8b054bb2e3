/*
 * Single-method contract for objects that can be told to reload their content.
 */
package kr.co.brivitix.waspace;

public interface Refreshable {
	void refresh();
}
