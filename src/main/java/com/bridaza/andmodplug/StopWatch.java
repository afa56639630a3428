/*
 * Adds up wall-clock milliseconds from paired StartTiming and StopTiming calls. After every
 * report_interval stops it prints the label, the interval and the total to standard output, then
 * starts a new batch.
 */
package com.bridaza.andmodplug;

public class StopWatch {
    private int mReportInterval;
    private int mTimesCollected;
    private String mLabel;
    private long mCumulativeTime;
    private long mStartTime;
    private long mStopTime;

    public StopWatch(String label, int report_interval) {
        mLabel = label;
        mCumulativeTime = 0;
        mStartTime = 0;
        mStopTime = 0;
        mTimesCollected = 0;
        mReportInterval = report_interval;
    }

    public void StartTiming() {
        mStartTime = System.currentTimeMillis();
    }

    public void StopTiming() {
        mStopTime = System.currentTimeMillis();
        mCumulativeTime += (mStopTime - mStartTime);
        mTimesCollected++;
        // With an interval of 10, the tenth stop prints the total of ten runs and zeroes both
        // counters.
        if (mTimesCollected % mReportInterval == 0) { 
            System.out.println("Measured " + mLabel + " " + mReportInterval + " times -> " + mCumulativeTime + "ms");
            mCumulativeTime = 0;
            mTimesCollected = 0;
        }
    }
}
