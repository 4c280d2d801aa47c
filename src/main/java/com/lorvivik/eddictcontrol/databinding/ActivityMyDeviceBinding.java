/*
 * Gives typed, non-null access to the five child views of the activity_my_device layout. Both
 * inflate methods go through bind, which searches for each id in turn and throws at the first one
 * absent. Otherwise bind builds an immutable binding over a LinearLayout root.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class ActivityMyDeviceBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so any other root type throws ClassCastException before
     * a binding exists.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAdd;

    /**
     * A LinearLayout child distinct from the root, even though both have the same type, so
     * getRoot() and layoutAdd are different views.
     */
    @NonNull
    public final LinearLayout layoutAdd;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvAddDevice;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores the views, and bind is its only caller.
     */
    private ActivityMyDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
            @NonNull LinearLayout layoutAdd, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvAddDevice, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.layoutAdd = layoutAdd;
        this.recyclerView = recyclerView;
        this.tvAddDevice = tvAddDevice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params. Attaching, if requested, is done by the addView
        // below.
        View root = inflater.inflate(R.layout.activity_my_device, parent, false);
        // A true flag requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyDeviceBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported below.
        int id;
        // With ids checked in the order iv_add, layout_add, recycler_view, tv_add_device,
        // tv_title, a layout lacking layout_add and tv_title reports layout_add and never searches
        // tv_title.
        missingId: {
            id = R.id.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.layout_add;
            LinearLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdd == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_add_device;
            TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvAddDevice == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded.
            return new ActivityMyDeviceBinding((LinearLayout) rootView, ivAdd, layoutAdd,
                    recyclerView, tvAddDevice, tvTitle);
        }
        // Reports the first missing view by its resource name, for example
        // "com.lorvivik.eddictcontrol:id/iv_add".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
