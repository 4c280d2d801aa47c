/*
 * Holds typed references to the views of the about-app screen that code uses, taken from the
 * activity_about_app layout. inflate creates the layout and passes its root to bind. bind looks up
 * each child by ID and stops with an exception at the first one it cannot find, so a binding that
 * is returned has no null view fields. The title bar is wrapped in its own LayoutTitleBinding
 * rather than kept as a plain view.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class ActivityAboutAppBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the given root to
   * ConstraintLayout, so the layout must have one at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Nested binding for the included title bar, built by binding that child view in turn.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final RelativeLayout rlWebsite;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCheckVersion;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvLatest;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAboutAppBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEnter,
      @NonNull ImageView ivLogo, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull RelativeLayout rlEmail, @NonNull RelativeLayout rlVersion,
      @NonNull RelativeLayout rlWebsite, @NonNull TextView tvAppName,
      @NonNull TextView tvAppVersion, @NonNull TextView tvCheckVersion, @NonNull TextView tvIcp,
      @NonNull TextView tvLatest, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.ivEnter = ivEnter;
    this.ivLogo = ivLogo;
    this.layoutTitle = layoutTitle;
    this.rlEmail = rlEmail;
    this.rlVersion = rlVersion;
    this.rlWebsite = rlWebsite;
    this.tvAppName = tvAppName;
    this.tvAppVersion = tvAppVersion;
    this.tvCheckVersion = tvCheckVersion;
    this.tvIcp = tvIcp;
    this.tvLatest = tvLatest;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the root that need a parent's layout params
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root afterwards when asked. parent supplies
    // layout params in both cases and must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id first. A missing view breaks out of this block, leaving id
    // set to the view that failed.
    missingId: {
      id = R.id.iv_enter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.rl_email;
      RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rl_version;
      RelativeLayout rlVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlVersion == null) {
        break missingId;
      }

      id = R.id.rl_website;
      RelativeLayout rlWebsite = ViewBindings.findChildViewById(rootView, id);
      if (rlWebsite == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_check_version;
      TextView tvCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckVersion == null) {
        break missingId;
      }

      id = R.id.tv_icp;
      TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvIcp == null) {
        break missingId;
      }

      id = R.id.tv_latest;
      TextView tvLatest = ViewBindings.findChildViewById(rootView, id);
      if (tvLatest == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Arguments follow the constructor order, with the title bar passed as its binding rather
      // than its raw view.
      return new ActivityAboutAppBinding((ConstraintLayout) rootView, ivEnter, ivLogo,
          binding_layoutTitle, rlEmail, rlVersion, rlWebsite, tvAppName, tvAppVersion,
          tvCheckVersion, tvIcp, tvLatest, tvPrivacyPolicy, tvUserAgreement);
    }
    // Reached only through a break. For example, if tv_icp is absent, id still holds R.id.tv_icp
    // and the message ends with its full resource name, such as package:id/tv_icp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
