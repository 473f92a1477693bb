// Stand-in for AndEngine (GLES1 line), which no registry serves: only what the pads call; it renders nothing.
package org.anddev.andengine.extension.input.touch.controller;

import android.os.Build;

import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;

/**
 * Given to Engine.setTouchController, it lets every pointer through, not only the first.
 */
public class MultiTouchController {

	public MultiTouchController() throws MultiTouchException {
		// Android tells pointers apart from 2.0 (API 5) on.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) throw new MultiTouchException();
	}
}
