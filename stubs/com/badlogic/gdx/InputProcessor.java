// Stand-in for libGDX: receives the game view's touches.
package com.badlogic.gdx;

public interface InputProcessor {
	boolean touchDown(int screenX, int screenY, int pointer, int button);
}
