/*
 * Immutable row for RateFragment: a week, bs1 to bs5, hap, pv, nujuk and rate, all strings copied
 * unchanged by the constructor, so any formatting is left to the screen.
 */
package kr.co.brivitix.waspace;

final class RateItem {
   final RateFragment fragment;
   final String week;
   final String bs1;
   final String bs2;
   final String bs3;
   final String bs4;
   final String bs5;
   final String hap;
   final String pv;
   final String nujuk;
   final String rate;

   RateItem(RateFragment fragment, String week, String bs1, String bs2, String bs3, String bs4, String bs5, String hap, String pv, String nujuk, String rate) {
      this.fragment = fragment;
      this.week = week;
      this.bs1 = bs1;
      this.bs2 = bs2;
      this.bs3 = bs3;
      this.bs4 = bs4;
      this.bs5 = bs5;
      this.hap = hap;
      this.pv = pv;
      this.nujuk = nujuk;
      this.rate = rate;
   }
}
