package com.welritia.acesolitairedeluxe;

/** The flight of one board card to the target pile, in steps up to 100. */
public class AnimationManager {

	int steps;
}
