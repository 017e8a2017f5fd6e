package lottie

/** The animations the lists play in a row (their raw resources). */
object LottieAnimation {
    /** The loading animation shown while more comments load. */
    @JvmField
    val LOADING: Int = res.R.raw.loading
}
