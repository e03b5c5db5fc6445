/*
 * Parcelable idol option with a title and an int tag, built the same way as EstimateItem so it can
 * travel in Intents and Bundles.
 */
package com.norvidor.mm.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 偶像选项.
 */
public class IdolItem implements Parcelable {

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
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeInt(tag);
	}

	public static final Parcelable.Creator<IdolItem> CREATOR = new Parcelable.Creator<IdolItem>() {
		@Override
		public IdolItem createFromParcel(Parcel source) {
			// Fields are read in the order writeToParcel writes them, title then tag. If the two
			// orders differ, values are swapped or read wrongly.
			IdolItem item = new IdolItem();
			item.title = source.readString();
			item.tag = source.readInt();
			return item;
		}

		@Override
		public IdolItem[] newArray(int size) {
			return new IdolItem[size];
		}
	};
}
