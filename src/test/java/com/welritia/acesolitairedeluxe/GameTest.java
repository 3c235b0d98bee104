/*
 * Drives the game screen under Robolectric with real touch events and reads the results from the
 * Aceas instance and its TextureManager. Running the main looper's clock forward runs render
 * frames, so frames() lets the clock, card flights and posted Messages take effect. Tests set card
 * state directly to force plays that a random deal could not guarantee.
 */
package com.welritia.acesolitairedeluxe;

import static com.welritia.acesolitairedeluxe.HomeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	ActivityController<MainActivit> controller;
	MainActivit game;
	Aceas aceas;
	TextureManager t;

	/** Opens the game screen; the one before it, finished, pauses and closes as Android does. */
	void start() {
		// The earlier screen is closed first, as Android would, so only one game screen is live.
		if (controller != null)
			controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(MainActivit.class).setup();
		idle();
		game = controller.get();
		// create() registers the game as the libGDX input processor, which is how the test reaches
		// it.
		aceas = (Aceas) Gdx.input.processor;
		t = aceas.TextureManager;
	}

	String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	boolean visible(int id) {
		return game.findViewById(id).getVisibility() == View.VISIBLE;
	}

	void click(int id) {
		game.findViewById(id).performClick();
		idle();
	}

	void frames(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	void touch(float x, float y) {
		ViewGroup parent = game.findViewById(R.id.parentLayout);
		// The game view is the last child added to parentLayout.
		View view = parent.getChildAt(parent.getChildCount() - 1);
		// The game's y counts from the bottom and the view's from the top, hence the flip.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, view.getHeight() - y, 0));
		idle();
	}

	/** Touches a board card at its top, where a card in the row below does not cover it. */
	void touchSlot(int i) {
		// Rows are 0.6 card heights apart, so the top 0.6 of a card is uncovered; touching 2 px
		// below its top edge misses the card below.
		touch(Aceas.xPos[i] + 2, Aceas.yPos[i] + aceas.cardH - 2);
	}

	void touchStock() {
		touch(aceas.stockX + 2, aceas.pileY + 2);
	}

	/** Makes the target card one rank below the card in slot i; the last slot is always free. */
	void target(int i) {
		// The result is a card id in the first suit: card 27 (rank 1) gives 0, the ace, and an ace
		// gives 12, a king, which the wrap also counts as adjacent.
		t.current1 = (t.tempSprite[i] + 12) % 13;
	}

	@Test
	public void gameStartsWithSplashUntilTheFirstTickThenHudAndBanner() {
		// The stored level is zero-based, so level 2 shows as Level: 3.
		PreferenceManager.putScore(70, 2);
		start();
		assertFalse(visible(R.id.splashscreen) || visible(R.id.levelUp) || visible(R.id.exit_dialogue));
		assertEquals("Score: 70 Time: 3:00 Level: 3", text(R.id.scoreView) + " " + text(R.id.timeView) + " " + text(R.id.levelView));
		// Without the full version the banner is the fifth child; with it there are only four
		// children.
		assertTrue(((ViewGroup) game.findViewById(R.id.gamebaseLayout)).getChildAt(4) instanceof AdView);
		frames(2000);
		// Two seconds take 180 down to 178, shown as 2:58.
		assertEquals("Time: 2:58", text(R.id.timeView));
		PreferenceManager.setFull(true);
		start();
		assertEquals(4, ((ViewGroup) game.findViewById(R.id.gamebaseLayout)).getChildCount());
		controller.pause();
		// The wake lock is held only while the screen is resumed.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.resume();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void aPlayableCardIsPlayedAndUndoneOthersAreRefused() throws Exception {
		start();
		int i = t.status.length - 1;
		// Slot 0 is in the top row and covered from below, so even a matching target is refused.
		target(0);
		touchSlot(0);
		assertEquals(Engine.ONBOARD, t.status[0]);
		// Equal ranks give a distance of 0, which is not a play.
		t.current1 = t.tempSprite[i];
		touchSlot(i);
		assertEquals(Engine.ONBOARD, t.status[i]);
		assertFalse(game.findViewById(R.id.undo).isEnabled());
		t.tempSprite[i] = 0;
		// Card 25 is a king and card 0 an ace, so the wrap makes them adjacent; the first card of
		// a streak earns 10.
		int before = t.current1 = 25;
		touchSlot(i);
		assertEquals(Engine.SELECTED, t.status[i]);
		assertEquals(t.tempSprite[i] + " Score: 10 1", t.current1 + " " + text(R.id.scoreView) + " " + t.CounterForTop2);
		assertTrue(played(R.raw.cardtap) && game.findViewById(R.id.undo).isEnabled());
		frames(1000);
		assertEquals(Engine.TARGETCREATION, t.status[i]);
		click(R.id.undo);
		assertEquals(Engine.ONBOARD, t.status[i]);
		assertEquals(before, t.current1);
		// Undo returns the 10 points to both scores and reduces the finished count, so all three
		// are back at 0.
		assertEquals(0, PreferenceManager.getScore() + Engine.tempScore + t.finished);
		assertFalse(game.findViewById(R.id.undo).isEnabled());
		// A second undo does nothing, because undo goes back one step only.
		click(R.id.undo);
		assertEquals(before, t.current1);
	}

	@Test
	public void theStockTurnsItsCardsAndUndoPutsOneBack() throws Exception {
		start();
		int first = t.current1;
		// A draw resets the streak whatever its value.
		t.CounterForTop2 = 3;
		touchStock();
		assertEquals(t.remainingSprite[0], t.current1);
		assertEquals(0, t.CounterForTop2);
		assertTrue(played(R.raw.cardxwipe));
		click(R.id.undo);
		assertEquals(first, t.current1);
		assertEquals(0, t.counterForTop1);
		// With the stock used up, a stock tap changes nothing.
		t.counterForTop1 = t.remainingSprite.length;
		touchStock();
		assertEquals(first, t.current1);
	}

	@Test
	public void theLastCardCompletesTheLevelAndNextStartsTheNextLevel() {
		start();
		int i = t.status.length - 1;
		// Only the last slot is left and finished is one short, so playing that card completes the
		// deal.
		Arrays.fill(t.status, Engine.TARGETCREATION);
		t.status[i] = Engine.ONBOARD;
		t.finished = t.status.length - 1;
		target(i);
		touchSlot(i);
		assertTrue(C.isLevelUp && visible(R.id.levelUp));
		assertEquals("Score: 10", text(R.id.score));
		// Completing a level stores the next level along with the score.
		assertEquals(1, PreferenceManager.getLevel());
		game.onBackPressed();
		click(R.id.exit_No);
		// Answering No keeps the result dialog open, and replay is disabled on a won level.
		assertFalse(game.findViewById(R.id.rePlay).isEnabled());
		game.onBackPressed();
		click(R.id.exit_yes);
		// Answering Yes on a finished level saves nothing.
		assertFalse(PreferenceManager.getStatusStored());
		click(R.id.fbookButton);
		Intent share = next(game).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("at level 1 with score 10"));
		click(R.id.nextButton);
		assertEquals(MainActivit.class.getName(), next(game).getComponent().getClassName());
		start();
		assertEquals("Level: 2", text(R.id.levelView));
		assertEquals(C.patterns[1].elements, t.status.length);
	}

	@Test
	public void timeRunningOutEndsTheGameAndTryAgainKeepsTheLevel() {
		start();
		// 181 seconds outlast the 180-second clock.
		frames(181000);
		assertTrue(C.isGameOver && visible(R.id.levelUp));
		assertEquals("Time: 0:00", text(R.id.timeView));
		assertEquals("SCORE: 0", text(R.id.score));
		click(R.id.nextButton);
		// A lost level keeps the stored level for another try.
		assertEquals(0, PreferenceManager.getLevel());
		assertNotNull(next(game));
		click(R.id.homeButton);
		assertTrue(game.isFinishing());
	}

	@Test
	public void noMoveLeftWithAnEmptyStockEndsTheGame() {
		start();
		int i = t.status.length - 1;
		// Every board card has rank 5 and the target has rank 6, so the last slot plays. That
		// leaves a rank-5 target facing only equal ranks with an empty stock, so the game is lost.
		Arrays.fill(t.tempSprite, 5);
		t.counterForTop1 = t.remainingSprite.length;
		t.current1 = 6;
		touchSlot(i);
		assertTrue(C.isGameOver && visible(R.id.levelUp));
		// Touches after the end are refused, so finished stays at 1.
		touchSlot(i - 1);
		assertEquals(1, t.finished);
	}

	@Test
	public void replayTakesThisAttemptsPointsOffTheStoredScore() {
		PreferenceManager.putScore(500, 0);
		start();
		int i = t.status.length - 1;
		target(i);
		touchSlot(i);
		assertEquals("Score: 510", text(R.id.scoreView));
		// Replay takes this attempt's 10 points back off the stored score.
		click(R.id.rePlay);
		assertEquals(500, PreferenceManager.getScore());
		assertEquals(0, Engine.tempScore);
	}

	@Test
	public void exitDialogPausesNoResumesYesSavesAndPlayRestores() {
		start();
		int i = t.status.length - 1;
		target(i);
		touchSlot(i);
		click(R.id.menuText);
		assertTrue(visible(R.id.exit_dialogue));
		// While the exit dialog is open, the clock is frozen and stock taps are refused.
		float rem = aceas.tManager.rem;
		frames(3000);
		touchStock();
		assertEquals(rem, aceas.tManager.rem, 0);
		assertEquals(0, t.counterForTop1);
		click(R.id.exit_No);
		frames(3000);
		assertTrue(aceas.tManager.rem < rem && !visible(R.id.exit_dialogue));
		frames(3000);
		click(R.id.menuText);
		click(R.id.exit_yes);
		// Yes saves the deal and closes the screen; the next start restores it.
		assertTrue(game.isFinishing());
		TextureManager saved = t;
		float[] xPos = Aceas.xPos;
		rem = aceas.tManager.rem;
		start();
		assertArrayEquals(saved.tempSprite, t.tempSprite);
		assertArrayEquals(saved.status, t.status);
		assertArrayEquals(saved.remainingSprite, t.remainingSprite);
		assertArrayEquals(xPos, Aceas.xPos, 0);
		// The undo record survives the save, with stat2 pointing to the slot just played.
		assertEquals(saved.current1 + " " + saved.stat1 + " " + i, t.current1 + " " + t.stat1 + " " + t.stat2);
		assertEquals(rem, aceas.tManager.rem, 0.1);
		assertTrue(game.findViewById(R.id.undo).isEnabled());
		assertFalse(PreferenceManager.getStatusStored());
	}
}
