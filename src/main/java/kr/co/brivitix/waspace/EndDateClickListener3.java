/*
 * Opens the date-picker activity for the rate screen's end date. It splits the end-date field's
 * text into year, month and day and passes them as integer extras. It starts the picker with
 * request code 2, which RateFragment.onActivityResult uses to write the chosen date back into the
 * end field.
 */
package kr.co.brivitix.waspace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class EndDateClickListener3 implements View.OnClickListener {
   final RateFragment fragment;

   EndDateClickListener3(RateFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.intent = new Intent(this.fragment.getActivity(), DateWidget.class);

      String endYear = "";
      String endMonth = "";
      String endDay = "";

      // Text is expected as yyyy-MM-dd
      String endDate = this.fragment.endDateEdit.getText().toString();
      // Fixed offsets assume ten-character yyyy-MM-dd text; shorter text makes substring throw,
      // and non-digits make parseInt throw.
      endYear = endDate.substring(0, 4);
      endMonth = endDate.substring(5, 7);
      endDay = endDate.substring(8, 10);

      if (endMonth.substring(0, 1).equals("0")) {
         endMonth = endMonth.substring(1, 2);
      } else {
         endMonth = endMonth.substring(0, 2);
      }
      if (endDay.substring(0, 1).equals("0")) {
         endDay = endDay.substring(1, 2);
      } else {
         endDay = endDay.substring(0, 2);
      }


      Bundle data = new Bundle();
      data.putInt("year", Integer.parseInt(endYear));
      // The month is sent zero-based, so "08" becomes 8 and then 7.
      data.putInt("month", Integer.parseInt(endMonth) - 1);
      data.putInt("day", Integer.parseInt(endDay));

      this.fragment.intent.putExtras(data);
      this.fragment.startActivityForResult(this.fragment.intent, 2);
   }
}
