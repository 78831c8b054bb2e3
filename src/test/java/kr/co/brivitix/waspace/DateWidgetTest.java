/*
 * Drives DateWidget under Robolectric. The widget is started with year, month and day extras, and
 * its date picker dialog is checked and then changed. Pressing the positive button must hand back
 * the picked date as a result string.
 */
package kr.co.brivitix.waspace;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DateWidgetTest {

	@Test
	public void handsBackThePickedDate() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DateWidget.class)
				.putExtra("year", 2016).putExtra("month", 7).putExtra("day", 1);
		DateWidget widget = Robolectric.buildActivity(DateWidget.class, intent).setup().get();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker counts months from zero, so the month extra 7 comes through unchanged as the
		// picker's month.
		assertEquals(7, dialog.getDatePicker().getMonth());

		// Month 0 is January, which is why the result reads 2017-01-09.
		dialog.updateDate(2017, 0, 9);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main looper's pending work, so the click's callback has set the result before
		// the asserts read it.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Activity.RESULT_OK, shadowOf(widget).getResultCode());
		assertEquals("2017-01-09", shadowOf(widget).getResultIntent().getStringExtra("date"));
	}
}
