/*
 * Holds typed references to the thirteen child views of the activity_add_nas_server layout under a
 * LinearLayout root. They are four EditText fields, six ImageViews, an included title section, a
 * LinearLayout and a TextView. Either inflate overload inflates the layout and hands the root to
 * bind. bind checks every ID in a fixed order and calls the private constructor only when all of
 * them are found, so each public field is non-null once an instance exists. A missing child ends
 * in a NullPointerException that names its resource ID.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class ActivityAddNasServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etIp;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivAccountClear;

  @NonNull
  public final ImageView ivAuto;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ImageView ivIpClear;

  @NonNull
  public final ImageView ivNameClear;

  @NonNull
  public final ImageView ivPasswordClear;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llAutoLogin;

  @NonNull
  public final TextView tvAdd;

  private ActivityAddNasServerBinding(@NonNull LinearLayout rootView, @NonNull EditText etAccount,
      @NonNull EditText etIp, @NonNull EditText etName, @NonNull EditText etPassword,
      @NonNull ImageView ivAccountClear, @NonNull ImageView ivAuto, @NonNull ImageView ivHide,
      @NonNull ImageView ivIpClear, @NonNull ImageView ivNameClear,
      @NonNull ImageView ivPasswordClear, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull LinearLayout llAutoLogin, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etIp = etIp;
    this.etName = etName;
    this.etPassword = etPassword;
    this.ivAccountClear = ivAccountClear;
    this.ivAuto = ivAuto;
    this.ivHide = ivHide;
    this.ivIpClear = ivIpClear;
    this.ivNameClear = ivNameClear;
    this.ivPasswordClear = ivPasswordClear;
    this.layoutTitle = layoutTitle;
    this.llAutoLogin = llAutoLogin;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNasServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNasServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; the root is attached
    // by hand below, and only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.activity_add_nas_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNasServerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The lookups run top to bottom and stop at the first miss, so the order decides which ID is
      // reported. Example: if both et_ip and tv_add are absent, the exception names et_ip, because
      // it is checked first.
      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_ip;
      EditText etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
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

      id = R.id.iv_ip_clear;
      ImageView ivIpClear = ViewBindings.findChildViewById(rootView, id);
      if (ivIpClear == null) {
        break missingId;
      }

      id = R.id.iv_name_clear;
      ImageView ivNameClear = ViewBindings.findChildViewById(rootView, id);
      if (ivNameClear == null) {
        break missingId;
      }

      id = R.id.iv_password_clear;
      ImageView ivPasswordClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordClear == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // The included layout is found as a plain View, because its binding is built from it on the
      // next step rather than cast.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included view is wrapped here, before the remaining lookups run, so any failure inside
      // LayoutTitleBinding.bind surfaces ahead of checks for ll_auto_login and tv_add.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.ll_auto_login;
      LinearLayout llAutoLogin = ViewBindings.findChildViewById(rootView, id);
      if (llAutoLogin == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Four EditTexts and six ImageViews
      // share types, so a swapped pair would still compile but bind a field to the wrong view.
      return new ActivityAddNasServerBinding((LinearLayout) rootView, etAccount, etIp, etName,
          etPassword, ivAccountClear, ivAuto, ivHide, ivIpClear, ivNameClear, ivPasswordClear,
          binding_layoutTitle, llAutoLogin, tvAdd);
    }
    // Example: with every view present except iv_hide, id holds R.id.iv_hide here, and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
