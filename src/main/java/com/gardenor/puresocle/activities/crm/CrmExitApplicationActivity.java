/*
 * Exit-confirmation screen started for a result. onCreate hands setup to a lazily built delegate,
 * registers with CRMManager and logs the screen, and taps then route through onClickPopup and
 * onClickWhyResponse. Choices 1 and 3 end the screen at once; any other first choice loads the
 * delegate's follow-up fragment, whose answer then ends it. Each exit returns RESULT_OK with the
 * chosen number.
 */
package com.gardenor.puresocle.activities.crm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.activities.base.BaseActivity;
import com.gardenor.puresocle.crm.CRMManager;
import com.gardenor.puresocle.fragments.crm.delegates.CrmExitApplicationDelegate;
import com.gardenor.puresocle.fragments.crm.interfaces.ICrmExitApplicationActivity;
import com.gardenor.puresocle.utils.BatchUtil;

public class CrmExitApplicationActivity 
extends BaseActivity
implements
ICrmExitApplicationActivity
{
	private CrmExitApplicationDelegate mDelegate;

	///////////
	// Setup //
	///////////

	protected synchronized CrmExitApplicationDelegate getEasyDelegate() {
		// The delegate is built on first use, so the call in onCreate creates it; synchronized
		// keeps a single instance if more than one thread calls this.
		if (mDelegate == null) {
			mDelegate = new CrmExitApplicationDelegate(this);
		}
		return mDelegate;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getEasyDelegate().onCreate(this, savedInstanceState);

		CRMManager.get().setShowPopupExit(this);

		// Analytics
		TagManager.ga().screen("form_appear").tag();
		BatchUtil.INSTANCE.tagScreen("form_appear");
	}
	
	//////////
	// Data //
	//////////

	@Override
	public void onClickPopup(int choice) {
		// Just quit if exit or check box and quit (choices 3 and 1)
		if (choice == 3 
		|| choice == 1) {
			// Analytics
			TagManager.ga().event(Category.CRM, "Leave_App").label(choice == 3 ? "No" : "Yes").tag();
			// Choice 3 is tagged "No" and choice 1 "Yes" before the result is returned.
			finishWithResponse(choice);
		} else {
			// Analytics
			TagManager.ga().event(Category.CRM, "Leave_App").label("Yes_why").tag();
			getEasyDelegate().loadChoiceFragment();
		}
	} // Method End

	@Override
	public void onClickWhyResponse(int choice) {
		finishWithResponse(choice);
	} // Method End

	private void finishWithResponse(int choice) {
        Intent intent = new Intent();
        // Callers read the choice under this key in onActivityResult.
        intent.putExtra("CRM_application_quit_result", choice);
        setResult(Activity.RESULT_OK, intent);
        finish();
	} // Method End

	/////////
	// Nav //
	/////////

	public static void openMe(Activity act) {
		// Launch Activity for Result
		Intent intent = new Intent(act, CrmExitApplicationActivity.class);
		// Request code 2506 is what the caller matches when the result arrives.
		act.startActivityForResult(intent, 2506);
		act.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	} // Method End
	
	@Override
	public void finish() {
		super.finish();
		// This is the same fade as in openMe, so the screen fades both in and out.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	} // Method End
	
} // Class End
