package com.welritia.acesolitairedeluxe;

/**
 * Game-wide flags and the level patterns; level n plays patterns[n % patterns.length].
 */
public class C {

	public static boolean ONEDRAW = true, THREEDRAW = false;
	public static final int MODE_ONEDRAW = 1;
	public static boolean isGameOver, isLevelUp;

	static final Pattern[] patterns = {
		pattern("0000110000", "0001111000", "0011111100", "0111111110"),
		pattern("0000110000", "0001111000", "0011111100", "0001111000", "0000110000"),
		pattern("1111111111", "0111111110", "0011111100"),
	};

	/** Each string is a row of 10 cells, '1' where a card lies. */
	static Pattern pattern(String... rows) {
		int count = 0;
		Pattern p = new Pattern(rows.length, 0);
		for (int r = 0; r < rows.length; r++)
			for (int c = 0; c < 10; c++)
				if (rows[r].charAt(c) == '1') {
					p.data[r][c] = 1;
					count++;
				}
		p.elements = count;
		return p;
	}
}
