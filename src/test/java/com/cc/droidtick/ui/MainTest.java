package com.cc.droidtick.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.cc.droidtick.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void arranca() {
		Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.cc.droidtick");
		Main main = Robolectric.buildActivity(Main.class, lanzador).setup().get();
		ViewPager paginador = (ViewPager) main.findViewById(R.inicio.paginador);
		assertEquals(2, main.getSupportActionBar().getTabCount());
		assertNotNull(main.findViewById(R.gamepads.snes));
	}
}
