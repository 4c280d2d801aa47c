/*
 * Gives typed access to the views of the top_operation layout: two ImageViews, a TextView and the
 * LinearLayout root. Both inflate overloads build the layout and pass it to bind, which looks up
 * each child by id in a fixed order. The first missing child stops the checks and raises a
 * NullPointerException naming that id's resource. The root also serves as llOperation, so getRoot
 * and llOperation return the same object.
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

public final class TopOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final TextView tvPlay;

  private TopOperationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSort, @NonNull LinearLayout llOperation, @NonNull TextView tvPlay) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.ivSort = ivSort;
    this.llOperation = llOperation;
    this.tvPlay = tvPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that one bind path serves both cases;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.top_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopOperationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      // There is no lookup here because the root view itself is llOperation, so no id check is
      // needed; a root that is not a LinearLayout would throw ClassCastException.
      LinearLayout llOperation = (LinearLayout) rootView;

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      return new TopOperationBinding((LinearLayout) rootView, ivSearch, ivSort, llOperation,
          tvPlay);
    }
    // id holds the last id tried, so if iv_search and iv_sort are found but tv_play is not, the
    // message names tv_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
