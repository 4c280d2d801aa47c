/*
 * Binds the scanning layout to typed fields: a LinearLayout root with an included title, three
 * text views and a ScanView. Both inflate overloads create the tree and hand it to bind. bind
 * resolves the five children in a fixed order, wrapping the included title in its own binding, and
 * builds the instance only if every one is found. Otherwise it throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.scan.util.ScanView;

public final class ActivityScanningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView tvBgScan;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvStopScan;

  /**
   * The only field of an app-defined view type here. bind assigns the found view straight to this
   * type, so the element with ID view_scan must be a ScanView.
   */
  @NonNull
  public final ScanView viewScan;

  /**
   * Private, so instances exist only after bind has confirmed all five views.
   */
  private ActivityScanningBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull TextView tvBgScan, @NonNull TextView tvCount,
      @NonNull TextView tvStopScan, @NonNull ScanView viewScan) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tvBgScan = tvBgScan;
    this.tvCount = tvCount;
    this.tvStopScan = tvStopScan;
    this.viewScan = viewScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, so the root returned here is this layout's
    // root. Whether it is attached is decided just below.
    View root = inflater.inflate(R.layout.activity_scanning, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanningBinding bind(@NonNull View rootView) {
    int id;
    // Because id is overwritten just before each search, a break leaves it at the failing ID. For
    // example, if tv_count is absent, id is R.id.tv_count, and the exception reports that resource
    // name.
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included title's bind checks its own children and may throw before this block
      // finishes.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.tv_bg_scan;
      TextView tvBgScan = ViewBindings.findChildViewById(rootView, id);
      if (tvBgScan == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_stop_scan;
      TextView tvStopScan = ViewBindings.findChildViewById(rootView, id);
      if (tvStopScan == null) {
        break missingId;
      }

      id = R.id.view_scan;
      ScanView viewScan = ViewBindings.findChildViewById(rootView, id);
      if (viewScan == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException.
      return new ActivityScanningBinding((LinearLayout) rootView, binding_layoutTitle, tvBgScan,
          tvCount, tvStopScan, viewScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
