// Stand-in for AndEngine (GLES1 line), which no registry serves: only what the pads call; it renders nothing.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * A rectangle of a texture.
 */
public class TextureRegion {

	private final Texture textura;
	private final int ancho;
	private final int alto;

	public TextureRegion(Texture pTexture, int pTexturePositionX, int pTexturePositionY, int pWidth, int pHeight) {
		this.textura = pTexture;
		this.ancho = pWidth;
		this.alto = pHeight;
	}

	public Texture getTexture() { return textura; }
	public int getWidth() { return ancho; }
	public int getHeight() { return alto; }
}
