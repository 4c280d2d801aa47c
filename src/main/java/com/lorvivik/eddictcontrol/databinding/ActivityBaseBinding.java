/*
 * Holds typed references to the activity_base layout: a RelativeLayout root with a progress bar, a
 * FrameLayout and an included sub-layout. inflate builds the tree and bind resolves the three ids
 * in order. bind wraps the included view in a LayoutMuchBinding, so that sub-layout's views are
 * reached through the layoutMuch field. The first missing id ends in a NullPointerException
 * carrying its resource name.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

/**
 * View binding for activity_base; each field is a view looked up by id in that layout.
 */
public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view, built from the view found under R.id.layout_much.
   */
  @NonNull
  public final LayoutMuchBinding layoutMuch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout viewFill;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private ActivityBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutMuchBinding layoutMuch, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout viewFill) {
    this.rootView = rootView;
    this.layoutMuch = layoutMuch;
    this.progressBar = progressBar;
    this.viewFill = viewFill;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root; parent, when given, only
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run layout_much, progress_bar, view_fill; a null result breaks out with id left at
    // that lookup, so a missing view_fill reports the name of R.id.view_fill.
    missingId: {
      id = R.id.layout_much;
      View layoutMuch = ViewBindings.findChildViewById(rootView, id);
      if (layoutMuch == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, before the remaining lookups run.
      LayoutMuchBinding binding_layoutMuch = LayoutMuchBinding.bind(layoutMuch);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view_fill;
      FrameLayout viewFill = ViewBindings.findChildViewById(rootView, id);
      if (viewFill == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityBaseBinding((RelativeLayout) rootView, binding_layoutMuch, progressBar,
          viewFill);
    }
    // Converts the failing id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
