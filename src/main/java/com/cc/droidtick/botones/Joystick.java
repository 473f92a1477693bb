/*
 * An analog on-screen stick whose movements reach a JoystickListener, which writes four direction
 * bytes into the shared buffer starting at index. Like Boton, it is placed by its centre. The knob
 * callback and the two setters double a relative offset into the control values, and the knob is
 * drawn at the base centre plus half the scaled base size times that offset.
 */
package com.cc.droidtick.botones;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Joystick extends AnalogOnScreenControl {
    
	public Joystick(int pX, int pY, Camera pCamera, TextureRegion baseTextureRegion, float minimoCambio, byte[] buffer, int index) {
		// Subtracting half the base region's size from pX, pY turns the centre into the control's
		// top-left corner.
		super(pX - baseTextureRegion.getWidth()/2, pY - baseTextureRegion.getHeight()/2, pCamera, new TextureRegion(baseTextureRegion.getTexture(),pX-baseTextureRegion.getWidth()/2, pY-baseTextureRegion.getHeight()/2,  baseTextureRegion.getWidth(), baseTextureRegion.getHeight()), baseTextureRegion, minimoCambio, new JoystickListener(buffer, index));

	}

	 @Override
     public void onUpdateControlKnob(final float pRelativeX, final float pRelativeY) {
		 
        // Doubling means a relative offset of 0.5 gives a control value of 1.
        this.mControlValueX = pRelativeX * 2;
        this.mControlValueY = pRelativeY * 2;
		
        final Sprite base = this.getControlBase();
        final Sprite knob = this.getControlKnob();
        
        final float[] baseSceneCenterCoordinates = base.getSceneCenterCoordinates();

        // Subtracting half the knob's width centres the knob, not its corner, on the target. With
        // a base scaled to 200 wide and pRelativeX 0.5, the knob centre sits 50 px right of the
        // base centre.
        final float x = baseSceneCenterCoordinates[0] - knob.getWidth() * 0.5f + base.getWidthScaled() * pRelativeX * 0.5f;
        final float y = baseSceneCenterCoordinates[1] - knob.getHeight() * 0.5f + base.getHeightScaled() * pRelativeY * 0.5f;
		
        knob.setPosition(x, y);
     }
	 
	 public void setXControlValue(final float x ){

		 // x uses the same relative scale as onUpdateControlKnob and is doubled the same way
		 // before the knob is redrawn.
		 this.mControlValueX = x * 2;
		 this.refreshControlKnobPosition();
		 
	 }
	 
	 public void setYControlValue(final float y ){

		 this.mControlValueY = y * 2;
		 this.refreshControlKnobPosition();
		 
	 }

}
