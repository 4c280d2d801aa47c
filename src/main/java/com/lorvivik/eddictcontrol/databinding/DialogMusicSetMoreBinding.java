/*
 * Holds typed references to the three LinearLayout rows of the dialog_music_set_more layout and to
 * its LinearLayout root. Inflation and binding end in bind, which finds each row by id and builds
 * the object only when all three exist, otherwise throwing with the missing id's name.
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

import com.lorvivik.eddictcontrol.R;

/**
 * View binding for dialog_music_set_more; each field is a view looked up by id in that layout.
 */
public final class DialogMusicSetMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPlaySet;

  @NonNull
  public final LinearLayout llResetDatabase;

  @NonNull
  public final LinearLayout llScan;

  /**
   * Reached only from bind, after ll_play_set, ll_reset_database and ll_scan were all found.
   */
  private DialogMusicSetMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPlaySet,
      @NonNull LinearLayout llResetDatabase, @NonNull LinearLayout llScan) {
    this.rootView = rootView;
    this.llPlaySet = llPlaySet;
    this.llResetDatabase = llResetDatabase;
    this.llScan = llScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicSetMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicSetMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; when attachToParent is set it is
    // added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_music_set_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicSetMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before every lookup, so when a lookup returns null and breaks out, the
    // exception below reports that entry; e.g. a missing ll_scan after two found rows reports
    // ll_scan.
    missingId: {
      id = R.id.ll_play_set;
      LinearLayout llPlaySet = ViewBindings.findChildViewById(rootView, id);
      if (llPlaySet == null) {
        break missingId;
      }

      id = R.id.ll_reset_database;
      LinearLayout llResetDatabase = ViewBindings.findChildViewById(rootView, id);
      if (llResetDatabase == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout.
      return new DialogMusicSetMoreBinding((LinearLayout) rootView, llPlaySet, llResetDatabase,
          llScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
