// Stand-in for AndEngine (GLES1 line), which no registry serves: only what the pads call; it renders nothing.
package org.anddev.andengine.input.touch;

/**
 * One pointer's touch, in camera coordinates.
 */
public class TouchEvent {

	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;
	public static final int ACTION_CANCEL = 3;

	private final int accion;
	private final int pointerID;
	private final float x;
	private final float y;

	public TouchEvent(int accion, int pointerID, float x, float y) {
		this.accion = accion;
		this.pointerID = pointerID;
		this.x = x;
		this.y = y;
	}

	public int getAction() { return accion; }
	public int getPointerID() { return pointerID; }
	public float getX() { return x; }
	public float getY() { return y; }
}
