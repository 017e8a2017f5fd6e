/*
 * STAND-IN for the AXrLottie (rlottie) animation view (not served here): an ImageView that shows the
 * (blank) animation drawable and keeps its playing state.
 */
package com.aghajari.rlottie;

import android.content.Context;
import android.widget.ImageView;

public class AXrLottieImageView extends ImageView {
    private boolean autoRepeat;
    private boolean playing;

    public AXrLottieImageView(Context context) { super(context); }

    public AXrLottieImageView(Context context, android.util.AttributeSet attrs) { super(context, attrs); }

    public AXrLottieImageView(Context context, android.util.AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void setLottieDrawable(AXrLottieDrawable drawable) { setImageDrawable(drawable); }

    public void setAutoRepeat(boolean autoRepeat) { this.autoRepeat = autoRepeat; }

    public void playAnimation() { playing = true; }

    public void stopAnimation() { playing = false; }

    public boolean isPlaying() { return playing; }
}
