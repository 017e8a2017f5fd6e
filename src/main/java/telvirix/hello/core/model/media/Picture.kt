/*
 * Moves a photo's id, size and two URLs across a Parcel, in the same field order both ways.
 */
package telvirix.hello.core.model.media

import android.os.Parcel
import android.os.Parcelable

/** A stored photo: its id, size and the full and thumbnail URLs. */
data class Picture(
    val id: Long,
    val width: Int,
    val height: Int,
    val photoUrl: String,
    val thumbnailUrl: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(photoUrl)
        dest.writeString(thumbnailUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Picture> = object : Parcelable.Creator<Picture> {
            // Reads in the order writeToParcel writes: a long, two ints, two strings. A null
            // string read back becomes an empty URL.
            override fun createFromParcel(parcel: Parcel) = Picture(
                parcel.readLong(), parcel.readInt(), parcel.readInt(),
                parcel.readString().orEmpty(), parcel.readString().orEmpty()
            )

            // Gives an array of nulls for the Parcel framework to fill when it reads several
            // pictures.
            override fun newArray(size: Int): Array<Picture?> = arrayOfNulls(size)
        }
    }
}
