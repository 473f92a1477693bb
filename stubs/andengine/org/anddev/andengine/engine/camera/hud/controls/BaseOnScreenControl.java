// Stand-in for AndEngine (GLES1 line), which no registry serves: only what the pads call; it renders nothing.
package org.anddev.andengine.engine.camera.hud.controls;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A stick: a base with a knob centred on it. A touch that starts inside the base belongs to the
 * control until it lifts; on each update the listener gets the control values, -1 to 1 on each axis.
 */
public abstract class BaseOnScreenControl extends Scene implements Scene.IOnSceneTouchListener {

	private final Sprite base;
	private final Sprite palanca;
	private final float intervalo;
	private final IOnScreenControlListener oyente;
	private float tiempo;
	private int pointerID = -1;

	protected float mControlValueX;
	protected float mControlValueY;

	public BaseOnScreenControl(float pX, float pY, Camera pCamera, TextureRegion pControlBaseTextureRegion, TextureRegion pControlKnobTextureRegion, float pTimeBetweenUpdates, IOnScreenControlListener pOnScreenControlListener) {
		this.base = new Sprite(pX, pY, pControlBaseTextureRegion);
		float[] centro = base.getSceneCenterCoordinates();
		this.palanca = new Sprite(centro[0] - pControlKnobTextureRegion.getWidth() / 2, centro[1] - pControlKnobTextureRegion.getHeight() / 2, pControlKnobTextureRegion);
		this.intervalo = pTimeBetweenUpdates;
		this.oyente = pOnScreenControlListener;
		this.setOnSceneTouchListener(this);
	}

	public Sprite getControlBase() { return base; }
	public Sprite getControlKnob() { return palanca; }

	/**
	 * pRelativeX and pRelativeY are the knob's offset from the base's centre over the base's size,
	 * -0.5 to 0.5.
	 */
	protected void onUpdateControlKnob(float pRelativeX, float pRelativeY) {
		this.mControlValueX = pRelativeX * 2;
		this.mControlValueY = pRelativeY * 2;
	}

	protected void refreshControlKnobPosition() {
		this.onUpdateControlKnob(mControlValueX * 0.5f, mControlValueY * 0.5f);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		tiempo += pSecondsElapsed;
		if (tiempo >= intervalo) {
			tiempo = 0;
			oyente.onControlChange(this, mControlValueX, mControlValueY);
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent e) {
		if (pointerID == -1) {
			if (e.getAction() != TouchEvent.ACTION_DOWN || !base.contains(e.getX(), e.getY())) return false;
			pointerID = e.getPointerID();
		} else if (pointerID != e.getPointerID()) {
			return false;
		}
		if (e.getAction() == TouchEvent.ACTION_UP || e.getAction() == TouchEvent.ACTION_CANCEL) {
			pointerID = -1;
			this.onUpdateControlKnob(0, 0);
		} else {
			float[] centro = base.getSceneCenterCoordinates();
			this.onUpdateControlKnob(acotar((e.getX() - centro[0]) / base.getWidthScaled()), acotar((e.getY() - centro[1]) / base.getHeightScaled()));
		}
		return true;
	}

	private static float acotar(float valor) {
		return Math.max(-0.5f, Math.min(0.5f, valor));
	}

	public interface IOnScreenControlListener {
		public void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
	}
}
