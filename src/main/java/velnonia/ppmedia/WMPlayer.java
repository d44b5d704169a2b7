package velnonia.ppmedia;

import android.content.Context;
import android.media.MediaFormat;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Forwarding facade: every call goes to the single delegate built in the constructor, and each
 * call first checks the delegate for null, so a null delegate turns calls into no-ops.
 */
public class WMPlayer implements WMPlayerInterface {

	/**
	 * Assigned once in the constructor and never reassigned or cleared here, so the null checks
	 * below never fire after construction; release() does not null it out.
	 */
	private WMPlayerInterface           mPlayer				    = null;
	
	private OnPreparedListener 			mOnPreparedListener;
	private OnCompletionListener 		mOnCompletionListener;
	private OnBufferingUpdateListener 	mOnBufferingUpdateListener;
	private OnSeekCompleteListener 		mOnSeekCompleteListener;
	private OnVideoSizeChangedListener 	mOnVideoSizeChangedListener;


    /**
     * Null until set; the setter stores and forwards whatever it gets, null included.
     */
    private OnAudioTrackDataListener    mAudioTrackDataListener         = null;
    private OnAudioSpeexTrackDataListener  mAudioSpeexTrackDataListener   = null;
	private OnErrorListener				mOnErrorListener;
	private OnInfoListener				mOnInfoListener; 	
	
    /**
     * Default constructor. Every call is forwarded to an internal MCWMPlayer.
     * <p>When done with the player, call {@link #release()}.</p>
     */
	public WMPlayer() {
        // The delegate is handed this wrapper, so callbacks it raises can pass a WMPlayer to
        // listeners, which all take WMPlayer rather than the interface.
        mPlayer     = new MCWMPlayer(this);
	}
	
    @Override
    public void setDataSource(Context context, Uri uri)
            throws IllegalStateException, IOException,
            IllegalArgumentException, SecurityException {

        if (null != mPlayer) {
            mPlayer.setDataSource(context, uri);
        }
    }

    @Override
    public void setDataSource(String path)
            throws IllegalStateException, IOException,
            IllegalArgumentException, SecurityException {

        if (null != mPlayer) {
            mPlayer.setDataSource(path);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        if (null != mPlayer) {
            mPlayer.setDisplay(sh);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (null != mPlayer) {
            mPlayer.setSurface(surface);
        }
    }

    @Override
    public void prepare() throws IOException, IllegalStateException {
        if (null != mPlayer) {
            mPlayer.prepare();
        }
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (null != mPlayer) {
            mPlayer.prepareAsync();
        }
    }

    @Override
    public void start() throws IllegalStateException {
        if (null != mPlayer) {
            mPlayer.start();
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        if (null != mPlayer) {
            mPlayer.stop();
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        if (null != mPlayer) {
            mPlayer.pause();
        }
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        if (null != mPlayer) {
            mPlayer.seekTo(msec);
        }
    }

    @Override
    public void release() {
        if (null != mPlayer) {
            mPlayer.release();
        }
    }

    @Override
    public void reset() {
        if (null != mPlayer) {
            mPlayer.reset();
        }
    }

    @Override
    public int getCurrentPosition() {
        // Reports 0 when there is no delegate, so callers cannot tell that case apart from a real
        // position of 0 ms.
        return null != mPlayer ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        // 0 is also the fallback when there is no delegate, not only a zero-length stream.
        return null != mPlayer ? mPlayer.getDuration() : 0;
    }

    @Override
    public int getVideoWidth() {
        return null != mPlayer ? mPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return null != mPlayer ? mPlayer.getVideoHeight() : 0;
    }

    @Override
    public boolean isPlaying() throws IllegalStateException {
        // Gives false when there is no delegate, without throwing the declared
        // IllegalStateException.
        return null != mPlayer ? mPlayer.isPlaying() : false;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (null != mPlayer) {
            mPlayer.setScreenOnWhilePlaying(screenOn);
        }
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        if (null != mPlayer) {
            mPlayer.setWakeMode(context, mode);
        }
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        if (null != mPlayer) {
            mPlayer.setAudioStreamType(streamtype);
        }
    }

    @Override
    public void snapshot(String filename) {
        if (null != mPlayer) {
            mPlayer.snapshot(filename);
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        // The listener is stored before forwarding, so the wrapper keeps its own reference even
        // when no delegate exists; the same store-then-forward order is used by every listener
        // setter below.
        mOnPreparedListener = listener;
        if (null != mPlayer) {
            mPlayer.setOnPreparedListener(mOnPreparedListener);
        }
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
        if (null != mPlayer) {
            mPlayer.setOnCompletionListener(mOnCompletionListener);
        }
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
        if (null != mPlayer) {
            mPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        }
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
        if (null != mPlayer) {
            mPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
        if (null != mPlayer) {
            mPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        }
    }
    
    @Override
    public void setOnAudioTrackDataListener(OnAudioTrackDataListener listener) {
        mAudioTrackDataListener = listener;
        if (null != mPlayer) {
            // Forwarded unchanged; passing null is passed on as null, and what the delegate does
            // with it is up to the delegate.
            mPlayer.setOnAudioTrackDataListener(mAudioTrackDataListener);
        }
    }

    @Override
    public void setOnAudioSpeexTrackDataListener(OnAudioSpeexTrackDataListener listener) {
        mAudioSpeexTrackDataListener = listener;
        if (null != mPlayer) {
            mPlayer.setOnAudioSpeexTrackDataListener(mAudioSpeexTrackDataListener);
        }
    }

	@Override
	public void setOnErrorListener(OnErrorListener listener) {
		mOnErrorListener = listener;
		
		if (null != mPlayer) {
            mPlayer.setOnErrorListener(mOnErrorListener);
        }
	}

	@Override
	public void setOnInfoListener(OnInfoListener listener) {
		mOnInfoListener = listener;

        if (null != mPlayer) {
            mPlayer.setOnInfoListener(mOnInfoListener);
        }
	}

	@Override
	public void selectTrack(int index) throws IllegalStateException {
        if (null != mPlayer) {
            mPlayer.selectTrack(index);
        }
    }
	
	@Override
    public void deselectTrack(int index) throws IllegalStateException {
        if (null != mPlayer) {
            mPlayer.deselectTrack(index);
        }
    }
	
    @Override
    public void startMuxer(final String filename) {
        if (null != mPlayer) {
            mPlayer.startMuxer(filename);
        }
    }
	
	@Override
    public void stopMuxer() {
        if (null != mPlayer) {
            mPlayer.stopMuxer();
        }
    }

    @Override
    public void setMode(int nMode) {
        if (null != mPlayer) {
            mPlayer.setMode(nMode);
        }
    }

    @Override
    public DataPkg getVideoDataPkg() {
        // Returns null when there is no delegate; callers must check for null before using the
        // package.
        return null != mPlayer ? mPlayer.getVideoDataPkg() : null;
    }

    @Override
    public DataPkg getAudioDataPkg() {
        return null != mPlayer ? mPlayer.getAudioDataPkg() : null;
    }
    public void inputVideoDataPkg(DataPkg pkg) {
        if (null != mPlayer) {
            mPlayer.inputVideoDataPkg(pkg);
        }
    }
    
    /**
     * Paired with inputVideoDataPkg; both feed packets straight to the delegate without buffering
     * here.
     */
    public void inputAudioDataPkg(DataPkg pkg) {
        if (null != mPlayer) {
            mPlayer.inputAudioDataPkg(pkg);
        }
    }
    
    
    
    /**
     * Either format may be null; it is passed through unchanged.
     */
    public void setMediaFormat(MediaFormat videoFormat, MediaFormat audioFormat) {
    	if (null != mPlayer) {
            mPlayer.setMediaFormat(videoFormat, audioFormat);
        }
    }

    /**
     * Passes the slice of data from offset for nSize bytes with its pts; no bounds checks are done
     * here.
     */
    public void inputAudioSpeexData(byte[] data, int offset, int nSize, long pts) {
        if (null != mPlayer) {
            mPlayer.inputAudioSpeexData(data, offset, nSize, pts);
        }
    }
    
    /**
     * A plain setter forwarded without storing, unlike the listener setters, so the wrapper holds
     * no copy of this flag.
     */
    public void setIsSpeex(boolean bIs) {
        if (null != mPlayer) {
            mPlayer.setIsSpeex(bIs);
        }
    }    
    
    
	
	public interface OnPreparedListener
    {
        void onPrepared(WMPlayer mp);
    }
	
    public interface OnCompletionListener
    {
        void onCompletion(WMPlayer mp);
    }
	
    public interface OnBufferingUpdateListener
    {
        void onBufferingUpdate(WMPlayer mp, int percent);
    }
	
    public interface OnSeekCompleteListener
    {
        void onSeekComplete(WMPlayer mp);
    }
	
    public interface OnVideoSizeChangedListener
    {
        void onVideoSizeChanged(WMPlayer mp, int width, int height);
    }

    public interface OnAudioTrackDataListener
    {
        /**
         * Raw audio arrives as bytes; size gives the number of valid entries in the array.
         */
        void OnAudioTrackData(byte[] audio, int size);
    }

    public interface OnAudioSpeexTrackDataListener
    {
        /**
         * Same method name as the byte variant, but it takes 16-bit samples plus a presentation
         * timestamp.
         */
        void OnAudioTrackData(short[] audio, int size, long pts);
    }

    /** Unspecified media player error. */
    public static final int MEDIA_ERROR_UNKNOWN = 1;
  
    /**
     * Listed in OnErrorListener as a possible value of what, alongside MEDIA_ERROR_UNKNOWN.
     */
    public static final int MEDIA_ERROR_SERVER_DIED = 100;

    /** The video is streamed and its container is not valid for progressive
     * playback i.e the video's index (e.g moov atom) is not at the start of the
     * file.
     */
    public static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;
    
    /** File or network related operation errors. */
    public static final int MEDIA_ERROR_IO = -1004;
    /** Bitstream is not conforming to the related coding standard or file spec. */
    public static final int MEDIA_ERROR_MALFORMED = -1007;
    /**
     * Bitstream is conforming to the related coding standard or file spec, but
     * the media framework does not support the feature.
     */
    public static final int MEDIA_ERROR_UNSUPPORTED = -1010;
    /**
     * Some operation takes too long to complete.
     */
    public static final int MEDIA_ERROR_TIMED_OUT = -110;
    

    // interface for media player error listener
    // Interface definition of a callback to be invoked when there
    // has been an error during an asynchronous operation.
    public interface OnErrorListener
    {
        /**
         * Called to indicate an error.
         *
         * @param mp      the WMPlayer the error pertains to
         * @param what    the type of error that has occurred:
         * <ul>
         * <li>{@link #MEDIA_ERROR_UNKNOWN}
         * <li>{@link #MEDIA_ERROR_SERVER_DIED}
         * </ul>  
         * @param extra an extra code, specific to the error. Typically
         * implementation dependant.
         * <ul>
         * <li>{@link #MEDIA_ERROR_IO}
         * <li>{@link #MEDIA_ERROR_MALFORMED}
         * <li>{@link #MEDIA_ERROR_UNSUPPORTED}
         * <li>{@link #MEDIA_ERROR_TIMED_OUT}
         * </ul>  
         * @return True if the method handled the error, false if it didn't.
         */
        boolean onError(WMPlayer mp, int what, int extra);
    }
    

    // interface for media player info listener
    // Interface definition of a callback to be invoked to communicate some
    // info and/or warning about the WMPlayer or media content being played.
    public interface OnInfoListener 
    {
        /**
         * Called to indicate an info or a warning.
         *
         * @param mp      the WMPlayer the info pertains to.
         * @param what    the type of info or warning.
         * <ul>
         * <li>{@link #MEDIA_INFO_UNKNOWN}
         * <li>{@link #MEDIA_INFO_VIDEO_TRACK_LAGGING}
         * <li>{@link #MEDIA_INFO_BUFFERING_START}
         * <li>{@link #MEDIA_INFO_BUFFERING_END}
         * <li>{@link #MEDIA_INFO_BAD_INTERLEAVING}
         * <li>{@link #MEDIA_INFO_NOT_SEEKABLE}
         * <li>{@link #MEDIA_INFO_METADATA_UPDATE}
         * </ul>  
         * @param extra an extra code, specific to the info. Typically
         * implementation dependant.
         * @return True if the method handled the info, false if it didn't.
         */
        boolean onInfo(WMPlayer mp, int what, int extra);
    }

    
    /** Unspecified media player info. */
    public static final int MEDIA_INFO_UNKNOWN = 1;
    
    /**
     * Info codes share the int space of error codes only by value; which listener receives a code
     * decides its meaning, since MEDIA_INFO_UNKNOWN and MEDIA_ERROR_UNKNOWN are both 1.
     */
    public static final int MEDIA_INFO_STARTED_AS_NEXT = 2;

    /** The player just pushed the very first video frame for rendering. */
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    /** The video is too complex for the decoder: it can't decode frames fast
     *  enough. Possibly only the audio plays fine at this stage.
     */
    public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;

    /**
     * Start and end of buffering come as a pair, 701 then 702.
     */
    public static final int MEDIA_INFO_BUFFERING_START = 701 ;

    public static final int MEDIA_INFO_BUFFERING_END = 702 ;

    /** Bad interleaving means that a media has been improperly interleaved or not
     * interleaved at all, e.g has all the video samples first then all the audio
     * ones. Video is playing but a lot of disk seek may be happening.
     */
    public static final int MEDIA_INFO_BAD_INTERLEAVING = 800;

    /** The media is not seekable (e.g live stream). */
    public static final int MEDIA_INFO_NOT_SEEKABLE = 801;
    
    /** A new set of metadata is available. */    
    public static final int MEDIA_INFO_METADATA_UPDATE = 802;

    /** A new set of external-only metadata is available. */    
    public static final int MEDIA_INFO_EXTERNAL_METADATA_UPDATE = 803;

    /**
     * Info code for timed text problems, in the 900 range with the subtitle codes below.
     */
    public static final int MEDIA_INFO_TIMED_TEXT_ERROR = 900;

    /** Subtitle track was not supported by the media framework. */
    public static final int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;

    /** Reading the subtitle track takes too long. */    
    public static final int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;
    
}
