package app.imaging

/** The locked-thread rows' image transformations under the names that screen imports: a crop, and a drawable mask. */
typealias ImageTransformation = transform.CropTransformation

typealias DrawableTransformation = transform.MaskTransformation
