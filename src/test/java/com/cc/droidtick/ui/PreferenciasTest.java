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
		for (String clave : new String[] { "ip", "vibracion", "duracion", "ejex", "ejey", "ejez", "suspension" }) {
			assertNotNull(clave, preferencias.findPreference(clave));
		}
		ListPreferenceMultiSelect acelerometro = (ListPreferenceMultiSelect) preferencias.findPreference("acelerometro");
		int fila = preferencias.getPreferenceScreen().getPreferenceCount() - 2;
		assertSame(acelerometro, preferencias.getListView().getItemAtPosition(fila));
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(preferencias);
		String nes = "acelerometro-" + preferencias.getString(R.string.nes);

		shadowOf(preferencias.getListView()).performItemClick(fila);
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialogo).clickOnItem(1);
		dialogo.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(p.contains(nes));

		shadowOf(preferencias.getListView()).performItemClick(fila);
		dialogo = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialogo).clickOnItem(1);
		dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(p.getBoolean(nes, false));
		assertFalse(p.getBoolean("acelerometro-" + preferencias.getString(R.string.snes), true));
	}
}
