/*
 * Binds the add_device_result layout: its LinearLayout root, exposed twice (as rootView and
 * layoutBg), and one TextView. With a single lookup, bind needs no labelled block and throws
 * directly if text_center is absent.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class AddDeviceResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the root view itself, not a child; it is the same object that getRoot returns.
     */
    @NonNull
    public final LinearLayout layoutBg;

    @NonNull
    public final TextView textCenter;

    private AddDeviceResultBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutBg, @NonNull TextView textCenter) {
        this.rootView = rootView;
        this.layoutBg = layoutBg;
        this.textCenter = textCenter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddDeviceResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddDeviceResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind always receives the layout root; a non-null parent
        // still shapes the layout params.
        View root = inflater.inflate(R.layout.add_device_result, parent, false);
        // A null parent here throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If rootView is not a LinearLayout, the cast on the first line throws ClassCastException
     * before any lookup.
     */
    @NonNull
    public static AddDeviceResultBinding bind(@NonNull View rootView) {
        // findChildViewById never matches the root itself, so the view for layoutBg is taken by
        // casting rootView instead of by id.
        LinearLayout layoutBg = (LinearLayout) rootView;

        int id = R.id.text_center;
        TextView textCenter = ViewBindings.findChildViewById(rootView, id);
        // text_center is the only required child; without it there is no partial binding, only
        // this exception with the id's resource name.
        if (textCenter == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView is passed twice, once as the root and once as layoutBg.
        return new AddDeviceResultBinding((LinearLayout) rootView, layoutBg, textCenter);
    }
}
