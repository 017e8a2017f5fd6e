package app.imaging

/** The locked-thread rows' image crop under the name that screen imports. */
typealias ImageTransformation = transform.CropTransformation
