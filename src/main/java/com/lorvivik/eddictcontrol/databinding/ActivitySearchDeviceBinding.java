/*
 * Turns the activity_search_device layout into one object whose typed fields point at the views it
 * needs. inflate builds the view tree, optionally attaches it to a parent, and always passes the
 * layout's own root to bind. bind looks up each required child by id, in a fixed order, inside a
 * labelled block. The first id that is absent breaks out of the block and becomes the message of a
 * NullPointerException. Callers therefore get either a fully filled binding or an exception, never
 * a partial one. The title area is wrapped in its own nested LayoutTitleSearchBinding.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.device.view.RippleView;

public final class ActivitySearchDeviceBinding implements ViewBinding {
    /**
     * Root of the inflated tree; it is private and reachable only through getRoot, which the
     * ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout layoutIp;

    @NonNull
    public final LinearLayout layoutScan;

    /**
     * Holds a nested binding for the included title view rather than the raw View, so its children
     * are reached through layoutTitle's own fields.
     */
    @NonNull
    public final LayoutTitleSearchBinding layoutTitle;

    @NonNull
    public final LinearLayout layoutTop;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final TextView tvIp;

    @NonNull
    public final TextView tvScan;

    @NonNull
    public final RippleView viewRipple;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found; each field is final and assigned once here.
     */
    private ActivitySearchDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutIp,
            @NonNull LinearLayout layoutScan, @NonNull LayoutTitleSearchBinding layoutTitle,
            @NonNull LinearLayout layoutTop, @NonNull RecyclerView recycleView,
            @NonNull TextView tvIp, @NonNull TextView tvScan, @NonNull RippleView viewRipple) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.layoutIp = layoutIp;
        this.layoutScan = layoutScan;
        this.layoutTitle = layoutTitle;
        this.layoutTop = layoutTop;
        this.recycleView = recycleView;
        this.tvIp = tvIp;
        this.tvScan = tvScan;
        this.viewRipple = viewRipple;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is not attached
     * anywhere.
     */
    @NonNull
    public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Passing the parent still lets the inflater build
        // layout params from it, and attaching is done separately below. This way bind receives
        // the layout's root instead of the parent that inflate would return on attach.
        View root = inflater.inflate(R.layout.activity_search_device, parent, false);
        // attachToParent true needs a non-null parent; with a null parent, addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's LinearLayout root, or the cast in the return throws
     * ClassCastException. If rootView is not a ViewGroup, findChildViewById finds nothing and
     * layout_content is reported as missing.
     */
    @NonNull
    public static ActivitySearchDeviceBinding bind(@NonNull View rootView) {
        // Set before each search, so after a break it names the first absent view; if layout_scan
        // is gone, id still equals R.id.layout_scan when control reaches the throw.
        int id;
        // A break skips the return and falls through to the single error path, so the nine lookups
        // share one throw.
        missingId: {
            id = R.id.layout_content;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself. The result is cast to the declared type on assignment, so a view with this
            // id but another class throws ClassCastException.
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_ip;
            LinearLayout layoutIp = ViewBindings.findChildViewById(rootView, id);
            if (layoutIp == null) {
                break missingId;
            }

            id = R.id.layout_scan;
            LinearLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
            if (layoutScan == null) {
                break missingId;
            }

            id = R.id.layout_title;
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // The nested binding is built before layout_top is checked, so any exception from
            // LayoutTitleSearchBinding.bind surfaces ahead of later absent ids.
            LayoutTitleSearchBinding binding_layoutTitle = LayoutTitleSearchBinding.bind(layoutTitle);

            id = R.id.layout_top;
            LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.recycle_view;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.tv_ip;
            TextView tvIp = ViewBindings.findChildViewById(rootView, id);
            if (tvIp == null) {
                break missingId;
            }

            id = R.id.tv_scan;
            TextView tvScan = ViewBindings.findChildViewById(rootView, id);
            if (tvScan == null) {
                break missingId;
            }

            id = R.id.view_ripple;
            RippleView viewRipple = ViewBindings.findChildViewById(rootView, id);
            if (viewRipple == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeeded.
            return new ActivitySearchDeviceBinding((LinearLayout) rootView, layoutContent, layoutIp,
                    layoutScan, binding_layoutTitle, layoutTop, recycleView, tvIp, tvScan,
                    viewRipple);
        }
        // getResourceName gives the full package:type/entry form of the id, which makes the
        // message readable instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
