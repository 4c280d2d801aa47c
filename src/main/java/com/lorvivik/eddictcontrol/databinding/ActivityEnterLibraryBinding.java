/*
 * Wraps the activity_enter_library layout, exposing only its LinearLayout root and no child views,
 * so bind just checks and casts that root.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.eddictcontrol.R;

/**
 * Binding for activity_enter_library, which exposes no child views, so only the root is kept.
 */
public final class ActivityEnterLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private ActivityEnterLibraryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; parent, if any, only lends
    // layout params.
    View root = inflater.inflate(R.layout.activity_enter_library, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterLibraryBinding bind(@NonNull View rootView) {
    // With no id lookups to dereference rootView, this explicit check is what rejects a null
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails here with ClassCastException.
    return new ActivityEnterLibraryBinding((LinearLayout) rootView);
  }
}
