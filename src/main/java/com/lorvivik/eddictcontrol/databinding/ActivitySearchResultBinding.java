/*
 * Binds the activity_search_result layout to typed fields: a nested LayoutSearchBinding, a
 * ViewPager and a TabLayout. inflate creates the tree and hands its root to bind. bind checks the
 * three ids in order and returns a binding only if all are present. Otherwise it reports the first
 * absent id by name in a NullPointerException.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvivik.eddictcontrol.R;

public final class ActivitySearchResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding built from the included search view; its inner views are reached through it.
     */
    @NonNull
    public final LayoutSearchBinding layoutSearch;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final TabLayout tabs;

    private ActivitySearchResultBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutSearchBinding layoutSearch, @NonNull ViewPager pager,
            @NonNull TabLayout tabs) {
        this.rootView = rootView;
        this.layoutSearch = layoutSearch;
        this.pager = pager;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens below so that bind gets
        // the layout's root, not the parent.
        View root = inflater.inflate(R.layout.activity_search_result, parent, false);
        // A null parent with attachToParent true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout, or the cast at the return throws ClassCastException.
     */
    @NonNull
    public static ActivitySearchResultBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the lookup in progress, so the code after the block reports exactly the
        // view that was absent.
        missingId: {
            id = R.id.layout_search;
            View layoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) {
                break missingId;
            }
            // Runs before pager and tabs are looked up, so a failure inside the nested bind shows
            // up first.
            LayoutSearchBinding binding_layoutSearch = LayoutSearchBinding.bind(layoutSearch);

            id = R.id.pager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            // Reached only when layout_search, pager and tabs were all found.
            return new ActivitySearchResultBinding((LinearLayout) rootView, binding_layoutSearch,
                    pager, tabs);
        }
        // Converts the numeric id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
