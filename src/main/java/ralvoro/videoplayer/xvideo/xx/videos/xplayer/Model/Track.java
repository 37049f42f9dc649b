/*
 * Carries one video's metadata as plain string fields and flattens it into a Parcel so it can
 * travel as an Intent extra. The private constructor reads the fields back in exactly the order
 * writeToParcel writes them, and CREATOR calls it when the framework unparcels a Track.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video as kept in a playlist or in the played-video record; passed between screens as
 * "EXTRA_TRACK".
 */
public final class Track implements Parcelable {
	public String id, title, name, path, duration, dateAdded, resolution, bucketId, bucketName, source;

	public Track() {
	}

	/**
	 * A new field must be read here at the same position it is written in writeToParcel, or every
	 * later field comes back shifted.
	 */
	private Track(Parcel in) {
		id = in.readString();
		title = in.readString();
		name = in.readString();
		path = in.readString();
		duration = in.readString();
		dateAdded = in.readString();
		resolution = in.readString();
		bucketId = in.readString();
		bucketName = in.readString();
		source = in.readString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeString(title);
		out.writeString(name);
		out.writeString(path);
		out.writeString(duration);
		out.writeString(dateAdded);
		out.writeString(resolution);
		out.writeString(bucketId);
		out.writeString(bucketName);
		out.writeString(source);
	}

	@Override
	public int describeContents() {
		// 0 because no field is a file descriptor.
		return 0;
	}

	public static final Creator<Track> CREATOR = new Creator<Track>() {
		@Override
		public Track createFromParcel(Parcel in) {
			return new Track(in);
		}

		@Override
		public Track[] newArray(int size) {
			return new Track[size];
		}
	};
}
