/*
 * Maps the playlist_import_dialog layout to six typed views: a back image, a progress bar, a
 * RecyclerView, and three text views for a name and left and right labels. inflate builds the tree
 * from the layout and forwards it to bind, which checks each id and creates the binding only once
 * all six are present. The binding fills in no data and sets no adapter on the RecyclerView; it
 * only exposes the views.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

/**
 * View binding for playlist_import_dialog; each field is a view looked up by id in that layout.
 */
public final class PlaylistImportDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is the androidx RecyclerView, so the view under recycler_view must be of that class. A
   * view of another class there fails on assignment in bind with ClassCastException, not the
   * missing-view NullPointerException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRight;

  private PlaylistImportDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvLeft, @NonNull TextView tvName, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvLeft = tvLeft;
    this.tvName = tvName;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistImportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, which leaves the returned
    // root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistImportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the dialog root itself; a true
    // attachToParent then relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.playlist_import_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistImportDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run in the order iv_back, progress_bar, recycler_view, tv_left, tv_name, tv_right. id
    // is overwritten before each lookup, so after a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      return new PlaylistImportDialogBinding((LinearLayout) rootView, ivBack, progressBar,
          recyclerView, tvLeft, tvName, tvRight);
    }
    // Reached only through a break, so id here is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
