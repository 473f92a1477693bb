/*
 * Starts Main from the package's launcher intent and checks three things: that its two tabs and
 * the ViewPager follow each other, that the first start writes default settings and shows help,
 * and that the options menu opens help or the settings. Whether a start counts as the first is
 * kept in the inicio boolean of the private Droidtick preferences. ConexionTest reuses arrancar.
 */
package com.cc.droidtick.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.Window;

import com.actionbarsherlock.app.ActionBar;
import com.cc.droidtick.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private final Context contexto = RuntimeEnvironment.getApplication();

	/** Starts Main as the launcher does. */
	static Main arrancar(Context contexto) {
		// The package manager's launch intent gives Main the same intent the home screen would.
		Intent lanzador = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
		return (Main) Robolectric.buildActivity(Main.class, lanzador).setup().get();
	}

	@Test
	public void pestanasYPaginasSeSiguen() {
		Main main = arrancar(contexto);
		ActionBar barra = main.getSupportActionBar();
		ViewPager paginador = (ViewPager) main.findViewById(R.inicio.paginador);
		assertEquals(2, barra.getTabCount());
		assertEquals(main.getString(R.string.gamepads), barra.getTabAt(0).getText());
		assertEquals(main.getString(R.string.mandos), barra.getTabAt(1).getText());
		assertNotNull(main.findViewById(R.gamepads.snes));
		assertNotNull(main.findViewById(R.gamepads.nes));
		assertNotNull(main.findViewById(R.gamepads.arcade));
		assertNotNull(main.findViewById(R.remotes.octopus));

		// Selecting a tab must move the pager, and moving the pager must select the tab.
		barra.selectTab(barra.getTabAt(1));
		assertEquals(1, paginador.getCurrentItem());
		paginador.setCurrentItem(0);
		assertEquals(0, barra.getSelectedNavigationIndex());
	}

	@Test
	public void primerArranqueEscribeLosValoresYMuestraLaAyuda() {
		Main main = arrancar(contexto);
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(contexto);
		// Defaults are stored as strings, and only pads with a suspension default get a key:
		// Octopus gets true, and SNES gets none.
		assertEquals("300", p.getString("ejex", null));
		assertEquals("75", p.getString("duracion", null));
		assertTrue(p.getBoolean("vibracion", false));
		assertTrue(p.getBoolean("suspension-" + main.getString(R.string.octopus), false));
		assertFalse(p.contains("suspension-" + main.getString(R.string.snes)));

		AlertDialog ayuda = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ayuda.isShowing());
		assertEquals(main.getString(R.string.ayudatexto), shadowOf(ayuda).getMessage());
		// Accepting the help writes inicio false and opens Preferencias; idle runs the work posted
		// to the main looper.
		ayuda.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(contexto.getSharedPreferences("Droidtick", Context.MODE_PRIVATE).getBoolean("inicio", true));
		assertEquals(Preferencias.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		arrancar(contexto);
		// A second start must show no new dialog, so the latest one is still the first.
		assertSame(ayuda, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void menuDeAyudaYDePreferencias() {
		contexto.getSharedPreferences("Droidtick", Context.MODE_PRIVATE).edit().putBoolean("inicio", false).commit();
		Main main = arrancar(contexto);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Menu menu = new RoboMenu(main);
		// onCreatePanelMenu fills the RoboMenu; item 0 is help and item 1 is the settings.
		main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);

		main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(0));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Accepting help from the menu opens nothing, unlike the first-run help.
		assertNull(shadowOf(main).getNextStartedActivity());

		main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(1));
		assertEquals(Preferencias.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
