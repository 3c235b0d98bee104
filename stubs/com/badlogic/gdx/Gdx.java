// Stand-in for libGDX: the game view's size, the last frame's time and the touch receiver.
package com.badlogic.gdx;

public class Gdx {
	public static final Graphics graphics = new Graphics();
	public static final Input input = new Input();

	public static class Graphics {
		public int width, height;
		public float deltaTime;
		public int getWidth() { return width; }
		public int getHeight() { return height; }
		public float getDeltaTime() { return deltaTime; }
	}

	public static class Input {
		public InputProcessor processor;
		public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
	}
}
