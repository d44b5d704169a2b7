package velnonia.ppmedia;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.velnonia.nkcustoms.core.PcmTracker;
import com.velnonia.nkcustoms.core.SpeexDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Does the actual playback work for a WMPlayer; mWMPlayer is the object handed back to every
 * listener callback.
 */
public class MCWMPlayer implements WMPlayerInterface{
    private static final String TAG = "MCWMPlayer";
    private WMPlayer mWMPlayer;
    private ArrayList<Command> mCommandArrayList = new ArrayList<Command>();
    /**
     * 0 makes the player read samples itself through FFMediaDemuxer. 1 skips the demuxer:
     * setMediaFormat supplies the formats, the caller feeds codec input through the DataPkg
     * methods, and each decoder must accept setCodeInfo before configure. The code tests only for
     * these two values.
     */
    private int mMode = 0;

    /**
     * Holds one of the constants below. It is written from the caller thread, from the video
     * thread (async prepare, end of stream, teardown) and from the audio thread (end of stream).
     * isPlaying() reads it, and that decides whether each loop re-posts itself.
     */
    private int currentPlayState = 0;//init
    private static final int IDLE = 0;
    private static final int INITIALIZED = 1;
    private static final int PREPARING = 2;
    private static final int PREPARED = 3;
    private static final int STARTED = 4;
    private static final int STOPPED = 5;
    private static final int PAUSED = 6;
    private static final int PLAYBACK_COMPLETED = 7;
    private static final int END = 8;
    private static final int ERROR = 9;

    /**
     * Passed as the timeout to every dequeueInputBuffer and dequeueOutputBuffer call, so one event
     * can hold its thread for up to that long when no buffer is free.
     */
    private static final long TIMEOUT = 5000;

    /****data source type****/
    private static final int TYPE_LOCAL_FILE = 0;
    /**
     * On-demand sources get a buffering-start check before each video read and a periodic
     * buffering-percentage report. Live and local sources get neither, and UNKNOWN fails prepare.
     */
    private static final int TYPE_ONDEMAND = 1;
    private static final int TYPE_LIVE = 2;
    private static final int TYPE_UNKNOWN = 3;

    /**
     * When true and mode is not 0, audio comes from a SpeexDecoder thread and goes to a PcmTracker
     * rather than mAudioCodec. prepareAsync then creates no audio codec.
     */
    public boolean mbSpeex = false;
    private static final int MaxSpeexSize = 10;
    private SpeexDecoder mSpeexDecoder = null;
    private PcmTracker mPcmTracker = null;

    private String path;
    /**
     * Set by setDataSource from the path prefix and restored to true by reset. Buffering start and
     * end checks act only when it is true, and it chooses between the local type and the online
     * types.
     */
    private boolean mIsOnline = true;
    private Surface mSurface = null;
    private SurfaceHolder mSurfaceHolder = null;
    private Handler playerCallbackHandler = null;
    /**
     * The video thread also runs the async prepare task, seeks, buffering checks and the
     * stop/release teardown, so all of these are serialized with video decoding.
     */
    private HandlerThread vd_ht = null;
    private Handler mVideoDecodeEventHandler = null;
    private HandlerThread ad_ht = null;
    private Handler mAudioDecodeEventHandler = null;

    private FFMediaDemuxer ffMediaDemuxer = null;
    private boolean mHaveAudio = false;
    private boolean mHaveVideo = false;
    private MediaFormat mInputAudioFormat = null;
    private MediaFormat mInputVideoFormat = null;
    /**
     * -1 until the demuxer probe finds a track of that kind; the index is passed to selectTrack.
     */
    private int mAudioTrackIndex = -1;
    private int mVideoTrackIndex = -1;

    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private int mVideoFrameRate = 25;
    /**
     * The larger of the selected tracks' durationUs values. For example, audio at 10,000,000 and
     * video at 9,980,000 give 10,000,000 us, which getDuration reports as 10000 ms.
     */
    private long mDuration = 0;//in us

    private int mDataSourceType = TYPE_UNKNOWN;

    private MediaCodec mAudioCodec = null;
    private MediaCodec.BufferInfo mAudioBufferInfo = null;

    private MediaCodec mVideoCodec = null;
    private MediaCodec.BufferInfo mVideoBufferInfo = null;
    private AudioTrack mAudioTrack = null;
    private MediaFormat mOutputAudioFormat = null;
    private long mOneSecondPCMDataSize = 0;

    /* Video */
    private long firstVideoPresentationTimeStamp = 0;
    /**
     * lastVideoPTS is the raw PTS of the last released video frame, and lastVideoRenderTime is
     * System.nanoTime() at that release. The sync routine compares the next frame's PTS gap with
     * the real time elapsed since then.
     */
    private long lastVideoPTS = 0;
    private long lastVideoRenderTime = 0;
    private boolean isVideoOutputEOS = false;
    private boolean isFirstRenderVideoFrame = false;
    private MediaFormat mOutputVideoFormat = null;
    private boolean isGotVideoRenderData = false;
    /**
     * These three are in microseconds, and the sync code multiplies each by 1000 to compare it
     * with nanosecond gaps. Early frames sleep 5 ms less than their lead, an audio/video gap
     * inside ±100 ms counts as in sync, and the 200 ms cap applies to waits for early frames.
     */
    private static final long mVideoOffPreFrameTime = 5*1000;//unit us 5ms
    private static final long mAvSyncTime = 100*1000; //unit us
    private static final long mMaxSleepTime = 200*1000; //unit us
    /**
     * Set when a video frame is dropped because it lags audio. It is passed to videoAdvance on the
     * next read, and in mode 1 a value between 80 ms and 1 s adds an 80 ms wait.
     */
    private long videoDelayTimeUs = 0;

    /* Audio */
    private long firstAudioPresentationTimeStamp = 0;
    private long lastAudioPresentationTime = 0;
    private String mDecoderIndex;
    private boolean isFirstRenderAudioFrame = false;
    private long lastAudioPTS = 0;
    private boolean isAudioOutputEOS = false;
    private long lastAudioRenderTime = 0;
    /**
     * Becomes true after the first audio frame since prepare or the last seek. Until then video
     * sync ignores lastAudioPTS and treats audio and video as in step.
     */
    private boolean isGotAudioPCMData = false;

    private int mPkgNums = 50;
    private int mDiffTime = 1000/mPkgNums;
    private int mRealDiffTime = mDiffTime;

    /**
     * Message codes for the two decode threads. The audio handler acts only on READ_AUDIO_SAMPLE,
     * DECODE_AUDIO and STOP_AUDIODECODE_THREAD, and the video handler acts on the rest.
     */
    private static final int EVENT_READ_VIDEO_SAMPLE = 1000;
    private static final int EVENT_READ_AUDIO_SAMPLE = EVENT_READ_VIDEO_SAMPLE + 1;
    private static final int EVENT_DECODE_AUDIO = EVENT_READ_AUDIO_SAMPLE + 1;
    private static final int EVENT_DECODE_VIDEO = EVENT_DECODE_AUDIO + 1;
    private static final int EVENT_SEEKTO = EVENT_DECODE_VIDEO + 1;
    private static final int EVENT_BUFFERING_UPDATE_CHECK = EVENT_SEEKTO + 1;
    private static final int EVENT_BUFFERING_START_CHECK = EVENT_BUFFERING_UPDATE_CHECK + 1;
    private static final int EVENT_BUFFERING_END_CHECK = EVENT_BUFFERING_START_CHECK + 1;
    private static final int EVENT_STOP_AUDIODECODE_THREAD = EVENT_BUFFERING_END_CHECK + 1;

    private boolean isVideoInputEOS = false;
    /**
     * True when the demuxer has advanced to a sample that no free codec input buffer has taken
     * yet. The next read event retries the queue without advancing again, so the sample is not
     * skipped.
     */
    private boolean isVideoSampleDataReady = false;
    private boolean isAudioInputEOS = false;
    private boolean isAudioSampleDataReady = false;

    private boolean mIsBuffering = false;

    /**
     * One lock and condition serve the avSyncWait sleeps, the audio-thread stop handshake and the
     * waits in stop and release. Those waits poll every 25 ms, so a signal sent before a wait
     * begins costs at most one poll.
     */
    private Lock mLock = new ReentrantLock();
    private Condition mCondition = mLock.newCondition();
    private boolean isAudioDecodeThreadStopped = false;

    private long mCurrentTimeUs = 0;
    /**
     * While a seek is pending, getCurrentPosition reports the seek target instead of the last
     * rendered time.
     */
    private boolean mSeeking = false;
    private long mSeekingTimeUs = 0;
    private PowerManager.WakeLock mWakeLock = null;
    private boolean mScreenOnWhilePlaying;
    private boolean mStayAwake;

    private int mStreamType = AudioManager.STREAM_MUSIC;

    /****callback type****/
    private static final int CALLBACK_PREPARED = 1;
    /**
     * msg.what codes handled by playerCallbackHandler; each one maps to one listener, and a
     * listener left null is skipped.
     */
    private static final int CALLBACK_ERROR = 2;
    private static final int CALLBACK_VIDEOSIZECHANGED = 3;
    private static final int CALLBACK_INFO = 4;
    private static final int CALLBACK_BUFFERING_UPDATE = 5;
    private static final int CALLBACK_PLAYBACK_COMPLETE = 6;
    private static final int CALLBACK_SEEK_COMPLETE = 7;

    private WMPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = null;
    private WMPlayer.OnCompletionListener mOnCompletionListener = null;
    private WMPlayer.OnErrorListener mOnErrorListener = null;
    private WMPlayer.OnInfoListener mOnInfoListener = null;
    private WMPlayer.OnPreparedListener mOnPreparedListener = null;
    private WMPlayer.OnSeekCompleteListener mOnSeekCompleteListener = null;
    private WMPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = null;
    private WMPlayer.OnAudioTrackDataListener mOnAudioTrackDataListener = null;
    private WMPlayer.OnAudioSpeexTrackDataListener mOnAudioSpeexTrackDataListener = null;

    /**
     * Starts in IDLE; setDataSource has to come next, or both prepare calls throw.
     */
    public MCWMPlayer(WMPlayer mp){
        mWMPlayer = mp;
        currentPlayState = IDLE;
    }

    /**
     * A URI with no scheme, or with the file scheme, is reduced to its path and later counts as
     * local; any other URI is passed on whole and classified by its prefix.
     */
    @Override
    public void setDataSource(Context ctx, Uri uri) throws IllegalStateException, IOException, IllegalArgumentException, SecurityException {
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("file")) {
            setDataSource(uri.getPath());
        } else {
            setDataSource(uri.toString());
        }
    }

    /**
     * A null path is ignored and leaves the state unchanged. Any other path moves the state to
     * INITIALIZED whatever it was before, which is also how a player in END after reset becomes
     * usable again.
     */
    @Override
    public void setDataSource(String path) throws IllegalStateException, IOException, IllegalArgumentException, SecurityException{
        if (path != null) {
            this.path = path;
            // Only these prefixes mark the source as online; every other path counts as a local
            // file.
            if (path.startsWith("http://") || path.startsWith("https://")
                    || path.startsWith("rtsp://") || path.startsWith("rtmp://")
                    || path.startsWith("ppvod") || path.startsWith("pplive")) {
                mIsOnline = true;
            } else {
                mIsOnline = false;
            }
            currentPlayState = INITIALIZED;
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        // The surface is read only when the video decoder is configured, so it has to be set
        // before prepare to receive frames.
        mSurfaceHolder = sh;
        if (sh != null) {
            mSurface = sh.getSurface();
        } else {
            mSurface = null;
        }
        updateSurfaceScreenOn();
    }

    @Override
    public void setSurface(Surface surface) {
        // A bare Surface has no holder, so the keep-screen-on flag cannot be applied to it; the
        // holder is cleared for the same reason.
        if (mScreenOnWhilePlaying && surface != null) {
            Log.w(TAG, "setScreenOnWhilePlaying(true) is ineffective for Surface");
        }
        mSurfaceHolder = null;
        mSurface = surface;
        updateSurfaceScreenOn();
    }

    /**
     * Does the setup on the caller thread. A call while PREPARED or PREPARING returns silently,
     * and any state other than INITIALIZED or STOPPED throws. The outcome arrives as
     * CALLBACK_PREPARED or CALLBACK_ERROR, not as a return value. Unlike prepareAsync, it also
     * creates an audio codec when mbSpeex is set.
     */
    @Override
    public void prepare() throws IOException, IllegalStateException{
        if ((currentPlayState != PREPARED)&&(currentPlayState != PREPARING)){
            if ((currentPlayState == INITIALIZED)||(currentPlayState == STOPPED)){
                createPlayerCallbackHandler();
                createVideoDecodeEventHandlerThread();
                createAudioDecodeEventHandlerThread();
                boolean ret = true;
                // In mode 1, mHaveVideo, mHaveAudio and the input formats must already have come
                // from setMediaFormat.
                if(mMode == 0) {
                    ret = initFFMediaDemuxer();
                }
                if (ret&&mHaveVideo){
                    ret = initVideoDecoder();
                }
                if (ret&&mHaveAudio){
                    ret = initAudioDecoder();
                }
                if (ret){
                    currentPlayState = PREPARED;
                    playerCallbackHandler.sendEmptyMessage(CALLBACK_PREPARED);
                }else{
                    currentPlayState = ERROR;
                    playerCallbackHandler.sendEmptyMessage(CALLBACK_ERROR);
                }
            }else{
                throw new IllegalStateException("Error State: "+currentPlayState);
            }
        }
    }

    /**
     * Callbacks run on the looper of the thread that calls prepare, or on the main looper when
     * that thread has none, so listeners never run on a decode thread.
     */
    private void createPlayerCallbackHandler(){
        if(playerCallbackHandler != null){
            playerCallbackHandler = null;
        }
        Looper looper;
        if ((looper = Looper.myLooper()) == null) {
           looper = Looper.getMainLooper();
        }
        playerCallbackHandler = new Handler(looper) {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case CALLBACK_PREPARED:
                        if(mOnPreparedListener != null) {
                            mOnPreparedListener.onPrepared(mWMPlayer);
                        }
                        break;
                    case CALLBACK_ERROR:
                        if(mOnErrorListener != null) {
                            mOnErrorListener.onError(mWMPlayer, 1, -1010); //MediaError.MEDIA_ERROR_UNSUPPORTED := -1010
                        }
                        break;
                    case CALLBACK_VIDEOSIZECHANGED:
                        if(mOnVideoSizeChangedListener != null) {
                            mOnVideoSizeChangedListener.onVideoSizeChanged(mWMPlayer,mVideoWidth,mVideoHeight);
                        }
                        break;
                    case CALLBACK_INFO:
                        if(mOnInfoListener != null){
                            // arg1 carries the info code set by the sender: 3 for the first
                            // rendered video frame, or 701 and 702 for buffering. The last
                            // argument is the message's own code.
                            mOnInfoListener.onInfo(mWMPlayer,msg.arg1,msg.what);
                        }
                        break;
                    case CALLBACK_BUFFERING_UPDATE:
                        if(mOnBufferingUpdateListener != null) {
                            mOnBufferingUpdateListener.onBufferingUpdate(mWMPlayer,msg.arg1);
                        }
                        break;
                    case CALLBACK_PLAYBACK_COMPLETE:
                        if(mOnCompletionListener != null){
                            mOnCompletionListener.onCompletion(mWMPlayer);
                        }
                        break;
                    case CALLBACK_SEEK_COMPLETE:
                        // A seek ends by posting one round of the loops that onSeekToEvent
                        // cleared. They keep re-posting only while STARTED, so a seek from
                        // PREPARED or PLAYBACK_COMPLETED runs each step once.
                        if (currentPlayState != PAUSED) {
                            play_l();
                        }
                        if (mOnSeekCompleteListener != null) {
                            mOnSeekCompleteListener.onSeekComplete(mWMPlayer);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Quits any earlier video thread before starting a new one at maximum priority. The handler is
     * bound to that thread's looper, so video events, seeks and teardown run one at a time.
     */
    private void createVideoDecodeEventHandlerThread(){
        if (vd_ht != null) {
            vd_ht.quit();
            vd_ht = null;
        }
        mVideoDecodeEventHandler = null;
        vd_ht = new HandlerThread("VideoDecodeEventHandlerThread");
        vd_ht.setPriority(Thread.MAX_PRIORITY);
        vd_ht.start();
        mVideoDecodeEventHandler = new Handler(vd_ht.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case EVENT_READ_VIDEO_SAMPLE:
                        onReadVideoSampleEvent();
                        break;
                    case EVENT_DECODE_VIDEO:
                        onDecodeVideoEvent();
                        break;
                    case EVENT_SEEKTO:
                        onSeekToEvent();
                        break;
                    case EVENT_BUFFERING_UPDATE_CHECK:
                        onBufferingUpdateCheckEvent();
                        break;
                    case EVENT_BUFFERING_START_CHECK:
                        onBufferingStartCheckEvent();
                        break;
                    case EVENT_BUFFERING_END_CHECK:
                        onBufferingEndCheckEvent();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Quits any earlier audio thread before starting a new one at maximum priority. Audio reads
     * and decodes run on it independently of video, and the two are linked only through the shared
     * PTS fields.
     */
    private void createAudioDecodeEventHandlerThread(){
        if (ad_ht != null) {
            ad_ht.quit();
            ad_ht = null;
        }
        mAudioDecodeEventHandler = null;
        ad_ht = new HandlerThread("AudioDecodeEventHandlerThread");
        ad_ht.setPriority(Thread.MAX_PRIORITY);
        ad_ht.start();
        mAudioDecodeEventHandler = new Handler(ad_ht.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case EVENT_READ_AUDIO_SAMPLE:
                        onReadAudioSampleEvent();
                        break;
                    case EVENT_DECODE_AUDIO:
                        onDecodeAudioEvent();
                        break;
                    // Stop handshake: it runs at the front of the queue during stop and release,
                    // drops pending audio work and wakes the video thread's teardown. That
                    // teardown releases the audio codec only after this, so it never overlaps an
                    // audio decode step.
                    case EVENT_STOP_AUDIODECODE_THREAD:
                        mAudioDecodeEventHandler.removeCallbacksAndMessages(null);
                        mLock.lock();
                        isAudioDecodeThreadStopped = true;
                        mCondition.signalAll();
                        mLock.unlock();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Opens path and keeps the first audio and the first video track. It then sets the source
     * type, selects the kept tracks and starts the demuxer. It returns false if the path fails to
     * open, if no track has an audio/ or video/ mime type, or if the type stays UNKNOWN. The
     * resets below clear anything left from an earlier prepare.
     */
    private boolean initFFMediaDemuxer(){
        boolean ret = false;
        if (ffMediaDemuxer != null){
            ffMediaDemuxer.stop();
            ffMediaDemuxer.release();
            ffMediaDemuxer = null;
        }

        mHaveAudio = false;
        mHaveVideo = false;
        mInputAudioFormat = null;
        mInputVideoFormat = null;
        mAudioTrackIndex = -1;
        mVideoTrackIndex = -1;

        mVideoWidth = 0;
        mVideoHeight = 0;
        mVideoFrameRate = 25;
        mDuration = 0;
        mDataSourceType = TYPE_UNKNOWN;

        ffMediaDemuxer = new FFMediaDemuxer();
        try{
            ffMediaDemuxer.setDataSource(path);
        }catch (IOException e){
            return ret;
        }

        int numTracks = ffMediaDemuxer.getTrackCount();
        for (int i = 0; i < numTracks; ++i) {
            MediaFormat format = ffMediaDemuxer.getTrackFormat(i);
            if (format == null) {
                continue;
            }
            String mime = format.getString("mime");
            if (mime == null || mime.equals("")){
                continue;
            }
            mime = mime.toLowerCase();
            // The first match of each kind wins, and the scan stops once both are found. For
            // example, tracks [video, audio, audio] give video index 0 and audio index 1.
            if (!mHaveAudio && mime.startsWith("audio/")) {
                setInputAudioFormat(format);
                mAudioTrackIndex = i;
                mHaveAudio = true;
                if (mHaveAudio&&mHaveVideo)
                    break;
            }
            if (!mHaveVideo && mime.startsWith("video/")){
                setInputVideoFormat(format);
                mVideoTrackIndex = i;
                mHaveVideo = true;
                if (mHaveAudio&&mHaveVideo)
                    break;
            }
        }

        if (!mHaveAudio && !mHaveVideo){
            return ret;
        }

        // Checked in this order: an rtsp prefix means live, an .mp4, .MP4 or .flv suffix means on
        // demand, then a zero duration means live and a positive one on demand. Only a negative
        // duration reaches UNKNOWN, which fails the prepare.
        if (mIsOnline){
            if (path.startsWith("rtsp")){
                mDataSourceType = TYPE_LIVE;
            }else if (path.endsWith(".mp4")||path.endsWith(".MP4")||path.endsWith(".flv")){
                mDataSourceType = TYPE_ONDEMAND;
            }else if (mDuration == 0){
                mDataSourceType = TYPE_LIVE;
            }else if (mDuration > 0){
                mDataSourceType = TYPE_ONDEMAND;
            }else{
                mDataSourceType = TYPE_UNKNOWN;
            }
        }else{
            mDataSourceType = TYPE_LOCAL_FILE;
        }

        if(mDataSourceType == TYPE_UNKNOWN)
            return ret;

        if (mHaveAudio){
            ffMediaDemuxer.selectTrack(mAudioTrackIndex);
        }
        if (mHaveVideo){
            ffMediaDemuxer.selectTrack(mVideoTrackIndex);
        }
        ffMediaDemuxer.start();
        ret = true;
        return ret;
    }

    /**
     * Keeps the larger of the current duration and this track's durationUs, so the order of audio
     * and video tracks does not change the result.
     */
    private void setInputAudioFormat(MediaFormat format){
        mInputAudioFormat = format;
        long tmpTimeUs = mInputAudioFormat.getLong("durationUs");
        if (mDuration > tmpTimeUs){
            tmpTimeUs = mDuration;
        }
        mDuration = tmpTimeUs;
    }

    /**
     * Also takes the frame rate when the format has one, plus width and height, and queues a
     * size-changed callback. playerCallbackHandler therefore has to exist first; both prepare
     * paths create it before the demuxer.
     */
    private void setInputVideoFormat(MediaFormat format){
        mInputVideoFormat = format;
        long tmpTimeUs = mInputVideoFormat.getLong("durationUs");
        if (mDuration > tmpTimeUs){
            tmpTimeUs = mDuration;
        }
        mDuration = tmpTimeUs;

        if (mInputVideoFormat.containsKey("frame-rate")) {
            mVideoFrameRate = mInputVideoFormat.getInteger("frame-rate");
        }
        mVideoWidth = mInputVideoFormat.getInteger("width");
        mVideoHeight = mInputVideoFormat.getInteger("height");
        playerCallbackHandler.sendEmptyMessage(CALLBACK_VIDEOSIZECHANGED);
    }

    /**
     * Releases any earlier codec, then creates a decoder for the input format's mime type. In mode
     * 1, setCodeInfo must accept the format first, or the method returns false before configure.
     * Any exception leaves mAudioCodec null and returns false, which moves prepare to ERROR.
     */
    private boolean initAudioDecoder(){
        boolean ret = false;
        if (mAudioCodec != null) {
            mAudioCodec.flush();
            mAudioCodec.stop();
            mAudioCodec.release();
            mAudioCodec = null;
        }
        mAudioBufferInfo = null;
        ret = true;
        String mime = mInputAudioFormat.getString("mime");
        try{
            mAudioCodec = MediaCodec.createDecoderByType(mime);
            if(mMode == 1)
            {
                if(!mAudioCodec.setCodeInfo(mInputAudioFormat))
                    return false;
            }
            mAudioCodec.configure(mInputAudioFormat, null, 0);
            mAudioCodec.start();
            mAudioBufferInfo = new MediaCodec.BufferInfo();
        }catch (Exception e){
            mAudioCodec = null;
            ret = false;
        }
        return ret;
    }

    /**
     * Same steps as the audio decoder, except that output goes to mSurface, which is passed on
     * even when null.
     */
    private boolean initVideoDecoder(){
        boolean ret = false;
        if (mVideoCodec != null) {
            mVideoCodec.flush();
            mVideoCodec.stop();
            mVideoCodec.release();
            mVideoCodec = null;
        }
        mVideoBufferInfo = null;
        ret = true;
        String mime = mInputVideoFormat.getString("mime");
        try{
            mVideoCodec = MediaCodec.createDecoderByType(mime);
            if(mMode == 1)
            {
                if(!mVideoCodec.setCodeInfo(mInputVideoFormat))
                    return false;
            }

            mVideoCodec.configure(mInputVideoFormat, mSurface, 0);
            mVideoCodec.start();
            mVideoBufferInfo = new MediaCodec.BufferInfo();
        }catch (Exception e){
            mVideoCodec = null;
            ret = false;
        }
        return ret;
    }

    /**
     * Builds a streaming AudioTrack from the decoder's output format, so it depends on a
     * format-changed result having set mOutputAudioFormat. Two or more channels map to stereo and
     * one to mono, unless the format carries a channel mask. The encoding is 16-bit PCM unless a
     * sample-format key is present, and the buffer is the platform minimum for those settings.
     * Playback starts only if the track initialized, and the method returns true in both cases.
     */
    private boolean initAudioTrack(){
        if (mAudioTrack != null) {
            mAudioTrack.flush();
            mAudioTrack.stop();
            mAudioTrack.release();
            mAudioTrack = null;
        }
        int sampleRateInHz = mOutputAudioFormat.getInteger("sample-rate");
        int channelCount = mOutputAudioFormat.getInteger("channel-count");
        int channelConfig = (channelCount >= 2) ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        if (mOutputAudioFormat.containsKey("channel-mask")) {
            channelConfig = mOutputAudioFormat.getInteger("channel-mask");
        }
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        if (mOutputAudioFormat.containsKey("sample-format")) {
            audioFormat = mOutputAudioFormat.getInteger("sample-format");
        }
        int bufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        mAudioTrack = new AudioTrack(mStreamType, sampleRateInHz, channelConfig, audioFormat, bufferSize, AudioTrack.MODE_STREAM);
        if (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            mAudioTrack.play();
        }
        return true;
    }

    /**
     * Sets PREPARING at once and runs the demuxer and decoder setup as the first task on the new
     * video thread. The result arrives through CALLBACK_PREPARED or CALLBACK_ERROR. release()
     * called meanwhile waits for PREPARING to clear before it tears down.
     */
    @Override
    public void prepareAsync() throws IllegalStateException{
        if ((currentPlayState != PREPARED)&&(currentPlayState != PREPARING)){
            if ((currentPlayState == INITIALIZED)||(currentPlayState == STOPPED)){
                currentPlayState = PREPARING;
                createPlayerCallbackHandler();
                createVideoDecodeEventHandlerThread();
                createAudioDecodeEventHandlerThread();
                mVideoDecodeEventHandler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        boolean ret = true;
                        if(mMode == 0) {
                            ret = initFFMediaDemuxer();
                        }
                        if (ret&&mHaveVideo){
                            ret = initVideoDecoder();
                        }
                        // Speex audio needs no codec, because play_l starts its own decoder
                        // thread.
                        if (ret&&mHaveAudio&&!mbSpeex){
                            ret = initAudioDecoder();
                        }
                        if (ret){
                            currentPlayState = PREPARED;
                            playerCallbackHandler.sendEmptyMessage(CALLBACK_PREPARED);
                        }else{
                            currentPlayState = ERROR;
                            playerCallbackHandler.sendEmptyMessage(CALLBACK_ERROR);
                        }
                    }
                });
            }else{
                throw new IllegalStateException("Error State: "+currentPlayState);
            }
        }
    }

    /**
     * Does nothing when already STARTED. From PREPARED or PLAYBACK_COMPLETED it clears
     * end-of-stream and timing state, so the first frames re-anchor the clock. From PAUSED it
     * keeps that state and resumes where it stopped. Any other state throws.
     */
    @Override
    public void start() throws IllegalStateException{
        if (!isPlaying()){
            if ((currentPlayState == PREPARED)||(currentPlayState == PAUSED)||(currentPlayState == PLAYBACK_COMPLETED)){
                //reset data
                if (currentPlayState == PLAYBACK_COMPLETED||currentPlayState == PREPARED){
                    isVideoInputEOS = false;
                    isAudioInputEOS = false;
                    lastVideoPTS = 0;
                    lastVideoRenderTime = 0;
                    isVideoOutputEOS = false;
                    isFirstRenderVideoFrame = false;
                    firstVideoPresentationTimeStamp = 0;

                    lastAudioPTS = 0;
                    isAudioOutputEOS = false;
                    firstAudioPresentationTimeStamp = 0;
                    lastAudioPresentationTime = 0;
                    mDecoderIndex = null;
                    isFirstRenderAudioFrame = false;
                    lastAudioRenderTime = 0;
                    mCurrentTimeUs = 0;
                    isAudioSampleDataReady = false;
                    isVideoSampleDataReady = false;
                }
                // The seek goes to the front of the video queue, ahead of the events play_l posts
                // below. It clears them, and its completion callback posts them again once the
                // state is STARTED.
                if(currentPlayState == PLAYBACK_COMPLETED){
                    seekTo(0);
                }
                stayAwake(true);
                currentPlayState = STARTED;
                play_l();
            }else{
                throw new IllegalStateException("Error State: "+currentPlayState);
            }
        }
    }

    /**
     * Posts one round of each loop; the handlers keep re-posting while isPlaying() holds. Mode 0
     * adds demuxer read events. Otherwise input comes from the caller, and with Speex a PcmTracker
     * and a decoder thread start the first time through, guarded by mSpeexDecoder being null.
     * Buffering-percentage polling runs only for on-demand sources in mode 0.
     */
    private void play_l(){
        if (mHaveVideo){
            if(mMode == 0)
                postReadVideoSampleEvent();
            postDecodeVideoEvent();
        }
        if(mHaveAudio){
            if(mMode == 0)
                postReadAudioSampleEvent();
            else if(mbSpeex && mSpeexDecoder == null){
                mPcmTracker = new PcmTracker();
                mPcmTracker.openTracker(8000);
                mSpeexDecoder=new SpeexDecoder();
                mSpeexDecoder.setRecording(true);
                Thread decoderThread=new Thread(mSpeexDecoder);
                decoderThread.start();
            }
            postDecodeAudioEvent();
        }

        if (mDataSourceType == TYPE_ONDEMAND&&mMode == 0){
            postBufferingUpdateCheckEvent();
        }
    }
    /************* video decode start *************/

    private void postDecodeVideoEvent(){
        mVideoDecodeEventHandler.sendEmptyMessage(EVENT_DECODE_VIDEO);
    }

    /**
     * Takes one decoded frame per event. At end of stream video is marked done, and playback
     * completes if audio is done or absent. Frames with a non-positive PTS are released for
     * display without sync. The first positive-PTS frame sends info 3 and anchors the clock, and
     * later frames go through avSyncAlgorithms_ForVideo, which may sleep or return false to drop
     * the frame.
     */
    private void onDecodeVideoEvent(){
        MediaCodec.BufferInfo info = mVideoBufferInfo;
        int res = mVideoCodec.dequeueOutputBuffer(info, TIMEOUT);

        if (res == 4) {//output end of stream
            isVideoOutputEOS = true;
            Log.v(TAG, "video reach the end");
            if (isAudioOutputEOS || !mHaveAudio){
                currentPlayState = PLAYBACK_COMPLETED;
                playerCallbackHandler.sendEmptyMessage(CALLBACK_PLAYBACK_COMPLETE);
            }
        } else if (res >= 0) {
            if (info.presentationTimeUs <= 0) {
                mVideoCodec.releaseOutputBuffer(res, true);
            } else {
                if (isFirstRenderVideoFrame == false) {
                    Message msg = playerCallbackHandler.obtainMessage(CALLBACK_INFO);
                    msg.arg1 = 3;//video rendering start
                    msg.sendToTarget();
                    isFirstRenderVideoFrame = true;
                    firstVideoPresentationTimeStamp = info.presentationTimeUs;
                }
                // Position measured from the first frame, with a negative difference turned
                // positive. For example, an anchor of 2,000,000 and a PTS of 1,960,000 give 40,000
                // us.
                long currentVideoPTS = info.presentationTimeUs - firstVideoPresentationTimeStamp;
                if (currentVideoPTS < 0){
                    currentVideoPTS = -currentVideoPTS;
                }

                boolean isNeedRender = true;
                // The first frame after prepare or a seek is released without sync, because the
                // last-frame fields do not describe a frame before it yet.
                if (isGotVideoRenderData){
                    isNeedRender = avSyncAlgorithms_ForVideo(info.presentationTimeUs);
                }

                // Recorded after any sync sleep, so the next frame's real-time gap is measured
                // from this frame's actual release.
                lastVideoPTS = info.presentationTimeUs;
                lastVideoRenderTime = System.nanoTime();
                mVideoCodec.releaseOutputBuffer(res, isNeedRender);

                setCurrentTimeUs(currentVideoPTS);
                isGotVideoRenderData = true;

            }
        } else if (res == -3) {//output buffers changed: nothing to do
        } else if (res == -2) {//output format changed
            // The decoder's output size replaces the container's width and height and is reported
            // to the listener again.
            mOutputVideoFormat = mVideoCodec.getOutputFormat();
            mVideoWidth = mOutputVideoFormat.getInteger("width");
            mVideoHeight = mOutputVideoFormat.getInteger("height");
            playerCallbackHandler.sendEmptyMessage(CALLBACK_VIDEOSIZECHANGED);
        }
        // The loop goes on only while STARTED. Pause and completion change the state, and seek and
        // stop clear the queue.
        if (isPlaying()&&(!isVideoOutputEOS)){
            postDecodeVideoEvent();
        }
     }

    /**
     * Sleeps on the shared condition rather than with Thread.sleep, so a signalAll from the stop
     * handshake or a teardown can end the wait early. The timeout is in nanoseconds, and
     * non-positive values return at once.
     */
    private void avSyncWait(long nanosTimeout){
        if (nanosTimeout <= 0){
            return;
        }
        mLock.lock();
        try{
            Log.d(TAG, "avSyncWaitnanosTimeout:"+nanosTimeout);
            mCondition.awaitNanos(nanosTimeout);
        }catch (InterruptedException e){
            Log.e(TAG,"InterruptedException");
        }finally{
            mLock.unlock();
        }
    }

    /**
     * avSyncUs is the video PTS minus the last audio PTS, and stays 0 when audio is absent, not
     * yet decoded or ended. nPts_Time_Diff is the real time since the last frame minus the PTS
     * gap, in ns, and a negative value means the frame is early. For example, a 40 ms PTS gap with
     * 30 ms elapsed gives -10 ms. With audio inside ±100 ms, that becomes a 10 ms lead less the 5
     * ms offset, a 5 ms wait.
     */
    private boolean avSyncAlgorithms_ForVideo(long videoPts){
        long avSyncUs = 0;
        long nPtsDiff = 0 ,nTimeDiff = 0;
        long nPts_Time_Diff = 0;
        long sleepNanoTime = 0;
        boolean isNeedRender = true;
        if (mHaveAudio&&isGotAudioPCMData&&!isAudioOutputEOS){
            avSyncUs = videoPts - lastAudioPTS;
        }
        nPtsDiff = (videoPts - lastVideoPTS)*1000;
        long currentTime = System.nanoTime();
        nTimeDiff = currentTime- lastVideoRenderTime;

        nPts_Time_Diff = nTimeDiff-nPtsDiff;
        Log.d(TAG, "avSyncUs:"+avSyncUs+" nPtsDiffNs:"+nPtsDiff+" nTimeDiffNs:"+nTimeDiff+" nPts_Time_Diff:"+nPts_Time_Diff);

        if (nPts_Time_Diff < 0){//video frame arrives early

            if (avSyncUs < mAvSyncTime
                    && avSyncUs > -mAvSyncTime){//avsync is fine
                // Waits for the lead less 5 ms, capped at 200 ms; leads of 5 ms or less are waited
                // in full.
                sleepNanoTime = -nPts_Time_Diff;
                if(sleepNanoTime > mVideoOffPreFrameTime*1000)
                {
                    sleepNanoTime -= mVideoOffPreFrameTime*1000;
                }
                if (sleepNanoTime > mMaxSleepTime*1000){
                    Log.e(TAG, "sleepNanoTime is too lager:"+sleepNanoTime);
                    sleepNanoTime = mMaxSleepTime*1000;
                }
                avSyncWait(sleepNanoTime);

                videoDelayTimeUs = 0;
            }else if (avSyncUs >= mAvSyncTime){//avsync is bad, and slow video
                Log.w(TAG, "video is faster than audio, so add wait this video frame:"+avSyncUs);
                // Video is 100 ms or more ahead of audio, so it waits for the lead plus the
                // audio/video gap, capped at 200 ms. For example, a 10 ms lead and a 150 ms gap
                // ask for 160 ms.
                sleepNanoTime = -nPts_Time_Diff+avSyncUs*1000;
                if(sleepNanoTime > mMaxSleepTime*1000)
                {
                    Log.e(TAG, "sleepNanoTime is too lager:"+sleepNanoTime);
                    sleepNanoTime = mMaxSleepTime*1000;
                }
                avSyncWait(sleepNanoTime);
                videoDelayTimeUs = 0;
            }else if (avSyncUs <= -mAvSyncTime){//avsync is bad and fast video
                Log.w(TAG, "video is slower than audio, so lost this video frame:"+avSyncUs);
                // Video is 100 ms or more behind audio, so the frame is not displayed and the
                // delay is recorded for the demuxer. For example, a -10 ms lead and a -150 ms gap
                // give (-10,000,000 + 150,000,000) / 1000 = 140,000 us.
                isNeedRender = false;

                videoDelayTimeUs = (nPts_Time_Diff-avSyncUs*1000)/1000;
            }
        }else{//video frame arrives late
            // A late frame never waits for its lead; only a large audio/video gap changes the
            // outcome. Ahead of audio, it waits the full gap, and this branch applies no 200 ms
            // cap. Behind audio, it is dropped with a delay equal to the gap. Within ±100 ms it is
            // shown, and videoDelayTimeUs keeps its earlier value.
            if (avSyncUs >= mAvSyncTime){//avsync is bad, and slow video
                Log.w(TAG, "video come is slower, and video is faster than audio, so add wait this video frame:"+avSyncUs);
                sleepNanoTime = avSyncUs*1000;
                avSyncWait(sleepNanoTime);
                videoDelayTimeUs = 0;
            }else if (avSyncUs <= -mAvSyncTime){//avsync is bad and fast video
                Log.w(TAG, "video come is slower, and video is slower than audio, so lost this video frame:"+avSyncUs);
                isNeedRender = false;

                videoDelayTimeUs = -avSyncUs;
            }
        }

        // In mode 1, a recorded delay between 80 ms and 1 s adds an 80 ms wait (80,000,000 ns),
        // even for a frame that is being dropped.
        if(mMode == 1)
        {
            Log.i(TAG, "videoDelayTimeUs:"+videoDelayTimeUs);
           if(videoDelayTimeUs > 80*1000 && videoDelayTimeUs < 1000*1000)
               avSyncWait(80*1000000);
        }

        return isNeedRender;
    }
    /************* video decode end *************/

    /************* audio decode start *************/
    private void postDecodeAudioEvent(){
        mAudioDecodeEventHandler.sendEmptyMessage(EVENT_DECODE_AUDIO);
    }

    /**
     * Removes and returns the oldest decoded Speex chunk. It returns null when there is no decoder
     * or its list is empty.
     */
    private SpeexDecoder.RawData getFuncData(SpeexDecoder speexDecoder){
        if(speexDecoder==null || speexDecoder.getRawDataList().size() == 0){
            return null;
        }

        return (SpeexDecoder.RawData) speexDecoder.getRawDataList().remove(0);
    }
    /**
     * Speex path: with no chunk ready it waits 1 ms and re-posts without checking isPlaying, so
     * this loop runs until pause, seek or stop clears the audio queue. Each chunk goes to the data
     * listener, then to the PcmTracker, and its raw pts becomes lastAudioPTS for video sync.
     */
    private void onDecodeAudioEvent(){
        if(mbSpeex && mPcmTracker != null && mSpeexDecoder != null) {
            SpeexDecoder.RawData rawData = getFuncData(mSpeexDecoder);
            if(rawData == null){
                avSyncWait(1000000);
                postDecodeAudioEvent();
            }else{
                if(mOnAudioSpeexTrackDataListener != null){
                    mOnAudioSpeexTrackDataListener.OnAudioTrackData(rawData.data, rawData.size, rawData.pts);
                }
                if (isFirstRenderAudioFrame == false) {
                    isFirstRenderAudioFrame = true;
                    firstAudioPresentationTimeStamp = rawData.pts;
                }
                long currentAudioPTS = rawData.pts;

                if (isGotAudioPCMData){
                    avSyncAlgorithms_ForAudio(currentAudioPTS);
                }

                mPcmTracker.playData(rawData.data, rawData.size, rawData.pts);

                lastAudioPTS = currentAudioPTS;
                isGotAudioPCMData = true;
                if (isPlaying()&&(!isAudioOutputEOS)){
                    postDecodeAudioEvent();
                }
            }
        }else{
            // Codec path, mirroring the video loop. End of stream completes playback once video is
            // done or absent. Positive-PTS output is released after avSyncAlgorithms_ForAudio,
            // which always allows it. A format change only records the output format, which
            // initAudioTrack reads.
            MediaCodec.BufferInfo info = mAudioBufferInfo;
            int res = mAudioCodec.dequeueOutputBuffer(info, TIMEOUT);

            if (res == 4) {//output end of stream
                isAudioOutputEOS = true;

                if (isVideoOutputEOS || !mHaveVideo){
                    currentPlayState = PLAYBACK_COMPLETED;
                    playerCallbackHandler.sendEmptyMessage(CALLBACK_PLAYBACK_COMPLETE);
                }
            } else if (res >= 0) {
                if (info.presentationTimeUs <= 0) {
                    mAudioCodec.releaseOutputBuffer(res, true);
                } else {
                    if (isFirstRenderAudioFrame == false) {
                        isFirstRenderAudioFrame = true;
                        firstAudioPresentationTimeStamp = info.presentationTimeUs;

                    }
                    long currentAudioPTS = info.presentationTimeUs - firstAudioPresentationTimeStamp;
                    if (currentAudioPTS < 0){
                        currentAudioPTS = -currentAudioPTS;
                    }

                    boolean isNeedRender = true;
                    if (isGotAudioPCMData){
                        isNeedRender = avSyncAlgorithms_ForAudio(info.presentationTimeUs);
                    }
                    mAudioCodec.releaseOutputBuffer(res, isNeedRender);
                    // Kept raw rather than relative to the first frame, because video sync
                    // compares it with the raw video PTS.
                    lastAudioPTS = info.presentationTimeUs;

                    isGotAudioPCMData = true;
                }
            } else if (res == -3) {//output buffers changed: nothing to do
            } else if (res == -2) {//output format changed
                mOutputAudioFormat = mAudioCodec.getOutputFormat();
            }
            if (isPlaying()&&(!isAudioOutputEOS)){
                postDecodeAudioEvent();
            }
        }

    }

    /**
     * Always returns true, so audio is never dropped or delayed here; video adjusts to audio
     * instead.
     */
    private boolean avSyncAlgorithms_ForAudio(long audioPTS){
        long avSyncUs = 0;
        if (mHaveVideo&&isGotVideoRenderData&&!isVideoOutputEOS){
            avSyncUs = audioPTS-lastVideoPTS;
        }
        return true;
    }
    /************* audio decode end *************/

    /************* video Sample read start *************/

    private void postReadVideoSampleEvent(){
        // For on-demand sources a buffering-start check is queued before each read, so an empty
        // cache can park the loops before the read runs.
        if (mDataSourceType == TYPE_ONDEMAND){
            mVideoDecodeEventHandler.sendEmptyMessage(EVENT_BUFFERING_START_CHECK);
        }
        mVideoDecodeEventHandler.sendEmptyMessage(EVENT_READ_VIDEO_SAMPLE);
    }

    /**
     * Feeds one demuxed sample per event. videoAdvance returns -1 at the end of input, -2 when no
     * sample is available yet (retried), and any other value means a sample is ready. After end of
     * input, each event tries to queue the empty end-of-stream buffer and retries only while no
     * input buffer is free. Once that buffer is queued, the read loop ends.
     */
    private void onReadVideoSampleEvent(){
        if (isVideoInputEOS){
            int inputBufIndex = mVideoCodec.dequeueInputBuffer(TIMEOUT);
            if (inputBufIndex >= 0) {
                mVideoCodec.queueInputBuffer(inputBufIndex, 0, 0, 0, 4);//end of stream
            }else{
                if (isPlaying()){
                    mVideoDecodeEventHandler.sendEmptyMessage(EVENT_READ_VIDEO_SAMPLE);
                }
            }
        }else{
            if(!isVideoSampleDataReady){
                // Passes on the delay the sync routine recorded after dropping frames that lagged
                // audio.
                int ret = ffMediaDemuxer.videoAdvance(videoDelayTimeUs);
                if (ret == -1){//no valid sample: input reached the end
                    isVideoInputEOS = true;
                    if (isPlaying()){
                        mVideoDecodeEventHandler.sendEmptyMessage(EVENT_READ_VIDEO_SAMPLE);
                    }
                    return;
                }else if (ret == -2){
                    Log.d(TAG, "no more video sample data");
                    if (isPlaying()){
                        postReadVideoSampleEvent();
                    }

                    return;
                }
                isVideoSampleDataReady = true;
            }

            if (isVideoSampleDataReady){
                int inputBufIndex = mVideoCodec.dequeueInputBuffer(TIMEOUT);
                if (inputBufIndex >= 0) {
                    ByteBuffer inputBuf = mVideoCodec.getInputBuffers()[inputBufIndex];
                    // Copies the sample into the codec's input buffer and queues it with the
                    // demuxer's timestamp. The ready flag is cleared only after a successful
                    // queue, so a sample that found no free buffer is retried.
                    int sampleSize = ffMediaDemuxer.readVideoSampleData(inputBuf);
                    long presentationTimeUs = ffMediaDemuxer.getVideoSampleTime();
                    int flags = 1;
                    mVideoCodec.queueInputBuffer(inputBufIndex, 0, sampleSize, presentationTimeUs, flags);

                    isVideoSampleDataReady = false;
                }else{
                    Log.d(TAG, "Video can't dequeueInputBuffer");
                }
            }

            if (isPlaying()){
                postReadVideoSampleEvent();
            }
        }
    }

    /************* video  Sample read end *************/

    /************* audio  Sample read start *************/

    private void postReadAudioSampleEvent(){
        mAudioDecodeEventHandler.sendEmptyMessage(EVENT_READ_AUDIO_SAMPLE);
    }

    /**
     * Same protocol as the video read, but without the buffering check or a delay argument to
     * audioAdvance.
     */
    private void onReadAudioSampleEvent(){
        if (isAudioInputEOS){
            int inputBufIndex = mAudioCodec.dequeueInputBuffer(TIMEOUT);
            if (inputBufIndex >= 0) {
                mAudioCodec.queueInputBuffer(inputBufIndex, 0, 0, 0, 4);//end of stream
            }else{
                if (isPlaying()){
                    mAudioDecodeEventHandler.sendEmptyMessage(EVENT_READ_AUDIO_SAMPLE);
                }
            }
        }else{

            if(!isAudioSampleDataReady){
                int ret = ffMediaDemuxer.audioAdvance();
                if (ret == -1){//no valid sample: input reached the end
                    isAudioInputEOS = true;
                    if (isPlaying()){
                        mAudioDecodeEventHandler.sendEmptyMessage(EVENT_READ_AUDIO_SAMPLE);
                    }
                    return;
                }else if (ret == -2){
                    Log.d(TAG, "no more audio sample data");
                    if (isPlaying()){
                        postReadAudioSampleEvent();
                    }
                    return;
                }
                isAudioSampleDataReady = true;
            }

            if(isAudioSampleDataReady){
                int inputBufIndex = mAudioCodec.dequeueInputBuffer(TIMEOUT);
                if (inputBufIndex >= 0) {

                    ByteBuffer inputBuf = mAudioCodec.getInputBuffers()[inputBufIndex];
                    int sampleSize = ffMediaDemuxer.readAudioSampleData(inputBuf);
                    long presentationTimeUs = ffMediaDemuxer.getAudioSampleTime();
                    int flags = 1;
                    mAudioCodec.queueInputBuffer(inputBufIndex, 0, sampleSize, presentationTimeUs, flags);

                    isAudioSampleDataReady = false;
                }else{
                    Log.d(TAG, "Audio can't dequeueInputBuffer");
                }
            }

            if (isPlaying()){
                postReadAudioSampleEvent();
            }
        }
    }

    /************* audio Sample read end *************/
    /************* buffering check event start *************/
    private void onBufferingStartCheckEvent(){
        // When the cache is empty and the stream has not ended, it clears the loops with pause_l
        // while the state stays STARTED. It then sets the buffering flag, reports info 701 and
        // starts polling for the end of buffering.
        if (mIsOnline){
            long cacheDuration = ffMediaDemuxer.getCachedDuration();
            if (cacheDuration <= 0&&!ffMediaDemuxer.hasCacheReachedEndOfStream()){
                pause_l();
                setBufferingStatus(true);
                Message msg = playerCallbackHandler.obtainMessage(CALLBACK_INFO);
                msg.arg1 = 701;//buffering start
                msg.sendToTarget();
                if (isBuffering()){
                    mVideoDecodeEventHandler.sendEmptyMessage(EVENT_BUFFERING_END_CHECK);
                }
            }
        }
    }

    private boolean isBuffering(){
        return mIsBuffering;
    }

    private void setBufferingStatus(boolean status){
        mIsBuffering = status;
    }

    /**
     * Polls every 100 ms. As soon as any duration is cached, it restarts the loops with play_l,
     * clears the flag and reports info 702. Pause, seek and stop clear the poll with the rest of
     * the queue.
     */
    private void onBufferingEndCheckEvent(){
        if (mIsOnline){
            long cacheDuration = ffMediaDemuxer.getCachedDuration();
            if (cacheDuration > 0){
                play_l();
                setBufferingStatus(false);
                Message msg = playerCallbackHandler.obtainMessage(CALLBACK_INFO);
                msg.arg1 = 702;//buffering end
                msg.sendToTarget();
            }
            if (isBuffering()){
                mVideoDecodeEventHandler.sendEmptyMessageDelayed(EVENT_BUFFERING_END_CHECK, 100);
            }
        }
    }

    /**
     * Allowed from PREPARED, STARTED, PAUSED or PLAYBACK_COMPLETED; stopping again does nothing,
     * and other states throw. The caller blocks until the video thread has torn everything down
     * and set STOPPED, then quits that thread. A later prepare rebuilds the threads, codecs and
     * demuxer.
     */
    @Override
    public void stop() throws IllegalStateException{
        if (currentPlayState != STOPPED){
            if ((currentPlayState == PREPARED)||(currentPlayState==STARTED)||(currentPlayState == PAUSED)||(currentPlayState==PLAYBACK_COMPLETED)){
                stayAwake(false);
                // Teardown runs on the video thread ahead of queued events, so it cannot overlap a
                // video decode step.
                mVideoDecodeEventHandler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        mVideoDecodeEventHandler.removeCallbacksAndMessages(null);
                        // The audio thread must acknowledge before the audio codec is released, or
                        // a decode step in progress could use a released codec.
                        Message msg = mAudioDecodeEventHandler.obtainMessage(EVENT_STOP_AUDIODECODE_THREAD);
                        mAudioDecodeEventHandler.sendMessageAtFrontOfQueue(msg);
                        mLock.lock();
                        try {
                            // Polls every 25 ms, so the signal is not missed if it was sent before
                            // this wait began.
                            while (!isAudioDecodeThreadStopped) {
                                mCondition.await(25, TimeUnit.MILLISECONDS);
                            }
                        } catch (InterruptedException e) {
                            Log.e(TAG, "InterruptedException");
                        } finally {
                            mLock.unlock();
                        }
                        if(mbSpeex && mSpeexDecoder != null){
                            mSpeexDecoder.setRecording(false);
                            mSpeexDecoder = null;

                            mPcmTracker.closeTracker();
                            mPcmTracker = null;
                        }
                        if (ad_ht != null) {
                            ad_ht.quit();
                            ad_ht = null;
                        }
                        if (mAudioCodec != null) {
                            mAudioCodec.flush();
                            mAudioCodec.stop();
                            mAudioCodec.release();
                            mAudioCodec = null;
                        }
                        if (mAudioTrack != null) {
                            mAudioTrack.stop();
                            mAudioTrack.release();
                            mAudioTrack = null;
                        }

                        if (mVideoCodec != null) {
                            mVideoCodec.flush();
                            mVideoCodec.stop();
                            mVideoCodec.release();
                            mVideoCodec = null;
                        }
                        if(mMode == 0) {
                            if (ffMediaDemuxer != null) {
                                ffMediaDemuxer.stop();
                                ffMediaDemuxer.release();
                                ffMediaDemuxer = null;
                            }
                        }
                        // The handlers are dropped here, and a later prepare creates new ones.
                        mVideoDecodeEventHandler = null;
                        mAudioDecodeEventHandler = null;
                        playerCallbackHandler = null;
                        // State and signal change under the lock, so the caller waiting below
                        // wakes at once instead of at its next 25 ms poll.
                        mLock.lock();
                        currentPlayState = STOPPED;
                        mCondition.signalAll();
                        mLock.unlock();
                    }
                });
                mLock.lock();
                try {
                    while (currentPlayState != STOPPED) {
                        mCondition.await(25, TimeUnit.MILLISECONDS);
                    }
                } catch (InterruptedException e) {
                    Log.e(TAG, "InterruptedException");
                } finally {
                    mLock.unlock();
                }
                // Cleared for the next audio thread's stop handshake.
                isAudioDecodeThreadStopped = false;

                if (vd_ht != null) {
                    vd_ht.quit();
                    vd_ht = null;
                }
            }else{
                throw new IllegalStateException("Error State: "+currentPlayState);
            }
        }
    }

    /**
     * Only from STARTED. The state changes first, so a running loop step stops re-posting, and
     * pause_l then drops what is queued. Buffering-percentage polling continues for on-demand
     * sources.
     */
    @Override
    public void pause() throws IllegalStateException{
        if (currentPlayState != PAUSED){
            if (currentPlayState == STARTED){
                stayAwake(false);
                currentPlayState = PAUSED;
                pause_l();
            }else{
                throw new IllegalStateException("Error State: "+currentPlayState);
            }
        }
    }

    /**
     * Also used for buffering stalls, where the state stays STARTED and play_l resumes the loops
     * later.
     */
    private void pause_l(){
        removeAllEvents();
        if (mDataSourceType == TYPE_ONDEMAND){
            postBufferingUpdateCheckEvent();
        }
    }

    /**
     * The null checks let it run before the handlers exist or after teardown has cleared them.
     */
    private void removeAllEvents(){
        if (mAudioDecodeEventHandler != null){
            mAudioDecodeEventHandler.removeCallbacksAndMessages(null);
        }
        if (mVideoDecodeEventHandler != null){
            mVideoDecodeEventHandler.removeCallbacksAndMessages(null);
        }
    }

    /************* buffering update check event start *************/
    private void postBufferingUpdateCheckEvent(){
        // Reschedules the check one second out. Completed playback ends the polling.
        if (currentPlayState != PLAYBACK_COMPLETED){
            Message msg = mVideoDecodeEventHandler.obtainMessage(EVENT_BUFFERING_UPDATE_CHECK);
            mVideoDecodeEventHandler.sendMessageDelayed(msg, 1000);
        }
    }

    private void onBufferingUpdateCheckEvent(){
        // Removing first keeps only one check pending, even if pause_l and play_l each posted one.
        removeBufferingUpdateCheckEvent();
        updateBufferingUpdateEvent();
        postBufferingUpdateCheckEvent();
    }

    private void removeBufferingUpdateCheckEvent(){
        mVideoDecodeEventHandler.removeMessages(EVENT_BUFFERING_UPDATE_CHECK);
    }

    /**
     * The percentage is (position + cached) / duration, rounded up and capped at 100, and is 0
     * when the duration is unknown. For example, a position of 30 s, a 12.5 s cache and a 120 s
     * duration give 35.42, reported as 36.
     */
    private void updateBufferingUpdateEvent(){
        double percentage = 0;
        long currentPosition = getCurrentTimeUs();
        long cacheDuration = ffMediaDemuxer.getCachedDuration();
        if (cacheDuration  <= 0){
            cacheDuration = 0;
        }
        if (mDuration > 0){
            percentage = ((double)(currentPosition+cacheDuration)*100/(double)mDuration);
            if (percentage > 100){
                percentage = 100;
            }else{
                percentage = Math.ceil(percentage);
            }
        }
        Message msg = playerCallbackHandler.obtainMessage(CALLBACK_BUFFERING_UPDATE);
        msg.arg1 = (int)percentage;
        msg.sendToTarget();
    }

    /************* buffering update check end *************/

    private void setCurrentTimeUs(long currentTimeUs){
        // Negative values are ignored and the last position is kept.
        if (currentTimeUs >= 0){
            mCurrentTimeUs = currentTimeUs;
        }
    }

    private long getCurrentTimeUs(){
        return mCurrentTimeUs;
    }

    /**
     * Records the target in microseconds, and msec * 1000L widens to long before multiplying, so
     * large values do not overflow int. For example, 90,500 ms becomes 90,500,000 us. The seek
     * goes to the front of the video queue, and getCurrentPosition reports the target until it
     * completes.
     */
    @Override
    public void seekTo(int msec) throws IllegalStateException{
        if ((currentPlayState == STARTED)||(currentPlayState == PAUSED)||(currentPlayState == PREPARED)||(currentPlayState == PLAYBACK_COMPLETED)){
            mSeeking = true;
            long seekingTimeUs = msec*1000L;
            setSeekingTimeUs(seekingTimeUs);
            Message msg = mVideoDecodeEventHandler.obtainMessage(EVENT_SEEKTO);
            mVideoDecodeEventHandler.sendMessageAtFrontOfQueue(msg);
        }else{
            throw new IllegalStateException("Error State: "+currentPlayState);
        }
    }

    /**
     * Clears queued events on both threads and resets the end-of-stream, ready and sync-start
     * flags, so the first frames after the seek re-anchor sync. It then flushes the codecs to drop
     * data from before the seek and, in mode 0, moves the demuxer. In mode 1 only the codecs are
     * flushed. Completion goes to the callback thread, which restarts the loops unless paused.
     */
    private void onSeekToEvent(){

        removeAllEvents();
        isGotVideoRenderData = false;
        isGotAudioPCMData = false;
        isVideoInputEOS = false;
        isAudioInputEOS = false;
        isVideoSampleDataReady = false;
        isAudioSampleDataReady = false;
        if (mHaveAudio){
            if (mAudioCodec != null)
                mAudioCodec.flush();
        }
        if (mHaveVideo){
            if (mVideoCodec != null)
                mVideoCodec.flush();
        }
        if(mMode == 0) {
            ffMediaDemuxer.seekTo(getSeekingTimeUs());

        }
        mSeeking = false;
        playerCallbackHandler.sendEmptyMessage(CALLBACK_SEEK_COMPLETE);
    }

    private void setSeekingTimeUs(long seekingTimeUs){
        mSeekingTimeUs = seekingTimeUs;
    }

    private long getSeekingTimeUs(){
        return mSeekingTimeUs;
    }

    /**
     * From STOPPED, only the wake lock is freed. From PREPARING it first waits for the prepare
     * task to finish. From any active state or ERROR it then runs the same threaded teardown as
     * stop and ends in END. Listeners are cleared first, so callbacks still queued find none. IDLE
     * and INITIALIZED are left unchanged, and a second call does nothing.
     */
    @Override
    public void release(){
        if (currentPlayState != END){
            stayAwake(false);
            updateSurfaceScreenOn();
            mOnPreparedListener = null;
            mOnBufferingUpdateListener = null;
            mOnCompletionListener = null;
            mOnSeekCompleteListener = null;
            mOnErrorListener = null;
            mOnInfoListener = null;
            mOnVideoSizeChangedListener = null;
            if (currentPlayState == STOPPED){
                if (mWakeLock != null) {
                    if (mWakeLock.isHeld()) mWakeLock.release();
                    mWakeLock = null;
                }
                currentPlayState = END;
            }else{
                if (currentPlayState == PREPARING){
                    // Waits, polling every 25 ms, until the prepare task has finished.
                    mLock.lock();
                    try {
                        while (currentPlayState == PREPARING) {
                            mCondition.await(25, TimeUnit.MILLISECONDS);
                        }
                    } catch (InterruptedException e) {
                        Log.e(TAG, "InterruptedException");
                    } finally {
                        mLock.unlock();
                    }
                }
                // A release during preparation first waits for it to finish above. The full
                // threaded teardown below mirrors stop() and ends in END instead of STOPPED.
                if ((currentPlayState == PREPARING)||(currentPlayState == PREPARED)||(currentPlayState == STARTED)||(currentPlayState == PAUSED)
                        ||(currentPlayState == PLAYBACK_COMPLETED)||(currentPlayState == ERROR)){
                    mVideoDecodeEventHandler.postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            mVideoDecodeEventHandler.removeCallbacksAndMessages(null);
                            Message msg = mAudioDecodeEventHandler.obtainMessage(EVENT_STOP_AUDIODECODE_THREAD);
                            mAudioDecodeEventHandler.sendMessageAtFrontOfQueue(msg);
                            mLock.lock();
                            try {
                                while (!isAudioDecodeThreadStopped) {
                                    mCondition.await(25, TimeUnit.MILLISECONDS);
                                }
                            } catch (InterruptedException e) {
                                Log.e(TAG, "InterruptedException");
                            } finally {
                                mLock.unlock();
                            }
                            if(mbSpeex && mSpeexDecoder != null){
                                mSpeexDecoder.setRecording(false);
                                mSpeexDecoder = null;

                                mPcmTracker.closeTracker();
                                mPcmTracker = null;
                            }
                            if (ad_ht != null) {
                                ad_ht.quit();
                                ad_ht = null;
                            }
                            if (mAudioCodec != null) {
                                mAudioCodec.flush();
                                mAudioCodec.stop();
                                mAudioCodec.release();
                                mAudioCodec = null;
                            }
                            if (mAudioTrack != null) {
                                mAudioTrack.stop();
                                mAudioTrack.release();
                                mAudioTrack = null;
                            }

                            if (mVideoCodec != null) {
                                mVideoCodec.flush();
                                mVideoCodec.stop();
                                mVideoCodec.release();
                                mVideoCodec = null;
                            }
                            if(mMode == 0) {
                                if (ffMediaDemuxer != null) {
                                    ffMediaDemuxer.stop();
                                    ffMediaDemuxer.release();
                                    ffMediaDemuxer = null;
                                }
                            }
                            mVideoDecodeEventHandler = null;
                            mAudioDecodeEventHandler = null;
                            playerCallbackHandler = null;
                            // Unlike stop, this teardown also frees the wake lock.
                            if (mWakeLock != null) {
                                if (mWakeLock.isHeld()) mWakeLock.release();
                                mWakeLock = null;
                            }
                            mLock.lock();
                            currentPlayState = END;
                            mCondition.signalAll();
                            mLock.unlock();
                        }
                    });
                    mLock.lock();
                    try {
                        while (currentPlayState != END) {
                            mCondition.await(25, TimeUnit.MILLISECONDS);
                        }
                    } catch (InterruptedException e) {
                        Log.e(TAG, "InterruptedException");
                    } finally {
                        mLock.unlock();
                    }
                    isAudioDecodeThreadStopped = false;

                    // Quit only after END is seen, so the teardown task has run to completion on
                    // this thread.
                    if (vd_ht != null) {
                        vd_ht.quit();
                        vd_ht = null;
                    }
                }
            }
        }
    }

    /**
     * Tears down through release, then restores per-source fields to their initial values. The
     * state stays where release left it, and setDataSource moves it to INITIALIZED again.
     */
    @Override
    public void reset(){
        release();
        isVideoInputEOS = false;
        isAudioInputEOS = false;
        lastVideoPTS = 0;
        lastVideoRenderTime = 0;
        isVideoOutputEOS = false;
        isFirstRenderVideoFrame = false;
        firstVideoPresentationTimeStamp = 0;

        lastAudioPTS = 0;
        isAudioOutputEOS = false;
        firstAudioPresentationTimeStamp = 0;
        lastAudioPresentationTime = 0;
        mDecoderIndex = null;
        isFirstRenderAudioFrame = false;
        lastAudioRenderTime = 0;
        mCurrentTimeUs = 0;
        mIsBuffering = false;
        mSurface = null;
        mSurfaceHolder = null;
        path = null;
        mIsOnline = true;
        mSeeking = false;
        mStreamType = AudioManager.STREAM_MUSIC;
        mDataSourceType = TYPE_UNKNOWN;
        mOneSecondPCMDataSize = 0;
        isAudioSampleDataReady = false;
        isVideoSampleDataReady = false;
        isAudioDecodeThreadStopped = false;
    }

    /**
     * Milliseconds, with the microsecond value truncated; while a seek is pending the target is
     * returned.
     */
    @Override
    public int getCurrentPosition(){
        long currentPosition = !mSeeking ? getCurrentTimeUs() : getSeekingTimeUs();
        return (int)(currentPosition/1000);
    }
    @Override
    public int getDuration(){
        return (int)(mDuration/1000);
    }
    @Override
    public int getVideoWidth(){
        return mVideoWidth;
    }
    @Override
    public int getVideoHeight(){
        return mVideoHeight;
    }

    /**
     * True only in STARTED. Buffering keeps that state, so this stays true while the loops are
     * parked.
     */
    @Override
    public boolean isPlaying() throws IllegalStateException{
        return currentPlayState == STARTED;
    }

    /**
     * The screen is kept on only when a SurfaceHolder is attached and stayAwake(true) is in force.
     */
    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (mScreenOnWhilePlaying != screenOn) {
            if (screenOn && mSurfaceHolder == null) {
                Log.w(TAG, "setScreenOnWhilePlaying(true) is ineffective without a SurfaceHolder");
            }
            mScreenOnWhilePlaying = screenOn;
            updateSurfaceScreenOn();
        }
    }

    /**
     * Replaces any existing wake lock, re-acquiring the new one if the old one was held. The lock
     * is not reference-counted, so one release undoes any number of acquires.
     */
    @Override
    public void setWakeMode(Context context, int mode) {
        boolean washeld = false;
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                washeld = true;
                mWakeLock.release();
            }
            mWakeLock = null;
        }

        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(mode|PowerManager.ON_AFTER_RELEASE, WMPlayer.class.getName());
        mWakeLock.setReferenceCounted(false);
        if (washeld) {
            mWakeLock.acquire();
        }
    }

    /**
     * Acquires or releases the wake lock if one was set, and always updates the keep-screen-on
     * flag.
     */
    private void stayAwake(boolean awake) {
        if (mWakeLock != null) {
            if (awake && !mWakeLock.isHeld()) {
                mWakeLock.acquire();
            } else if (!awake && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
        mStayAwake = awake;
        updateSurfaceScreenOn();
    }

    private void updateSurfaceScreenOn() {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
        }
    }

    /**
     * Read only when initAudioTrack builds the AudioTrack.
     */
    @Override
    public void setAudioStreamType(int streamType) {
        mStreamType = streamType;
    }

    @Override
    public void setOnBufferingUpdateListener(WMPlayer.OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnCompletionListener(WMPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(WMPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(WMPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnPreparedListener(WMPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(WMPlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(WMPlayer.OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void selectTrack(int index) throws IllegalStateException {
    }

    @Override
    public void deselectTrack(int index) throws IllegalStateException {
    }

    /**
     * Needs a prepared video decoder, because mVideoCodec is null before prepare and after
     * teardown.
     */
    @Override
    public void snapshot(String fileName){
        mVideoCodec.snapshot(fileName);
    }

    /**
     * Needs the mode 0 demuxer, which exists only between prepare and teardown.
     */
    @Override
    public void startMuxer(String fileName){
        ffMediaDemuxer.startMuxer(fileName);
    }

    @Override
    public void stopMuxer(){
        ffMediaDemuxer.stopMuxer();
    }

    /**
     * Must be set before prepare: it decides whether the demuxer is opened and whether decoders
     * get setCodeInfo.
     */
    @Override
    public void setMode(int nMode){
        mMode = nMode;
    }

    /**
     * Mode 1 input: gives the caller a free video input buffer with its index. It returns null
     * when no decoder exists or no buffer frees within TIMEOUT. The caller fills the buffer and
     * passes it back to inputVideoDataPkg.
     */
    @Override
    public DataPkg getVideoDataPkg(){
        DataPkg p = null;
        if(mVideoCodec != null){
            int ret = mVideoCodec.dequeueInputBuffer(TIMEOUT);
            if (ret >= 0) {
                ByteBuffer inputBuf = mVideoCodec.getInputBuffers()[ret];
                p = new DataPkg(ret, 0, inputBuf, 0);
            }
        }
        return p;
    }

    @Override
    public DataPkg getAudioDataPkg(){
        DataPkg p = null;
        if(mAudioCodec != null){
            int ret = mAudioCodec.dequeueInputBuffer(TIMEOUT);
            if (ret >= 0) {
                ByteBuffer inputBuf = mAudioCodec.getInputBuffers()[ret];
                p = new DataPkg(ret, 0, inputBuf, 0);
            }
        }
        return p;
    }

    /**
     * Queues the caller's data with its size and PTS; the index must come from getVideoDataPkg on
     * the same codec.
     */
    @Override
    public void inputVideoDataPkg(DataPkg p){
        mVideoCodec.queueInputBuffer(p.getIndex(), 0, p.getSize(), p.getPts(), 1);
    }
    @Override
    public void inputAudioDataPkg(DataPkg p){
        mAudioCodec.queueInputBuffer(p.getIndex(), 0, p.getSize(), p.getPts(), 1);
    }

    /**
     * Mode 1 replacement for the demuxer probe, to be called before prepare. A null format marks
     * that track as absent. Duration and video size are not set here.
     */
    @Override
    public void setMediaFormat(MediaFormat videoFormat, MediaFormat audioFormat){
        mHaveAudio = false;
        mHaveVideo = false;
        if(videoFormat != null)
        {
            mInputVideoFormat = videoFormat;
            mHaveVideo = true;
        }
        if(audioFormat != null)
        {
            mInputAudioFormat = audioFormat;
            mHaveAudio = true;
        }
    }

    @Override
    public void setOnAudioTrackDataListener(WMPlayer.OnAudioTrackDataListener listener){
          mOnAudioTrackDataListener = listener;
    }

    @Override
    public void setOnAudioSpeexTrackDataListener(WMPlayer.OnAudioSpeexTrackDataListener listener)
    {
        mOnAudioSpeexTrackDataListener = listener;
    }

    /**
     * Input is dropped until play_l has created the Speex decoder.
     */
    @Override
    public void inputAudioSpeexData(byte[] data, int offset, int nSize, long pts)
    {
        if(mSpeexDecoder != null)
        {
            mSpeexDecoder.putEncodeData(data, offset, nSize, pts);
        }
    }

    @Override
    public void setIsSpeex(boolean bIs)
    {
        mbSpeex = bIs;
    }

    /**
     * Sums each frame across the inputs (indexed [input][frame]) and scales the sum by an adaptive
     * ratio. A sum past the 16-bit range is clipped, the ratio is reset so that sum maps to the
     * limit, and the ratio then moves back toward 1 by 1/32 of the remaining distance per frame.
     * For example, a sum of 40000 gives 32767, and the ratio goes from 0.819 to 0.825 for the next
     * frame.
     */
    public void mixAudioData(short[][] src_mix_data, int mix_frames, int mix_channels, short[] dst_mix_data)
    {
        int i, j;
        int sample;
        int MAX,MIN;
        double ratio;
        MAX = 32767;
        MIN = -32768;
        ratio = 1.0;
        for (i = 0 ; i < mix_frames; i++)
        {
            sample = 0;
            for (j = 0; j < mix_channels; j++)
            {
                sample += (int)src_mix_data[j][i];
            }
            sample = (int)(sample * ratio);
            if (sample > MAX)
            {
                ratio = (double)MAX / (double)sample;
                sample = MAX;
            }
            if (sample < MIN)
            {
                ratio = (double)MIN / (double)sample;
                sample = MIN;
            }
            if (ratio < 1)
            {
                ratio += ((1.0 - ratio)/32);
            }
            dst_mix_data[i] = (short)sample;
        }
    }

    /**
     * Plain sum with hard clipping to the 16-bit range. For example, 20000 + 15000 = 35000 is
     * stored as 32767.
     */
    void alsa_mix_16(short[][] src_mix_data, int mix_frames, int mix_channels, short[] dst_mix_data)
    {
        int i, j;
        int sample;

        for (i = 0 ; i < mix_frames; i++)
        {
            sample = 0;
            for (j = 0; j < mix_channels; j++)
            {
                sample += src_mix_data[j][i];
            }
            if (sample > 32767)
            {
                sample = 32767;
            }
            else if (sample < -32768)
            {
                sample = -32768;
            }
            dst_mix_data[i] = (short)sample;
        }
    }

    /**
     * Averages the inputs, which keeps the result in the 16-bit range. For example, 20000 and
     * 15000 give 17500. mix_channels must be positive, because zero throws ArithmeticException as
     * soon as a frame is processed.
     */
    void remix(short[][] src_mix_data, int mix_frames, int mix_channels, short[] dst_mix_data)
    {
        int i, j;
        int sample;

        for (i = 0 ; i < mix_frames; i++)
        {
            sample = 0;
            for (j = 0; j < mix_channels; j++)
            {
                sample += src_mix_data[j][i];
            }
            dst_mix_data[i] = (short)(sample/mix_channels);
        }
    }
}
