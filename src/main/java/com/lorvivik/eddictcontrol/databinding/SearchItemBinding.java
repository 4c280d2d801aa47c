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

/**
 * View binding for search_item; each field is a view looked up by id in that layout.
 */
public final class SearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeleteName;

  @NonNull
  public final TextView tvName;

  private SearchItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDeleteName,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDeleteName = ivDeleteName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so the returned view is the item root, not the parent, while still
    // using the parent for layout params. Attaching happens only through addView when requested.
    View root = inflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so a break reports the first view absent from the layout.
    missingId: {
      id = R.id.iv_delete_name;
      ImageView ivDeleteName = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The layout's root has to be a LinearLayout, or this cast throws ClassCastException.
      return new SearchItemBinding((LinearLayout) rootView, ivDeleteName, tvName);
    }
    // Only a break reaches this line; the missing view's resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
