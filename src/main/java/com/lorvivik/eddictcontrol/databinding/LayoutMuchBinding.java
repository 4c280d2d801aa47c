/*
 * Holds typed references to the views of the layout_much layout: four RelativeLayout rows for
 * delete, favourite, next play and playlist, each with a TextView, plus the LinearLayout root.
 * Both inflate methods inflate that layout and hand the result to bind, which callers may also
 * call directly on a tree they already hold. bind looks up eight child ids one after another and
 * constructs the holder only if all eight resolve; the first missing one stops the lookups and
 * raises an exception that names it. The instance keeps no state beyond these final references.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class LayoutMuchBinding implements ViewBinding {
  /**
   * The bound root, returned by getRoot; it is the same object as layoutMuch.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutDelete;

  @NonNull
  public final RelativeLayout layoutFav;

  @NonNull
  public final LinearLayout layoutMuch;

  @NonNull
  public final RelativeLayout layoutNextPlay;

  @NonNull
  public final RelativeLayout layoutPlaylist;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView tvFav;

  @NonNull
  public final TextView tvNextPlay;

  @NonNull
  public final TextView tvPlaylist;

  private LayoutMuchBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout layoutDelete,
      @NonNull RelativeLayout layoutFav, @NonNull LinearLayout layoutMuch,
      @NonNull RelativeLayout layoutNextPlay, @NonNull RelativeLayout layoutPlaylist,
      @NonNull TextView textDelete, @NonNull TextView tvFav, @NonNull TextView tvNextPlay,
      @NonNull TextView tvPlaylist) {
    this.rootView = rootView;
    this.layoutDelete = layoutDelete;
    this.layoutFav = layoutFav;
    this.layoutMuch = layoutMuch;
    this.layoutNextPlay = layoutNextPlay;
    this.layoutPlaylist = layoutPlaylist;
    this.textDelete = textDelete;
    this.tvFav = tvFav;
    this.tvNextPlay = tvNextPlay;
    this.tvPlaylist = tvPlaylist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMuchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout params are not taken from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMuchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root rather than
    // parent, so bind gets the right view; parent still supplies layout params, and the view is
    // added by hand only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_much, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMuchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_delete;
      RelativeLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_fav;
      RelativeLayout layoutFav = ViewBindings.findChildViewById(rootView, id);
      if (layoutFav == null) {
        break missingId;
      }

      // layoutMuch is the root itself, taken without a lookup; the cast throws ClassCastException
      // when the root is not a LinearLayout.
      LinearLayout layoutMuch = (LinearLayout) rootView;

      id = R.id.layout_next_play;
      RelativeLayout layoutNextPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutNextPlay == null) {
        break missingId;
      }

      id = R.id.layout_playlist;
      RelativeLayout layoutPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaylist == null) {
        break missingId;
      }

      id = R.id.text_delete;
      TextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.tv_fav;
      TextView tvFav = ViewBindings.findChildViewById(rootView, id);
      if (tvFav == null) {
        break missingId;
      }

      id = R.id.tv_next_play;
      TextView tvNextPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPlay == null) {
        break missingId;
      }

      id = R.id.tv_playlist;
      TextView tvPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylist == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutMuch, so both fields refer to
      // one view.
      return new LayoutMuchBinding((LinearLayout) rootView, layoutDelete, layoutFav, layoutMuch,
          layoutNextPlay, layoutPlaylist, textDelete, tvFav, tvNextPlay, tvPlaylist);
    }
    // Only a failed lookup leads here, with id left at the id that failed; lookups run in field
    // order, so if layout_fav and tv_playlist were both missing the message names layout_fav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
