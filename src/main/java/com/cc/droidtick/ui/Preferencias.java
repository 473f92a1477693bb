/*
 * Settings screen that loads its entries from R.xml.preferencias inside the listadmob layout, with
 * the action-bar home button acting as back.
 */
package com.cc.droidtick.ui;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;
import com.cc.droidtick.R;

public class Preferencias extends SherlockPreferenceActivity {

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listadmob);
		addPreferencesFromResource(R.xml.preferencias);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		// Home goes back; any other item is passed to the default handling.
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
		

	
}
