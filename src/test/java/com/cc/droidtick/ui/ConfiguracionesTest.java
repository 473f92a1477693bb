/*
 * Opens Configuraciones with skin 3 and two names and checks that the list shows both. It then
 * clicks row 1 and expects an Arcade intent with configuracion 1, with the list finishing.
 */
package com.cc.droidtick.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cc.droidtick.mandos.Arcade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracionesTest {

	@Test
	public void unaFilaAbreElMandoElegidoConSuConfiguracion() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Configuraciones.class);
		intent.putExtra("skin", 3);
		intent.putExtra("lista", new String[] { "Street Fighter", "Tekken" });
		Configuraciones lista = Robolectric.buildActivity(Configuraciones.class, intent).setup().get();
		assertEquals(2, lista.getListAdapter().getCount());
		assertEquals("Tekken", lista.getListAdapter().getItem(1));

		shadowOf(lista.getListView()).performItemClick(1);
		Intent mando = shadowOf(lista).getNextStartedActivity();
		assertEquals(Arcade.class.getName(), mando.getComponent().getClassName());
		// The row position, not the name, travels as configuracion; the -1 default makes a missing
		// extra fail.
		assertEquals(1, mando.getIntExtra("configuracion", -1));
		assertTrue(lista.isFinishing());
	}
}
