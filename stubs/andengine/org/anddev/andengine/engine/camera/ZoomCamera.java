// Stand-in for AndEngine (GLES1 line), which no registry serves: only what the pads call; it renders nothing.
package org.anddev.andengine.engine.camera;

public class ZoomCamera extends Camera {

	public ZoomCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
