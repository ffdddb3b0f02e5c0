/*
 * Immutable pair of a key code and its KeyEvent, a payload that RxBus subscribers can pick out
 * with filteredObservable(RxKeyEvent.class).
 */
package com.ixmenex.common.utils.rx;

import android.view.KeyEvent;

/** 대화상자에서 눌린 키. */
public class RxKeyEvent {
    private final int keyCode;
    private final KeyEvent event;

    public RxKeyEvent(int keyCode, KeyEvent event) {
        this.keyCode = keyCode;
        this.event = event;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public KeyEvent getEvent() {
        return event;
    }
}
