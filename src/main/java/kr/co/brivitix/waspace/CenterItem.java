/*
 * Holds one center choice: the code sent as d_center and its display name.
 */
package kr.co.brivitix.waspace;

final class CenterItem {
	final MemberJoinFragment owner;
	String code;
	String name;

	CenterItem(final MemberJoinFragment fragment, String code, String name) {
		this.owner = fragment;

		this.code = code;
		this.name = name;
	}
}
