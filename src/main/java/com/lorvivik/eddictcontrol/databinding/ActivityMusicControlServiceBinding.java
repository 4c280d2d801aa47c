/*
 * Gives typed, non-null access to the 27 child views of the activity_music_control_service layout,
 * one of which is wrapped in its own LayoutTitleBinding. Both inflate methods inflate that layout
 * and hand the root to bind, and bind can also be called on an existing tree. bind searches for
 * each child id in a fixed order, jumps to a throw at the first miss, and otherwise passes every
 * view to the private constructor. Most views form six parallel groups that share a suffix: an
 * icon, an Ask icon, a Switch and a Name text. Beside them are a title section, a list and a tip
 * text.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

/**
 * Implements ViewBinding, so getRoot works where any binding is expected. Because the constructor
 * is private, bind is the only way to obtain an instance.
 */
public final class ActivityMusicControlServiceBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so a root of any other type throws
     * ClassCastException there instead of yielding a binding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Starts the six suffix groups, from ivAirplay through ivTidal. Each suffix has an iv field,
     * an iv...Ask field, a switch field and a tv...Name field. Adding or removing a group means
     * changing all four fields, the constructor parameters and the lookups in bind together.
     */
    @NonNull
    public final ImageView ivAirplay;

    @NonNull
    public final ImageView ivAirplayAsk;

    @NonNull
    public final ImageView ivDlan;

    @NonNull
    public final ImageView ivDlanAsk;

    @NonNull
    public final ImageView ivQobuz;

    @NonNull
    public final ImageView ivQobuzAsk;

    @NonNull
    public final ImageView ivRoon;

    @NonNull
    public final ImageView ivRoonAsk;

    @NonNull
    public final ImageView ivSpotify;

    @NonNull
    public final ImageView ivSpotifyAsk;

    @NonNull
    public final ImageView ivTidal;

    @NonNull
    public final ImageView ivTidalAsk;

    /**
     * Holds a nested binding rather than a raw view, so the title section's own children are
     * reached through this field's members, not as fields of this class.
     */
    @NonNull
    public final LayoutTitleBinding layoutTitle;

    /**
     * Only the view is kept here. No adapter or layout manager is set in this class, so its owner
     * has to attach them before items can appear.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The six Switch fields use the same suffixes as the icons. bind only finds them, and their
     * checked state and listeners are left to the owner.
     */
    @NonNull
    public final Switch switchAirplay;

    @NonNull
    public final Switch switchDlan;

    @NonNull
    public final Switch switchQobuz;

    @NonNull
    public final Switch switchRoon;

    @NonNull
    public final Switch switchSpotify;

    @NonNull
    public final Switch switchTidal;

    @NonNull
    public final TextView tvAirplayName;

    @NonNull
    public final TextView tvDlanName;

    @NonNull
    public final TextView tvQobuzName;

    @NonNull
    public final TextView tvRoonName;

    /**
     * The only TextView that does not belong to one of the six suffix groups.
     */
    @NonNull
    public final TextView tvServiceTip;

    @NonNull
    public final TextView tvSpotifyName;

    @NonNull
    public final TextView tvTidalName;

    /**
     * Takes 28 arguments, many of the same type. Swapping two ImageView or Switch arguments would
     * still compile but would bind the wrong view, so the order must match the call in bind
     * exactly.
     */
    private ActivityMusicControlServiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAirplay, @NonNull ImageView ivAirplayAsk, @NonNull ImageView ivDlan,
            @NonNull ImageView ivDlanAsk, @NonNull ImageView ivQobuz,
            @NonNull ImageView ivQobuzAsk, @NonNull ImageView ivRoon,
            @NonNull ImageView ivRoonAsk, @NonNull ImageView ivSpotify,
            @NonNull ImageView ivSpotifyAsk, @NonNull ImageView ivTidal,
            @NonNull ImageView ivTidalAsk, @NonNull LayoutTitleBinding layoutTitle,
            @NonNull RecyclerView recyclerView, @NonNull Switch switchAirplay,
            @NonNull Switch switchDlan, @NonNull Switch switchQobuz, @NonNull Switch switchRoon,
            @NonNull Switch switchSpotify, @NonNull Switch switchTidal,
            @NonNull TextView tvAirplayName, @NonNull TextView tvDlanName,
            @NonNull TextView tvQobuzName, @NonNull TextView tvRoonName,
            @NonNull TextView tvServiceTip, @NonNull TextView tvSpotifyName,
            @NonNull TextView tvTidalName) {
        this.rootView = rootView;
        this.ivAirplay = ivAirplay;
        this.ivAirplayAsk = ivAirplayAsk;
        this.ivDlan = ivDlan;
        this.ivDlanAsk = ivDlanAsk;
        this.ivQobuz = ivQobuz;
        this.ivQobuzAsk = ivQobuzAsk;
        this.ivRoon = ivRoon;
        this.ivRoonAsk = ivRoonAsk;
        this.ivSpotify = ivSpotify;
        this.ivSpotifyAsk = ivSpotifyAsk;
        this.ivTidal = ivTidal;
        this.ivTidalAsk = ivTidalAsk;
        this.layoutTitle = layoutTitle;
        this.recyclerView = recyclerView;
        this.switchAirplay = switchAirplay;
        this.switchDlan = switchDlan;
        this.switchQobuz = switchQobuz;
        this.switchRoon = switchRoon;
        this.switchSpotify = switchSpotify;
        this.switchTidal = switchTidal;
        this.tvAirplayName = tvAirplayName;
        this.tvDlanName = tvDlanName;
        this.tvQobuzName = tvQobuzName;
        this.tvRoonName = tvRoonName;
        this.tvServiceTip = tvServiceTip;
        this.tvSpotifyName = tvSpotifyName;
        this.tvTidalName = tvTidalName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the caller must place getRoot() in a hierarchy and the root has
     * no parent-derived layout params.
     */
    @NonNull
    public static ActivityMusicControlServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMusicControlServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params suited to it, while false leaves
        // attaching to the explicit addView below.
        View root = inflater.inflate(R.layout.activity_music_control_service, parent, false);
        // attachToParent true with a null parent fails at this addView call, so callers that
        // attach must supply a container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMusicControlServiceBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported below.
        int id;
        // id is reassigned before every lookup, so when a check breaks out of this block, id names
        // exactly the view that was not found.
        missingId: {
            // Lookups run in alphabetical order of the ids. If both iv_dlan and tv_tidal_name were
            // absent, the break after iv_dlan leaves id = R.id.iv_dlan, and the later ids are
            // never searched.
            id = R.id.iv_airplay;
            ImageView ivAirplay = ViewBindings.findChildViewById(rootView, id);
            if (ivAirplay == null) {
                break missingId;
            }

            id = R.id.iv_airplay_ask;
            ImageView ivAirplayAsk = ViewBindings.findChildViewById(rootView, id);
            if (ivAirplayAsk == null) {
                break missingId;
            }

            id = R.id.iv_dlan;
            ImageView ivDlan = ViewBindings.findChildViewById(rootView, id);
            if (ivDlan == null) {
                break missingId;
            }

            id = R.id.iv_dlan_ask;
            ImageView ivDlanAsk = ViewBindings.findChildViewById(rootView, id);
            if (ivDlanAsk == null) {
                break missingId;
            }

            id = R.id.iv_qobuz;
            ImageView ivQobuz = ViewBindings.findChildViewById(rootView, id);
            if (ivQobuz == null) {
                break missingId;
            }

            id = R.id.iv_qobuz_ask;
            ImageView ivQobuzAsk = ViewBindings.findChildViewById(rootView, id);
            if (ivQobuzAsk == null) {
                break missingId;
            }

            id = R.id.iv_roon;
            ImageView ivRoon = ViewBindings.findChildViewById(rootView, id);
            if (ivRoon == null) {
                break missingId;
            }

            id = R.id.iv_roon_ask;
            ImageView ivRoonAsk = ViewBindings.findChildViewById(rootView, id);
            if (ivRoonAsk == null) {
                break missingId;
            }

            id = R.id.iv_spotify;
            ImageView ivSpotify = ViewBindings.findChildViewById(rootView, id);
            if (ivSpotify == null) {
                break missingId;
            }

            id = R.id.iv_spotify_ask;
            ImageView ivSpotifyAsk = ViewBindings.findChildViewById(rootView, id);
            if (ivSpotifyAsk == null) {
                break missingId;
            }

            id = R.id.iv_tidal;
            ImageView ivTidal = ViewBindings.findChildViewById(rootView, id);
            if (ivTidal == null) {
                break missingId;
            }

            id = R.id.iv_tidal_ask;
            ImageView ivTidalAsk = ViewBindings.findChildViewById(rootView, id);
            if (ivTidalAsk == null) {
                break missingId;
            }

            id = R.id.layout_title;
            // Found as a plain View because its children are resolved by the nested binding below,
            // not by this method.
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // Runs partway through the sequence, so anything it throws leaves this method before
            // recycler_view and the later ids are searched.
            LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.switch_airplay;
            Switch switchAirplay = ViewBindings.findChildViewById(rootView, id);
            if (switchAirplay == null) {
                break missingId;
            }

            id = R.id.switch_dlan;
            Switch switchDlan = ViewBindings.findChildViewById(rootView, id);
            if (switchDlan == null) {
                break missingId;
            }

            id = R.id.switch_qobuz;
            Switch switchQobuz = ViewBindings.findChildViewById(rootView, id);
            if (switchQobuz == null) {
                break missingId;
            }

            id = R.id.switch_roon;
            Switch switchRoon = ViewBindings.findChildViewById(rootView, id);
            if (switchRoon == null) {
                break missingId;
            }

            id = R.id.switch_spotify;
            Switch switchSpotify = ViewBindings.findChildViewById(rootView, id);
            if (switchSpotify == null) {
                break missingId;
            }

            id = R.id.switch_tidal;
            Switch switchTidal = ViewBindings.findChildViewById(rootView, id);
            if (switchTidal == null) {
                break missingId;
            }

            id = R.id.tv_airplay_name;
            TextView tvAirplayName = ViewBindings.findChildViewById(rootView, id);
            if (tvAirplayName == null) {
                break missingId;
            }

            id = R.id.tv_dlan_name;
            TextView tvDlanName = ViewBindings.findChildViewById(rootView, id);
            if (tvDlanName == null) {
                break missingId;
            }

            id = R.id.tv_qobuz_name;
            TextView tvQobuzName = ViewBindings.findChildViewById(rootView, id);
            if (tvQobuzName == null) {
                break missingId;
            }

            id = R.id.tv_roon_name;
            TextView tvRoonName = ViewBindings.findChildViewById(rootView, id);
            if (tvRoonName == null) {
                break missingId;
            }

            id = R.id.tv_service_tip;
            TextView tvServiceTip = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceTip == null) {
                break missingId;
            }

            id = R.id.tv_spotify_name;
            TextView tvSpotifyName = ViewBindings.findChildViewById(rootView, id);
            if (tvSpotifyName == null) {
                break missingId;
            }

            id = R.id.tv_tidal_name;
            TextView tvTidalName = ViewBindings.findChildViewById(rootView, id);
            if (tvTidalName == null) {
                break missingId;
            }

            // Reached only after all 27 lookups succeeded and the nested title binding was built.
            return new ActivityMusicControlServiceBinding((ConstraintLayout) rootView, ivAirplay,
                    ivAirplayAsk, ivDlan, ivDlanAsk, ivQobuz, ivQobuzAsk, ivRoon, ivRoonAsk,
                    ivSpotify, ivSpotifyAsk, ivTidal, ivTidalAsk, binding_layoutTitle, recyclerView,
                    switchAirplay, switchDlan, switchQobuz, switchRoon, switchSpotify, switchTidal,
                    tvAirplayName, tvDlanName, tvQobuzName, tvRoonName, tvServiceTip, tvSpotifyName,
                    tvTidalName);
        }
        // The resource name has the form package:type/entry, for example
        // "com.lorvivik.eddictcontrol:id/switch_tidal". This makes the message readable without
        // looking up the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Only one missing view is reported per call, so after that view is restored, the next one
        // later in the order can still appear.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
