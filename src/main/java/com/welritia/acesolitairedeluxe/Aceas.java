/*
 * Runs one deal of a solitaire where board cards are played onto a target card one rank above or
 * below it. create() builds the deal, either fresh from a shuffled deck laid on the level's
 * pattern or restored from stored lists, and fills the shared static xPos and yPos. render()
 * counts the clock down and draws each frame, while touchDown() and doUndo() change the
 * TextureManager state that render and Engine read. Every change the host screen must show goes
 * out as a Message through the IGame's handler, so setIGame must be called before create, which
 * already posts.
 */
package com.welritia.acesolitairedeluxe;

import android.os.Message;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The game: deals or restores, runs the clock and card flights, draws, and plays touches. It posts
 * 100 score, 200 time, 250 level done, 300 game over, 10/11 undo off/on, 12 card at the pile.
 */
public class Aceas implements ApplicationListener, InputProcessor {

	/** Where each board slot is drawn, y upwards from the bottom of the view. */
	public static float[] xPos, yPos;
	/**
	 * Holds all deal state; this class and Engine's rules read and write its fields directly.
	 */
	TextureManager TextureManager = new TextureManager();
	/**
	 * One flight counter per board slot, at the same index as the TextureManager arrays.
	 */
	AnimationManager[] AnimationManager;
	TimeManager tManager = new TimeManager();
	private IGame iGame;
	private SpriteBatch batch;
	float cardW, cardH, stockX, pileX, pileY;
	private boolean paused, stopped;
	/**
	 * The last whole second sent to the screen; starting at -1 makes the first frame send the
	 * time.
	 */
	private int shownSecond = -1;

	public void setIGame(IGame iGame) {
		this.iGame = iGame;
	}

	/**
	 * arg1 carries the slot for code 12 and is 0 for every other code.
	 */
	private void post(int what, int arg1) {
		Message.obtain(iGame.getHandler(), what, arg1, 0).sendToTarget();
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		TextureManager.load();
		Gdx.input.setInputProcessor(this);
		float w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
		// Eleven card widths across hold ten columns plus half a card of margin on each side.
		cardW = w / 11;
		cardH = cardW * 1.4f;
		stockX = cardW * 3;
		// The stock sits three widths from the left and the pile four widths from the right, both
		// a quarter card above the bottom.
		pileX = w - cardW * 4;
		pileY = cardH / 4;
		Pattern p = C.patterns[PreferenceManager.getLevel() % C.patterns.length];
		for (int r = 0; r < 6; r++)
			for (int c = 0; c < 10; c++) {
				// Rows step down by 0.6 card heights, so the lower 0.4 of each card is covered by
				// the row below.
				p.x[r][c] = cardW * (c + 0.5f);
				p.y[r][c] = h - cardH * (1.2f + r * 0.6f);
			}
		TextureManager t = TextureManager;
		// A stored game takes precedence over a new deal, and the flag is cleared so that the next
		// start deals fresh.
		if (PreferenceManager.getStatusStored()) {
			t.tempSprite = ints(PreferenceManager.getTempSprite());
			t.pos = ints(PreferenceManager.getPosArray());
			t.status = ints(PreferenceManager.getStatusArray());
			t.remainingSprite = ints(PreferenceManager.getRemainingSprite());
			xPos = floats(PreferenceManager.getXposArray());
			yPos = floats(PreferenceManager.getYposArray());
			tManager.rem = PreferenceManager.getRemainingTime();
			t.stat1 = PreferenceManager.getStat1();
			t.stat2 = PreferenceManager.getStat2();
			t.current1 = PreferenceManager.getCurrent1();
			t.finished = PreferenceManager.getFinish();
			t.counterForTop1 = PreferenceManager.getCounterForTap1();
			t.CounterForTop2 = PreferenceManager.getCounterForTap2();
			PreferenceManager.setStatusStored(false);
		} else {
			List<Integer> deck = new ArrayList<>();
			for (int i = 0; i < 52; i++)
				deck.add(i);
			Collections.shuffle(deck);
			// Slots are filled row by row, so later slots lie lower and are drawn over earlier
			// ones. With the first pattern's 20 cells, deck entries 0-19 go to the board, entry 20
			// becomes the target and the last 31 form the stock.
			int n = p.elements, i = 0;
			t.tempSprite = new int[n];
			t.pos = new int[n];
			t.status = new int[n];
			xPos = new float[n];
			yPos = new float[n];
			for (int r = 0; r < 6; r++)
				for (int c = 0; c < 10; c++)
					if (p.data[r][c] == 1) {
						t.tempSprite[i] = deck.get(i);
						t.pos[i] = r * 10 + c;
						xPos[i] = p.x[r][c];
						yPos[i++] = p.y[r][c];
					}
			t.current1 = deck.get(n);
			t.remainingSprite = new int[51 - n];
			for (i = 0; i < t.remainingSprite.length; i++)
				t.remainingSprite[i] = deck.get(n + 1 + i);
			// A new deal starts this attempt's points at zero; a restored deal keeps the value App
			// read back.
			Engine.tempScore = 0;
		}
		AnimationManager = new AnimationManager[t.status.length];
		for (int i = 0; i < AnimationManager.length; i++)
			AnimationManager[i] = new AnimationManager();
		PreferenceManager.tempScore = PreferenceManager.getScore();
		post(100, 0);
		// A fresh deal leaves stat1 at -1, so undo starts off; a restored deal enables undo if it
		// held an undoable move.
		post(t.stat1 >= 0 ? 11 : 10, 0);
	}

	/** Reads back a list stored as "3,7,". */
	private static float[] floats(String list) {
		String[] parts = list.split(",");
		float[] values = new float[parts.length];
		for (int i = 0; i < parts.length; i++)
			values[i] = Float.parseFloat(parts[i]);
		return values;
	}

	/**
	 * Values are parsed as floats and truncated, so one parser serves both kinds of list.
	 */
	private static int[] ints(String list) {
		float[] floats = floats(list);
		int[] values = new int[floats.length];
		for (int i = 0; i < floats.length; i++)
			values[i] = (int) floats[i];
		return values;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render() {
		TextureManager t = TextureManager;
		boolean over = C.isGameOver || C.isLevelUp;
		// The clock stops while the game is paused, stopped or ended, and it never drops below
		// zero.
		if (!paused && !stopped && !over)
			tManager.rem = Math.max(0, tManager.rem - Gdx.graphics.getDeltaTime());
		// The value is rounded up, so with 179.2 seconds left the screen shows 3:00, and 0:00
		// appears only when no time remains.
		int second = (int) Math.ceil(tManager.rem);
		if (second != shownSecond) {
			shownSecond = second;
			PreferenceManager.timeString = String.format("Time: %d:%02d", second / 60, second % 60);
			post(200, 0);
		}
		// The !over check makes the timeout fire once, because it sets isGameOver.
		if (second == 0 && !over) {
			C.isGameOver = true;
			post(300, 0);
		}
		batch.begin();
		batch.draw(t.table, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		for (int i = 0; i < t.status.length; i++)
			if (t.status[i] == Engine.ONBOARD)
				batch.draw(t.cards[t.tempSprite[i]], xPos[i], yPos[i], cardW, cardH);
		if (t.counterForTop1 < t.remainingSprite.length)
			batch.draw(t.back, stockX, pileY, cardW, cardH);
		batch.draw(t.cards[t.current1], pileX, pileY, cardW, cardH);
		for (int i = 0; i < t.status.length; i++)
			if (t.status[i] == Engine.SELECTED) {
				AnimationManager a = AnimationManager[i];
				// A count already past 100 moves the slot to TARGETCREATION and skips drawing it.
				if (a.steps > 100) {
					t.status[i] = Engine.TARGETCREATION;
					continue;
				}
				// Each frame adds 5, so a flight takes 20 frames. Code 12 goes out on the frame
				// the count reaches 100, and from then on the card is drawn at the pile without
				// moving.
				if (a.steps < 100 && (a.steps += 5) == 100)
					post(12, i);
				// The card moves in a straight line from its slot to the pile: at 40 steps it has
				// covered 40% of the way.
				float f = a.steps / 100f;
				batch.draw(t.cards[t.tempSprite[i]], xPos[i] + (pileX - xPos[i]) * f, yPos[i] + (pileY - yPos[i]) * f, cardW, cardH);
			}
		batch.end();
	}

	private boolean hit(float x, float y, float cardX, float cardY) {
		return x >= cardX && x < cardX + cardW && y >= cardY && y < cardY + cardH;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		TextureManager t = TextureManager;
		if (paused || stopped || C.isGameOver || C.isLevelUp)
			return false;
		// Touch y counts from the top and drawing y from the bottom, so it is flipped.
		float x = screenX, y = Gdx.graphics.getHeight() - screenY;
		if (hit(x, y, stockX, pileY) && t.counterForTop1 < t.remainingSprite.length) {
			// stat2 = -1 marks this move as a draw for doUndo, and a draw ends the streak.
			t.stat1 = t.current1;
			t.stat2 = -1;
			t.current1 = t.remainingSprite[t.counterForTop1++];
			t.CounterForTop2 = 0;
			Music_Manager.play_swap();
		} else {
			// the topmost board card under the finger: lower rows are drawn later
			int i = t.status.length - 1;
			while (i >= 0 && !(t.status[i] == Engine.ONBOARD && hit(x, y, xPos[i], yPos[i])))
				i--;
			// Only a free card one rank from the target is taken. Any other touch leaves the state
			// unchanged and reports the touch as unhandled.
			if (i < 0 || !Engine.isPlayable(t, i))
				return false;
			t.stat1 = t.current1;
			t.stat2 = i;
			t.current1 = t.tempSprite[i];
			t.status[i] = Engine.SELECTED;
			AnimationManager[i].steps = 0;
			t.finished++;
			t.CounterForTop2++;
			// Points grow with the streak: three cards in a row give 10, 20 and 30.
			addPoints(10 * t.CounterForTop2);
			Music_Manager.play_Tap();
		}
		post(11, 0);
		// Clearing the board wins even with cards left in the stock. The game is lost only when
		// the stock is empty and no board card can be played.
		if (t.finished == t.status.length) {
			C.isLevelUp = true;
			post(250, 0);
		} else if (t.counterForTop1 == t.remainingSprite.length) {
			for (int i = 0; i < t.status.length; i++)
				if (Engine.isPlayable(t, i))
					return true;
			C.isGameOver = true;
			post(300, 0);
		}
		return true;
	}

	/** Adds to this attempt's points and to the stored score, and shows the stored score. */
	private void addPoints(int points) {
		Engine.tempScore += points;
		PreferenceManager.putScore(PreferenceManager.getScore() + points, PreferenceManager.getLevel());
		PreferenceManager.tempScore = PreferenceManager.getScore();
		post(100, 0);
	}

	/** Takes back the last move, card played or card drawn; one step only. */
	public void doUndo() {
		TextureManager t = TextureManager;
		if (t.stat1 < 0)
			return;
		if (t.stat2 >= 0) {
			t.status[t.stat2] = Engine.ONBOARD;
			t.finished--;
			// Takes back exactly the last card's points and then shortens the streak: with a
			// streak of 3 it removes 30 and leaves 2. Undoing a draw leaves the streak at the 0
			// the draw set.
			addPoints(-10 * t.CounterForTop2--);
		} else
			t.counterForTop1--;
		t.current1 = t.stat1;
		// Clearing stat1 limits undo to a single step.
		t.stat1 = -1;
		post(10, 0);
	}

	/**
	 * Pausing freezes the clock and refuses touches, but frames are still drawn.
	 */
	public void gamePause() {
		paused = true;
	}

	public void gameResume() {
		paused = false;
	}

	public void StopGame() {
		stopped = true;
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		batch.dispose();
		TextureManager.sheet.dispose();
	}
}
