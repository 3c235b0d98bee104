package com.welritia.acesolitairedeluxe;

import android.os.Handler;

/**
 * Implemented by MainActivit, which passes itself to the game component through setIGame.
 */
public interface IGame {

	public abstract Handler getHandler();

	public abstract void initHandler();

}
