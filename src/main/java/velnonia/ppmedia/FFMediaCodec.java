/*
 * Decodes media in native code behind the MediaCodecInterface contract, and MediaCodec delegates
 * its calls here. The static block loads the library and runs native_init, and the constructor
 * hands the type string to native setup. configure forwards the stream context handle that
 * FFMediaDemuxer.getTrackFormat stores in the format; setCodeInfo instead sends a codec id with
 * two size values. Buffer exchange, snapshot and lifecycle calls go straight to native methods,
 * while getOutputFormat and setCodeInfo translate between MediaFormat and native values.
 */
package velnonia.ppmedia;

import android.media.MediaFormat;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.Map;

public class FFMediaCodec implements MediaCodecInterface{

    private long mNativeContext;
    private String mediaType = null;

    private final native void native_configure(long avcontext, Surface surface);

    private final native void native_setCodeInfo(int code_id, int width, int height);

    private native void native_queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags);

    @Override
    public native int dequeueInputBuffer(long timeoutUs);

    @Override
    public native int dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs);

    @Override public native void releaseOutputBuffer(int index, boolean render);

    @Override public native boolean snapshot(String path);

    @Override public native void start();

    @Override public native void stop();

    @Override public native void flush();

    private static native void native_init();

    private native void native_setup(String type);

    private native void native_finalize(String type);

    private native void native_release();

    public FFMediaCodec(String type)
    {
        mediaType = type;
        native_setup(type);
    }

    public void configure(MediaFormat format, Surface surface, int flags)
    {
        // A null format skips native_configure entirely, so the surface is not passed on either; a
        // format without the context key sends 0 as the handle.
        if (format != null){
            long av_ctx = 0;
            if (format.containsKey("user-defined/av-stream-context")){
                av_ctx = format.getLong("user-defined/av-stream-context");
            }
            native_configure(av_ctx, surface);
        }
    }

    public void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags)
    {
        native_queueInputBuffer(index, offset, size, presentationTimeUs, flags);
    }

    @Override public MediaFormat getOutputFormat(){
        // The mime chooses the branch; a missing mime, a mime naming neither video nor audio, or
        // missing width/height (video) or sample-rate (audio) falls through to the null at the
        // end.
        Map<String, Object> nativeMf = getOutputFormatNative();
        if (nativeMf.containsKey("mime")){
            String mine = (String) nativeMf.get("mime");
            if (mine.contains("video")){
                if (nativeMf.containsKey("width") && nativeMf.containsKey("height")){
                    // Casting Object to int needs an Integer in the map, or a ClassCastException
                    // is thrown; channel-layout below must likewise be a Long.
                    int width = (int)nativeMf.get("width");
                    int height = (int)nativeMf.get("height");
                    return MediaFormat.createVideoFormat(mine, width, height);
                }
            }else if (mine.contains("audio")){
                if (nativeMf.containsKey("sample-rate")) {
                    int sample_rate = (int) nativeMf.get("sample-rate");
                    int channel_count = 1;
                    if (nativeMf.containsKey("channel-count")) {
                        channel_count = (int) nativeMf.get("channel-count");
                    }
                    int sampleFormat = 0;
                    if (nativeMf.containsKey("sample-format")) {
                        sampleFormat = (int) nativeMf.get("sample-format");
                    }
                    long channel_layout = 0;
                    if (nativeMf.containsKey("channel-layout")) {
                        channel_layout = (long)nativeMf.get("channel-layout");
                    }
                    MediaFormat audio_format = MediaFormat.createAudioFormat(mine, sample_rate, channel_count);
                    // Native format 0 maps to 3 and 1 maps to 2, and any other value also falls
                    // back to 2, unlike FFMediaDemuxer, which writes 0 and logs a warning.
                    if (sampleFormat == 0){
                        audio_format.setInteger("sample-format", 3);//3代表android.media.AudioFormat#ENCODING_PCM_8BIT
                    }else if (sampleFormat == 1){
                        audio_format.setInteger("sample-format", 2);//2代表android.media.AudioFormat#ENCODING_PCM_16BIT
                    }else{
                        audio_format.setInteger("sample-format", 2);//默认为16BIT
                    }
                    // The cast binds before the multiply, so a layout of 3 gives a mask of 12, and
                    // a layout beyond int range is truncated first.
                    audio_format.setInteger("channel-mask", (int)channel_layout * 4);
                    return audio_format;
                }
            }
        }
        return null;
    }

    @Override public ByteBuffer[] getOutputBuffers(){
        return getBuffers(false);
    }

    @Override public ByteBuffer[] getInputBuffers(){
        return getBuffers(true);
    }

    private native Map<String, Object> getOutputFormatNative();

    /**
     * One native call serves both buffer getters: true selects the input buffers and false the
     * output buffers.
     */
    private native ByteBuffer[] getBuffers(boolean input);

    /**
     * Tears down native state in two steps: native_release first, then native_finalize with the
     * type given to the constructor.
     */
    public void release(){
        native_release();
        native_finalize(mediaType);
    }

    @Override
    public boolean setCodeInfo(MediaFormat mediaFormat){
        String mine = mediaFormat.getString("mime");
        // Matching is by substring, so video/avc and audio/mp4a-latm both qualify; any other mime,
        // or missing size or sample-rate keys, returns false without calling native code.
        if (mine.contains("video") && mine.contains("avc")){
            if (mediaFormat.containsKey("width") && mediaFormat.containsKey("height")){
                int width = mediaFormat.getInteger("width");
                int height = mediaFormat.getInteger("height");
                native_setCodeInfo(28/*AV_CODEC_ID_H264*/, width, height);
                return true;
            }
        }else if (mine.contains("audio") && mine.contains("mp4a-latm")){
            if (mediaFormat.containsKey("sample-rate")) {
                Integer sample_rate = Integer.valueOf(mediaFormat.getInteger("sample-rate"));
                // Audio reuses the width and height slots, so 44100 Hz stereo sends (86018, 44100,
                // 2), and a missing channel-count sends 1.
                Integer channel_count = 1;
                if (mediaFormat.containsKey("channel-count")) {
                     channel_count = mediaFormat.getInteger("channel-count");
                }
                native_setCodeInfo(86018/*AV_CODEC_ID_AAC*/, sample_rate, channel_count);
                return true;
            }
        }
        return false;
    }

    static {
        // The library must load before native_init or any other native method runs, or those calls
        // fail with UnsatisfiedLinkError.
        System.loadLibrary("vomontplayer");
        native_init();
    }
}
