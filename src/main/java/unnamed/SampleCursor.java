/*
 * Walks forward from a sample group's frame and cluster positions, spending one time budget on
 * frame durations and a separate one on cluster durations, and records where each budget ran out.
 * advance drives the walk through FrameReader and leaves the results in the public fields;
 * resetState clears them before each walk. The getters and setters just read and write those
 * fields.
 */
package unnamed;

public class SampleCursor {
    public int frameIndex;
    public int clusterIndex;
    public float frameDuration;
    public float sampleValue;
    public double remainingDuration;
    public double pendingTime;
    public boolean enabled = true;
    public boolean visible = true;

    public void reset() {
    }

    public float getSampleValue() {
        return sampleValue;
    }

    public int getClusterIndex() {
        return clusterIndex;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public float getFrameDuration() {
        return frameDuration;
    }

    public double getRemainingDuration() {
        return remainingDuration;
    }

    public double getPendingTime() {
        return pendingTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void resetState() {
        setFrameIndex(0);
        setClusterIndex(0);
        setFrameDuration(0.0f);
        setSampleValue(0.0f);
        setRemainingDuration(0.0);
        setPendingTime(0.0);
        setVisible(true);
        setEnabled(true);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSampleValue(float sampleValue) {
        this.sampleValue = sampleValue;
    }

    public void setClusterIndex(int clusterIndex) {
        this.clusterIndex = clusterIndex;
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setFrameDuration(float frameDuration) {
        this.frameDuration = frameDuration;
    }

    public void setRemainingDuration(double remainingDuration) {
        this.remainingDuration = remainingDuration;
    }

    public void setPendingTime(double pendingTime) {
        this.pendingTime = pendingTime;
    }

    public void advance(FrameReader reader, int totalClusterCount, int totalFrameCount) {
        float frameDuration;
        FrameEntry moofFrame;
        resetState();
        // The frame and cluster counts serve as time budgets, measured in the same units as the
        // durations read from the reader.
        setPendingTime(totalFrameCount);
        setRemainingDuration(totalClusterCount);
        SampleGroup sampleGroup = reader.getSampleGroup();
        if (sampleGroup != null) {
            setFrameIndex(sampleGroup.getFrameIndex());
            setClusterIndex(sampleGroup.getClusterIndex());
        }
        // Any exception from the reader ends advance early, with the fields left as far as the
        // walk got.
        try {
            // These upper bounds stop the walks even when durations are zero and the budget never
            // falls.
            int maxFrameIndex = reader.getSettings().isCompact() ? 65536 : 1048576;
            int maxClusterIndex = reader.getSettings().isCompact() ? 256 : 16384;
            if (totalFrameCount > 0) {
                int startFrame = reader.getFirstFrame();
                int endFrame = reader.getLastFrame();
                int defaultFrameDuration = reader.getDefaultFrameDuration();
                while (this.pendingTime >= 1.0) {
                    if (this.frameIndex > maxFrameIndex) {
                        break;
                    }
                    // Frames outside the reader's first-to-last range are not looked up and count
                    // as default-duration frames.
                    if (this.frameIndex >= startFrame && this.frameIndex <= endFrame) {
                        moofFrame = reader.getFrame(this.frameIndex);
                    } else {
                        moofFrame = null;
                    }
                    // Hidden frames are stepped over without using any budget.
                    if (moofFrame == null || !moofFrame.isHidden()) {
                        if (moofFrame == null) {
                            frameDuration = defaultFrameDuration;
                        } else {
                            frameDuration = moofFrame.getDuration();
                        }
                        this.frameDuration = frameDuration;
                        this.pendingTime -= frameDuration;
                    }
                    this.frameIndex++;
                }
                // At the limit the cursor backs up to the nearest frame that is not hidden and
                // clears the pending time.
                if (this.frameIndex == maxFrameIndex) {
                    this.frameIndex--;
                    // Step back over hidden frames at the end.
                    while (true) {
                        FrameEntry lastFrame = reader.getFrame(this.frameIndex);
                        if (lastFrame == null || !lastFrame.isHidden()) {
                            break;
                        }
                        this.frameIndex--;
                    }
                    setPendingTime(0.0);
                } else {
                    // Backs up to the frame that exhausted the budget and keeps how far it was
                    // overshot. Example from frame 0: budget 10, default duration 4 and no frames
                    // in range gives 10, 6, 2, -2, so frameIndex ends at 2 with 2 pending and
                    // visible false; with duration 5 the budget ends at exactly 0, and the cursor
                    // also ends at 2 but with nothing pending and still visible.
                    this.frameIndex--;
                    setPendingTime(Math.abs(getPendingTime()));
                    if (getPendingTime() < 1.0) {
                        this.frameIndex++;
                        setPendingTime(0.0);
                    } else {
                        setVisible(false);
                    }
                }
            }
            if (totalClusterCount > 0) {
                // Same walk for clusters: skipped clusters use no budget and the limit stops the
                // loop.
                while (this.remainingDuration >= 1.0) {
                    if (this.clusterIndex > maxClusterIndex) {
                        break;
                    }
                    if (!reader.isClusterSkipped(this.clusterIndex)) {
                        float clusterDuration = reader.getClusterDuration(this.clusterIndex);
                        this.sampleValue = clusterDuration;
                        this.remainingDuration -= clusterDuration;
                    }
                    this.clusterIndex++;
                }
                // Below the limit, an overshoot under 1 moves on to the next cluster; a larger one
                // leaves clusterIndex on the cluster that crossed the budget and sets enabled
                // false.
                if (this.clusterIndex != maxClusterIndex) {
                    this.clusterIndex--;
                    setRemainingDuration(Math.abs(getRemainingDuration()));
                    if (getRemainingDuration() < 1.0) {
                        this.clusterIndex++;
                        setRemainingDuration(0.0);
                        return;
                    }
                    setEnabled(false);
                    return;
                }
                // Step back over skipped clusters at the end.
                while (true) {
                    this.clusterIndex--;
                    if (!reader.isClusterSkipped(this.clusterIndex)) {
                        break;
                    }
                }
                setRemainingDuration(0.0);
                return;
            }
        } catch (Exception ex) {
        }
    }
}
