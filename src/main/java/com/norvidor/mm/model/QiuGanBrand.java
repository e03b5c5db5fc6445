/*
 * Parcelable option made of a title and an int tag, so it can be put into an Android Intent or
 * Bundle.
 */
package com.norvidor.mm.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 球杆品牌选项.
 */
public class QiuGanBrand implements Parcelable {

	private String title;
	private int tag;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order, title then tag, must match the read order in createFromParcel, or
		// values are misread.
		dest.writeString(title);
		dest.writeInt(tag);
	}

	public static final Parcelable.Creator<QiuGanBrand> CREATOR = new Parcelable.Creator<QiuGanBrand>() {
		@Override
		public QiuGanBrand createFromParcel(Parcel source) {
			QiuGanBrand item = new QiuGanBrand();
			item.title = source.readString();
			item.tag = source.readInt();
			return item;
		}

		@Override
		public QiuGanBrand[] newArray(int size) {
			return new QiuGanBrand[size];
		}
	};
}
