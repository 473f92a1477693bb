// Stand-in for AndEngine (GLES1 line), which no registry serves: only what the pads call; it renders nothing.
package org.anddev.andengine.entity.primitive;

/**
 * An axis-aligned rectangle in scene coordinates; it is never scaled.
 */
public class Rectangle {

	private float x;
	private float y;
	private final float ancho;
	private final float alto;

	public Rectangle(float pX, float pY, float pWidth, float pHeight) {
		this.x = pX;
		this.y = pY;
		this.ancho = pWidth;
		this.alto = pHeight;
	}

	public float getX() { return x; }
	public float getY() { return y; }
	public float getWidth() { return ancho; }
	public float getHeight() { return alto; }
	public float getWidthScaled() { return ancho; }
	public float getHeightScaled() { return alto; }

	public void setPosition(float pX, float pY) {
		this.x = pX;
		this.y = pY;
	}

	public float[] getSceneCenterCoordinates() {
		return new float[] { x + ancho / 2, y + alto / 2 };
	}

	public boolean contains(float pX, float pY) {
		return pX >= x && pX <= x + ancho && pY >= y && pY <= y + alto;
	}
}
