/*
 * Holds one joined-member row for JoinMemberListFragment: the constructor copies each string
 * unchanged, and only owner is final, so the other fields can be reassigned afterwards.
 */
package kr.co.brivitix.waspace;

final class JoinMemberItem {
	final JoinMemberListFragment owner;
	String memberNo;
	String memberName;
	String memberId;
	String regDate;
	String jicName;
	String sponsorName;
	String parentName;

	JoinMemberItem(final JoinMemberListFragment f, String memberNo, String memberName, String memberId, String regDate, String jicName, String sponsorName, String parentName) {
		this.owner = f;

		this.memberNo = memberNo;
		this.memberName = memberName;
		this.memberId = memberId;
		this.regDate = regDate;
		this.jicName = jicName;
		this.sponsorName = sponsorName;
		this.parentName = parentName;
	}
}
