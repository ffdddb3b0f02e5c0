/*
 * Immutable wrapper of one MotionEvent, which RxBus subscribers can select with
 * filteredObservable(RxTouchDispatchEvent.class).
 */
package com.ixmenex.common.utils.rx;

import android.view.MotionEvent;

/** 화면 터치가 전달되었음. */
public class RxTouchDispatchEvent {
    private final MotionEvent event;

    public RxTouchDispatchEvent(MotionEvent event) {
        this.event = event;
    }

    public MotionEvent getEvent() {
        return event;
    }
}
