/*
 * Handles the update alert's confirm button. It closes the dialog, opens the app's store listing
 * through a market URI built from Intro's packageName, and finishes the Intro activity.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
	/** @dependencies */
	final UpdateHandler owner;
	
	/**
	 * @constructor
	 * @param owner
	 */
	UpdateDialogClickListener(UpdateHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
	    //플레이스토어로 연결.
	    dialog.dismiss();
	    owner.intro.intent = new Intent(Intent.ACTION_VIEW);
	    owner.intro.intent.setData(Uri.parse("market://details?id=" + owner.intro.packageName));
	    owner.intro.startActivity(owner.intro.intent);
	    owner.intro.finish();
	}
}
