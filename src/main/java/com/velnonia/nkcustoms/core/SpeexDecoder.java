/*
 * Decodes queued Speex packets on its own thread into PCM frames that callers poll from a shared
 * list. Call setRecording(true) before starting the thread, because run exits at once when the
 * flag is false. putEncodeData copies each packet into mReadlist and notifies mutex. run waits
 * while that queue is empty, decodes one packet at a time and appends the output to mTracklist.
 * setRecording(false) wakes the loop so it ends and closes the native decoder.
 */
package com.velnonia.nkcustoms.core;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SpeexDecoder implements Runnable {

    /**
     * Both queues accept input while their size is at most 30, so each holds up to 31 entries
     * before new data is dropped.
     */
    public static int mMaxPkgNum = 30;
    /**
     * Each ReadData buffer has this many bytes, so putEncodeData needs size no larger than it.
     */
    public static int decoder_packagesize = 1024;
    private volatile boolean isRecording;
    private Object mutex = new Object();
    private Speex speex = new Speex();

    private List<ReadData> mReadlist = Collections.synchronizedList(new LinkedList<>());
    private List<RawData> mTracklist = Collections.synchronizedList(new LinkedList<>());

    private int mSampleRate = 8000;
    private int mDecoder = 0;

    @Override
    public void run() {
        // A zero handle means the open failed; run then returns without draining the queue.
        mDecoder = speex.decoderOpen(8, mSampleRate);
        if (mDecoder != 0) {
            short[] output;
            {
                // One output buffer is reused for every packet; putTrackData copies it out before
                // the next decode overwrites it.
                output = new short[decoder_packagesize];
            }
            while (isRecording()) {
                synchronized (mutex) {
                    // A single if rather than a loop: after any wakeup the size is checked again
                    // below, so a stop signal with an empty queue just returns to the isRecording
                    // test.
                    if (mReadlist.size() == 0) {
                        try {
                            mutex.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (mReadlist.size() > 0) {
                    ReadData getData = null;
                    getData = mReadlist.remove(0);
                    synchronized (mutex) {
                        if (getData.size > 0) {
                            // Decoding holds mutex, so putEncodeData blocks until the current
                            // packet is done.
                            int ret = speex.decodeData(mDecoder, getData.data, getData.size, output);
                            if (ret > 0) {
                                putTrackData(output, ret, getData.pts);
                            }
                        }
                    }
                }
            }
            speex.decoderClose(mDecoder);
            mDecoder = 0;
        }
    }

    public void putEncodeData(byte[] data, int offset, int size, long pts) {
        synchronized (mutex) {
            if (isRecording) {
                if (mReadlist.size() > mMaxPkgNum) {
                    System.out.println("read data num is enough");
                    return;
                } else {
                    ReadData rd = new ReadData();
                    rd.size = size;
                    rd.pts = pts;
                    if (size > 0) {
                        // Zero-size packets are still queued, but run skips decoding them.
                        System.arraycopy(data, offset, rd.data, 0, size);
                    }
                    mReadlist.add(rd);
                    mutex.notify();
                }
            }
        }
    }

    public void putTrackData(short[] data, int size, long pts) {
        if (mTracklist.size() > mMaxPkgNum) {
            System.out.println("raw data num is enough");
        } else {
            RawData rd = new RawData();
            // The decoded count must fit the 1024-short RawData buffer.
            System.arraycopy(data, 0, rd.data, 0, size);
            rd.size = size;
            rd.pts = pts;
            mTracklist.add(rd);
        }
    }

    /**
     * Returns the live synchronized list, so iterating it needs a lock on the list itself.
     */
    public List<RawData> getRawDataList() {
        return mTracklist;
    }

    class ReadData {

        private byte[] data = new byte[decoder_packagesize];
        private int size;
        private long pts;
    }

    public class RawData {

        public int size = 0;
        public long pts = 0;
        public short data[] = new short[1024];
    }

    public void setRecording(boolean isRecording) {
        synchronized (mutex) {
            this.isRecording = isRecording;
            // Notifies on start and on stop, so a decoder waiting on an empty queue wakes, sees
            // the flag and closes.
            mutex.notify();
        }

    }

    public boolean isRecording() {
        synchronized (mutex) {
            return isRecording;
        }
    }

}
