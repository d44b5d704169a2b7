/*
 * Declares native bindings for Speex encoding, decoding, preprocessing and echo cancellation;
 * calls fail with UnsatisfiedLinkError unless the native library has been loaded. The decoder,
 * preprocessor and echo canceller open methods return an int handle that their data and close
 * methods take, and callers here treat 0 as failure. The encoder methods take no handle.
 */
package com.velnonia.nkcustoms.core;

public class Speex {
    public static final int DEFAULT_COMPRESSION = 8;

    public native int encoderOpen(int compression, int sampleRate, int channels);

    public native int getEncoderFrameSize();

    public native int encodeData(short[] voice, int voice_offset, int voice_size, short[] echo, int echo_offset, int echo_size,
                                 byte[] encoded, int encoded_offset, Boolean on, Boolean mutable);

    public native void encoderClose();

    public native int decoderOpen(int compression, int sampleRate);

    public native int getDecoderFrameSize(int compression);

    public native int decodeData(int decoder, byte[] encoded, int size, short[] decoded);

    public native void decoderClose(int decoder);

    public native int preprocessOpen(int size, int sampleRate);

    public native int preprocessData(int state, short[] data, int echo);

    public native void preprocessClose(int state);

    public native int aecOpen(int size, int sampleRate);

    public native int aecData(int aec, short[] voice, int echo_voice, short[] echo_spk, int spk, short[] echoed);

    public native void aecClose(int aec);

}
