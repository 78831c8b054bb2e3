/*
 * Immutable row: every field is final and set once in the constructor, which keeps each string
 * exactly as passed, so the numbers stay as text for whoever displays them.
 */
package kr.co.brivitix.waspace;

// 수당상세내역 한 줄 (지급일과 수당 항목별 금액)
final class DetailItem {
	final SudangDetailFragment owner;
	final String day;
	final String bs1;
	final String bs2;
	final String bs3;
	final String bs4;
	final String bs5;
	final String bs6;
	final String bs7;
	final String hap;
	DetailItem(SudangDetailFragment fragment, String day, String bs1, String bs2, String bs3, String bs4, String bs5, String bs6, String bs7, String hap) {
		owner=fragment;
		this.day=day;
		this.bs1=bs1;
		this.bs2=bs2;
		this.bs3=bs3;
		this.bs4=bs4;
		this.bs5=bs5;
		this.bs6=bs6;
		this.bs7=bs7;
		this.hap=hap;
	}
}
