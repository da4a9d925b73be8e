// Stand-in for the AWS Mobile SDK's KinesisRecorderConfig (aws-android-sdk-kinesis is not served):
// only the members the positioning SDK calls.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

/** Settings of a recorder: how many bytes its records may take on disk. */
public class KinesisRecorderConfig {

    private long maxStorageSize = 5 * 1024 * 1024L;

    public KinesisRecorderConfig withMaxStorageSize(long maxStorageSize) {
        this.maxStorageSize = maxStorageSize;
        return this;
    }

    public long getMaxStorageSize() {
        return maxStorageSize;
    }
}
