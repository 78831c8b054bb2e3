/*
 * Dismisses the dialog and opens the Login screen, passing the stored page name as the
 * redirect_page extra. Unlike the header logout button, it adds no intent flags.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;
import android.content.Intent;

final class RedirectDialogListener implements DialogInterface.OnClickListener {

	private final String redirectPage;

	RedirectDialogListener(Main main, String redirectPage) {
		this.activity = main;
		this.redirectPage = redirectPage;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.intent = new Intent(this.activity, Login.class);
		this.activity.intent.putExtra("redirect_page", this.redirectPage);
		this.activity.startActivity(this.activity.intent);
	}

	final Main activity;
}
