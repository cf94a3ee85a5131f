/*
 * Launches the app's launcher activity, as resolved from the manifest, and then the about screen.
 * Each one is drawn into a PNG at a fixed 360x640 dp screen size. Native graphics mode makes the
 * drawing produce real pixels. Each activity is built by class name from its intent, then the main
 * looper is idled before its window's decor view is drawn into a bitmap.
 */
package com.evviria.QiblaDirection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/** Starts the app as Android would, with Robolectric as the host, and writes a picture of each screen into target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Returns null if the manifest declares no launcher activity. getComponent() in start
		// would then throw a NullPointerException.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		picture(start(launcher), "target/setting.png");
		picture(start(new Intent(context, aboutUs.class)), "target/aboutUs.png");
	}

	private static Activity start(Intent intent) throws Exception {
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void picture(Activity activity, String file) throws Exception {
		// Runs work still posted to the main thread so the decor view is laid out. createBitmap
		// throws IllegalArgumentException if the width or height is 0.
		ShadowLooper.idleMainLooper();
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The target directory must already exist, or FileOutputStream throws
		// FileNotFoundException. try-with-resources closes the stream even if compress fails.
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so Android ignores the quality value of 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + file);
	}
}
