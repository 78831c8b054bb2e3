/*
 * Immutable row for NujukFragment: a week and the pva and pvb strings with their Nujuk and New
 * variants, each kept exactly as the constructor receives it.
 */
package kr.co.brivitix.waspace;

final class NujukItem {
   final NujukFragment fragment;
   final String week;
   final String pva;
   final String pvaNujuk;
   final String pvaNew;
   final String pvb;
   final String pvbNujuk;
   final String pvbNew;

   NujukItem(NujukFragment fragment, String week, String pva, String pvaNujuk, String pvaNew, String pvb, String pvbNujuk, String pvbNew) {
      this.fragment = fragment;
      this.week = week;
      this.pva = pva;
      this.pvaNujuk = pvaNujuk;
      this.pvaNew = pvaNew;
      this.pvb = pvb;
      this.pvbNujuk = pvbNujuk;
      this.pvbNew = pvbNew;
   }
}
