/*
 * Lets a person and their picture pass through a Parcel. writeToParcel writes the fields in
 * declaration order, and CREATOR reads them back in that same order.
 */
package telvirix.hello.core.model.user

import android.os.Parcel
import android.os.Parcelable
import telvirix.hello.core.model.media.Picture

/** A person as lists and threads show them. */
data class UserModel(
    val id: Long,
    val name: String,
    val nickname: String?,
    val firstName: String,
    val lastName: String,
    val picture: Picture,
    val mutualFriendsCount: Int?,
    val isOfficial: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(nickname)
        dest.writeString(firstName)
        dest.writeString(lastName)
        // The picture is nested as its own Parcelable, and createFromParcel asserts it back as
        // non-null with !!.
        dest.writeParcelable(picture, flags)
        // writeValue keeps a null count distinct from 0. readValue returns it boxed, hence the
        // cast to Int?.
        dest.writeValue(mutualFriendsCount)
        dest.writeInt(if (isOfficial) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserModel> = object : Parcelable.Creator<UserModel> {
            // A null name, first name or last name read back becomes an empty string, while
            // nickname stays nullable.
            override fun createFromParcel(parcel: Parcel) = UserModel(
                id = parcel.readLong(),
                name = parcel.readString().orEmpty(),
                nickname = parcel.readString(),
                firstName = parcel.readString().orEmpty(),
                lastName = parcel.readString().orEmpty(),
                picture = parcel.readParcelable(Picture::class.java.classLoader)!!,
                mutualFriendsCount = parcel.readValue(Int::class.java.classLoader) as Int?,
                isOfficial = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<UserModel?> = arrayOfNulls(size)
        }
    }
}
