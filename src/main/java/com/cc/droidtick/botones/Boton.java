/*
 * A touchscreen button that stores its state in one byte of a shared array: 100 while a pointer
 * holds it and 0 otherwise. comprobar is fed every touch event. It follows at most one pointer at
 * a time, accepts touches anywhere in an enlarged hit zone, and shows tile 0 or 1 according to the
 * stored byte.
 */
package com.cc.droidtick.botones;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Boton  extends AnimatedSprite {

	private int pointerID;
	private byte[] buffer;
	private int index;
	private Rectangle zona;
	public static int ZONA = 30;

	public Boton(float pX, float pY, TiledTextureRegion pTextureRegion, byte[] buffer, int index) {
		// pX, pY is the button's centre; subtracting half a tile's size gives the top-left corner
		// the sprite needs.
		super(pX-pTextureRegion.getTileWidth()/2, pY-pTextureRegion.getTileHeight()/2, pTextureRegion);
		this.index = index;
		this.buffer = buffer;
		this.pointerID = -1;
		// The hit zone reaches ZONA pixels past every edge, so a 100x100 button with ZONA 30
		// accepts touches over 160x160. ZONA is read only here, so later changes don't move zones
		// already built.
		zona = new Rectangle(this.getX() - ZONA, this.getY() - ZONA, this.getWidth() + ZONA*2, this.getHeight() + ZONA*2);			
	}
	
	// Returns true only when the button has just become pressed
	public boolean comprobar(TouchEvent e){
        byte inicial = buffer[this.index];
		switch (e.getAction()) {
		case TouchEvent.ACTION_DOWN:
			if (pointerID == -1) 
				if (zona.contains(e.getX(),e.getY())) {
					pointerID = e.getPointerID();
                    buffer[this.index] = 100;
				}
			break;
		case TouchEvent.ACTION_UP:
		case TouchEvent.ACTION_CANCEL:
			if (pointerID == e.getPointerID())  {
				pointerID = -1;
                buffer[this.index] = 0;
			}			
			break;
		default:
			// On a move, a held pointer that slides out of the zone releases the button, and a
			// free button is captured by whatever pointer slides into it.
			if (pointerID == e.getPointerID()) 
				if (!zona.contains(e.getX(),e.getY())) {
                    pointerID = -1;
                    buffer[this.index] = 0;
                }

			if (pointerID == -1) 
				if (zona.contains(e.getX(),e.getY())) {
                    pointerID = e.getPointerID();
                    buffer[this.index] = 100;
                }
			break;
		}
        // The stored byte picks the tile: 100/100 shows tile 1 (pressed) and 0/100 shows tile 0.
        this.setCurrentTileIndex(buffer[this.index]/100);            	
        // Comparing with the byte read before the event makes only a 0-to-100 change return true;
        // holding or releasing returns false.
        if(buffer[this.index]>inicial)
            return true;
        else
        	return false;
		
	}
	
}
