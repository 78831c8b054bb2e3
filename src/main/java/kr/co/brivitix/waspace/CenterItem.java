package kr.co.brivitix.waspace;

final class CenterItem {
	final MemberJoinFragment owner;
	String code;
	String name;

	CenterItem(final MemberJoinFragment f, String code, String name) {
		this.owner = f;

		this.code = code;
		this.name = name;
	}
}
