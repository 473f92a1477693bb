/*
 * List screen for the names Main received from the server. Tapping an entry opens the pad activity
 * chosen by the "skin" extra and passes the tapped index as "configuracion", then closes this
 * screen. The menu's preferences item opens Preferencias and finishes, and the home button acts as
 * back.
 */
package com.cc.droidtick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.cc.droidtick.R;
import com.cc.droidtick.mandos.Arcade;
import com.cc.droidtick.mandos.Mando;
import com.cc.droidtick.mandos.NES;
import com.cc.droidtick.mandos.Octopus;
import com.cc.droidtick.mandos.SNES;

public class Configuraciones extends SherlockListActivity {

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem preferencia=menu.add(getString(R.string.preferencias));
		preferencia.setIcon(android.R.drawable.ic_menu_preferences);
		preferencia.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// The preferences entry is the only item added, so any item other than home is treated as
		// that entry.
		if(item.getItemId()!=android.R.id.home){
			Intent i = new Intent(this,Preferencias.class);
			startActivity(i);
			finish();
		}else{
			onBackPressed();
		}
		return true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listadmob);
		// The String[] that Main forwards from the Conexion result.
		String[] lista=getIntent().getStringArrayExtra("lista");
		ArrayAdapter<String> adaptador=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,lista);
		setListAdapter(adaptador);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onListItemClick(ListView lv, View v, int position, long id) {
		Intent i = new Intent();
		// The skin extra is the value Main copied from the message's arg1.
		switch(getIntent().getIntExtra("skin", 0)){
			case Mando.SNES:
				i.setClass(this, SNES.class);
				break;
			case Mando.NES:
				i.setClass(this, NES.class);
				break;
			case Mando.ARCADE:
				i.setClass(this, Arcade.class);
				break;
			case Mando.OCTOPUS:
				i.setClass(this, Octopus.class);
				break;
		}
		// Index of the tapped entry, in the order the server sent the names.
		i.putExtra("configuracion", position);
		startActivity(i);
		finish();
	}
}
