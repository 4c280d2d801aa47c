/*
 * Binds the search layout to typed fields: a FlowLayout, a delete image, an included search
 * layout, a history text view and the LinearLayout root, which is also exposed as llContainer.
 * Both inflate overloads create the tree and pass it to bind. bind resolves the four child IDs in
 * order and throws a NullPointerException naming the first that is absent, so a returned binding
 * has all fields set.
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
import com.lorvivik.eddictcontrol.gui.common.view.FlowLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LayoutSearchBinding layoutSearch;

  /**
   * The same object as the root view, not a separate child.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvSearchHistory;

  /**
   * rootView and llContainer receive the same view.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout flowLayout,
      @NonNull ImageView ivDelete, @NonNull LayoutSearchBinding layoutSearch,
      @NonNull LinearLayout llContainer, @NonNull TextView tvSearchHistory) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.ivDelete = ivDelete;
    this.layoutSearch = layoutSearch;
    this.llContainer = llContainer;
    this.tvSearchHistory = tvSearchHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout parameters only. Attaching is done below so that root
    // stays this layout's own root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the view that failed.
    missingId: {
      id = R.id.flow_layout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layout_search;
      View layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }
      LayoutSearchBinding binding_layoutSearch = LayoutSearchBinding.bind(layoutSearch);

      // The container is the root itself, so no lookup or null check is needed, and id is left
      // unchanged because this step cannot fail. A child search would not find the root anyway.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_search_history;
      TextView tvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistory == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, flowLayout, ivDelete,
          binding_layoutSearch, llContainer, tvSearchHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
