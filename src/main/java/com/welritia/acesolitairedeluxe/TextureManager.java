package com.welritia.acesolitairedeluxe;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The cards of a deal and their state, and the card images. Board slot i holds card tempSprite[i]
 * in cell pos[i] (row * 10 + column) with status[i]. current1 is the target card, the stock is
 * remainingSprite from counterForTop1 on, CounterForTop2 the streak of cards played, and stat1 and
 * stat2 the target card and slot before the last move (-1: nothing to undo).
 */
public class TextureManager {

	int[] tempSprite, pos, status, remainingSprite;
	int stat1 = -1, stat2 = -1, current1, finished, counterForTop1, CounterForTop2;
	Texture sheet;
	TextureRegion[] cards = new TextureRegion[52];
	TextureRegion back, table;

	/** The sheet holds the cards in 4 rows of 13 cells, suit by suit, then the back and the table. */
	void load() {
		sheet = new Texture("cards.png");
		for (int i = 0; i < 52; i++)
			cards[i] = new TextureRegion(sheet, i % 13 * 16, i / 13 * 24, 16, 24);
		back = new TextureRegion(sheet, 0, 96, 16, 24);
		table = new TextureRegion(sheet, 16, 96, 16, 24);
	}
}
