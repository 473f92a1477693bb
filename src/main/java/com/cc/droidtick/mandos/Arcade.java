/*
 * Arcade pad with eight buttons and one analog stick over an 800x480 background, all cut from one
 * texture. The buffer is 3+8+6+4 = 21 bytes: header 0–2, stick 3–6, buttons 7–14 and accelerometer
 * 15–20.
 */
package com.cc.droidtick.mandos;

import com.cc.droidtick.R;
import com.cc.droidtick.botones.Boton;
import com.cc.droidtick.botones.Joystick;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Arcade extends Mando {
	
	/**
	 * Grid unit in texture pixels; every region below is given as a multiple of C.
	 */
	private int C = 50;
	
	protected final static int EJE_1 = 3;
	protected final static int BOTON_1 = 7;
	protected final static int BOTON_2 = 8;
	protected final static int BOTON_3 = 9;
	protected final static int BOTON_4 = 10;
	protected final static int BOTON_5 = 11;
	protected final static int BOTON_6 = 12;
	protected final static int BOTON_7 = 13;
	protected final static int BOTON_8 = 14;

	@Override
	protected String getGamePadName(){
		return getString(R.string.arcade);
	}
	
	@Override
	protected int getAccelorometerAxe(){
		// The six accelerometer bytes start after the last button byte (14), so they fill 15–20 of
		// the 21-byte buffer.
		return 15;
	}
	
	@Override
	public void generarElementos(Texture textura) {
		botones = new Boton[8];
		joysticks = new Joystick[1];
		this.buffer = new byte[botones.length+CABECERA+ACCELEROMETER+(joysticks.length*4)];
		// Identifies the pad layout to the receiver.
		buffer[1] = Mando.ARCADE;
		
		mando = new Sprite(0, 0, new TextureRegion(textura, 0, 0, 800, 480));

		// A 200x100 region split into 2 columns gives two 100x100 tiles, released and pressed, as
		// Boton's tile index expects. Buttons 0–5 share this image.
		botones[0] = new Boton(400, 390, new TiledTextureRegion(textura, C*16, C*7, C*4, C*2,  2, 1), buffer, BOTON_1);
		botones[1] = new Boton(521, 312, new TiledTextureRegion(textura, C*16, C*7, C*4, C*2,  2, 1), buffer, BOTON_2);
		botones[2] = new Boton(400, 226, new TiledTextureRegion(textura, C*16, C*7, C*4, C*2,  2, 1), buffer, BOTON_3);
		botones[3] = new Boton(521, 148, new TiledTextureRegion(textura, C*16, C*7, C*4, C*2,  2, 1), buffer, BOTON_4);
		
		botones[4] = new Boton(659, 270, new TiledTextureRegion(textura, C*16, C*7, C*4, C*2,  2, 1), buffer, BOTON_5);
		botones[5] = new Boton(659, 106, new TiledTextureRegion(textura, C*16, C*7, C*4, C*2,  2, 1), buffer, BOTON_6);
		
		// This region is half the height, 100x50, so each tile is 50x50.
		botones[6] = new Boton(400, 69, new TiledTextureRegion(textura, C*18, C*6, C*2, C,  2, 1), buffer, BOTON_7);
		botones[7] = new Boton(300, 69, new TiledTextureRegion(textura, C*16, C*4, C*4, C*2,  2, 1), buffer, BOTON_8);

		// The stick is centred at (153, 250) with a 200x200 base region taken from (800, 0). The
		// 0.1 goes to the engine control as its minimum change, and the stick writes bytes 3–6.
		joysticks[0] = new Joystick (153, 250, mEngine.getCamera(), new TextureRegion(textura, C*16, 0, C*4, C*4), 0.1f, buffer, EJE_1);
	}
}
