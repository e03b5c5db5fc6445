/*
 * Evaluation option with a title and an int tag. It is Parcelable so it can be put into Intents
 * and Bundles.
 */
package com.norvidor.mm.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评价选项.
 */
public class EstimateItem implements Parcelable {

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

	/**
	 * The write order, title then tag, must match the read order in createFromParcel. Changing one
	 * side without the other mixes up the values or fails to read them.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeInt(tag);
	}

	public static final Parcelable.Creator<EstimateItem> CREATOR = new Parcelable.Creator<EstimateItem>() {
		@Override
		public EstimateItem createFromParcel(Parcel source) {
			EstimateItem item = new EstimateItem();
			item.title = source.readString();
			item.tag = source.readInt();
			return item;
		}

		@Override
		public EstimateItem[] newArray(int size) {
			return new EstimateItem[size];
		}
	};
}
