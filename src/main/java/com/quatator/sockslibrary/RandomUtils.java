/*
 * Picks a random int from an inclusive IntRange, using a new java.util.Random on each call.
 */
package com.quatator.sockslibrary;

import kotlin.ranges.IntRange;

import java.util.Random;

public final class RandomUtils {
    public static final int randomInt(IntRange range) {
        return randomIntInRange(range);
    }

    public static final int randomIntInRange(IntRange range) {
        // For the range 5..7 this computes nextInt(3) + 5, which gives 5, 6 or 7.
        return new Random().nextInt((range.getEndInclusive().intValue() + 1) - range.getStart().intValue()) + range.getStart().intValue();
    }
}
