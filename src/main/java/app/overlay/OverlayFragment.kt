package app.overlay

/** The screen built from the composer's graph (composer2.OverlayComponent): the composer itself. */
typealias OverlayFragment = app.composer2.PostCreateFragment
