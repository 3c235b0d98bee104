// Stand-in for libGDX (no OpenGL or engine library under Robolectric): the game's life cycle.
package com.badlogic.gdx;

public interface ApplicationListener {
	void create();
	void resize(int width, int height);
	void render();
	void pause();
	void resume();
	void dispose();
}
