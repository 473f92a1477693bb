// Stand-in for AndEngine (GLES1 line), which no registry serves: only what the pads call; it renders nothing.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Holds the sprites, the update handlers and an optional child scene that sees touches first.
 */
public class Scene {

	private final List<Sprite> hijos = new ArrayList<Sprite>();
	private final List<IUpdateHandler> actualizadores = new ArrayList<IUpdateHandler>();
	private Scene escenaHija;
	private IOnSceneTouchListener oyente;

	public void attachChild(Sprite pEntity) {
		hijos.add(pEntity);
	}

	public void setChildScene(Scene pChildScene) {
		this.escenaHija = pChildScene;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		actualizadores.add(pUpdateHandler);
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		this.oyente = pOnSceneTouchListener;
	}

	/**
	 * Runs this scene's update handlers, then the child scene's.
	 */
	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler h : actualizadores) h.onUpdate(pSecondsElapsed);
		if (escenaHija != null) escenaHija.onUpdate(pSecondsElapsed);
	}

	/**
	 * The child scene gets the touch first; this scene's listener gets it when the child does not
	 * take it.
	 */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (escenaHija != null && escenaHija.onSceneTouchEvent(pSceneTouchEvent)) return true;
		return oyente != null && oyente.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	public interface IOnSceneTouchListener {
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}
}
