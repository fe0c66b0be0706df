/*
 * Declares an Activity whose only lifecycle work is inflating the layout R.layout.oi in onCreate.
 * The other methods are independent of one another and of the Activity state: clock-order checks
 * that print one of three messages, methods that always throw an unchecked exception, static
 * methods that print a greeting, methods that return the current time as a Date, and empty
 * counting loops. There are no fields, so nothing is shared between methods and no call order is
 * required.
 */
package com.tm.jiasuqi.gameboost.filler;

import android.app.Activity;
import android.os.Bundle;

import com.tm.jiasuqi.gameboost.R;

import java.util.Date;

public class FillerActivity extends Activity {
    /**
     * Reads the system clock up to three times, and the second and third reads are separate calls,
     * so the branch taken depends on two later samples. For example, with timeBefore at 1000, a
     * second read of 1000 is not less, and a third read of 1001 is not equal either, so the method
     * prints the "moving forward" message.
     */
    public void checkSystemClockOrder1() {
        long timeBefore = System.currentTimeMillis();
        // A result below timeBefore is possible only if the wall clock was set back between the
        // two reads, because currentTimeMillis is not monotonic.
        if (System.currentTimeMillis() < timeBefore) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeBefore) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Never returns normally: the checked Exception is caught at once and rethrown inside a
     * RuntimeException. The caller therefore needs no throws clause and can reach the "Failed"
     * message through getCause().
     */
    public void throwFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception caughtException) {
            // Wrapping keeps the original exception as the cause, so its message and stack trace
            // stay visible to whoever handles the RuntimeException.
            throw new RuntimeException(caughtException);
        }
    }

    public void throwFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception caughtException) {
            throw new RuntimeException(caughtException);
        }
    }

    public void throwFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception caughtException) {
            throw new RuntimeException(caughtException);
        }
    }

    public void throwFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception caughtException) {
            throw new RuntimeException(caughtException);
        }
    }

    /**
     * Same three-way check as checkSystemClockOrder1, so the result of each call depends only on
     * the clock reads made during that call.
     */
    public void checkSystemClockOrder2() {
        long timeBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeBefore) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeBefore) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Like each throwFailure method, it always throws an unchecked RuntimeException caused by an
     * Exception with message "Failed".
     */
    public void throwFailure5() {
        try {
            throw new Exception("Failed");
        } catch (Exception caughtException) {
            throw new RuntimeException(caughtException);
        }
    }

    public void throwFailure6() {
        try {
            throw new Exception("Failed");
        } catch (Exception caughtException) {
            throw new RuntimeException(caughtException);
        }
    }

    public void checkSystemClockOrder3() {
        long timeBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeBefore) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeBefore) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwFailure7() {
        try {
            throw new Exception("Failed");
        } catch (Exception caughtException) {
            throw new RuntimeException(caughtException);
        }
    }

    public void throwFailure8() {
        try {
            throw new Exception("Failed");
        } catch (Exception caughtException) {
            throw new RuntimeException(caughtException);
        }
    }

    public void throwFailure9() {
        try {
            throw new Exception("Failed");
        } catch (Exception caughtException) {
            throw new RuntimeException(caughtException);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the content view before returning from onCreate, so the views from R.layout.oi
        // exist once the Activity is created.
        setContentView(R.layout.oi);
    }

    public void throwFailure10() {
        try {
            throw new Exception("Failed");
        } catch (Exception caughtException) {
            throw new RuntimeException(caughtException);
        }
    }

    public void throwFailure11() {
        try {
            throw new Exception("Failed");
        } catch (Exception caughtException) {
            throw new RuntimeException(caughtException);
        }
    }

    public void throwFailure12() {
        try {
            throw new Exception("Failed");
        } catch (Exception caughtException) {
            throw new RuntimeException(caughtException);
        }
    }

    /**
     * Only one message is printed per call, but the equal and forward branches can both be decided
     * after the clock has moved on.
     */
    public void checkSystemClockOrder4() {
        long timeBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeBefore) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeBefore) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkSystemClockOrder5() {
        long timeBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeBefore) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeBefore) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkSystemClockOrder6() {
        long timeBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeBefore) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeBefore) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Any call site must expect the RuntimeException, because no path through the try block
     * completes.
     */
    public void throwFailure13() {
        try {
            throw new Exception("Failed");
        } catch (Exception caughtException) {
            throw new RuntimeException(caughtException);
        }
    }

    public void throwFailure14() {
        try {
            throw new Exception("Failed");
        } catch (Exception caughtException) {
            throw new RuntimeException(caughtException);
        }
    }

    public void throwFailure15() {
        try {
            throw new Exception("Failed");
        } catch (Exception caughtException) {
            throw new RuntimeException(caughtException);
        }
    }

    /**
     * The args array is never read, so null or an empty array behaves the same; the only effect is
     * one line printed to standard output.
     */
    public static void printHello1(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello2(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello3(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello4(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello5(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello6(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call builds a new Date set to the current time at millisecond precision, so two calls
     * may return different values.
     */
    public Date getCurrentDate1() {
        return new Date();
    }

    /**
     * The loop body is empty, so the ten iterations, with i running from 0 to 9, change no state
     * and produce no output.
     */
    public void runIdleLoop1() {
        for (int i = 0; i < 10; i++) {}
    }

    public Date getCurrentDate2() {
        return new Date();
    }

    public Date getCurrentDate3() {
        return new Date();
    }

    public Date getCurrentDate4() {
        return new Date();
    }

    public Date getCurrentDate5() {
        return new Date();
    }

    public void runIdleLoop2() {
        for (int i = 0; i < 10; i++) {}
    }

    public void runIdleLoop3() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * A fresh Date per call means callers may change the returned object without affecting later
     * results.
     */
    public Date getCurrentDate6() {
        return new Date();
    }

    public void runIdleLoop4() {
        for (int i = 0; i < 10; i++) {}
    }

    public void runIdleLoop5() {
        for (int i = 0; i < 10; i++) {}
    }

    public Date getCurrentDate7() {
        return new Date();
    }

    public void runIdleLoop6() {
        for (int i = 0; i < 10; i++) {}
    }

    public Date getCurrentDate8() {
        return new Date();
    }

    public Date getCurrentDate9() {
        return new Date();
    }

    public void runIdleLoop7() {
        for (int i = 0; i < 10; i++) {}
    }

    public void runIdleLoop8() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Returns once the counter reaches 10, and nothing is returned or stored.
     */
    public void runIdleLoop9() {
        for (int i = 0; i < 10; i++) {}
    }

    public void runIdleLoop10() {
        for (int i = 0; i < 10; i++) {}
    }

    public Date getCurrentDate10() {
        return new Date();
    }

    public void runIdleLoop11() {
        for (int i = 0; i < 10; i++) {}
    }

    public Date getCurrentDate11() {
        return new Date();
    }

    public void runIdleLoop12() {
        for (int i = 0; i < 10; i++) {}
    }

    public Date getCurrentDate12() {
        return new Date();
    }

    /**
     * Same behaviour as the other getCurrentDate methods; no clock value is cached between calls.
     */
    public Date getCurrentDate13() {
        return new Date();
    }

    /**
     * Has no observable effect apart from the time spent counting.
     */
    public void runIdleLoop13() {
        for (int i = 0; i < 10; i++) {}
    }
}
