/*
 * Opens Preferencias and checks that every setting key is present and that the multi-select
 * suspension is the last row. It also checks that toggling entry 3 is stored only when the dialog
 * is accepted, as per-pad suspension booleans that survive reopening.
 */
package com.cc.droidtick.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.cc.droidtick.R;
import com.utils.ListPreferenceMultiSelect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferenciasTest {

	@Test
	public void listaCadaClaveYGuardaLaEleccionSoloConAceptar() {
		Preferencias preferencias = Robolectric.buildActivity(Preferencias.class).setup().get();
		for (String clave : new String[] { "ip", "vibracion", "duracion", "ejex", "ejey", "ejez", "acelerometro" }) {
			assertNotNull(clave, preferencias.findPreference(clave));
		}
		ListPreferenceMultiSelect suspension = (ListPreferenceMultiSelect) preferencias.findPreference("suspension");
		int fila = preferencias.getPreferenceScreen().getPreferenceCount() - 1;
		assertSame(suspension, preferencias.getListView().getItemAtPosition(fila));
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(preferencias);
		String octopus = "suspension-" + preferencias.getString(R.string.octopus);
		// Before any choice the Octopus key is already true, as the defaults wrote it.
		assertTrue(p.getBoolean(octopus, false));

		elegir(preferencias, fila, 3, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(p.getBoolean(octopus, false));
		// Cancel leaves the key true, while the same toggle accepted makes Octopus false and
		// leaves NES false.
		elegir(preferencias, fila, 3, AlertDialog.BUTTON_POSITIVE);
		assertFalse(p.getBoolean(octopus, true));
		assertFalse(p.getBoolean("suspension-" + preferencias.getString(R.string.nes), true));

		// Opening the settings again keeps the choice over the default.
		Robolectric.buildActivity(Preferencias.class).setup();
		assertFalse(p.getBoolean(octopus, true));
	}

	/** Opens the multi-select in row fila, toggles its entry and closes it with boton. */
	private void elegir(Preferencias preferencias, int fila, int entrada, int boton) {
		shadowOf(preferencias.getListView()).performItemClick(fila);
		// idle lets the dialog opened by the click appear before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialogo).clickOnItem(entrada);
		dialogo.getButton(boton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
