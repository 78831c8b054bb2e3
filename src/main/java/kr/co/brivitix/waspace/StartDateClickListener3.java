/*
 * Opens the date-picker activity for the start date. The start field's yyyy-MM-dd text is split
 * into integers passed as extras. Request code 1 lets RateFragment.onActivityResult write the
 * chosen date back into the start field.
 */
package kr.co.brivitix.waspace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class StartDateClickListener3 implements android.view.View.OnClickListener {
   final RateFragment fragment;

   StartDateClickListener3(RateFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.intent = new Intent(this.fragment.getActivity(), DateWidget.class);

      String startYear = "";
      String startMonth = "";
      String startDay = "";

      // Text is expected as yyyy-MM-dd
      String startDate = this.fragment.startDateEdit.getText().toString();
      // Fixed offsets assume ten-character yyyy-MM-dd text; shorter text makes substring throw,
      // and non-digits make parseInt throw.
      startYear = startDate.substring(0, 4);
      startMonth = startDate.substring(5, 7);
      startDay = startDate.substring(8, 10);

      // Drops a leading zero, so "08" becomes "8"; the month is then sent zero-based, giving 7.
      if (startMonth.substring(0, 1).equals("0")) {
         startMonth = startMonth.substring(1, 2);
      } else {
         startMonth = startMonth.substring(0, 2);
      }
      if (startDay.substring(0, 1).equals("0")) {
         startDay = startDay.substring(1, 2);
      } else {
         startDay = startDay.substring(0, 2);
      }


      Bundle data = new Bundle();
      data.putInt("year", Integer.parseInt(startYear));
      data.putInt("month", Integer.parseInt(startMonth) - 1);
      data.putInt("day", Integer.parseInt(startDay));

      this.fragment.intent.putExtras(data);
      this.fragment.startActivityForResult(this.fragment.intent, 1);
   }
}
