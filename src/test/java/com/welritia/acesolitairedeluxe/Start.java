/*
 * Starts the app from its launcher intent and prints the text of every visible TextView in
 * depth-first order. It then draws the whole window into a bitmap and saves that as a PNG.
 */
package com.welritia.acesolitairedeluxe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its launcher does, under Robolectric: prints the texts the first screen shows
 * and writes it to target/screenshot.png. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.welritia.acesolitairedeluxe");
		// The activity class comes from the launcher intent, so this follows whichever screen the
		// manifest names.
		View root = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get().getWindow().getDecorView();
		print(root);
		// The bitmap matches the laid-out decor view, and native graphics mode makes drawing
		// produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// try-with-resources closes the file even if compression fails.
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(View view) {
		// Visibility is checked only on TextViews and groups are walked regardless, so a visible
		// TextView inside a hidden group is still printed.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
