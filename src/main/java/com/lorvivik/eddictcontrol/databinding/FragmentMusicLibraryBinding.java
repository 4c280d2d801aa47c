/*
 * Binds the fragment_music_library layout, whose LinearLayout root holds a ViewPager and a
 * TabLayout, each exposed as a public field. Both inflate overloads end in bind, which finds pager
 * and then tabs and either builds the object or throws, naming the missing id.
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

public final class FragmentMusicLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  /**
   * Only bind calls this, and only after both views are found, so neither field is ever null.
   */
  private FragmentMusicLibraryBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pager,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the inflated LinearLayout instead of parent, so bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.fragment_music_library, parent, false);
    // A true flag with a null parent makes addView throw, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicLibraryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed one is reported by name.
    int id;
    missingId: {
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

      // The cast holds only for a view whose class is LinearLayout or a subclass, such as the root
      // inflated from fragment_music_library.
      return new FragmentMusicLibraryBinding((LinearLayout) rootView, pager, tabs);
    }
    // The name has the form package:type/entry, such as com.lorvivik.eddictcontrol:id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    // If pager is absent, id still equals R.id.pager when the break lands here, and tabs is never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
