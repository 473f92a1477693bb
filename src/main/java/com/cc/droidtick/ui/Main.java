/*
 * Launcher screen with two swipeable pages, gamepads and remotes, kept in step with two action-bar
 * tabs. conectar maps the pressed view's id to a skin, starts a Conexion to the saved "ip"
 * address, shows a non-cancelable progress dialog and locks the orientation. handleMessage closes
 * the dialog, unlocks the orientation, and either shows an error toast or opens Configuraciones
 * with the list. On first launch it loads default preferences and shows help; confirming the help
 * clears the first-run flag and opens Preferencias.
 */
package com.cc.droidtick.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.cc.droidtick.R;
import com.cc.droidtick.mandos.Mando;

import java.util.Vector;

public class Main extends SherlockActivity implements ActionBar.TabListener,ViewPager.OnPageChangeListener, Handler.Callback  {

	private ViewPager viewpager;
	private ProgressDialog dialog;
	/**
	 * The private "Droidtick" file that holds the first-run flag, kept apart from the default
	 * preferences that store "ip" and the pad settings.
	 */
	private SharedPreferences p;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.principal);
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		viewpager=(ViewPager)findViewById(R.inicio.paginador);
		viewpager.setOnPageChangeListener(this);
		viewpager.setAdapter(new Adaptador());

		dialog = new ProgressDialog(this);
		dialog.setTitle(R.string.titulodialgo);
		dialog.setMessage(getString(R.string.textodialogo));
		dialog.setCancelable(false);

		p=getSharedPreferences("Droidtick", MODE_PRIVATE);
		if(p.getBoolean("inicio", true)){
			// With readAgain true, the XML defaults are applied even if they were applied before.
			PreferenceManager.setDefaultValues(this, R.xml.preferencias, true);
			mostrarAyuda();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem ayuda=menu.add(getString(R.string.ayuda));
		ayuda.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		ayuda.setIcon(android.R.drawable.ic_menu_help);

		MenuItem preferencia=menu.add(getString(R.string.preferencias));
		preferencia.setIcon(android.R.drawable.ic_menu_preferences);
		preferencia.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	public void conectar(View v){
		SharedPreferences p =PreferenceManager.getDefaultSharedPreferences(this);
		// new Handler(this) is bound to the calling thread's looper, so handleMessage runs there
		// rather than on the Conexion thread.
		Conexion conexion=new Conexion(p.getString("ip",""),new Handler(this),getSkin(v.getId()));
		conexion.comprobar();
		dialog.show();
		// Keeps a rotation from recreating the activity while the check runs; handleMessage
		// switches back to SENSOR.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Errors from dismiss are ignored, and the rest of the handling still runs.
		try{dialog.dismiss();}catch(Exception e){}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		switch(msg.what){
			case Conexion.ERROR_SERVIDOR_NO_ACTUALIZADO:{
				Toast.makeText(this, R.string.erroractualizado, Toast.LENGTH_SHORT).show();
				break;
			}
			case Conexion.ERROR_TCP:{
				Toast.makeText(this, R.string.errortcp, Toast.LENGTH_SHORT).show();
				break;
			}
			case Conexion.ERROR_UDP:{
				Toast.makeText(this, R.string.errorudp, Toast.LENGTH_SHORT).show();
				break;
			}
			case Conexion.ERROR_SERVIDOR_NO_ENCONTRADO:{
				Toast.makeText(this, R.string.noencontrado, Toast.LENGTH_SHORT).show();
				break;
			}
			case Conexion.ERROR_IP:{
				Toast.makeText(this, R.string.errorip, Toast.LENGTH_SHORT).show();
				break;
			}
			// Forwards the skin and the name list as the extras Configuraciones reads.
			case Conexion.LISTA:{
				Intent intent=new Intent(this,Configuraciones.class);
				intent.putExtra("skin", msg.arg1);
				intent.putExtra("lista",(String[])msg.obj);
				startActivity(intent);
				break;
			}
		}
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Items are told apart by title because they are added without ids; anything other than
		// help opens Preferencias.
		if(getString(R.string.ayuda).equals(item.getTitle())){
			mostrarAyuda();
		}else{
			startActivity(new Intent(this,Preferencias.class));
		}
		return true;
	}

	private void mostrarAyuda(){
		AlertDialog.Builder alert=new AlertDialog.Builder(this);
		alert.setTitle(R.string.ayuda);
		alert.setMessage(R.string.ayudatexto);
		alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Only on first run: clears the flag so later help dialogs just close, then opens
				// Preferencias.
				if(p.getBoolean("inicio", true)){
					SharedPreferences.Editor e=p.edit();
					e.putBoolean("inicio", false);
					e.commit();
					startActivity(new Intent(Main.this,Preferencias.class));
				}

			}
		});
		alert.create().show();
	}

	private int getSkin(int id) {
		// Any unmatched id falls back to the SNES.
		switch (id) {
		case R.gamepads.nes:
			return Mando.NES;
		case R.gamepads.arcade:
			return Mando.ARCADE;
		case R.remotes.octopus:
			return Mando.OCTOPUS;
		default:
			return Mando.SNES;
		}
	}


	@Override
	public void onPageSelected(int position) {
		// Keeps the tab in step with a swiped page; onTabSelected does the reverse.
		getSupportActionBar().setSelectedNavigationItem(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		viewpager.setCurrentItem(tab.getPosition(),true);
		
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		
	}


	/**
	 * Builds both page views up front and adds the tabs in the same order, so a tab's position
	 * equals its page index.
	 */
	private class Adaptador extends PagerAdapter {
		private Vector<View> views;

		public Adaptador() {
			views = new Vector<View>();
			String[] titulos={
					Main.this.getString(R.string.gamepads),
					Main.this.getString(R.string.mandos)
			};
			
			views.add(Main.this.getLayoutInflater().inflate(R.layout.gamepads,null));
			views.add(Main.this.getLayoutInflater().inflate(R.layout.remotes,null));
			
			for(String t:titulos){
				ActionBar.Tab tab=Main.this.getSupportActionBar().newTab();
				tab.setText(t);
				tab.setTabListener(Main.this);
				Main.this.getSupportActionBar().addTab(tab);
			}
			
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(View v, int position) {
			// The prebuilt view is added to the pager and returned as its own key, which
			// isViewFromObject then matches with equals.
			Main.this.viewpager.addView(views.get(position));
	        return views.get(position); 
		}
		
		@Override
		public boolean isViewFromObject(View v, Object o) {
			return v.equals(o);
		}

	}
}
