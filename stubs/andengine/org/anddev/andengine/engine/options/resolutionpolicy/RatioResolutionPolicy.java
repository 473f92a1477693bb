// Stand-in for AndEngine (GLES1 line), which no registry serves: only what the pads call; it renders nothing.
package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * The engine keeps this aspect ratio on a device; the stand-in's view just fills the window.
 */
public class RatioResolutionPolicy {

	public RatioResolutionPolicy(float pWidth, float pHeight) { }
}
