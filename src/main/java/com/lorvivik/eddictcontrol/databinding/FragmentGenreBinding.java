/*
 * Binds the fragment_genre layout to typed fields. inflate builds the view tree from that layout
 * and hands it to bind. bind finds each required child by id and builds the object, or throws
 * naming the first id it can't find. The root is kept as a RelativeLayout for getRoot, and the
 * ll_no_music child is wrapped in its own LlNoMusicBinding rather than kept as a bare view.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorvivik.eddictcontrol.R;

public final class FragmentGenreBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LlNoMusicBinding llNoMusic;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Private, so only bind creates an instance, and only after every view has been found; the
     * fields are therefore never null once the object exists.
     */
    private FragmentGenreBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LlNoMusicBinding llNoMusic,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout
    ) {
        this.rootView = rootView;
        this.llNoMusic = llNoMusic;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGenreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGenreBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater gets parent only so the root's layout params can be built for it, and
        // attaching is always left to the check below, so a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_genre, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGenreBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each failed lookup breaks out of this block, skipping the constructor and reaching the
        // throw with id still set to the lookup that failed.
        missingId:
        {
            id = R.id.ll_no_music;
            View llNoMusic = ViewBindings.findChildViewById(rootView, id);
            if (llNoMusic == null) {
                break missingId;
            }
            // The nested binding is built only once its container view is known to exist, so a
            // missing ll_no_music is reported here rather than inside LlNoMusicBinding.
            LlNoMusicBinding binding_llNoMusic = LlNoMusicBinding.bind(llNoMusic);

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; any other root type fails
            // with a ClassCastException instead of the missing-view message.
            return new FragmentGenreBinding((RelativeLayout) rootView, binding_llNoMusic, recyclerView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
