/*
 * Declares the player operations that WMPlayer implements and that the MCWMPlayer it builds must
 * also implement, since WMPlayer stores that player as this interface type. WMPlayer forwards each
 * call only while its internal player is non-null. Otherwise its getters return 0, false or null.
 * The listener types are nested in WMPlayer.
 */
package velnonia.ppmedia;

import android.content.Context;
import android.media.MediaFormat;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

public interface WMPlayerInterface {
	
    /**
     * Values for setMode, as its trailing comment maps them: 0 selects the demuxer mode, 1 the
     * mode where the caller supplies data.
     */
    public static final int Mode_Demuxer   = 0;
    public static final int Mode_InputData = 1;
    
    public void setDataSource(Context context, Uri uri) throws IllegalStateException, IOException,
    		IllegalArgumentException, SecurityException;

    public void setDataSource(String path) throws IllegalStateException, IOException,
    		IllegalArgumentException, SecurityException;

    public void setDisplay(SurfaceHolder sh);

	public void setSurface(Surface surface);

    public void prepare() throws IOException, IllegalStateException;

    public void prepareAsync() throws IllegalStateException;

    public void start() throws IllegalStateException;

    public void stop() throws IllegalStateException;

    public void pause() throws IllegalStateException;

    public void seekTo(int msec) throws IllegalStateException;

    public void release();

    public void reset();

    /**
     * Through WMPlayer these getters and isPlaying yield 0 or false rather than throwing when no
     * internal player exists.
     */
    public int getCurrentPosition();

    public int getDuration();

    public int getVideoWidth();

    public int getVideoHeight();

    public boolean isPlaying() throws IllegalStateException;

    public void setScreenOnWhilePlaying(boolean screenOn);

    public void setWakeMode(Context context, int mode);

    public void setAudioStreamType(int streamtype);

    public void snapshot(String filename);

    /**
     * WMPlayer keeps each listener in its own field before passing it to the internal player.
     */
    public void setOnPreparedListener(WMPlayer.OnPreparedListener listener);

    public void setOnCompletionListener(WMPlayer.OnCompletionListener listener);

    public void setOnBufferingUpdateListener(WMPlayer.OnBufferingUpdateListener listener);

    public void setOnSeekCompleteListener(WMPlayer.OnSeekCompleteListener listener);

    public void setOnVideoSizeChangedListener(WMPlayer.OnVideoSizeChangedListener listener);

    /**
     * The two audio listeners differ in payload: the plain one receives a byte array and size, the
     * Speex one a short array, size and a pts timestamp.
     */
    public void setOnAudioTrackDataListener(WMPlayer.OnAudioTrackDataListener listener);

    public void setOnAudioSpeexTrackDataListener(WMPlayer.OnAudioSpeexTrackDataListener listener);

	public void setOnErrorListener(WMPlayer.OnErrorListener listener);

	public void setOnInfoListener(WMPlayer.OnInfoListener listener);

	public void selectTrack(int index) throws IllegalStateException;
	
    public void deselectTrack(int index) throws IllegalStateException;
    
    public void startMuxer(final String filename);
	
	public void stopMuxer();
	
    public void setMode(int nMode); //0: mode Demuxer, 1: mode InputData
    
    /**
     * Through WMPlayer these return null when no internal player exists, so callers must check
     * before use.
     */
    public DataPkg getVideoDataPkg();
    public DataPkg getAudioDataPkg();
    public void inputVideoDataPkg(DataPkg pkg);
    public void inputAudioDataPkg(DataPkg pkg);
    
	public void setMediaFormat(MediaFormat videoFormat, MediaFormat audioFormat);
	
	/**
	 * offset and nSize pick the slice of data to feed, and pts travels with it.
	 */
	public void inputAudioSpeexData(byte[] data, int offset, int nSize, long pts);
	
	public void setIsSpeex(boolean bIs);
    
}
