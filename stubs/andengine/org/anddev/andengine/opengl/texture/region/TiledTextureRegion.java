// Stand-in for AndEngine (GLES1 line), which no registry serves: only what the pads call; it renders nothing.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * A region cut into pTileColumns by pTileRows equal tiles.
 */
public class TiledTextureRegion extends TextureRegion {

	private final int columnas;
	private final int filas;

	public TiledTextureRegion(Texture pTexture, int pTexturePositionX, int pTexturePositionY, int pWidth, int pHeight, int pTileColumns, int pTileRows) {
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
		this.columnas = pTileColumns;
		this.filas = pTileRows;
	}

	public int getTileWidth() { return getWidth() / columnas; }
	public int getTileHeight() { return getHeight() / filas; }
}
