/*
 * Gives typed, non-null access to the views of the activity_main layout. A caller either inflates
 * the layout through one of the two inflate methods, both of which end in bind, or calls bind
 * directly on a view tree it already has. bind looks up ten child views by id and throws at the
 * first one it cannot find. Otherwise it passes the root and all ten views to the private
 * constructor. Every field is final and set once, so a binding never changes after bind returns
 * it.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lorvivik.eddictcontrol.R;

/**
 * Implements ViewBinding so getRoot can be used wherever any binding is expected. The constructor
 * is private, so instances come only from bind.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to RelativeLayout, so a root of another type
     * fails with ClassCastException, not with the missing-view message.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view field is filled only after bind has found that view, so none is null on a
     * returned binding.
     */
    @NonNull
    public final ImageView ivAlbum;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivQueue;

    @NonNull
    public final ImageView ivVinyl;

    @NonNull
    public final LinearLayout layoutPlay;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView tvArtist;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores the views. Any null check happens in bind, which is the only caller.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAlbum,
            @NonNull ImageView ivPlay, @NonNull ImageView ivQueue, @NonNull ImageView ivVinyl,
            @NonNull LinearLayout layoutPlay, @NonNull ViewPager2 pager,
            @NonNull ProgressBar progressBar, @NonNull TabLayout tabs, @NonNull TextView tvArtist,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivAlbum = ivAlbum;
        this.ivPlay = ivPlay;
        this.ivQueue = ivQueue;
        this.ivVinyl = ivVinyl;
        this.layoutPlay = layoutPlay;
        this.pager = pager;
        this.progressBar = progressBar;
        this.tabs = tabs;
        this.tvArtist = tvArtist;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root gets no layout params from a container, and the caller must add
     * getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params fit it. Attaching is left to the
        // addView below, so false is passed here in every case.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so a freshly inflated layout gets the same missing-view
        // check as an existing tree.
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported below.
        int id;
        // A failed lookup breaks out of this block past the return, and id still holds the id that
        // failed. If iv_play and tv_title were both absent, the break after iv_play leaves id =
        // R.id.iv_play, and tv_title is never searched.
        missingId: {
            id = R.id.iv_album;
            ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
            if (ivAlbum == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_queue;
            ImageView ivQueue = ViewBindings.findChildViewById(rootView, id);
            if (ivQueue == null) {
                break missingId;
            }

            id = R.id.iv_vinyl;
            ImageView ivVinyl = ViewBindings.findChildViewById(rootView, id);
            if (ivVinyl == null) {
                break missingId;
            }

            id = R.id.layout_play;
            LinearLayout layoutPlay = ViewBindings.findChildViewById(rootView, id);
            if (layoutPlay == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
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

            // Reached only when all ten lookups found a view.
            return new ActivityMainBinding((RelativeLayout) rootView, ivAlbum, ivPlay, ivQueue,
                    ivVinyl, layoutPlay, pager, progressBar, tabs, tvArtist, tvTitle);
        }
        // Turns the numeric id into a readable name for the message, for example
        // "com.lorvivik.eddictcontrol:id/tv_title".
        String missingId = rootView.getResources().getResourceName(id);
        // The message names a single view, so after that view is added, the next absent id later
        // in the lookup order may surface on the next run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
