/*
 * Binds more_dialog: an ImageView, a nested LinearLayout, a RecyclerView and two TextViews are
 * looked up by id below a LinearLayout root, which is also exposed as layoutBg. inflate produces
 * the tree and delegates to bind. bind constructs the instance only when all five lookups succeed
 * and otherwise throws NullPointerException with the first missing id.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class MoreDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout layoutBg;

  /**
   * Found by the layout_top id below the root, so unlike layoutBg it is a separate view from
   * rootView.
   */
  @NonNull
  public final LinearLayout layoutTop;

  /**
   * Bound here only as a view; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvTitle;

  private MoreDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull LinearLayout layoutBg, @NonNull LinearLayout layoutTop,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvArtist, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutBg = layoutBg;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
    this.tvArtist = tvArtist;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so bind receives its root. Attaching happens only on request
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.more_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreDialogBinding bind(@NonNull View rootView) {
    ImageView ivCover;
    LinearLayout layoutBg;
    LinearLayout layoutTop;
    RecyclerView recyclerView;
    TextView tvArtist;
    TextView tvTitle;
    int id;
    missingId: {
      id = R.id.iv_cover;
      ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // Taken from the root by a cast after iv_cover has been found, so a tree lacking iv_cover
      // reports that id even if its root is not a LinearLayout.
      layoutBg = (LinearLayout) rootView;
      id = R.id.layout_top;
      layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_title;
      tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MoreDialogBinding((LinearLayout) rootView, ivCover, layoutBg, layoutTop,
          recyclerView, tvArtist, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the prefix plus a name such as package:id/tv_artist, so the exception
    // identifies the first lookup, in order, that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
