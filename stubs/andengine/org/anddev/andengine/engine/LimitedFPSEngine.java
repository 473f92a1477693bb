// Stand-in for AndEngine (GLES1 line), which no registry serves: only what the pads call; it renders nothing.
package org.anddev.andengine.engine;

import org.anddev.andengine.engine.options.EngineOptions;

/**
 * An engine that updates about pFramesPerSecond times a second.
 */
public class LimitedFPSEngine extends Engine {

	public LimitedFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) {
		super(pEngineOptions);
		this.mPeriodo = 1000 / pFramesPerSecond;
	}
}
