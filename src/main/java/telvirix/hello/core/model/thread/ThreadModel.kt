/*
 * Holds one thread's data and flattens it into an Android Parcel so it can be passed between
 * components. writeToParcel and Creator.createFromParcel must handle the fields in exactly the
 * same order and encoding, because Parcel reads are positional. Booleans travel as ints, and the
 * members list travels as a count followed by each entry. The nested user and manage-option models
 * are written through their own Parcelable implementations.
 */
package telvirix.hello.core.model.thread

import android.os.Parcel
import android.os.Parcelable
import feed.state.PostTimestamp
import telvirix.hello.core.model.feed.ManageOptionsModel
import telvirix.hello.core.model.user.UserModel

/**
 * membersCount and members.size are kept as separate fields, so the stored count need not equal
 * the list's length.
 */
data class ThreadModel(
    val id: Long,
    val guid: String?,
    val title: String,
    val details: String,
    val coverThumbnail: String?,
    val coverPhoto: String?,
    val creator: UserModel,
    val created: PostTimestamp?,
    val pinned: Boolean,
    val recent: Boolean,
    val locked: Boolean,
    val followOnly: Boolean,
    val membersCount: Int,
    val members: List<UserModel>,
    val postsCount: Int,
    val manageOptions: ManageOptionsModel,
    val hasNewActivity: Boolean,
    val isDetailsMissing: Boolean
): Parcelable {

    /**
     * Returning 0 declares that the flattened contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(guid)
        dest.writeString(title)
        dest.writeString(details)
        dest.writeString(coverThumbnail)
        dest.writeString(coverPhoto)
        dest.writeParcelable(creator, flags)
        dest.writeSerializable(created)
        // Each boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (pinned) 1 else 0)
        dest.writeInt(if (recent) 1 else 0)
        dest.writeInt(if (locked) 1 else 0)
        dest.writeInt(if (followOnly) 1 else 0)
        dest.writeInt(membersCount)
        // The size is written before the entries so the reader knows how many to read; for
        // example, three members become the int 3 followed by three parcelables.
        dest.writeInt(members.size)
        members.forEach { member -> dest.writeParcelable(member, flags) }
        dest.writeInt(postsCount)
        dest.writeParcelable(manageOptions, flags)
        dest.writeInt(if (hasNewActivity) 1 else 0)
        dest.writeInt(if (isDetailsMissing) 1 else 0)
    }

    class Creator : Parcelable.Creator<ThreadModel> {
        // Member entries are added unchecked, as they were written
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ThreadModel {
            // Fields are read in the sequence writeToParcel wrote them. A null title, details,
            // creator or manageOptions in the parcel throws a NullPointerException at the !!
            // assertion.
            return ThreadModel(
                id = parcel.readLong(),
                guid = parcel.readString(),
                title = parcel.readString()!!,
                details = parcel.readString()!!,
                coverThumbnail = parcel.readString(),
                coverPhoto = parcel.readString(),
                creator = parcel.readParcelable<UserModel>(ThreadModel::class.java.classLoader)!!,
                created = parcel.readSerializable() as PostTimestamp?,
                pinned = parcel.readInt() != 0,
                recent = parcel.readInt() != 0,
                locked = parcel.readInt() != 0,
                followOnly = parcel.readInt() != 0,
                membersCount = parcel.readInt(),
                members = arrayListOf<UserModel?>().apply {
                    // The size prefix is read first, then that many entries; a size of 0 yields an
                    // empty list.
                    repeat(parcel.readInt()) { add(parcel.readParcelable<UserModel>(ThreadModel::class.java.classLoader)) }
                } as List<UserModel>,
                postsCount = parcel.readInt(),
                manageOptions = parcel.readParcelable<ManageOptionsModel>(ThreadModel::class.java.classLoader)!!,
                hasNewActivity = parcel.readInt() != 0,
                isDetailsMissing = parcel.readInt() != 0,
            )
        }
        override fun newArray(size: Int): Array<ThreadModel?> = arrayOfNulls(size)
    }

    companion object {

        const val EXPLORE_GUID = "7d083c53-1eec-4603-a5cf-74fbfa4cf1cb"

        const val FRIENDS_GUID = "00000000-0000-0000-0000-00000000002"

        const val NONEXISTENT_THREAD_ID = -100L

        const val TRUE_INSIDERS = 0L

        const val FRIENDS = -2L

        /**
         * Android looks up this static field named CREATOR when it rebuilds a ThreadModel from a
         * parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<ThreadModel> = Creator()
    }
}
