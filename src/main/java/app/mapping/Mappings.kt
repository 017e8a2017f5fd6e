/*
 * Kotlin extension and top-level forms that forward to DtoMappingKt's mappers, so Kotlin code can
 * call them on the model itself.
 */
package app.mapping

import telvirix.hello.core.model.thread.SimpleThreadModel
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.user.ProfileModel
import telvirix.hello.core.model.user.ReactionProfileModel

// DtoMappingKt's mappers in the extension form Kotlin callers import them in.

fun ReactionProfileModel.toProfileModelFromReaction(): ProfileModel = DtoMappingKt.toProfileModelFromReaction(this)

fun ThreadModel.toSimpleThreadModelFromThread(): SimpleThreadModel = DtoMappingKt.toSimpleThreadModelFromThread(this)

/**
 * The JVM name keeps this top-level function from clashing with the extension above, which
 * compiles to the same static signature taking a ThreadModel.
 */
@JvmName("simpleThreadOf")
fun toSimpleThreadModelFromThread(model: ThreadModel): SimpleThreadModel = DtoMappingKt.toSimpleThreadModelFromThread(model)
