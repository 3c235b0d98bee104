/*
 * Wraps one private SharedPreferences file behind static accessors, each with a fixed key and a
 * default. init must run before any other call, because every accessor goes through sp; App calls
 * it at start. A saved game is stored as single values plus comma-separated lists that Aceas
 * parses back, and the stored flag tells Aceas whether to restore them.
 */
package com.welritia.acesolitairedeluxe;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

/**
 * Static access to the stored settings, scores and the saved game. The level is zero-based.
 * tempScore and timeString hold what the game screen shows next.
 */
public class PreferenceManager {

	private static SharedPreferences sp;
	public static Typeface tf;
	public static int tempScore;
	public static String timeString = "";

	/**
	 * Also sets the typeface the screens use to the platform's default bold.
	 */
	public static void init(Context context) {
		sp = context.getSharedPreferences("acesolitaire", Context.MODE_PRIVATE);
		tf = Typeface.DEFAULT_BOLD;
	}

	/**
	 * Each write opens its own edit and applies it, so the value in memory changes at once and is
	 * written to disk in the background.
	 */
	private static void putInt(String key, int value) { sp.edit().putInt(key, value).apply(); }
	private static void putBoolean(String key, boolean value) { sp.edit().putBoolean(key, value).apply(); }
	private static void putString(String key, String value) { sp.edit().putString(key, value).apply(); }

	public static void putad(int count) { putInt("ad", count); }
	public static int getad() { return sp.getInt("ad", 0); }
	public static void setFull(boolean full) { putBoolean("full", full); }
	public static boolean isFull() { return sp.getBoolean("full", false); }
	public static void setNever(boolean never) { putBoolean("never", never); }
	public static boolean getNever() { return sp.getBoolean("never", false); }
	public static void putScreenVisit(int visits) { putInt("visit", visits); }
	public static int getScreenVisit() { return sp.getInt("visit", 0); }
	public static void setGameMode(int mode) { putInt("mode", mode); }
	public static int getGameMode() { return sp.getInt("mode", 0); }

	/**
	 * Score and level go into one edit, so they are applied together; the level is rewritten even
	 * when only the score changes.
	 */
	public static void putScore(int score, int level) { sp.edit().putInt("score", score).putInt("level", level).apply(); }
	public static int getScore() { return sp.getInt("score", 0); }
	public static int getLevel() { return sp.getInt("level", 0); }
	public static void setTempScore(int score) { putInt("tempScore", score); }
	public static int getTempScore() { return sp.getInt("tempScore", 0); }

	/**
	 * Aceas clears this flag after restoring, so the stored lists are read back only once.
	 */
	public static void setStatusStored(boolean stored) { putBoolean("stored", stored); }
	public static boolean getStatusStored() { return sp.getBoolean("stored", false); }
	/**
	 * The remaining time is kept as a float, so a restored clock keeps its fraction of a second.
	 */
	public static void setRemainingTime(float seconds) { sp.edit().putFloat("time", seconds).apply(); }
	public static float getRemainingTime() { return sp.getFloat("time", 0); }
	public static void setTempSprite(String list) { putString("tempSprite", list); }
	public static String getTempSprite() { return sp.getString("tempSprite", ""); }
	public static void putPosArray(String list) { putString("pos", list); }
	public static String getPosArray() { return sp.getString("pos", ""); }
	public static void putStatusArray(String list) { putString("status", list); }
	public static String getStatusArray() { return sp.getString("status", ""); }
	public static void putXposArray(String list) { putString("xPos", list); }
	public static String getXposArray() { return sp.getString("xPos", ""); }
	public static void putYposArray(String list) { putString("yPos", list); }
	public static String getYposArray() { return sp.getString("yPos", ""); }
	public static void putRemainingSprite(String list) { putString("remaining", list); }
	public static String getRemainingSprite() { return sp.getString("remaining", ""); }
	/**
	 * The -1 defaults match TextureManager's "nothing to undo", so missing values leave undo off.
	 */
	public static void setStat1(int card) { putInt("stat1", card); }
	public static int getStat1() { return sp.getInt("stat1", -1); }
	public static void setStat2(int slot) { putInt("stat2", slot); }
	public static int getStat2() { return sp.getInt("stat2", -1); }
	public static void setCurrent1(int card) { putInt("current1", card); }
	public static int getCurrent1() { return sp.getInt("current1", 0); }
	public static void setFinish(int finished) { putInt("finish", finished); }
	public static int getFinish() { return sp.getInt("finish", 0); }
	public static void setCounterForTap1(int counter) { putInt("counter1", counter); }
	public static int getCounterForTap1() { return sp.getInt("counter1", 0); }
	public static void setCounterForTap2(int counter) { putInt("counter2", counter); }
	public static int getCounterForTap2() { return sp.getInt("counter2", 0); }
}
