/*
 * Wraps a frame layout that hosts an ExoPlayer StyledPlayerView and gives callers a typed handle
 * to it. inflate creates the tree unattached, adds it to the parent if requested, and returns the
 * result of bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a frame layout holding a player view.
 */
public final class PlayerBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final StyledPlayerView playerView;

  private PlayerBinding(FrameLayout rootView, StyledPlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PlayerBinding bind(View root) {
    int resourceId = ResourceIds2.playerView;

    StyledPlayerView playerView = ViewBindings.findChildViewById(root, resourceId);

    // Without the player view the holder cannot be built, so bind throws, naming the resource that
    // was looked up.
    if (playerView == null) {
      String resourceName = root.getResources().getResourceName(resourceId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(resourceName));
    }
    // A root that is not a FrameLayout throws ClassCastException here, after the child lookup has
    // succeeded.
    return new PlayerBinding((FrameLayout) root, playerView);
  }

  public static PlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
