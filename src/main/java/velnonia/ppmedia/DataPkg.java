/*
 * Holds one media packet: an index, a presentation timestamp, a ByteBuffer and a byte count. The
 * no-arg constructor leaves the index at -1, the timestamp at 0, no buffer and a size of 0; only
 * the timestamp and the size can change afterwards.
 */
package velnonia.ppmedia;

import java.nio.ByteBuffer;

public class DataPkg{

	public DataPkg(){

	}

	public DataPkg(int nIndex, long pts,ByteBuffer data, int nSize){
		mIndex = nIndex;
		mPts = pts;
		mData = data;
		mSize = nSize;
	}

	public int getIndex() {
		return mIndex;
	}

	public int getSize() {
		return mSize;
	}

	public void setSize(int nSize) {
		mSize = nSize;
	}

	public long getPts() {
		return mPts;
	}

	public void setPts(long pts) {
		mPts = pts;
	}

	public ByteBuffer getData() {
		return mData;
	}

	//inner
	private int mIndex       = -1;
	private long mPts        = 0;
	private ByteBuffer mData = null;
	private int mSize = 0;
}
