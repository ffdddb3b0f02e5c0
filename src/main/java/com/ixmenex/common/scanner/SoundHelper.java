/*
 * Plays a short system tone for each cue on the notification stream at full volume. One
 * ToneGenerator is created on the first play and reused. release frees it, and a later play
 * creates a new one.
 */
package com.ixmenex.common.scanner;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The scanner's sound cues, played as tones (no sound files). Played only through
 * ScannerHelper.playSound.
 */
public class SoundHelper {
    public enum Type {
        BEEP_BARCODE(ToneGenerator.TONE_PROP_BEEP, 100),
        BEEP_RFID(ToneGenerator.TONE_PROP_ACK, 60),
        SUCCESS(ToneGenerator.TONE_PROP_PROMPT, 200),
        FAIL(ToneGenerator.TONE_PROP_NACK, 400);

        /**
         * Each cue's tone length, for example 60 ms for an RFID beep and 400 ms for a failure.
         */
        final int tone, durationMs;

        Type(int tone, int durationMs) {
            this.tone = tone;
            this.durationMs = durationMs;
        }
    }

    private ToneGenerator mToneGenerator;

    void play(Type type) {
        if (mToneGenerator == null) {
            mToneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        }
        mToneGenerator.startTone(type.tone, type.durationMs);
    }

    void release() {
        if (mToneGenerator != null) {
            mToneGenerator.release();
            mToneGenerator = null;
        }
    }
}
