// Stand-in for libGDX's Android backend: the view's settings.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	public boolean useGL20;
}
