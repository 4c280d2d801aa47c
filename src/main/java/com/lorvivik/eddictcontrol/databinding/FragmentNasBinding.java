/*
 * Binds the fragment_nas layout: a ConstraintLayout root with two ImageViews, a LinearLayout, a
 * ProgressBar, a RecyclerView and a RelativeLayout, each kept in a public final field. inflate
 * creates the view tree and hands its root to bind. bind checks six ids in a fixed order and
 * returns an instance only when all six are found. At the first missing id the labelled block is
 * left, and a NullPointerException naming that id is thrown.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class FragmentNasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlProgress;

  /**
   * Stores the six views found by bind without checking them again, because bind has already
   * proved each one non-null.
   */
  private FragmentNasBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivRefresh, @NonNull LinearLayout llRefresh,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlProgress) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivRefresh = ivRefresh;
    this.llRefresh = llRefresh;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rlProgress = rlProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, not parent, and that root is
    // the view bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_nas, parent, false);
    // The view is added to parent afterwards, so parent must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNasBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed one is reported by name.
    int id;
    missingId: {
      // The order matters only for the message: with both iv_add and rl_progress missing, the
      // exception names iv_add, since the first failure stops the search.
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_refresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, as happens when
      // bind is called on a view from a different layout.
      return new FragmentNasBinding((ConstraintLayout) rootView, ivAdd, ivRefresh, llRefresh,
          progressBar, recyclerView, rlProgress);
    }
    // getResourceName gives package:type/entry, for example
    // com.lorvivik.eddictcontrol:id/rl_progress when rl_progress is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
