// Stand-in for libGDX's Android backend: a plain view in place of the OpenGL surface. The game is
// created once the view has a size, renders about 30 times a second while the activity is resumed,
// and gets the view's touches.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

public class AndroidApplication extends Activity {
	private final Handler loop = new Handler(Looper.getMainLooper());
	private ApplicationListener listener;
	private boolean created, resumed;
	private long last;
	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			Gdx.graphics.deltaTime = (now - last) / 1000f;
			last = now;
			listener.render();
			loop.postDelayed(this, 33);
		}
	};

	private void startLoop() {
		last = SystemClock.uptimeMillis();
		loop.removeCallbacks(frame);
		loop.post(frame);
	}

	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		return new View(this) {
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				Gdx.graphics.width = w;
				Gdx.graphics.height = h;
				if (!created) {
					created = true;
					listener.create();
					if (resumed)
						startLoop();
				}
				listener.resize(w, h);
			}

			public boolean onTouchEvent(MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					Gdx.input.processor.touchDown((int) event.getX(), (int) event.getY(), 0, 0);
				return true;
			}
		};
	}

	protected void onResume() {
		super.onResume();
		resumed = true;
		if (created) {
			listener.resume();
			startLoop();
		}
	}

	protected void onPause() {
		resumed = false;
		loop.removeCallbacks(frame);
		if (created)
			listener.pause();
		super.onPause();
	}

	protected void onDestroy() {
		if (created)
			listener.dispose();
		super.onDestroy();
	}
}
