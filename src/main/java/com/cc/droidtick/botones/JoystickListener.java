/*
 * Splits each stick axis into two unsigned bytes at index to index+3 (up, down, left, right). Each
 * byte takes the magnitude of one sign of the axis times 100.
 */
package com.cc.droidtick.botones;

import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.anddev.andengine.engine.camera.hud.controls.BaseOnScreenControl;

public class JoystickListener implements AnalogOnScreenControl.IAnalogOnScreenControlListener {
	
	private int index;
	private byte[] buffer;
	
	public JoystickListener(byte[] buffer, int index){
		this.index = index;
		this.buffer = buffer;
	}
	
	@Override
	public void onControlChange(BaseOnScreenControl base, float x, float y) {
		// For y = -0.6 the up byte becomes 60 and the down byte 0; within each pair, at most one
		// byte is non-zero.
		this.buffer[this.index] = (byte) -Math.min(y*100, 0); // Arriba
	    this.buffer[this.index+1] = (byte) Math.max(y*100, 0); // Abajo
	    this.buffer[this.index+2] = (byte) -Math.min(x*100, 0); // Izquierda
	    this.buffer[this.index+3] = (byte) Math.max(x*100, 0); // Derecha		
		
	}
	
	@Override
	public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
		
	}
	

}
