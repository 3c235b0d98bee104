// Stand-in for libGDX: with no OpenGL here, drawing draws nothing.
package com.badlogic.gdx.graphics.g2d;

public class SpriteBatch {
	public void begin() {}
	public void draw(TextureRegion region, float x, float y, float width, float height) {}
	public void end() {}
	public void dispose() {}
}
