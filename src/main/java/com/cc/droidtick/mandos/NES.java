/*
 * NES pad with four buttons and one stick. The buffer is 3+4+6+4 = 17 bytes: header 0–2, stick
 * 3–6, buttons 7–10 and accelerometer 11–16.
 */
package com.cc.droidtick.mandos;

import com.cc.droidtick.R;
import com.cc.droidtick.botones.Boton;
import com.cc.droidtick.botones.Joystick;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class NES extends Mando {
	
	/**
	 * Grid unit in texture pixels for the regions below.
	 */
	private int C = 85;
	
	protected final static int EJE_1 = 3;
	protected final static int BOTON_1 = 7;
	protected final static int BOTON_2 = 8;
	protected final static int BOTON_3 = 9;
	protected final static int BOTON_4 = 10;

	@Override
	protected String getGamePadName(){
		return getString(R.string.nes);
	}
	
	@Override
	protected int getAccelorometerAxe(){
		// Starts right after the last button byte (10), filling 11–16.
		return 11;
	}
	
	@Override
	public void generarElementos(Texture textura) {
		botones = new Boton[4];
		joysticks = new Joystick[1];
		this.buffer = new byte[botones.length+CABECERA+ACCELEROMETER+(joysticks.length*4)];
		// Identifies the pad layout to the receiver.
		buffer[1] = Mando.NES;
		
		mando = new Sprite(0, 0, new TextureRegion(textura, 0, 0, 800, 480));

		// A 170x85 region split into two 85x85 tiles, released and pressed. Buttons 0 and 1 share
		// this image, and buttons 2 and 3 share the row below.
		botones[0] = new Boton(725, 322, new TiledTextureRegion(textura, C*10, 0, C*2, C,  2, 1), buffer, BOTON_1);
		botones[1] = new Boton(602, 322, new TiledTextureRegion(textura, C*10, 0, C*2, C,  2, 1), buffer, BOTON_2);

		botones[2] = new Boton(321, 325, new TiledTextureRegion(textura, C*10, C, C*2, C,  2, 1), buffer, BOTON_3);
		botones[3] = new Boton(444, 325, new TiledTextureRegion(textura, C*10, C, C*2, C,  2, 1), buffer, BOTON_4);

		
		// The stick is centred at (112, 280) with a 170x170 base region taken from (850, 170), and
		// it writes bytes 3–6.
		joysticks[0] = new Joystick (112, 280, mEngine.getCamera(), new TextureRegion(textura, C*10, C*2, C*2, C*2), 0.1f, buffer, EJE_1);

	}

}
