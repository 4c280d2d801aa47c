/*
 * Binds the activity_set_guide layout, whose root is a ConstraintLayout, to a nested
 * LayoutTitleBinding, an indicator LinearLayout, a TextView and a ViewPager. inflate creates the
 * view tree without attaching it, optionally adds it to the parent itself, and passes the root to
 * bind. bind looks the four ids up in a fixed order. It stops at the first one absent, naming it
 * in a NullPointerException, so a returned binding always has every field set.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorvivik.eddictcontrol.R;

public final class ActivitySetGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Wraps the included title view, so title children are read as layoutTitle's fields instead of
     * being searched again.
     */
    @NonNull
    public final LayoutTitleBinding layoutTitle;

    @NonNull
    public final LinearLayout llIndicator;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final ViewPager viewPager;

    private ActivitySetGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutTitleBinding layoutTitle, @NonNull LinearLayout llIndicator,
            @NonNull TextView tvTip, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.llIndicator = llIndicator;
        this.tvTip = tvTip;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned root is the layout's ConstraintLayout; the
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_set_guide, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast to ConstraintLayout at the return throws ClassCastException if rootView has another
     * class.
     */
    @NonNull
    public static ActivitySetGuideBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves this block with id still set to the view that was not found, skipping
        // the return.
        missingId: {
            id = R.id.layout_title;
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // LayoutTitleBinding.bind runs on the found title view before ll_indicator is checked,
            // so its own errors surface first.
            LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

            id = R.id.ll_indicator;
            LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
            if (llIndicator == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after layout_title, ll_indicator, tv_tip and viewPager were all found.
            return new ActivitySetGuideBinding((ConstraintLayout) rootView, binding_layoutTitle,
                    llIndicator, tvTip, viewPager);
        }
        // The message carries the resource name, not the raw integer id; for example, an absent
        // tv_tip is reported under its tv_tip entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
