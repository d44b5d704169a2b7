/*
 * Plays mono 16-bit PCM through a streaming AudioTrack. openTracker sizes the track to the
 * platform's minimum buffer for the sample rate, playData writes samples and starts playback, and
 * closeTracker stops and releases the track.
 */
package com.velnonia.nkcustoms.core;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class PcmTracker {
    private AudioTrack track = null;

    public void openTracker(int sampleRate) {

        int bufsize = AudioTrack.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufsize, AudioTrack.MODE_STREAM);
    }

    /* 关闭播放 */
    public void closeTracker() {
        // Requires a prior openTracker call. Once the track is cleared, playData skips writing
        // because track is null.
        track.stop();
        track.release();
        track = null;
    }

    public void playData(short[] data, int size, long pts) {
        if (track != null) {
            // In streaming mode the write is queued before play; the repeated play calls keep the
            // track playing after the first starts it.
            track.write(data, 0, size);
            track.play();
        }
    }
}
