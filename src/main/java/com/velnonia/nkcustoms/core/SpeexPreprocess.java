/*
 * Wraps one Speex preprocessor handle for 160-sample frames at 8000 Hz. open creates the handle,
 * preprocess passes a buffer to it, and close frees it. Without an open handle, preprocess returns
 * false and close does nothing.
 */
package com.velnonia.nkcustoms.core;

public class SpeexPreprocess {

    private Speex speex = new Speex();

    private int mSampleRate = 8000;
    private int mDecoder = 0;

    public SpeexPreprocess() {

    }

    public boolean open() {
        mDecoder = speex.preprocessOpen(160, mSampleRate);
        if (mDecoder != 0) {
            return true;
        }
        return false;
    }

    public void close() {
        if (mDecoder != 0) {
            speex.preprocessClose(mDecoder);
            mDecoder = 0;
        }
    }

    public boolean preprocess(short[] data, int size) {
        if (mDecoder != 0) {
            int ret = speex.preprocessData(mDecoder, data, size);
            // Any non-negative native result counts as success.
            if (ret >= 0) {
                return true;
            }
        }

        return false;
    }
}
