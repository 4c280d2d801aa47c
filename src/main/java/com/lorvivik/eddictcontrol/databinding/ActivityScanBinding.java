/*
 * Binds the scan layout, a LinearLayout root with an included title, a list view and a text view,
 * to typed fields. Each inflate overload builds the tree and passes it to bind. bind looks up the
 * three children in a fixed order and builds the instance only when all are found. Otherwise it
 * throws, naming the first absent ID.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  /**
   * The field name follows the ID recycle_view used in bind.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvScan;

  private ActivityScanBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull RecyclerView recycleView,
      @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.recycleView = recycleView;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The manual addView below attaches the view while
    // still returning this layout's root. addView needs parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup makes the thrown message name the exact view that was not
    // found, even when earlier ones succeeded.
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Delegates to the included layout's binding, which runs the same checks on its own children
      // and can throw first.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout.
      return new ActivityScanBinding((LinearLayout) rootView, binding_layoutTitle, recycleView,
          tvScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
