/*
 * Opens the DateWidget screen for the start date of MyCoinList2Fragment, seeded with the date now
 * in its start field. The yyyy-MM-dd text is cut into year, month and day, which are sent as int
 * extras with a zero-based month. The launch uses request code 1, which the fragment's
 * onActivityResult writes back into startDate and its start field.
 */
package kr.co.brivitix.waspace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class StartDate2ClickListener implements View.OnClickListener
{
	final MyCoinList2Fragment coinFragment;
    
    StartDate2ClickListener(final MyCoinList2Fragment myCoinListFragment) {
        this.coinFragment = myCoinListFragment;
    }
    
    @Override
    public final void onClick(final View view) {
        coinFragment.intent = new Intent(coinFragment.getActivity(), DateWidget.class);
        final String date = this.coinFragment.startDateEdit.getText().toString();
        // These fixed offsets expect at least ten characters; shorter text makes substring throw.
        final String yearText = date.substring(0, 4);
        final String monthText = date.substring(5, 7);
        final String dayText = date.substring(8, 10);
        String month;
        if (monthText.substring(0, 1).equals("0")) {
            month = monthText.substring(1, 2);
        }
        else {
            month = monthText.substring(0, 2);
        }
        String day;
        if (dayText.substring(0, 1).equals("0")) {
            day = dayText.substring(1, 2);
        }
        else {
            day = dayText.substring(0, 2);
        }
        final Bundle extras = new Bundle();
        extras.putInt("year", Integer.parseInt(yearText));
        // The month is sent zero-based, as Calendar.MONTH counts it: text 09 becomes 9 and 8 is
        // sent.
        extras.putInt("month", Integer.parseInt(month) - 1);
        extras.putInt("day", Integer.parseInt(day));
        this.coinFragment.intent.putExtras(extras);
        this.coinFragment.startActivityForResult(this.coinFragment.intent, 1);
    }
}
