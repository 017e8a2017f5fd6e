package profile

import profile2.ProfileFragment2

/** A person's profile screen (profile2.ProfileFragment2) under the name the feed screens open it by. */
object ProfileFragment {
    @JvmStatic
    @JvmOverloads
    fun newInstance(userId: Long, hideBack: Boolean = false): ProfileFragment2 = ProfileFragment2.newInstance(userId, hideBack)
}
