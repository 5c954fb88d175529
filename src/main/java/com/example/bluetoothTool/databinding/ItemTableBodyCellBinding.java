/*
 * Binds the item_table_body_cell layout: a FrameLayout root that is itself exposed as
 * cellContainer, holding one TextView tv_cell. bind casts the root first, then looks up tv_cell
 * and builds the binding. A missing tv_cell ends in a NullPointerException that names that id.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;

public final class ItemTableBodyCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cellContainer;

  @NonNull
  public final TextView tvCell;

  private ItemTableBodyCellBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cellContainer, @NonNull TextView tvCell) {
    this.rootView = rootView;
    this.cellContainer = cellContainer;
    this.tvCell = tvCell;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableBodyCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableBodyCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_table_body_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableBodyCellBinding bind(@NonNull View rootView) {
    // The root itself is the cell container, so it is cast before any lookup; a root that is not a
    // FrameLayout fails here with ClassCastException before tv_cell is searched for.
    FrameLayout cellContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      // tv_cell is the only child looked up, so it is the only id this method can report as
      // missing.
      id = R.id.tv_cell;
      TextView tvCell = ViewBindings.findChildViewById(rootView, id);
      if (tvCell == null) {
        break missingId;
      }

      return new ItemTableBodyCellBinding((FrameLayout) rootView, cellContainer, tvCell);
    }
    // Reached only when tv_cell was not found; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
