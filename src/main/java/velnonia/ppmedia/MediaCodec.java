/*
 * Presents an Android-style decoder facade whose work is done by an FFMediaCodec built in the
 * private constructor, so createDecoderByType is the only way to get an instance. Every interface
 * call forwards to that delegate, and each method guards against a null delegate by doing nothing
 * or returning a fallback value.
 */
package velnonia.ppmedia;

import android.media.MediaFormat;
import android.view.Surface;

import java.nio.ByteBuffer;

public class MediaCodec implements MediaCodecInterface{
    private MediaCodecInterface mMediaCodec =  null;
    /**
     * These values match the constants of android.media.MediaCodec, so callers can test results
     * the same way.
     */
    public static final int INFO_TRY_AGAIN_LATER = -1;
    public static final int INFO_OUTPUT_FORMAT_CHANGED = -2;
    public static final int INFO_OUTPUT_BUFFERS_CHANGED = -3;
    public static final int BUFFER_FLAG_END_OF_STREAM = 4;

    /**
     * The type string passes unchanged to FFMediaCodec and on to its native setup.
     */
    public static MediaCodec createDecoderByType(String type){
        return new MediaCodec(type);
    }

    private MediaCodec(String type)
    {
        mMediaCodec = new FFMediaCodec(type);
    }

    public void configure(MediaFormat format, Surface surface, int flags)
    {
        if (mMediaCodec != null) {
            mMediaCodec.configure(format, surface, flags);
        }
    }

    public void start()
    {
        if (mMediaCodec != null) {
            mMediaCodec.start();
        }
    }

    public int dequeueInputBuffer(long timeoutUs)
    {
        // Without a delegate, the caller sees the same code as an empty input queue.
        return (mMediaCodec!=null) ? mMediaCodec.dequeueInputBuffer(timeoutUs) : INFO_TRY_AGAIN_LATER;
    }

    public void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags)
    {
        if (mMediaCodec != null) {
            mMediaCodec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
        }
    }

    public int dequeueOutputBuffer(BufferInfo info, long timeoutUs)
    {
        // The output fallback is -4, which is outside the three INFO codes, so it cannot be
        // mistaken for any of them.
        return (mMediaCodec!=null) ? mMediaCodec.dequeueOutputBuffer(info, timeoutUs) : -4;
    }

    public void releaseOutputBuffer(int index, boolean render)
    {
        if (mMediaCodec != null) {
            mMediaCodec.releaseOutputBuffer(index, render);
        }
    }

    public boolean snapshot(String path){
        return (mMediaCodec != null) ? mMediaCodec.snapshot(path) : false;
    }

    @Override
    public MediaFormat getOutputFormat(){
        return (mMediaCodec != null) ? mMediaCodec.getOutputFormat() : null;
    }

    @Override
    public ByteBuffer[] getOutputBuffers(){
        return (mMediaCodec != null) ? mMediaCodec.getOutputBuffers() : null;
    }

    @Override
    public ByteBuffer[] getInputBuffers(){
        return (mMediaCodec != null) ? mMediaCodec.getInputBuffers() : null;
    }

    @Override
    public void flush(){
        if (mMediaCodec != null) {
            mMediaCodec.flush();
        }
    }

    /**
     * A mutable holder passed into dequeueOutputBuffer; set overwrites all four fields at once.
     */
    public final static class BufferInfo {

        public BufferInfo(){
        }

        public void set(
                int newOffset, int newSize, long newTimeUs, int newFlags) {
            offset = newOffset;
            size = newSize;
            presentationTimeUs = newTimeUs;
            flags = newFlags;
        }

        public int offset;

        public int size;

        public long presentationTimeUs;

        public int flags;
    }

    @Override
    public void stop(){
        if (mMediaCodec != null) {
            mMediaCodec.stop();
        }
    }

    @Override
    public void release(){
        if (mMediaCodec != null) {
            mMediaCodec.release();
        }
    }

    @Override
    public boolean setCodeInfo(MediaFormat mediaFormat){
        return (mMediaCodec != null) ? mMediaCodec.setCodeInfo(mediaFormat) : false;
    }
}
