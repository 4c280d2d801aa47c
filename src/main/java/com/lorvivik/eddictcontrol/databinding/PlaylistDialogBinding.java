/*
 * Binds the playlist_dialog layout, a LinearLayout holding three LinearLayout children found by
 * the ids ll_create, ll_export and ll_import. Callers get an instance from inflate, which creates
 * the views, or from bind on a tree that is already inflated. Both paths end in the same id
 * lookups, and all three children must be found for any instance to be returned.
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
 * View binding for playlist_dialog; each field is a view looked up by id in that layout.
 */
public final class PlaylistDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCreate;

  @NonNull
  public final LinearLayout llExport;

  @NonNull
  public final LinearLayout llImport;

  /**
   * Only bind calls this, and only once all three children have been found, so no field is ever
   * null.
   */
  private PlaylistDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCreate,
      @NonNull LinearLayout llExport, @NonNull LinearLayout llImport) {
    this.rootView = rootView;
    this.llCreate = llCreate;
    this.llExport = llExport;
    this.llImport = llImport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. When attachToParent is true, the root is added to the parent afterwards, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.playlist_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order create, export, import; with ll_export missing, the code after the
    // block reports ll_export even if ll_import is missing too.
    missingId: {
      id = R.id.ll_create;
      LinearLayout llCreate = ViewBindings.findChildViewById(rootView, id);
      if (llCreate == null) {
        break missingId;
      }

      id = R.id.ll_export;
      LinearLayout llExport = ViewBindings.findChildViewById(rootView, id);
      if (llExport == null) {
        break missingId;
      }

      id = R.id.ll_import;
      LinearLayout llImport = ViewBindings.findChildViewById(rootView, id);
      if (llImport == null) {
        break missingId;
      }

      return new PlaylistDialogBinding((LinearLayout) rootView, llCreate, llExport, llImport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
