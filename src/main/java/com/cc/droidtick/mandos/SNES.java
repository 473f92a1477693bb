/*
 * Shows a landscape pad of 8 buttons and one joystick over an 800x480 background, all cut from one
 * texture. The shared buffer is sized for the header, the accelerometer, one byte per button and 4
 * bytes per joystick, and byte 1 holds the pad's type.
 */
package com.cc.droidtick.mandos;

import com.cc.droidtick.R;
import com.cc.droidtick.botones.Boton;
import com.cc.droidtick.botones.Joystick;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class SNES extends Mando {

	@Override
	protected String getGamePadName() {
		return getString(R.string.snes);
	}
	
	protected static final int BOTON_1     = 0x07;
	protected static final int BOTON_2     = 0x08;
	protected static final int BOTON_3     = 0x09;
	protected static final int BOTON_4     = 0x0a;
	protected static final int BOTON_5     = 0x0b;
	protected static final int BOTON_6     = 0x0c;
	protected static final int BOTON_7     = 0x0d;
	protected static final int BOTON_8     = 0x0e;



	/**
	 * Tile side in texture pixels; a 2x1 region is 160x80, made of two 80x80 frames.
	 */
	protected static final int tamano = 80;
	/**
	 * Code given to the joystick, separate from the button codes 0x07 to 0x0e.
	 */
	protected static final int EJE_1    = 0x03;

	
	@Override
	public void generarElementos(Texture textura) {
		botones=new Boton[8];
		joysticks=new Joystick[1];

		// For example, 8 buttons and 1 joystick give 8 + CABECERA + ACCELEROMETER + 4 bytes.
		buffer= new byte[botones.length + CABECERA + ACCELEROMETER + joysticks.length*4];
		// Also the skin number Main.getSkin gives the SNES.
		buffer[1]=Mando.SNES;

		mando=new Sprite(0, 0, new TextureRegion(textura, 0, 0, 800, 480));

		botones[0]=new Boton(722,277,new TiledTextureRegion(textura, 480, 560,    tamano*2, tamano,2,1),buffer,BOTON_1);
		botones[1]=new Boton(639,344,new TiledTextureRegion(textura, 640, 480,    tamano*2, tamano,2,1),buffer,BOTON_2);
		botones[2]=new Boton(553,277,new TiledTextureRegion(textura, 640, 560,    tamano*2, tamano,2,1),buffer,BOTON_3);
		botones[3]=new Boton(636,210,new TiledTextureRegion(textura, 480, 480,    tamano*2, tamano,2,1),buffer,BOTON_4);
		
		// Regions of 240x160 split into one column of two 240x80 frames.
		botones[4]=new Boton(628,47,new TiledTextureRegion(textura, 240, 480,     tamano*3, tamano*2,1,2),buffer,BOTON_5);
		botones[5]=new Boton(167,47,new TiledTextureRegion(textura, 0, 480,       tamano*3, tamano*2,1,2),buffer,BOTON_6);
		
		// Buttons 6 and 7 share the 80x160 region at (800, 320) and differ only in position and
		// code.
		botones[6] = new Boton(300, 307, new TiledTextureRegion(textura, 800, 320, tamano, tamano*2, 1, 2), buffer, BOTON_7);
		botones[7] = new Boton(396, 307, new TiledTextureRegion(textura, 800, 320, tamano, tamano*2, 1, 2), buffer, BOTON_8);
		
		// Reads the camera from mEngine, so the engine must already exist when generarElementos
		// runs.
		joysticks[0]=new Joystick(126 , 279,mEngine.getCamera(),new TextureRegion(textura,  800 , 480, tamano*2, tamano*2), .1f,buffer,EJE_1);
	}

	
	  
     
    
	@Override
	protected int getAccelorometerAxe() {
		return 15;
	}
}
