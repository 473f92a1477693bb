// Stand-in for AndEngine (GLES1 line), which no registry serves: only what the pads call; it renders nothing.
package org.anddev.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Updates the scene on a thread of its own while started, and hands it the view's touches, one
 * TouchEvent a pointer, in camera coordinates.
 */
public class Engine implements View.OnTouchListener, Runnable {

	private final EngineOptions opciones;
	private final TextureManager texturas = new TextureManager();
	private Scene escena;
	private boolean multiTouch;
	private Thread hilo;
	protected long mPeriodo = 1000 / 60;

	public Engine(EngineOptions pEngineOptions) {
		this.opciones = pEngineOptions;
	}

	public EngineOptions getEngineOptions() { return opciones; }
	public Camera getCamera() { return opciones.getCamera(); }
	public TextureManager getTextureManager() { return texturas; }

	/**
	 * Without a MultiTouchController only the first pointer counts.
	 */
	public void setTouchController(MultiTouchController pTouchController) {
		this.multiTouch = true;
	}

	public synchronized void setScene(Scene pScene) {
		this.escena = pScene;
	}

	public synchronized void start() {
		if (hilo == null) {
			hilo = new Thread(this, "Engine");
			hilo.start();
		}
	}

	public synchronized void stop() {
		hilo = null;
	}

	@Override
	public void run() {
		long anterior = System.nanoTime();
		while (true) {
			try {
				Thread.sleep(mPeriodo);
			} catch (InterruptedException e) {
				return;
			}
			long ahora = System.nanoTime();
			synchronized (this) {
				if (hilo != Thread.currentThread()) return;
				if (escena != null) escena.onUpdate((ahora - anterior) / 1e9f);
			}
			anterior = ahora;
		}
	}

	@Override
	public synchronized boolean onTouch(View v, MotionEvent e) {
		int accion = e.getActionMasked();
		int punteros = multiTouch ? e.getPointerCount() : 1;
		Camera camara = getCamera();
		for (int i = 0; i < punteros; i++) {
			int tipo = TouchEvent.ACTION_MOVE;
			if (accion == MotionEvent.ACTION_CANCEL) {
				tipo = TouchEvent.ACTION_CANCEL;
			} else if (accion != MotionEvent.ACTION_MOVE) {
				// Down and up tell of one pointer only.
				if (i != e.getActionIndex()) continue;
				boolean baja = accion == MotionEvent.ACTION_DOWN || accion == MotionEvent.ACTION_POINTER_DOWN;
				tipo = baja ? TouchEvent.ACTION_DOWN : TouchEvent.ACTION_UP;
			}
			float x = e.getX(i) * camara.getWidth() / v.getWidth();
			float y = e.getY(i) * camara.getHeight() / v.getHeight();
			if (escena != null) escena.onSceneTouchEvent(new TouchEvent(tipo, e.getPointerId(i), x, y));
		}
		return true;
	}
}
