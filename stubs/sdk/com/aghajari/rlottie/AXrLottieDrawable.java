/*
 * STAND-IN for the AXrLottie (rlottie) animation library (not served here): a drawable that keeps the
 * animation's resource and size and draws nothing.
 */
package com.aghajari.rlottie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Builder holds a raw resource id and a size; build makes a drawable that reports that size.
 */
public class AXrLottieDrawable extends Drawable {
    private final int rawRes;
    private final int width;
    private final int height;

    private AXrLottieDrawable(int rawRes, int width, int height) {
        this.rawRes = rawRes;
        this.width = width;
        this.height = height;
    }

    /**
     * Context and cacheName go unused here, unlike the library, which loads the animation with
     * them.
     */
    public static Builder fromRes(Context context, int rawRes, String cacheName) {
        return new Builder(rawRes);
    }

    public int getRawRes() { return rawRes; }

    @Override public int getIntrinsicWidth() { return width; }
    @Override public int getIntrinsicHeight() { return height; }
    @Override public void draw(Canvas canvas) { }
    @Override public void setAlpha(int alpha) { }
    @Override public void setColorFilter(ColorFilter colorFilter) { }
    @Override public int getOpacity() { return PixelFormat.TRANSPARENT; }

    public static final class Builder {
        private final int rawRes;
        private int width;
        private int height;

        Builder(int rawRes) { this.rawRes = rawRes; }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public AXrLottieDrawable build() { return new AXrLottieDrawable(rawRes, width, height); }
    }
}
