/*
 * Defines the decoder contract that MediaCodec and FFMediaCodec share. It follows Android
 * MediaCodec's configure, start, buffer exchange, flush, stop and release cycle, and adds snapshot
 * to a file path and setCodeInfo for configuring from codec parameters.
 */
package velnonia.ppmedia;

import android.media.MediaFormat;
import android.view.Surface;

import java.nio.ByteBuffer;

public interface MediaCodecInterface
{
		void configure(MediaFormat format, Surface surface, int flags);
		
		 void start();
		
		int dequeueInputBuffer(long timeoutUs);
		
		void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags);

		int dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs);
		
		void releaseOutputBuffer(int index, boolean render);

		boolean snapshot(String path);

		MediaFormat getOutputFormat();

		ByteBuffer[] getOutputBuffers();

		ByteBuffer[] getInputBuffers();

		void flush();

		public void stop();

		public void release();

		boolean setCodeInfo(MediaFormat mediaFormat);
}
