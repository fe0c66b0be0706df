/*
 * Groups helpers that have no fields and share no state, so methods can be called in any order
 * without affecting one another. The fault methods each throw a checked Exception and immediately
 * rethrow it wrapped in an unchecked RuntimeException, so none of them returns normally. The clock
 * checks take a baseline System.currentTimeMillis reading, compare it with up to two fresh reads,
 * and print one of three messages to standard output. The greet methods print Hello, the create
 * methods return a new Date for the current moment, and the counter methods run a ten-step loop
 * with an empty body.
 */
package com.tm.jiasuqi.gameboost.timing;

import java.util.Date;

public class FaultClockSampler {

    /**
     * The inner throw is always caught by the catch below, so callers get a RuntimeException whose
     * getCause() is the Exception with message Failed, and whose own message is the cause's
     * toString(), e.g. java.lang.Exception: Failed.
     */
    public void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception cause) {
            // Wrapping in an unchecked type lets the method omit a throws clause, and the original
            // stack trace stays reachable through the cause.
            throw new RuntimeException(cause);
        }
    }

    public void throwChainedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception cause) {
            throw new RuntimeException(cause);
        }
    }

    public void raiseWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception cause) {
            throw new RuntimeException(cause);
        }
    }

    /**
     * The branches read the clock again instead of reusing one sample, so up to three readings are
     * taken per call.
     */
    public void checkClockTrend() {
        long now = System.currentTimeMillis();

        // currentTimeMillis follows the wall clock, which can be set back, so this branch runs
        // only if the clock moved backwards between reads, e.g. now = 5000 and the next read gives
        // 4990.
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Nothing runs between the baseline read and the checks, so the printed message depends only
     * on how the clock ticks and is adjusted between reads.
     */
    public void checkClockRate() {
        long now = System.currentTimeMillis();

        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void raiseChainedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception cause) {
            throw new RuntimeException(cause);
        }
    }

    public void checkClockPhase() {
        long now = System.currentTimeMillis();

        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockGain() {
        long now = System.currentTimeMillis();

        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Output goes only to System.out and the method returns nothing, so a caller cannot inspect
     * which branch was taken.
     */
    public void checkClockBias() {
        long now = System.currentTimeMillis();

        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void signalWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception cause) {
            throw new RuntimeException(cause);
        }
    }

    public void signalChainedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception cause) {
            throw new RuntimeException(cause);
        }
    }

    /**
     * A tick between reads, e.g. now = 7000 and both later reads returning 7001, falls through
     * both tests to the else branch.
     */
    public void checkClockWander() {
        long now = System.currentTimeMillis();

        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * It throws on every call, so a caller that does not catch RuntimeException unwinds out of it.
     */
    public void abortWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception cause) {
            throw new RuntimeException(cause);
        }
    }

    public void checkClockSpan() {
        long now = System.currentTimeMillis();

        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockNoise() {
        long now = System.currentTimeMillis();

        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockShift() {
        long now = System.currentTimeMillis();

        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockDelay() {
        long now = System.currentTimeMillis();

        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockLag() {
        long now = System.currentTimeMillis();

        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void abortChainedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception cause) {
            throw new RuntimeException(cause);
        }
    }

    /**
     * It has the main-style String[] parameter but not the name main, so the JVM does not start
     * the program here; args is never read, so null is accepted.
     */
    public static void greetHost(String[] args) {
        System.out.println("Hello");
    }

    public static void greetServer(String[] args) {
        System.out.println("Hello");
    }

    public static void greetCaller(String[] args) {
        System.out.println("Hello");
    }

    public static void greetRecipient(String[] args) {
        System.out.println("Hello");
    }

    public static void greetSender(String[] args) {
        System.out.println("Hello");
    }

    public static void greetListener(String[] args) {
        System.out.println("Hello");
    }

    public static void greetClient(String[] args) {
        System.out.println("Hello");
    }

    public static void greetSubscriber(String[] args) {
        System.out.println("Hello");
    }

    public static void greetClientApp(String[] args) {
        System.out.println("Hello");
    }

    public static void greetObserver(String[] args) {
        System.out.println("Hello");
    }

    public static void greetHandler(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call builds a new mutable Date holding the current time in milliseconds, so changing
     * one returned value does not affect another.
     */
    public Date createIssuedDate() {
        return new Date();
    }

    public Date createBuiltDate() {
        return new Date();
    }

    public Date createStartMoment() {
        return new Date();
    }

    public Date createStopMoment() {
        return new Date();
    }

    /**
     * The loop body is empty and i is local, so the method changes no state and returns once i
     * reaches 10.
     */
    public void spinCounter() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinDelay() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date createPendingDate() {
        return new Date();
    }

    public Date createQueuedDate() {
        return new Date();
    }

    public Date createRecordedDate() {
        return new Date();
    }

    public Date createSampledDate() {
        return new Date();
    }

    public void pauseCounter() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date createPublishedDate() {
        return new Date();
    }

    public Date createReleasedDate() {
        return new Date();
    }

    public Date createRefreshedDate() {
        return new Date();
    }

    public Date createLoadedDate() {
        return new Date();
    }

    /**
     * Calls made in quick succession can land in the same millisecond, so two equal Date values
     * may come from different calls.
     */
    public Date createSavedDate() {
        return new Date();
    }

    public Date createCachedDate() {
        return new Date();
    }

    public Date createArchivedDate() {
        return new Date();
    }

    /**
     * Runs exactly ten iterations, i from 0 to 9, since it takes no input to vary the count.
     */
    public void stallCounter() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date createMarkedDate() {
        return new Date();
    }

    public Date createDeferredDate() {
        return new Date();
    }

    public Date createAnchorDate() {
        return new Date();
    }

    /**
     * It neither sleeps nor yields, so the time it takes is not a guaranteed delay.
     */
    public void burnCounter() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
