// Stand-in for AndEngine (GLES1 line), which no registry serves: only what the pads call; it renders nothing.
package org.anddev.andengine.engine.camera;

/**
 * The part of the scene shown on the screen; touches are scaled to its size.
 */
public class Camera {

	private final float ancho;
	private final float alto;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		this.ancho = pWidth;
		this.alto = pHeight;
	}

	public float getWidth() { return ancho; }
	public float getHeight() { return alto; }
}
