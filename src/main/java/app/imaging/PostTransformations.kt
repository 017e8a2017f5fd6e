package app.imaging

// The post thumbnail transformations under the names the thread feed uses (crop, then the shape drawable).
typealias PostImageTransformation = transform.CropTransformation

typealias DrawableOverlayTransformation = transform.MaskTransformation
