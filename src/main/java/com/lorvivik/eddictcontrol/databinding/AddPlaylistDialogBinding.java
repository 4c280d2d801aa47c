/*
 * Binds the add_playlist_dialog layout, whose root is a RelativeLayout, to a ProgressBar, a
 * RecyclerView and a TextView. inflate builds the tree and passes its root to bind. bind resolves
 * progress_bar, recycler_view and tv_name in that order. It reports the first one absent by
 * resource name in a NullPointerException, so a returned binding has every field set.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class AddPlaylistDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Its class is enforced by the cast on assignment in bind; a view with the progress_bar id but
     * another class throws ClassCastException there.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvName;

    private AddPlaylistDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind receives this layout's root instead of the parent; a
        // non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.add_playlist_dialog, parent, false);
        // Needs a non-null parent, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout, or the cast at the return throws ClassCastException. If
     * rootView is not a ViewGroup, every lookup returns null and progress_bar is reported first.
     */
    @NonNull
    public static AddPlaylistDialogBinding bind(@NonNull View rootView) {
        int id;
        // A break here jumps past the return to the error path, with id naming the view that
        // failed.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all three views were found.
            return new AddPlaylistDialogBinding((RelativeLayout) rootView, progressBar,
                    recyclerView, tvName);
        }
        // Turns the failing id into its resource name so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
