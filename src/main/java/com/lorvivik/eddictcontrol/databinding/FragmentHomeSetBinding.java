/*
 * Collects the two children of the fragment_home_set layout, a RecyclerView and a TextView under a
 * LinearLayout root. The inflate methods build the layout and pass the root to bind. bind looks up
 * both children and throws on the first one missing, naming its id.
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

public final class FragmentHomeSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerSet;

  @NonNull
  public final TextView tvAboutApp;

  /**
   * Only bind calls this, after both children have been found.
   */
  private FragmentHomeSetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerSet, @NonNull TextView tvAboutApp) {
    this.rootView = rootView;
    this.recyclerSet = recyclerSet;
    this.tvAboutApp = tvAboutApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout's own root, not the parent; attaching,
    // if requested, happens next.
    View root = inflater.inflate(R.layout.fragment_home_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // recycler_set is checked first, so if both children are absent the message names
      // recycler_set only.
      id = R.id.recycler_set;
      RecyclerView recyclerSet = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSet == null) {
        break missingId;
      }

      id = R.id.tv_about_app;
      TextView tvAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutApp == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after both lookups
      // have passed.
      return new FragmentHomeSetBinding((LinearLayout) rootView, recyclerSet, tvAboutApp);
    }
    // Reached only through a break, with id holding the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
