package kr.co.brivitix.waspace;

final class GroupItem {
	final MemberJoinFragment owner;
	String code;
	String name;
	String description;

	GroupItem(final MemberJoinFragment f, String code, String name, String description) {
		this.owner = f;

		this.code = code;
		this.name = name;
		this.description = description;
	}
}
