/*
 * Exposes a native demuxer to Java: a caller can set a path, count tracks, read each track's
 * MediaFormat, select tracks and start reading. Audio and video are pulled separately, each
 * through its own advance, sample-read and sample-time calls. Cache duration, end-of-stream
 * checks, seeking and a muxer that writes to a path are also passed straight to native code. Apart
 * from the constructor, getTrackFormat and release, every public method is native.
 */
package velnonia.ppmedia;

import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;

public class FFMediaDemuxer{

    public FFMediaDemuxer(){
        native_setup();
    }

    public native void setDataSource(String path) throws IOException;

    public native int getTrackCount();

    private native Map<String, Object> getTrackFormatNative(int index);

    /**
     * Rebuilds an Android MediaFormat from the native track map and copies the stream context
     * handle, so FFMediaCodec.configure can read it back. Returns null when the mime is missing,
     * names neither video nor audio, or required keys are absent.
     */
    public MediaFormat getTrackFormat(int index){
        Map<String, Object> nativeMf = getTrackFormatNative(index);
        if (nativeMf.containsKey("mime")) {
            MediaFormat mf = null;
            String mine = (String) nativeMf.get("mime");
            if (mine.contains("video")) {
                // Video needs the context, the width and the height; durationUs defaults to 0, and
                // frame-rate is copied only when present.
                if (nativeMf.containsKey("user-defined/av-stream-context") &&
                        nativeMf.containsKey("width") &&
                        nativeMf.containsKey("height")) {
                    long av_ctx = (long) nativeMf.get("user-defined/av-stream-context");
                    int width = (int) nativeMf.get("width");
                    int height = (int) nativeMf.get("height");
                    long duration = 0;
                    if (nativeMf.containsKey("durationUs")) {
                        duration = (long) nativeMf.get("durationUs");
                    }
                    mf = MediaFormat.createVideoFormat(mine, width, height);
                    mf.setLong("durationUs", duration);
                    // The product is computed in int; for example, 1920x1080 gives 1920*1080*3/2 =
                    // 3110400 bytes.
                    mf.setInteger("max-input-size", width * height * 3 / 2);
                    mf.setLong("user-defined/av-stream-context", av_ctx);
                    if (nativeMf.containsKey("frame-rate")){
                        mf.setInteger("frame-rate", (int)nativeMf.get("frame-rate"));
                    }
                    return mf;
                }
            } else if (mine.contains("audio")) {
                // Audio needs only the context; sample-rate defaults to 0 and channel-count to 1,
                // so a track without a rate still yields a format.
                if (nativeMf.containsKey("user-defined/av-stream-context")) {
                    long av_ctx = (long) nativeMf.get("user-defined/av-stream-context");
                    int sample_rate = 0;
                    if (nativeMf.containsKey("sample-rate")) {
                        sample_rate = (int) nativeMf.get("sample-rate");
                    }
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
                    long duration = 0;
                    if (nativeMf.containsKey("durationUs")) {
                        duration = (long) nativeMf.get("durationUs");
                    }
                    mf = MediaFormat.createAudioFormat(mine, sample_rate, channel_count);
                    mf.setLong("durationUs", duration);
                    mf.setLong("user-defined/av-stream-context", av_ctx);
                    if (sampleFormat == 0){
                        mf.setInteger("sample-format", 3);//3代表android.media.AudioFormat#ENCODING_PCM_8BIT
                    }else if (sampleFormat == 1){
                        mf.setInteger("sample-format", 2);//2代表android.media.AudioFormat#ENCODING_PCM_16BIT
                    }else{
                        // Formats other than 0 and 1 get sample-format 0 and a warning, rather
                        // than the 16-bit fallback that FFMediaCodec uses.
                        mf.setInteger("sample-format", 0);
                        Log.w(TAG, "android can't support this sample format, please transform to AV_SAMPLE_FMT_S16 or AV_SAMPLE_FMT_U8");
                    }
                    // Same cast-then-multiply as in FFMediaCodec: a layout of 3 becomes a mask of
                    // 12.
                    mf.setInteger("channel-mask", (int)channel_layout * 4);
                    // Two bytes per sample per channel: 48000 Hz stereo gives 192000, and a
                    // missing rate gives 0.
                    mf.setInteger("max-input-size", sample_rate * channel_count * 2);
                    return mf;
                }
            }

        }
        return null;
    }

    public native void selectTrack(int index);

    public native void unselectTrack(int index);

    public native void start();

    public native void stop();

    public native long getCachedDuration();

    public native int videoAdvance(long timeUs);

    public native int audioAdvance();

    public native int readAudioSampleData(ByteBuffer byteBuf);

    public native int readVideoSampleData(ByteBuffer byteBuf);

    public native long getAudioSampleTime();

    public native long getVideoSampleTime();

    public native boolean hasCacheReachedEndOfStream();

    public native boolean startMuxer(String path);

    public native boolean stopMuxer();

    public native boolean seekTo(long timeUs);

    /**
     * Frees native state with native_release and then native_finalize, in that order.
     */
    public void release(){
        native_release();
        native_finalize();
    }

    private static final native void native_init();

    private native void native_release();

    private final native void native_setup();

    private final native void native_finalize();

    private long mNativeContext;

    private static final String TAG = "FFMediaDemuxer";

    static {
        // The library must load before native_init or any other native method runs.
        System.loadLibrary("vomontplayer");
        native_init();
    }
}
