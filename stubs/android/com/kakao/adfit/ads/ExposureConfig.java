package com.kakao.adfit.ads;

/**
 * Stand-in for Kakao AdFit's ExposureConfig (the AdFit SDK is not in the build): how long, in
 * milliseconds, and at what visible share (0..1) an ad must stay on screen to count as viewable.
 */
public final class ExposureConfig {
    private final int durationMs;
    private final float minRatio;

    public ExposureConfig(int durationMs, float minRatio) {
        this.durationMs = durationMs;
        this.minRatio = minRatio;
    }

    public int getDurationMs() {
        return durationMs;
    }

    public float getMinRatio() {
        return minRatio;
    }
}
