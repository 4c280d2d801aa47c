/*
 * Binds the fragment_home_music layout to typed fields: an ImageView, a TabLayout, a ViewPager and
 * a nested LayoutOpreationBinding, under a LinearLayout root. inflate builds the view tree from
 * that layout and passes it to bind. bind finds each child by id in order and either returns a
 * fully populated binding or throws naming the first id that was not found.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvivik.eddictcontrol.R;

public final class FragmentHomeMusicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final LayoutOpreationBinding layoutOpreation;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Private, so instances exist only through bind, after all four lookups have succeeded and the
     * nested binding has been built.
     */
    private FragmentHomeMusicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
                                     @NonNull LayoutOpreationBinding layoutOpreation, @NonNull TabLayout tabs,
                                     @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.layoutOpreation = layoutOpreation;
        this.tabs = tabs;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeMusicBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; parent only supplies layout params, and attaching is
        // done by the check below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_home_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeMusicBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // A null lookup breaks out of this block to the throw, with id still naming the view that
        // failed.
        missingId:
        {
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            // The included layout is found as a plain View and handed to
            // LayoutOpreationBinding.bind, so layoutOpreation holds that binding object rather
            // than the view itself.
            id = R.id.layout_opreation;
            View layoutOpreation = ViewBindings.findChildViewById(rootView, id);
            if (layoutOpreation == null) {
                break missingId;
            }
            LayoutOpreationBinding binding_layoutOpreation = LayoutOpreationBinding.bind(layoutOpreation);

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; a different root type fails
            // with a ClassCastException.
            return new FragmentHomeMusicBinding((LinearLayout) rootView, ivMore,
                    binding_layoutOpreation, tabs, viewpager);
        }
        // getResourceName converts the failed id into its full resource name, so the message
        // identifies which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
