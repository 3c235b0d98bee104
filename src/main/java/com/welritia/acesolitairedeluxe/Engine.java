package com.welritia.acesolitairedeluxe;

/**
 * Card states and the playing rule. tempScore holds the points earned in this attempt of the
 * level. Card ids run 0-51: rank id % 13 (0 ace .. 12 king), suit id / 13.
 */
public class Engine {

	public static final int ONBOARD = 0, SELECTED = 1, TARGETCREATION = 2;
	public static int tempScore;

	/** On the board, and no board card lies in the cell below it. */
	static boolean isFree(TextureManager t, int slot) {
		if (t.status[slot] != ONBOARD)
			return false;
		for (int i = 0; i < t.pos.length; i++)
			if (t.status[i] == ONBOARD && t.pos[i] == t.pos[slot] + 10)
				return false;
		return true;
	}

	/** Free, and one rank above or below the target card; king and ace are adjacent. */
	static boolean isPlayable(TextureManager t, int slot) {
		int d = Math.abs(t.tempSprite[slot] % 13 - t.current1 % 13);
		return isFree(t, slot) && (d == 1 || d == 12);
	}
}
