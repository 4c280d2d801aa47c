/*
 * Binds the ll_no_music layout: two children found by id plus the LinearLayout root, which is
 * stored both as rootView and as llNoMusic. inflate delegates to bind, and bind throws
 * NullPointerException naming the first id that has no matching view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class LlNoMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoMusic;

  @NonNull
  public final LinearLayout llNoMusic;

  @NonNull
  public final TextView tvScan;

  private LlNoMusicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoMusic,
      @NonNull LinearLayout llNoMusic, @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.ivNoMusic = ivNoMusic;
    this.llNoMusic = llNoMusic;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlNoMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlNoMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout's root. parent, when given, only shapes
    // layout params until addView attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ll_no_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlNoMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_no_music;
      ImageView ivNoMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivNoMusic == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById checks only descendants. The
      // iv_no_music lookup has already passed, so a missing image is reported before a wrong root
      // type.
      LinearLayout llNoMusic = (LinearLayout) rootView;

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      return new LlNoMusicBinding((LinearLayout) rootView, ivNoMusic, llNoMusic, tvScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
