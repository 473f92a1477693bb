// Stand-in for AndEngine (GLES1 line), which no registry serves: only what the pads call; it renders nothing.
package org.anddev.andengine.sensor.accelerometer;

/**
 * One accelerometer reading, in m/s².
 */
public class AccelerometerData {

	private final float[] valores;

	public AccelerometerData(float[] valores) {
		this.valores = valores.clone();
	}

	public float getX() { return valores[0]; }
	public float getY() { return valores[1]; }
	public float getZ() { return valores[2]; }
}
