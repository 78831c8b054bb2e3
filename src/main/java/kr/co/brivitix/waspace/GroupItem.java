/*
 * Holds one group choice picked with the nation spinner: the code sent as d_grp_cd, its name and a
 * description.
 */
package kr.co.brivitix.waspace;

final class GroupItem {
	final MemberJoinFragment owner;
	String code;
	String name;
	String description;

	GroupItem(final MemberJoinFragment fragment, String code, String name, String description) {
		this.owner = fragment;

		this.code = code;
		this.name = name;
		this.description = description;
	}
}
