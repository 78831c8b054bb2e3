/*
 * Holds one member row for MemberSearch: ids, name, country, accept date and center stay as the
 * given strings, count as an int, each copied into its field without checks.
 */
package kr.co.brivitix.waspace;

final class MemberItem {
    final MemberSearch memberSearch;

    String memberNo;
    String memberId;
    String memberName;
    String country;
    String acceptDate;
    int count;
    String center;

    MemberItem(MemberSearch memberSearch, String memberNo, String memberId, String memberName, String country, String acceptDate, int count, String center) {
        this.memberSearch = memberSearch;
        this.memberNo = memberNo;
        this.memberId = memberId;
        this.memberName = memberName;
        this.country = country;
        this.acceptDate = acceptDate;
        this.count = count;
        this.center = center;
    }
}
