/*
 * Shows a portrait remote-control pad of 25 buttons and no joysticks over a 480x800 background.
 * generarElementos cuts the background and every button's frames from one texture, and hands each
 * Boton the shared byte buffer and its own code. The buffer's length is the header plus the button
 * count, and byte 1 holds the pad's type. onLoadEngine builds a portrait engine with multi-touch
 * and an optional power-save wake lock taken from the default preferences.
 */
package com.cc.droidtick.mandos;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cc.droidtick.R;
import com.cc.droidtick.botones.Boton;
import com.cc.droidtick.botones.Joystick;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Octopus extends Mando {
	/**
	 * Consecutive codes 0x03 through 0x1b, one for each of the 25 buttons, each passed to its
	 * Boton together with the shared buffer.
	 */
	protected static final int BOTON_1     = 0x03;
	protected static final int BOTON_2     = 0x04;
	protected static final int BOTON_3     = 0x05;
	protected static final int BOTON_4     = 0x06;
	protected static final int BOTON_5     = 0x07;
	protected static final int BOTON_6     = 0x08;
	protected static final int BOTON_7     = 0x09;
	protected static final int BOTON_8     = 0x0a;
	protected static final int BOTON_9     = 0x0b;
	protected static final int BOTON_10    = 0x0c;
	protected static final int BOTON_11    = 0x0d;
	protected static final int BOTON_12    = 0x0e;
	protected static final int BOTON_13    = 0x0f;
	protected static final int BOTON_14    = 0x10;
	protected static final int BOTON_15    = 0x11;
	protected static final int BOTON_16    = 0x12;
	protected static final int BOTON_17    = 0x13;
	protected static final int BOTON_18    = 0x14;
	protected static final int BOTON_19    = 0x15;
	protected static final int BOTON_20    = 0x16;
	protected static final int BOTON_21    = 0x17;
	protected static final int BOTON_22    = 0x18;
	protected static final int BOTON_23    = 0x19;
	protected static final int BOTON_24    = 0x1a;
	protected static final int BOTON_25    = 0x1b;
	
	
	/**
	 * Side of one tile in texture pixels. Two-frame buttons take a 2x1 region of 220x110 split
	 * into two 110x110 frames, or a 1x2 region of 110x220.
	 */
	private int tamano = 110;

	@Override
	protected String getGamePadName() {
		return getString(R.string.octopus);
	}

	@Override
	public void generarElementos(Texture textura) {
		// ZONA is static and shared by every Boton, so it is set to 0 while this pad's buttons are
		// built and given back after, for the other pads.
		int zona=Boton.ZONA;
		Boton.ZONA=0;
		// Unlike the SNES pad, no room is reserved for accelerometer or joystick data, so the
		// buffer holds only the header and one byte per button.
		botones=new Boton[25];
		joysticks=new Joystick[0];
		buffer= new byte[botones.length + CABECERA];
		// Also the skin number Main.getSkin gives the Octopus.
		buffer[1]=Mando.OCTOPUS;
		
		// The background fills texture x 0-480 and y 0-800, so every button region starts at x=480
		// or further right.
		mando=new Sprite(0,0,new TextureRegion(textura, 0, 0, 480 ,800));
		
		// Arguments are texture x, y, width, height, columns and rows. Here botones[1] takes
		// x=480+220=700, y=0, a 220x110 strip holding two side-by-side frames.
		botones[0]=new Boton(80,64,new TiledTextureRegion(textura, 480 ,0, tamano*2, tamano,2,1),buffer,BOTON_1);
		botones[1]=new Boton(400,64,new TiledTextureRegion(textura, 480+tamano*2 ,0, tamano*2, tamano,2,1),buffer,BOTON_2);
		// Vertical buttons stack their two frames in one column at x=480+440=920, 110 wide and 220
		// tall.
		botones[2]=new Boton(240,90,new TiledTextureRegion(textura, 480+tamano*4 ,0, tamano, tamano*2,1,2),buffer,BOTON_3);
		
		botones[3]=new Boton(240,296,new TiledTextureRegion(textura, 480+tamano*4 ,tamano*2, tamano, tamano*2,1,2),buffer,BOTON_4);
		
		botones[4]=new Boton(354,676,new TiledTextureRegion(textura, 480+tamano*4 ,tamano*4, tamano, tamano*2,1,2),buffer,BOTON_5);
		
		botones[5]=new Boton(240,190,new TiledTextureRegion(textura, 480 ,tamano*3, tamano*2, tamano,2,1),buffer,BOTON_6);
		
		botones[6]=new Boton(128,188,new TiledTextureRegion(textura, 480 ,tamano, tamano*2, tamano,2,1),buffer,BOTON_7);
		botones[7]=new Boton(352,188,new TiledTextureRegion(textura, 480+tamano*2 ,tamano, tamano*2, tamano,2,1),buffer,BOTON_8);
		
		botones[8]=new Boton(106,298,new TiledTextureRegion(textura, 480 ,tamano*2, tamano*2, tamano,2,1),buffer,BOTON_9);
		botones[9]=new Boton(370,298,new TiledTextureRegion(textura, 480+tamano*2 ,tamano*2, tamano*2, tamano,2,1),buffer,BOTON_10);
		
		botones[10]=new Boton(115,392,new TiledTextureRegion(textura, 480+tamano*2 ,tamano*3, tamano*2, tamano,2,1),buffer,BOTON_11);
		botones[11]=new Boton(240,392,new TiledTextureRegion(textura, 480 ,tamano*4, tamano*2, tamano,2,1),buffer,BOTON_12);
		botones[12]=new Boton(368,392,new TiledTextureRegion(textura, 480+tamano*2 ,tamano*4, tamano*2, tamano,2,1),buffer,BOTON_13);
		
		botones[13]=new Boton(115,486,new TiledTextureRegion(textura, 480 ,tamano*5, tamano*2, tamano,2,1),buffer,BOTON_14);
		botones[14]=new Boton(240,486,new TiledTextureRegion(textura, 480+tamano*2 ,tamano*5, tamano*2, tamano,2,1),buffer,BOTON_15);
		botones[15]=new Boton(368,486,new TiledTextureRegion(textura, 480 ,tamano*6, tamano*2, tamano,2,1),buffer,BOTON_16);
		
		botones[16]=new Boton(115,582,new TiledTextureRegion(textura, 480+tamano*2 ,tamano*6, tamano*2, tamano,2,1),buffer,BOTON_17);
		botones[17]=new Boton(240,582,new TiledTextureRegion(textura, 480 ,tamano*7, tamano*2, tamano,2,1),buffer,BOTON_18);
		botones[18]=new Boton(368,582,new TiledTextureRegion(textura, 480+tamano*2 ,tamano*7, tamano*2, tamano,2,1),buffer,BOTON_19);
		
		botones[19]=new Boton(240,676,new TiledTextureRegion(textura, 480 ,tamano*8, tamano*2, tamano,2,1),buffer,BOTON_20);
		
		// Buttons 20 to 23 all reuse the region at (920, 660), so they share artwork and differ
		// only in position and code.
		botones[20]=new Boton(88,762,new TiledTextureRegion(textura, 480+tamano*4 ,tamano*6, tamano, tamano*2,1,2),buffer,BOTON_21);
		botones[21]=new Boton(189,762,new TiledTextureRegion(textura, 480+tamano*4 ,tamano*6, tamano, tamano*2,1,2),buffer,BOTON_22);
		botones[22]=new Boton(290,762,new TiledTextureRegion(textura, 480+tamano*4 ,tamano*6, tamano, tamano*2,1,2),buffer,BOTON_23);
		botones[23]=new Boton(391,762,new TiledTextureRegion(textura, 480+tamano*4 ,tamano*6, tamano, tamano*2,1,2),buffer,BOTON_24);
		botones[24]=new Boton(139,676,new TiledTextureRegion(textura, 480+tamano*2 ,tamano*8, tamano*2, tamano,2,1),buffer,BOTON_25);
		// Puts back the zona saved at the start, so the zero applies only while these buttons are
		// built.
		Boton.ZONA=zona;
		
		
		
		
	}
	
	@Override
	public Engine onLoadEngine() {
		// The camera and resolution ratio match the 480x800 background, so the button coordinates
		// above are in the same units as the screen.
		EngineOptions opciones = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(480,800), new ZoomCamera(0, 0, 480, 800));
		SharedPreferences preferencias=PreferenceManager.getDefaultSharedPreferences(this);
		// The key is "suspension-" plus the localized pad name, so each pad keeps its own setting;
		// a missing key counts as true and turns on the POWERSAVE wake lock.
		boolean suspension=preferencias.getBoolean("suspension-"+getGamePadName(), true);
		if(suspension)opciones.setWakeLockOptions(WakeLockOptions.POWERSAVE);	
		Engine motor=new LimitedFPSEngine(opciones,FPS);
		try {
			// The MultiTouchController constructor throws MultiTouchException when the device
			// cannot do multi-touch; the exception is swallowed, so the engine keeps its existing
			// touch controller.
			motor.setTouchController(new MultiTouchController());
		} catch (MultiTouchException e) {}
		return motor;
	}

	@Override
	protected int getAccelorometerAxe() {
		return 11;
	}
         
	
}
