/*
 * Binds the restore-factory layout, a ConstraintLayout holding an included title layout and one
 * text view, to typed fields. Both inflate overloads end in bind. bind looks up the two children
 * in order and throws, naming the first absent ID, if either is not found.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

/**
 * Instances are immutable, and each field references a view inside the tree returned by getRoot.
 */
public final class ActivityRestoreFactoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView tvReset;

  private ActivityRestoreFactoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestoreFactoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestoreFactoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root suitable layout parameters while keeping
    // the return value as the layout root. Attaching, if asked for, happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_restore_factory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestoreFactoryBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so after a break the exception names the
    // view that was absent.
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included layout's own bind may also throw if its inner views are absent.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityRestoreFactoryBinding((ConstraintLayout) rootView, binding_layoutTitle,
          tvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
