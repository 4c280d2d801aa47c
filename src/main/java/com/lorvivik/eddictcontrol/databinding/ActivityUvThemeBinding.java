/*
 * Binds the activity_uv_theme layout, a LinearLayout root with a nested LayoutTitleBinding and a
 * RecyclerView. inflate creates the tree and passes the root to bind. bind checks layout_title and
 * then recycler_view. It reports whichever is absent first, by name, in a NullPointerException.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class ActivityUvThemeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding for the included title view, so callers reach its children without new
     * lookups.
     */
    @NonNull
    public final LayoutTitleBinding layoutTitle;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityUvThemeBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutTitleBinding layoutTitle, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUvThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUvThemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params; attaching is done below so bind gets
        // the layout's root, not the parent.
        View root = inflater.inflate(R.layout.activity_uv_theme, parent, false);
        // This branch requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout, or the cast at the return throws ClassCastException.
     */
    @NonNull
    public static ActivityUvThemeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_title;
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // Built before recycler_view is checked, so an exception from the nested bind precedes
            // that check.
            LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when both the title view and the RecyclerView were found.
            return new ActivityUvThemeBinding((LinearLayout) rootView, binding_layoutTitle,
                    recyclerView);
        }
        // id still holds the lookup that failed, and here it is turned into a resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
