/*
 * Holds typed references to the views of the activity_nas_login layout, so callers do not repeat
 * id lookups. Both inflate methods inflate the layout and pass the root to bind. bind looks up
 * each required child by id in a fixed order and builds the binding only when every one is found.
 * The title area is wrapped in its own LayoutTitleBinding. All fields are final and set once in
 * the private constructor, so a binding always points at one view tree.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class ActivityNasLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivAccountClear;

  @NonNull
  public final ImageView ivAuto;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ImageView ivPasswordClear;

  /**
   * A nested binding for the included title layout rather than a plain View; bind builds it from
   * the view found under layout_title.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llAutoLogin;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final TextView tvLogin;

  private ActivityNasLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etAccount,
      @NonNull EditText etPassword, @NonNull ImageView ivAccountClear, @NonNull ImageView ivAuto,
      @NonNull ImageView ivHide, @NonNull ImageView ivPasswordClear,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull LinearLayout llAutoLogin,
      @NonNull LinearLayout llClear, @NonNull RelativeLayout rlPassword, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivAccountClear = ivAccountClear;
    this.ivAuto = ivAuto;
    this.ivHide = ivHide;
    this.ivPasswordClear = ivPasswordClear;
    this.layoutTitle = layoutTitle;
    this.llAutoLogin = llAutoLogin;
    this.llClear = llClear;
    this.rlPassword = rlPassword;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNasLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNasLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params;
    // the view is added explicitly below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_nas_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNasLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each lookup assigns id before searching, so at the break id holds the first missing view in
    // this order; for example, if et_account exists but et_password does not, the message names
    // et_password.
    missingId: {
      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_account_clear;
      ImageView ivAccountClear = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountClear == null) {
        break missingId;
      }

      id = R.id.iv_auto;
      ImageView ivAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.iv_hide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.iv_password_clear;
      ImageView ivPasswordClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordClear == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The title area gets its own binding instead of being stored as a View, which gives typed
      // access to the included layout's children.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.ll_auto_login;
      LinearLayout llAutoLogin = ViewBindings.findChildViewById(rootView, id);
      if (llAutoLogin == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.rl_password;
      RelativeLayout rlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ActivityNasLoginBinding((LinearLayout) rootView, etAccount, etPassword,
          ivAccountClear, ivAuto, ivHide, ivPasswordClear, binding_layoutTitle, llAutoLogin,
          llClear, rlPassword, tvLogin);
    }
    // Turns the numeric id into its resource name for a readable message; the method throws
    // instead of returning null, which keeps its @NonNull return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
