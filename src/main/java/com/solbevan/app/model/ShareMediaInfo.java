/*
 * Describes one share target: a name, an int image id and a SHARE_MEDIA enum value from the Umeng
 * social library. It passes between Android components as a Parcelable. The enum is written as its
 * ordinal, with -1 for null, and read back by indexing SHARE_MEDIA.values().
 */
package com.solbevan.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareMediaInfo implements Parcelable {
	private String name;
	private int imgId;
	private SHARE_MEDIA shareMedia;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getImgId() {
		return imgId;
	}

	public void setImgId(int imgId) {
		this.imgId = imgId;
	}

	public SHARE_MEDIA getShareMedia() {
		return shareMedia;
	}

	public void setShareMedia(SHARE_MEDIA shareMedia) {
		this.shareMedia = shareMedia;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.imgId);
        // The reader indexes SHARE_MEDIA.values() with this number, so both sides rely on the same
        // ordering of the enum constants.
        dest.writeInt(this.shareMedia == null ? -1 : this.shareMedia.ordinal());
    }

    /**
     * Leaves name and shareMedia null and imgId 0; a null shareMedia is written as -1.
     */
    public ShareMediaInfo() {
    }

	public ShareMediaInfo(String name, int imgId, SHARE_MEDIA shareMedia) {
		this.name = name;
		this.imgId = imgId;
		this.shareMedia = shareMedia;
	}

    protected ShareMediaInfo(Parcel in) {
        this.name = in.readString();
        this.imgId = in.readInt();
        int tmpShareMedia = in.readInt();
        // -1 restores null. Any other number selects the constant at that position, for example 0
        // gives the first declared SHARE_MEDIA value, and a number past the end throws
        // ArrayIndexOutOfBoundsException.
        this.shareMedia = tmpShareMedia == -1 ? null : SHARE_MEDIA.values()[tmpShareMedia];
    }

    public static final Creator<ShareMediaInfo> CREATOR = new Creator<ShareMediaInfo>() {
        @Override
        public ShareMediaInfo createFromParcel(Parcel source) {
            return new ShareMediaInfo(source);
        }

        @Override
        public ShareMediaInfo[] newArray(int size) {
            return new ShareMediaInfo[size];
        }
    };
}
