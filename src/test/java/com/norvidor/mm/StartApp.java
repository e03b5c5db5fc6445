/*
 * Starts the app the way a user would and records each screen. launch follows the launcher to the
 * main screen, and then two tabs are tapped; show prints the texts of every screen and saves its
 * pixels as a PNG under target. The location has to be set before launch so that the first screens
 * find it.
 */
package com.norvidor.mm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's start command (mvn -B test -Dtest=StartApp): the backend replacement up, the host given a location
 * (Guangzhou), the launcher followed to the main screen, then its second and third tab; prints the texts each screen
 * shows and saves a PNG of it under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	/**
	 * One backend server serves the whole class.
	 */
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	private static void show(String name, Activity screen) throws Exception {
		// Gives the screen about 3 s of wall-clock time to load before it is captured: the
		// condition stays null, which keeps await polling, until the deadline has passed and it
		// returns TRUE.
		final long settled = System.currentTimeMillis() + 3000;
		AppStartTest.await(() -> System.currentTimeMillis() > settled ? Boolean.TRUE : null);
		View root = screen.getWindow().getDecorView();
		System.out.println("== " + name + ": " + AppStartTest.texts(root));
		// Sized to the decor view's laid-out width and height; createBitmap throws if either is 0,
		// as for a screen that has not been laid out.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target", "screen-" + name + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   saved " + png);
	}

	@Test
	public void start() throws Exception {
		// The host stands in Guangzhou.
		HostLocation.set(23.1291, 113.2644, "广东省");
		List<Activity> screens = AppStartTest.launch();
		for (int i = 0; i < screens.size(); i++) {
			// Each file name starts with the launch index, followed by the class's simple name, so
			// the PNGs sort in the order the screens appeared.
			show(i + "-" + screens.get(i).getClass().getSimpleName(), screens.get(i));
		}
		// The last screen launch returns is the main screen with the tab bar.
		Activity main = screens.get(screens.size() - 1);
		main.findViewById(R.id.lay_main_navigation_second).performClick();
		show("tab2", main);
		main.findViewById(R.id.lay_main_navigation_third).performClick();
		show("tab3", main);
	}
}
