/*
 * Binds the fragment_playing_image layout: a ConstraintLayout root, a SquareImageFilterView, a
 * RelativeLayout and an included sub-layout wrapped in LayoutThirdAppBinding. inflate builds the
 * view tree and hands its root to bind. bind checks iv_bg, layout_third_app and rl_third_app in
 * that order and throws, naming the first one that is missing.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.mine.view.SquareImageFilterView;

public final class FragmentPlayingImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareImageFilterView ivBg;

  @NonNull
  public final LayoutThirdAppBinding layoutThirdApp;

  @NonNull
  public final RelativeLayout rlThirdApp;

  private FragmentPlayingImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareImageFilterView ivBg, @NonNull LayoutThirdAppBinding layoutThirdApp,
      @NonNull RelativeLayout rlThirdApp) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.layoutThirdApp = layoutThirdApp;
    this.rlThirdApp = rlThirdApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_playing_image, parent, false);
    // A non-null parent is needed when this flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayingImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_bg;
      SquareImageFilterView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layout_third_app;
      View layoutThirdApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutThirdApp == null) {
        break missingId;
      }
      // The included view is wrapped right after it is found and before rl_third_app is checked,
      // so the field holds the nested binding rather than the View.
      LayoutThirdAppBinding binding_layoutThirdApp = LayoutThirdAppBinding.bind(layoutThirdApp);

      id = R.id.rl_third_app;
      RelativeLayout rlThirdApp = ViewBindings.findChildViewById(rootView, id);
      if (rlThirdApp == null) {
        break missingId;
      }

      return new FragmentPlayingImageBinding((ConstraintLayout) rootView, ivBg,
          binding_layoutThirdApp, rlThirdApp);
    }
    // id names the failing lookup: with iv_bg present and layout_third_app absent, the message
    // names layout_third_app, and rl_third_app is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
