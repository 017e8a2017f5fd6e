package transformations

// The avatar crop and mask transformations (transform.*) under the names the feed screens use.
typealias CenterCropTransformation = transform.CropTransformation
typealias CropTransformation = transform.CropTransformation
typealias MaskTransformation = transform.MaskTransformation
typealias OverlayTransformation = transforms.OverlayTransformation
