/*
 * Holds typed references to the ten views of the activity_artist layout, whose root is a
 * CoordinatorLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each id in a fixed order. It either returns an instance with every field filled, or
 * throws a NullPointerException naming the first id it could not find. Every field is final and
 * set once through the private constructor, so a returned instance never holds a missing view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorvivik.eddictcontrol.R;

/**
 * View binding for activity_artist; each field is a view looked up by id in that layout.
 */
public final class ActivityArtistBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; its declared type is the concrete root type bind
   * casts to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView circleCover;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout rlArtist;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * succeeded.
   */
  private ActivityArtistBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView circleCover, @NonNull ImageView ivFav, @NonNull ViewPager pager,
      @NonNull RelativeLayout rlArtist, @NonNull TabLayout tabs, @NonNull Toolbar toolBar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvArtist,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.circleCover = circleCover;
    this.ivFav = ivFav;
    this.pager = pager;
    this.rlArtist = rlArtist;
    this.tabs = tabs;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
    this.tvArtist = tvArtist;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivityArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. A non-null parent only
    // supplies layout params for the root, and the addView below does the attaching, so inflate
    // returns the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_artist, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves ids in the order app_bar, circle_cover, iv_fav, pager, rl_artist, tabs, tool_bar,
   * toolbar_layout, tv_artist, tv_title, searching within rootView. The shared id variable records
   * which lookup is in progress so the failure path can name it.
   */
  @NonNull
  public static ActivityArtistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any break skips the return and falls through to the throw with id still set to the lookup
    // that came back null. For example, if tabs is absent, the five earlier lookups pass, id is
    // R.id.tabs, and only that one view is reported even if later ones are missing too.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.circle_cover;
      ImageView circleCover = ViewBindings.findChildViewById(rootView, id);
      if (circleCover == null) {
        break missingId;
      }

      id = R.id.iv_fav;
      ImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rl_artist;
      RelativeLayout rlArtist = ViewBindings.findChildViewById(rootView, id);
      if (rlArtist == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast makes a layout whose root is not a
      // CoordinatorLayout fail with ClassCastException.
      return new ActivityArtistBinding((CoordinatorLayout) rootView, appBar, circleCover, ivFav,
          pager, rlArtist, tabs, toolBar, toolbarLayout, tvArtist, tvTitle);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, such
    // as ...:id/tv_title, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
