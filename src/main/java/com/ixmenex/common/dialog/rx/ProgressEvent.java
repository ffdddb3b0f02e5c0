/*
 * Immutable holder of one progress value, set at construction and read back unchanged.
 */
package com.ixmenex.common.dialog.rx;

/** 진행률(RxBus 로 보낸다). */
public class ProgressEvent {
    private final int progress;

    public ProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
