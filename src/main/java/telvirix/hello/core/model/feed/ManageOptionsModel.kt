/*
 * Carries a thread's five permission flags across a Parcel: writeToParcel writes each flag as an
 * int, 1 for true and 0 for false, and CREATOR reads any nonzero int back as true.
 */
package telvirix.hello.core.model.feed

import android.os.Parcel
import android.os.Parcelable

/** What the current user may do in a thread. */
data class ManageOptionsModel(
    val canComment: Boolean,
    val canDelete: Boolean,
    val canLike: Boolean,
    val canReport: Boolean,
    val canShare: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here is the order createFromParcel passes the constructor arguments, so
        // reordering either side swaps permissions.
        dest.writeInt(if (canComment) 1 else 0)
        dest.writeInt(if (canDelete) 1 else 0)
        dest.writeInt(if (canLike) 1 else 0)
        dest.writeInt(if (canReport) 1 else 0)
        dest.writeInt(if (canShare) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManageOptionsModel> = object : Parcelable.Creator<ManageOptionsModel> {
            override fun createFromParcel(parcel: Parcel) = ManageOptionsModel(
                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<ManageOptionsModel?> = arrayOfNulls(size)
        }
    }
}
