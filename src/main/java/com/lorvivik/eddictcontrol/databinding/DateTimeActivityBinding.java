/*
 * Binds the date_time_activity layout: a LinearLayout root with four ImageViews, four
 * RelativeLayouts, a Switch, four TextViews, and a child at layout_title that is wrapped in its
 * own LayoutTitleBinding. inflate builds the tree and hands the root to bind. bind resolves the
 * fourteen ids in field order and passes the results to the private constructor. The layout_title
 * child is found as a plain View and bound before the lookups after it run, so the nested binding
 * exists only when every earlier id was found. The first id not found ends the lookups and is
 * named in a NullPointerException.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class DateTimeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ImageView ivTimeFormat;

  @NonNull
  public final ImageView ivTimezone;

  /**
   * Holds the nested binding built from the layout_title view, not the view itself.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RelativeLayout rlFormat;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final RelativeLayout rlZone;

  /**
   * Typed as the framework android.widget.Switch, so the layout must use that class at
   * switch_status or the lookup's cast fails.
   */
  @NonNull
  public final Switch switchStatus;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeFormat;

  @NonNull
  public final TextView tvTimezone;

  private DateTimeActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDate,
      @NonNull ImageView ivTime, @NonNull ImageView ivTimeFormat, @NonNull ImageView ivTimezone,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull RelativeLayout rlDate,
      @NonNull RelativeLayout rlFormat, @NonNull RelativeLayout rlTime,
      @NonNull RelativeLayout rlZone, @NonNull Switch switchStatus, @NonNull TextView tvDate,
      @NonNull TextView tvTime, @NonNull TextView tvTimeFormat, @NonNull TextView tvTimezone) {
    this.rootView = rootView;
    this.ivDate = ivDate;
    this.ivTime = ivTime;
    this.ivTimeFormat = ivTimeFormat;
    this.ivTimezone = ivTimezone;
    this.layoutTitle = layoutTitle;
    this.rlDate = rlDate;
    this.rlFormat = rlFormat;
    this.rlTime = rlTime;
    this.rlZone = rlZone;
    this.switchStatus = switchStatus;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTimeFormat = tvTimeFormat;
    this.tvTimezone = tvTimezone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root for bind, and parent, when given, still
    // supplies layout params. addView below needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.date_time_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimeActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.iv_date;
      ImageView ivDate = ViewBindings.findChildViewById(rootView, id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.iv_time_format;
      ImageView ivTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeFormat == null) {
        break missingId;
      }

      id = R.id.iv_timezone;
      ImageView ivTimezone = ViewBindings.findChildViewById(rootView, id);
      if (ivTimezone == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Found as a plain View because its children are bound by LayoutTitleBinding.bind rather
      // than here.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs before the rl_date lookup, so anything this call throws leaves before the remaining
      // ids are checked.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.rl_date;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.rl_format;
      RelativeLayout rlFormat = ViewBindings.findChildViewById(rootView, id);
      if (rlFormat == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.rl_zone;
      RelativeLayout rlZone = ViewBindings.findChildViewById(rootView, id);
      if (rlZone == null) {
        break missingId;
      }

      // For example, if switch_status is missing, tv_date through tv_timezone are never looked up
      // and only switch_status is reported.
      id = R.id.switch_status;
      Switch switchStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_format;
      TextView tvTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFormat == null) {
        break missingId;
      }

      id = R.id.tv_timezone;
      TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezone == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; rootView must be a LinearLayout or the
      // cast throws ClassCastException.
      return new DateTimeActivityBinding((LinearLayout) rootView, ivDate, ivTime, ivTimeFormat,
          ivTimezone, binding_layoutTitle, rlDate, rlFormat, rlTime, rlZone, switchStatus, tvDate,
          tvTime, tvTimeFormat, tvTimezone);
    }
    // id still holds the id of the failed lookup, since each id is assigned before its search.
    // getResourceName gives its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
