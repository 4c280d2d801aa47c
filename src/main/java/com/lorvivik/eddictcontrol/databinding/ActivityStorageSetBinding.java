/*
 * Gives typed access to the views of the activity_storage_set layout. These include a
 * CircleBarView2, a nested LayoutTitleBinding, a RecyclerView, a RelativeLayout and five
 * TextViews. inflate builds the tree and passes its ConstraintLayout root to bind, attaching to a
 * parent only when asked. bind resolves the nine required ids one after another inside a labelled
 * block. The first absent id ends the block and is reported by resource name in a
 * NullPointerException. Because of this, a returned binding never holds a null field.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.systemset.util.CircleBarView2;

public final class ActivityStorageSetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Custom view class from the systemset package; its type is enforced by the cast on assignment
     * in bind.
     */
    @NonNull
    public final CircleBarView2 circleBarView;

    @NonNull
    public final LayoutTitleBinding layoutTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlSpace;

    @NonNull
    public final TextView tvRelease;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final TextView tvTotal2;

    @NonNull
    public final TextView tvUsed;

    @NonNull
    public final TextView tvUsed2;

    /**
     * Private: only bind creates instances, and only once every one of the nine views has been
     * found.
     */
    private ActivityStorageSetBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleBarView2 circleBarView, @NonNull LayoutTitleBinding layoutTitle,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlSpace,
            @NonNull TextView tvRelease, @NonNull TextView tvTotal, @NonNull TextView tvTotal2,
            @NonNull TextView tvUsed, @NonNull TextView tvUsed2) {
        this.rootView = rootView;
        this.circleBarView = circleBarView;
        this.layoutTitle = layoutTitle;
        this.recyclerView = recyclerView;
        this.rlSpace = rlSpace;
        this.tvRelease = tvRelease;
        this.tvTotal = tvTotal;
        this.tvTotal2 = tvTotal2;
        this.tvUsed = tvUsed;
        this.tvUsed2 = tvUsed2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStorageSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStorageSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the result is this layout's root; with a non-null parent,
        // the inflater still derives layout params from it.
        View root = inflater.inflate(R.layout.activity_storage_set, parent, false);
        // With attachToParent true and a null parent, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the layout's ConstraintLayout, or the cast at the return throws
     * ClassCastException. A non-ViewGroup root makes findChildViewById return null for
     * circle_bar_view, which is then reported as absent.
     */
    @NonNull
    public static ActivityStorageSetBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error path knows which view failed; if only tv_used2
        // is absent, the first eight lookups pass and id ends as R.id.tv_used2.
        int id;
        // Breaking out of this block skips the return and lands on the single throw below.
        missingId: {
            id = R.id.circle_bar_view;
            // findChildViewById looks only below the root, never at the root itself. A view with
            // the right id but a different class causes ClassCastException on assignment here.
            CircleBarView2 circleBarView = ViewBindings.findChildViewById(rootView, id);
            if (circleBarView == null) {
                break missingId;
            }

            id = R.id.layout_title;
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // The title's nested binding is built as soon as its view is found, so a failure
            // inside LayoutTitleBinding.bind comes before checks on recycler_view and later ids.
            LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_space;
            RelativeLayout rlSpace = ViewBindings.findChildViewById(rootView, id);
            if (rlSpace == null) {
                break missingId;
            }

            id = R.id.tv_release;
            TextView tvRelease = ViewBindings.findChildViewById(rootView, id);
            if (tvRelease == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.tv_total2;
            TextView tvTotal2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal2 == null) {
                break missingId;
            }

            id = R.id.tv_used;
            TextView tvUsed = ViewBindings.findChildViewById(rootView, id);
            if (tvUsed == null) {
                break missingId;
            }

            id = R.id.tv_used2;
            TextView tvUsed2 = ViewBindings.findChildViewById(rootView, id);
            if (tvUsed2 == null) {
                break missingId;
            }

            // All nine lookups succeeded, so every constructor argument is non-null.
            return new ActivityStorageSetBinding((ConstraintLayout) rootView, circleBarView,
                    binding_layoutTitle, recyclerView, rlSpace, tvRelease, tvTotal, tvTotal2, tvUsed,
                    tvUsed2);
        }
        // Resolves the failing id to its resource name so the exception names the view instead of
        // an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
