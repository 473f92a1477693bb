package com.cc.droidtick.mandos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * Each pad opened as Configuraciones opens it, its packets read on loopback port 9095.
 */
@RunWith(RobolectricTestRunner.class)
public class MandoTest {

	private final Context contexto = RuntimeEnvironment.getApplication();
	/**
	 * Settings are written here with commit before abrir, so they are already stored when the pad
	 * is created.
	 */
	private final SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(contexto);
	private DatagramSocket receptor;
	private ActivityController<? extends Mando> controlador;
	private Activity mando;
	private View vista;
	/**
	 * These are the camera units that tocar's coordinates are given in: 800 by 480 for landscape
	 * pads, swapped to 480 by 800 for the portrait Octopus.
	 */
	private float ancho = 800, alto = 480;

	@Before
	public void escuchar() throws Exception {
		p.edit().putString("ip", "127.0.0.1").commit();
		receptor = new DatagramSocket(9095, InetAddress.getByName("127.0.0.1"));
	}

	@After
	public void cerrar() {
		cerrarMando();
		receptor.close();
	}

	private void abrir(Class<? extends Mando> clase, int configuracion) {
		Intent intent = new Intent(contexto, clase).putExtra("configuracion", configuracion);
		controlador = Robolectric.buildActivity(clase, intent).setup();
		mando = controlador.get();
		vista = mando.findViewById(android.R.id.content);
	}

	/** Pauses the pad, which stops its engine, and closes it. */
	private void cerrarMando() {
		controlador.pause().stop().destroy();
	}

	/** A touch with one pointer per pair of camera coordinates; pointer i has id i. */
	private void tocar(int accion, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] propiedades = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coordenadas = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			propiedades[i] = new MotionEvent.PointerProperties();
			propiedades[i].id = i;
			coordenadas[i] = new MotionEvent.PointerCoords();
			// Scales camera units to pixels. The Engine stub divides back by the view size, so x
			// 722 on an 800-wide camera reaches the scene as 722 again, whatever the view's width.
			coordenadas[i].x = xy[2 * i] * vista.getWidth() / ancho;
			coordenadas[i].y = xy[2 * i + 1] * vista.getHeight() / alto;
		}
		// Both times are 0, precision is 1 and every other field is 0. For pointer actions, the
		// pointer's index rides in the shifted bits of accion.
		vista.dispatchTouchEvent(MotionEvent.obtain(0, 0, accion, n, propiedades, coordenadas, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** The second packet after what is queued, so that one whole engine update has seen the touch. */
	private byte[] estado() throws Exception {
		byte[] datos = new byte[64];
		DatagramPacket paquete = new DatagramPacket(datos, datos.length);
		// With a 1 ms timeout the loop ends at the first receive that finds nothing queued, which
		// discards every packet sent before the touch was handled.
		receptor.setSoTimeout(1);
		try {
			while (true) receptor.receive(paquete);
		} catch (SocketTimeoutException e) { }
		receptor.setSoTimeout(2000);
		receptor.receive(paquete);
		receptor.receive(paquete);
		// Every receive shares this buffer, so only the last packet's length counts. A packet over
		// 64 bytes would be cut to 64.
		return Arrays.copyOf(datos, paquete.getLength());
	}

	@Test
	public void losBotonesEnvianSuEstado() throws Exception {
		abrir(SNES.class, 2);
		byte[] estado = estado();
		assertEquals(21, estado.length);
		// Headers seen in these tests: byte 0 is 2; byte 1 is 1 for SNES, 2 for NES and 4 for
		// Octopus; byte 2 repeats the configuracion extra.
		assertArrayEquals(new byte[] { 2, 1, 2 }, Arrays.copyOf(estado, 3));

		tocar(MotionEvent.ACTION_DOWN, 722, 277);
		assertEquals(100, estado()[7]);
		// Sliding the finger from 722 to 553 must release byte 7 and press byte 9, with no up in
		// between.
		tocar(MotionEvent.ACTION_MOVE, 553, 277);
		estado = estado();
		assertEquals(0, estado[7]);
		assertEquals(100, estado[9]);
		// Pointer index 1 in the shifted bits means that id 1 at 636,210 goes down while id 0
		// stays on 553,277.
		tocar(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 553, 277, 636, 210);
		estado = estado();
		assertEquals(100, estado[9]);
		assertEquals(100, estado[10]);
		tocar(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 553, 277, 636, 210);
		tocar(MotionEvent.ACTION_UP, 553, 277);
		estado = estado();
		assertEquals(0, estado[9]);
		assertEquals(0, estado[10]);
	}

	@Test
	public void elOctopusEnVertical() throws Exception {
		ancho = 480;
		alto = 800;
		abrir(Octopus.class, 0);
		tocar(MotionEvent.ACTION_DOWN, 240, 676);
		byte[] estado = estado();
		assertEquals(28, estado.length);
		assertArrayEquals(new byte[] { 2, 4, 0 }, Arrays.copyOf(estado, 3));
		assertEquals(100, estado[22]);
		assertEquals(800, ((Mando) mando).mando.getHeight(), 0);
		cerrarMando();

		ancho = 800;
		alto = 480;
		abrir(SNES.class, 0);
		tocar(MotionEvent.ACTION_DOWN, 782, 277);
		assertEquals(100, estado()[7]);
	}

	@Test
	public void unAjusteQueNoEsNumeroNoDetieneElEnvio() throws Exception {
		p.edit().putString("duracion", "mucho").commit();
		abrir(NES.class, 3);
		assertArrayEquals(new byte[] { 2, 2, 3 }, Arrays.copyOf(estado(), 3));
	}

	@Test
	public void laPalancaEnviaArribaAbajoIzquierdaDerecha() throws Exception {
		abrir(NES.class, 0);
		tocar(MotionEvent.ACTION_DOWN, 112, 280);
		// Moving the stick 51 left and 34 up must give about 40 for up and about 60 for left,
		// within 1, while down and right stay 0.
		tocar(MotionEvent.ACTION_MOVE, 112 - 51, 280 - 34);
		byte[] estado = estado();
		assertEquals(40, estado[3], 1);
		assertEquals(0, estado[4]);
		assertEquals(60, estado[5], 1);
		assertEquals(0, estado[6]);
		tocar(MotionEvent.ACTION_UP, 112 - 51, 280 - 34);
		// After the lift all four direction bytes must be 0, since the stub control puts its knob
		// back to 0,0 on ACTION_UP.
		assertArrayEquals(new byte[4], Arrays.copyOfRange(estado(), 3, 7));
	}

	@Test
	public void elAcelerometroSoloCuandoEstaActivado() throws Exception {
		SensorManager sensores = (SensorManager) contexto.getSystemService(Context.SENSOR_SERVICE);
		Sensor acelerometro = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensores).addSensor(acelerometro);
		SensorEvent lectura = SensorEventBuilder.newBuilder(acelerometro, new float[] { 4.9f, 0, 0 }).build();

		abrir(Arcade.class, 0);
		shadowOf(sensores).sendSensorEventToListeners(lectura);
		assertEquals(0, estado()[16]);
		cerrarMando();

		p.edit().putBoolean("acelerometro-Arcade", true).commit();
		abrir(Arcade.class, 0);
		shadowOf(sensores).sendSensorEventToListeners(lectura);
		byte[] estado = estado();
		assertEquals(0, estado[15]);
		assertEquals(100, estado[16]);
	}

	@Test
	public void vibraAlPulsarSiEstaActivado() throws Exception {
		p.edit().putString("duracion", "120").commit();
		abrir(SNES.class, 0);
		Vibrator vibrador = (Vibrator) contexto.getSystemService(Context.VIBRATOR_SERVICE);
		tocar(MotionEvent.ACTION_DOWN, 722, 277);
		assertTrue(shadowOf(vibrador).isVibrating());
		assertEquals(120, shadowOf(vibrador).getMilliseconds());
		cerrarMando();

		p.edit().putBoolean("vibracion", false).commit();
		abrir(SNES.class, 0);
		// The Vibrator service is the same object as in the first half, so its state is cleared
		// before the second touch.
		vibrador.cancel();
		tocar(MotionEvent.ACTION_DOWN, 722, 277);
		assertFalse(shadowOf(vibrador).isVibrating());
	}

	private boolean pantallaEncendida() {
		return (mando.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}

	@Test
	public void elAhorroDejaQueLaPantallaSeApague() throws Exception {
		// With no suspension keys stored, NES keeps the screen on and Octopus does not. The stored
		// keys then reverse both.
		abrir(NES.class, 0);
		assertTrue(pantallaEncendida());
		cerrarMando();
		abrir(Octopus.class, 0);
		assertFalse(pantallaEncendida());
		cerrarMando();
		p.edit().putBoolean("suspension-NES", true).putBoolean("suspension-Octopus", false).commit();
		abrir(NES.class, 0);
		assertFalse(pantallaEncendida());
		cerrarMando();
		abrir(Octopus.class, 0);
		assertTrue(pantallaEncendida());
	}
}
