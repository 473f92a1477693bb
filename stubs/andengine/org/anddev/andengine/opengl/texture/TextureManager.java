// Stand-in for AndEngine (GLES1 line), which no registry serves: only what the pads call; it renders nothing.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the textures that the game loaded.
 */
public class TextureManager {

	private final Set<Texture> texturas = new HashSet<Texture>();

	public boolean loadTexture(Texture pTexture) {
		return texturas.add(pTexture);
	}
}
