/*
 * Gives typed, non-null access to the twelve child views of the activity_nas_enter layout,
 * covering a top bar, a search row and a list. Either inflate method inflates that layout and ends
 * in bind, and bind can also be called on an existing tree. bind searches for each id in a fixed
 * order, jumps to a throw at the first miss, and otherwise passes every view to the private
 * constructor. Every field is final and set once, so a binding does not change after bind returns
 * it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

/**
 * Implements ViewBinding so getRoot can be used wherever any binding is expected. With its
 * constructor private, instances come only from bind.
 */
public final class ActivityNasEnterBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so a root of another type fails with
     * ClassCastException rather than with the missing-view message.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is assigned only after bind has found its view, so none is null on a
     * returned binding.
     */
    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBackNas;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivSearchHint;

    @NonNull
    public final ImageView ivTable;

    @NonNull
    public final LinearLayout llRight;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * rlSearch and rlTop are RelativeLayout children, separate from the ConstraintLayout root
     * returned by getRoot.
     */
    @NonNull
    public final RelativeLayout rlSearch;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSearch;

    /**
     * Several parameters share a type, five of them ImageView. Swapping two of them would compile
     * but bind the wrong views, so the order must match the call in bind.
     */
    private ActivityNasEnterBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
            @NonNull ImageView ivBack, @NonNull ImageView ivBackNas, @NonNull ImageView ivCancel,
            @NonNull ImageView ivSearchHint, @NonNull ImageView ivTable,
            @NonNull LinearLayout llRight, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout rlSearch, @NonNull RelativeLayout rlTop, @NonNull TextView tvName,
            @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivBackNas = ivBackNas;
        this.ivCancel = ivCancel;
        this.ivSearchHint = ivSearchHint;
        this.ivTable = ivTable;
        this.llRight = llRight;
        this.recyclerView = recyclerView;
        this.rlSearch = rlSearch;
        this.rlTop = rlTop;
        this.tvName = tvName;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNasEnterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container, and the caller must add
        // getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNasEnterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never done by the inflater here. The parent only shapes the root's layout
        // params, and the explicit addView below does any attaching.
        View root = inflater.inflate(R.layout.activity_nas_enter, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNasEnterBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported below.
        int id;
        // Each lookup first assigns id, so a break leaves id holding the id that failed, and the
        // code after the block uses that value.
        missingId: {
            // Ids are checked alphabetically. If iv_cancel and tv_search were both absent, the
            // break after iv_cancel leaves id = R.id.iv_cancel, and tv_search is never searched.
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_back_nas;
            ImageView ivBackNas = ViewBindings.findChildViewById(rootView, id);
            if (ivBackNas == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_search_hint;
            ImageView ivSearchHint = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchHint == null) {
                break missingId;
            }

            id = R.id.iv_table;
            ImageView ivTable = ViewBindings.findChildViewById(rootView, id);
            if (ivTable == null) {
                break missingId;
            }

            id = R.id.ll_right;
            LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
            if (llRight == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_search;
            RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
            if (rlSearch == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            // Reached only when all twelve lookups found a view.
            return new ActivityNasEnterBinding((ConstraintLayout) rootView, etSearch, ivBack,
                    ivBackNas, ivCancel, ivSearchHint, ivTable, llRight, recyclerView, rlSearch,
                    rlTop, tvName, tvSearch);
        }
        // Converts the id to a name such as "com.lorvivik.eddictcontrol:id/et_search" so the
        // exception message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        // A single call reports only one missing view, so after that view is restored, another
        // absent id later in the order may still be reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
