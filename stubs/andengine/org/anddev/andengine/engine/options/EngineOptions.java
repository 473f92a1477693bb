// Stand-in for AndEngine (GLES1 line), which no registry serves: only what the pads call; it renders nothing.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {

	public enum ScreenOrientation { LANDSCAPE, PORTRAIT }

	private final boolean pantallaCompleta;
	private final ScreenOrientation orientacion;
	private final Camera camara;
	private WakeLockOptions wakeLock = WakeLockOptions.SCREEN_ON;

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
		this.pantallaCompleta = pFullscreen;
		this.orientacion = pScreenOrientation;
		// This stub drops the resolution policy, while AndEngine stores it and sizes the view with
		// it.
		this.camara = pCamera;
	}

	public EngineOptions setWakeLockOptions(WakeLockOptions pWakeLockOptions) {
		this.wakeLock = pWakeLockOptions;
		return this;
	}

	public boolean isFullscreen() { return pantallaCompleta; }
	public ScreenOrientation getScreenOrientation() { return orientacion; }
	public Camera getCamera() { return camara; }
	public WakeLockOptions getWakeLockOptions() { return wakeLock; }
}
