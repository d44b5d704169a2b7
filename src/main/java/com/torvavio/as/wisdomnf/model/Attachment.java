/*
 * Describes an image attachment that can be written into a Parcel through ParcelUtils and rebuilt
 * from one, besides the Serializable support inherited from BaseModel. Only the File constructor
 * fills both path fields; the others leave localPath null.
 */
package com.torvavio.as.wisdomnf.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvavio.as.wisdomnf.util.ParcelUtils;

import java.io.File;

/**
 * An image attachment: a remote url, or a local file whose url is its file:// uri.
 */
public class Attachment extends BaseModel implements Parcelable {
    private String url;
    private String localPath;//本地文件绝对路径
    /**
     * Boxed, so width and height stay null until a size is set.
     */
    private Integer width;
    private Integer height;

    /**
     * CREATOR passes this empty instance to ParcelUtils as the object to fill.
     */
    public Attachment() {
    }

    public Attachment(String url) {
        this.url = url;
    }

    public Attachment(File localFile) {
        this.localPath = localFile.getAbsolutePath();
        this.url = "file://" + localPath;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Leaves localPath untouched, so after this call the two fields can disagree.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing and reading both go through ParcelUtils, and the two must stay a matching pair
        // or fields shift when unparcelled.
        ParcelUtils.writeToParcel(dest, this);
    }

    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return ParcelUtils.createFromParcel(in, new Attachment());
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
