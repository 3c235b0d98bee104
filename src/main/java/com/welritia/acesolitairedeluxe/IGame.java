/*
 * Contract through which the game component reaches the host activity's message Handler.
 */
package com.welritia.acesolitairedeluxe;

import android.os.Handler;

public interface IGame {

	Handler getHandler();

	void initHandler();

}
