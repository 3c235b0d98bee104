// Stand-in for libGDX: an image from assets; with no OpenGL here it loads nothing.
package com.badlogic.gdx.graphics;

public class Texture {
	public Texture(String internalPath) {}
	public void dispose() {}
}
