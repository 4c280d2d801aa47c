/*
 * Binds the fragment_playing_lrcview layout, whose ConstraintLayout root holds a single LrcView
 * exposed as lrcView. Both inflate overloads end in bind. bind returns a binding only when
 * lrc_view is found under the root and otherwise throws a NullPointerException.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.common.view.lrc.LrcView;

public final class FragmentPlayingLrcviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LrcView lrcView;

  private FragmentPlayingLrcviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LrcView lrcView) {
    this.rootView = rootView;
    this.lrcView = lrcView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayingLrcviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayingLrcviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root instead of parent; attaching happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_playing_lrcview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayingLrcviewBinding bind(@NonNull View rootView) {
    // With one required view there is no labelled block; a missing lrc_view throws at once, naming
    // com.lorvivik.eddictcontrol:id/lrc_view.
    int id = R.id.lrc_view;
    LrcView lrcView = ViewBindings.findChildViewById(rootView, id);
    if (lrcView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes rootView is a ConstraintLayout, which holds for a view inflated from
    // fragment_playing_lrcview; any other type throws ClassCastException.
    return new FragmentPlayingLrcviewBinding((ConstraintLayout) rootView, lrcView);
  }
}
