package app.imaging

/** The locked-thread rows' image transformations under the names that screen imports: a crop, and a drawable mask. */
typealias ImageTransformation = transform.CropTransformation

typealias DrawableTransformation = transform.MaskTransformation

// The post thumbnail transformations under the names the thread feed uses (crop, then the shape drawable).
typealias PostImageTransformation = transform.CropTransformation

typealias DrawableOverlayTransformation = transform.MaskTransformation
