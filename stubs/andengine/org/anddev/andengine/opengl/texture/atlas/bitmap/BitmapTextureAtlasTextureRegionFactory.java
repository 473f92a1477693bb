// Stand-in for AndEngine (GLES1 line), which no registry serves: only what the pads call; it renders nothing.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	/**
	 * Decodes the asset and places it at pX, pY in the atlas; a missing or unreadable asset
	 * throws IllegalArgumentException.
	 */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
		Bitmap imagen;
		try {
			InputStream entrada = pContext.getAssets().open(pAssetPath);
			try {
				imagen = BitmapFactory.decodeStream(entrada);
			} finally {
				entrada.close();
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("No se puede leer " + pAssetPath, e);
		}
		if (imagen == null) throw new IllegalArgumentException("No es una imagen: " + pAssetPath);
		return new TextureRegion(pAtlas, pX, pY, imagen.getWidth(), imagen.getHeight());
	}
}
