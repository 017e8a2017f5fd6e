package app.imaging

/** The locked-thread rows' image mask (a drawable) under the name that screen imports. */
typealias DrawableTransformation = transform.MaskTransformation
