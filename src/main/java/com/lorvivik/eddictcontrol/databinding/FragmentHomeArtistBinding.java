/*
 * Binds the fragment_home_artist layout to fifteen typed view fields plus its LinearLayout root.
 * inflate builds the view tree from that layout and passes it to bind. bind looks up each required
 * id in a fixed order and only then calls the private constructor, so a returned object has every
 * field filled. The fields cover image, text and RelativeLayout views named for album, artist, fav
 * and playlist, plus a RecyclerView, a SmartRefreshLayout and a title TextView.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorvivik.eddictcontrol.R;

public final class FragmentHomeArtistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivArtist;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivPlaylist;

  @NonNull
  public final RelativeLayout layoutAlbum;

  @NonNull
  public final RelativeLayout layoutArtist;

  @NonNull
  public final RelativeLayout layoutFav;

  @NonNull
  public final RelativeLayout layoutPlaylist;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvFav;

  @NonNull
  public final TextView tvPlaylist;

  @NonNull
  public final TextView tvTitle;

  private FragmentHomeArtistBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivArtist, @NonNull ImageView ivFav, @NonNull ImageView ivPlaylist,
      @NonNull RelativeLayout layoutAlbum, @NonNull RelativeLayout layoutArtist,
      @NonNull RelativeLayout layoutFav, @NonNull RelativeLayout layoutPlaylist,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvAlbum, @NonNull TextView tvArtist, @NonNull TextView tvFav,
      @NonNull TextView tvPlaylist, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivArtist = ivArtist;
    this.ivFav = ivFav;
    this.ivPlaylist = ivPlaylist;
    this.layoutAlbum = layoutAlbum;
    this.layoutArtist = layoutArtist;
    this.layoutFav = layoutFav;
    this.layoutPlaylist = layoutPlaylist;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvAlbum = tvAlbum;
    this.tvArtist = tvArtist;
    this.tvFav = tvFav;
    this.tvPlaylist = tvPlaylist;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, and the parent is passed only so layout
    // params can be created. Adding to parent happens in the next step, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeArtistBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every lookup below shares this labeled block: a null result breaks straight to the throw
    // after it, leaving id at the value that was just searched for.
    missingId: {
      // Lookups run in a fixed order, so only the first absent id is ever reported. For example,
      // if both tv_fav and tv_title are missing, the block stops at tv_fav and names it; restoring
      // tv_fav and binding again would then report tv_title.
      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_artist;
      ImageView ivArtist = ViewBindings.findChildViewById(rootView, id);
      if (ivArtist == null) {
        break missingId;
      }

      id = R.id.iv_fav;
      ImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.iv_playlist;
      ImageView ivPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylist == null) {
        break missingId;
      }

      id = R.id.layout_album;
      RelativeLayout layoutAlbum = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbum == null) {
        break missingId;
      }

      id = R.id.layout_artist;
      RelativeLayout layoutArtist = ViewBindings.findChildViewById(rootView, id);
      if (layoutArtist == null) {
        break missingId;
      }

      id = R.id.layout_fav;
      RelativeLayout layoutFav = ViewBindings.findChildViewById(rootView, id);
      if (layoutFav == null) {
        break missingId;
      }

      id = R.id.layout_playlist;
      RelativeLayout layoutPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaylist == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_fav;
      TextView tvFav = ViewBindings.findChildViewById(rootView, id);
      if (tvFav == null) {
        break missingId;
      }

      id = R.id.tv_playlist;
      TextView tvPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylist == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException rather than the missing-view message.
      return new FragmentHomeArtistBinding((LinearLayout) rootView, ivAlbum, ivArtist, ivFav,
          ivPlaylist, layoutAlbum, layoutArtist, layoutFav, layoutPlaylist, recyclerView,
          refreshLayout, tvAlbum, tvArtist, tvFav, tvPlaylist, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the exception message names the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
