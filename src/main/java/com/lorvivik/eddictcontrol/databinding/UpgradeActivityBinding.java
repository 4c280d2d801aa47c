/*
 * Binds the upgrade_activity layout: a RelativeLayout root with a progress bar, four TextViews and
 * an included title section wrapped in its own LayoutTitleBinding. Both inflate overloads build
 * the tree and call bind, which checks each required child by id in the order the fields are
 * declared. The first absent child ends the checks and causes a NullPointerException naming that
 * id. Each binding holds the views it was created from, so reading a field again does not search
 * the view tree.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class UpgradeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding for the included title section rather than a plain View, so the
   * title's inner views are reached through layoutTitle.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textPause;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textSize;

  @NonNull
  public final TextView textStatus;

  private UpgradeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull ProgressBar progressBar,
      @NonNull TextView textPause, @NonNull TextView textProgress, @NonNull TextView textSize,
      @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.progressBar = progressBar;
    this.textPause = textPause;
    this.textProgress = textProgress;
    this.textSize = textSize;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.upgrade_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step assigns id before searching, so that on a break id still names the view that was
      // not found.
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The found child is passed to LayoutTitleBinding.bind, so the title section is bound before
      // the remaining children are checked.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_pause;
      TextView textPause = ViewBindings.findChildViewById(rootView, id);
      if (textPause == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.text_size;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      return new UpgradeActivityBinding((RelativeLayout) rootView, binding_layoutTitle, progressBar,
          textPause, textProgress, textSize, textStatus);
    }
    // getResourceName gives the full package:type/entry form, e.g.
    // com.lorvivik.eddictcontrol:id/text_size when that TextView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
