/*
 * Checks that StopWatch prints one report line after every third timed start/stop pair and then
 * starts counting again, by capturing System.out in a byte buffer. Two pairs print nothing, the
 * third prints "Measured mix 3 times -> Nms" and a line break, and three more pairs add exactly
 * one more report.
 */
package com.bridaza.andmodplug;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class StopWatchTest {

    @Test
    void reportsEveryNthStopAndStartsOver() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush, so each println reaches the buffer before the assertions read it.
        System.setOut(new PrintStream(printed, true));
        try {
            StopWatch watch = new StopWatch("mix", 3);
            for (int i = 0; i < 2; i++) {
                watch.StartTiming();
                watch.StopTiming();
            }
            assertEquals("", printed.toString());
            watch.StartTiming();
            watch.StopTiming();
            assertTrue(printed.toString().matches("Measured mix 3 times -> \\d+ms\\R"), printed.toString());
            for (int i = 0; i < 3; i++) {
                watch.StartTiming();
                watch.StopTiming();
            }
            assertEquals(2, printed.toString().split("Measured").length - 1);
        } finally {
            // Restored in finally so that a failed assertion does not leave later tests writing
            // into the buffer.
            System.setOut(out);
        }
    }
}
