/*
 * Carries the details of a pending invitation to the invite screen, so it can be passed between
 * components as a Parcelable. Every companion factory funnels into fromAuthorizedInvitation, which
 * maps the authorized invitation model into this flat form. writeToParcel and the Parcel
 * constructor must read and write the same fields in the same order, including the 0/1 flag in
 * front of the optional thread id.
 */
package telvirix.hello.ui.invite

import android.os.Parcel
import android.os.Parcelable

import telvirix.hello.core.model.auth.AuthorizedInvitationModel

data class InviteScreenData(
    val token: String,
    val senderName: String,
    val threadTitle: String,
    val senderPicture: String?,

    // Thread info
    val threadId: Long?,
    val threadCover: String?,
    val threadDetails: String?
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteScreenData> = Creator()

        /** The companion under the name the state machine calls it by, with create = fromAuthorizedInvitation. */
        val factory get() = this

        fun create(model: AuthorizedInvitationModel) = fromAuthorizedInvitation(model)

        /** The same under the name the main tabs use for a pending invitation. */
        fun fromInvitation(model: AuthorizedInvitationModel) = fromAuthorizedInvitation(model)

        /**
         * A missing thread title becomes an empty string, so threadTitle is never null here, and
         * the thread cover is reduced to its photo URL.
         */
        fun fromAuthorizedInvitation(model: AuthorizedInvitationModel): InviteScreenData =
            InviteScreenData(
                model.token,
                model.sender.shortFirstName(),
                model.threadTitle ?: "",
                model.sender.picture,

                model.threadId,
                model.threadCover?.photoUrl,
                model.threadDetails
            )
    }

    // Titles longer than 15 characters are cut and end with an ellipsis
    val shortThreadTitle: String
        get() = when {
            // For example, a 20-character title keeps its first 15 characters plus the ellipsis,
            // 16 in all, while a title of exactly 15 characters stays as it is.
            threadTitle.length > 15 -> {
                threadTitle.substring(0, 15) + "…"
            }
            else -> threadTitle
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.token)
        dest.writeString(this.senderName)
        dest.writeString(this.threadTitle)
        dest.writeString(this.senderPicture)

        // writeLong cannot express null, so a 0/1 flag goes first, and the reader reads a long
        // only when the flag is 1.
        if (this.threadId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.threadId!!)
        }

        dest.writeString(this.threadCover)
        dest.writeString(this.threadDetails)
    }

    /**
     * The not-null assertions make reading throw if a parcel holds null for token, sender name or
     * thread title.
     */
    constructor(parcel: Parcel): this(
        token = parcel.readString()!!,
        senderName = parcel.readString()!!,
        threadTitle = parcel.readString()!!,
        senderPicture = parcel.readString(),
        threadId = if (parcel.readInt() == 0) null else parcel.readLong(),
        threadCover = parcel.readString(),
        threadDetails = parcel.readString(),
    )

    class Creator: Parcelable.Creator<InviteScreenData> {
        override fun createFromParcel(parcel: Parcel) = InviteScreenData(parcel)
        override fun newArray(size: Int) = arrayOfNulls<InviteScreenData>(size)
    }

}
