/*
 * Produces a smooth random wave within min and max, returning one sample per next() call. Each
 * stretch eases from one end point to another over a random number of calls, and the direction
 * alternates between stretches. targetValue holds the start of a stretch and currentValue its end.
 * The first call always picks a stretch, because period and elapsed both start at 0.
 */
package com.renlano.core;

import java.util.Random;

public final class Oscillator {

    private float currentValue = 0;
    private float targetValue = 0;
    private float minValue;
    private float maxValue;
    private float elapsed = 0;
    private float period = 0;
    private int minPeriod;
    private int maxPeriod;

    private Random random;

    public Oscillator(float min, float max, int minPeriod, int maxPeriod) {
        minValue = min;
        maxValue = max;
        this.minPeriod = minPeriod;
        this.maxPeriod = maxPeriod;
        random = new Random();

        // Both starting points are uniform in [min, max]: a nextFloat of 0 gives max, and values
        // near 1 approach min.
        currentValue = max + (random.nextFloat() * (min - max));
        targetValue = max + (random.nextFloat() * (min - max));
    }

    public final float next() {
        // once a period has run out, pick a new random end point and period length
        if(period <= elapsed) {
            // The last stretch fell, so the new one rises from where it ended.
            if(targetValue > currentValue) {
                targetValue = currentValue;

                // With min 0, max 10 and current 8, range is min(2, 5) = 2, so the new end lies in
                // 8..10.
                float range = Math.min(maxValue - currentValue, (maxValue - minValue) / 2);
                currentValue += range * random.nextFloat();
            }
            else {
                // The last stretch rose or stayed level. With min 0, max 10 and current 3, range
                // is min(3, 5) = 3, so the new end lies in 0..3.
                targetValue = currentValue;

                float range = Math.min(currentValue - minValue, (maxValue - minValue) / 2);
                currentValue = minValue + range * random.nextFloat();
            }

            // With minPeriod 20 and maxPeriod 60, the stretch lasts 20 to 59 calls.
            period = minPeriod + random.nextInt(maxPeriod - minPeriod);
            elapsed = 0;
        }

        // cosine-eased step between the two end points
        float value = 0;
        if(targetValue > currentValue) {
            // In both branches the value equals targetValue at elapsed 0 and reaches currentValue
            // when elapsed equals period.
            value = (float) (currentValue + (targetValue - currentValue) * (1 + Math.cos((Math.PI * elapsed) / period)) / 2);
        }
        else {
            // Going from 8 to 10 with period 4, elapsed 2 gives 8 + 2 * (1 + cos(1.5π)) / 2 = 9.
            value = (float) (targetValue + (currentValue - targetValue) * (1 + Math.cos((Math.PI * elapsed) / period + Math.PI)) / 2);
        }

        elapsed++;

        return value;
    }
}
