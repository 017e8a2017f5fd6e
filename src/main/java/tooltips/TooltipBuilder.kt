package tooltips

import telvirix.hello.ui.tooltips.TooltipConfig

/**
 * A tooltip sequence set up in a block: add the tooltips, say what happens when the last one is
 * done (the results by index and the seconds it took), show.
 */
class TooltipBuilder(host: TooltipHost, block: TooltipBuilder.() -> Unit) {

    private val sequence = TooltipSequence(host) { Unit }

    fun addTooltip(config: TooltipConfig) = apply { sequence.addTooltip(config) }

    fun setOnFinished(action: (Map<*, *>, Int) -> Unit) = sequence.setOnFinished { results, seconds ->
        action(results as Map<*, *>, seconds as Int)
    }

    fun show() = sequence.showSequence()

    fun finish() = sequence.finish()

    init {
        block()
    }
}
