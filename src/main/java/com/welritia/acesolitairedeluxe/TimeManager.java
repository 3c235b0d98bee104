package com.welritia.acesolitairedeluxe;

/** Seconds left in the deal. */
public class TimeManager {

	float rem = 180;
}
