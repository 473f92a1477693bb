package com.cc.droidtick.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.cc.droidtick.R;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import servidor.Servidor;

/**
 * A pad button on Main against a server on loopback: the list it answers, or the toast of each way it fails.
 */
@RunWith(RobolectricTestRunner.class)
public class ConexionTest {

	private final Context contexto = RuntimeEnvironment.getApplication();
	private Main main;

	@Before
	public void arrancar() {
		// inicio false skips the first-run help dialog, which would otherwise be the latest dialog
		// that pulsar picks up.
		contexto.getSharedPreferences("Droidtick", Context.MODE_PRIVATE).edit().putBoolean("inicio", false).commit();
		PreferenceManager.getDefaultSharedPreferences(contexto).edit().putString("ip", "127.0.0.1").commit();
		main = MainTest.arrancar(contexto);
	}

	/** Presses the button and waits for Conexion's answer to close the dialog. */
	private void pulsar(int boton) throws InterruptedException {
		main.findViewById(boton).performClick();
		Dialog dialogo = ShadowDialog.getLatestDialog();
		assertTrue(dialogo.isShowing());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, main.getRequestedOrientation());
		// Runs up to 200 rounds of 50 ms, about 10 s in all. Each idle runs whatever the
		// background work posted to the main thread.
		for (int i = 0; i < 200 && dialogo.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(dialogo.isShowing());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, main.getRequestedOrientation());
	}

	private void fallaCon(int boton, int error) throws InterruptedException {
		pulsar(boton);
		assertEquals(main.getString(error), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void cadaMandoListaSusConfiguraciones() throws Exception {
		File carpeta = Files.createTempDirectory("configuraciones").toFile();
		new File(carpeta, "1").mkdir();
		new File(carpeta, "4").mkdir();
		new File(carpeta, "1/Zelda").createNewFile();
		new File(carpeta, "1/Mario").createNewFile();
		new File(carpeta, "4/VLC").createNewFile();
		// Folder names are skins and file names are configurations. 6 is the same byte the fake
		// UDP reply in udpContestaYTcpCerrado sends, while 5 in servidorSinActualizar ends in
		// erroractualizado.
		Servidor servidor = new Servidor(carpeta, 6);
		try {
			pulsar(R.gamepads.snes);
			Intent lista = shadowOf(main).getNextStartedActivity();
			assertEquals(Configuraciones.class.getName(), lista.getComponent().getClassName());
			assertEquals(1, lista.getIntExtra("skin", 0));
			// Zelda was created before Mario, but the list must come back sorted.
			assertArrayEquals(new String[] { "Mario", "Zelda" }, lista.getStringArrayExtra("lista"));

			pulsar(R.remotes.octopus);
			lista = shadowOf(main).getNextStartedActivity();
			assertEquals(4, lista.getIntExtra("skin", 0));
			assertArrayEquals(new String[] { "VLC" }, lista.getStringArrayExtra("lista"));
		} finally {
			servidor.cerrar();
		}
	}

	@Test
	public void unNombreQueNoSeResuelve() throws Exception {
		// Names under .invalid are reserved and never resolve.
		PreferenceManager.getDefaultSharedPreferences(contexto).edit().putString("ip", "servidor.invalid").commit();
		fallaCon(R.gamepads.nes, R.string.errorip);
	}

	@Test
	public void nadaEscucha() throws Exception {
		fallaCon(R.gamepads.arcade, R.string.noencontrado);
	}

	@Test
	public void udpContestaYTcpCerrado() throws Exception {
		// Only the UDP port is bound. The thread answers the first probe with the single byte 6,
		// and the TCP port stays closed. Closing the socket in finally ends a thread still waiting
		// in receive.
		final DatagramSocket udp = new DatagramSocket(Servidor.PUERTO_UDP);
		new Thread() {
			public void run() {
				try {
					DatagramPacket sonda = new DatagramPacket(new byte[1], 1);
					udp.receive(sonda);
					udp.send(new DatagramPacket(new byte[] { 6 }, 1, sonda.getSocketAddress()));
				} catch (Exception e) { }
			}
		}.start();
		try {
			fallaCon(R.gamepads.snes, R.string.errortcp);
		} finally {
			udp.close();
		}
	}

	@Test
	public void tcpAbiertoYUdpCallado() throws Exception {
		// A TCP listener with no UDP answer must give errorudp.
		ServerSocket tcp = new ServerSocket(Servidor.PUERTO_TCP);
		try {
			fallaCon(R.gamepads.snes, R.string.errorudp);
		} finally {
			tcp.close();
		}
	}

	@Test
	public void servidorSinActualizar() throws Exception {
		Servidor servidor = new Servidor(Files.createTempDirectory("vacia").toFile(), 5);
		try {
			fallaCon(R.gamepads.snes, R.string.erroractualizado);
		} finally {
			servidor.cerrar();
		}
	}
}
