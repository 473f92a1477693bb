// Stand-in for AndEngine (GLES1 line), which no registry serves: only what the pads call; it renders nothing.
package org.anddev.andengine.engine.options;

public enum WakeLockOptions {
	/** The screen stays on while the game runs. */
	SCREEN_ON,
	/** The screen may sleep. */
	POWERSAVE
}
