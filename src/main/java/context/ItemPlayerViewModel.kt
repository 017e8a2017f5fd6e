package context

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.player.Player
import app.player.PlayerViewModel
import video.player.VideoPlayer

/**
 * One VideoPlayer per item of a list: only the current item plays; everything stops when the
 * screen pauses and is released when it is destroyed.
 */
class ItemPlayerViewModel(private val context: Context) : PlayerViewModel {
    private val players = LinkedHashMap<Any, Player>()
    private var currentItem: Any? = null
    private var muted = true

    override fun getPlayer(item: Any): Player? = players[item]

    override fun createPlayer(item: Any): Player = players.getOrPut(item) { VideoPlayer(context) }

    override fun setCurrentItem(item: Any) {
        if (currentItem != item) currentItem?.let { players[it]?.pause() }
        currentItem = item
        players[item]?.resume()
    }

    /** The item shown on screen (its player attached to its view): it plays. */
    override fun bindItem(item: Any) {
        createPlayer(item)
        setCurrentItem(item)
    }

    override fun stopPlayback() {
        players.values.forEach { it.stop() }
        currentItem = null
    }

    override fun pausePlayback() {
        currentItem?.let { players[it]?.pause() }
    }

    override fun resume() {
        currentItem?.let { players[it]?.resume() }
    }

    override fun reset() {
        stopPlayback()
        players.clear()
    }

    override fun release() = reset()

    override fun setMuted(mute: Boolean) {
        muted = mute
        // A player's setPlayWhenReady takes the muted flag (true: volume 0).
        players.values.forEach { it.setPlayWhenReady(mute) }
    }

    override fun onPause(owner: LifecycleOwner) = pausePlayback()

    override fun onDestroy(owner: LifecycleOwner) = release()
}
