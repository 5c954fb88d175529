/*
 * Binds the select_dialog layout: a LinearLayout root holding a PickValueView pickString and two
 * TextViews, picktitle and tv_cancel. The inflate overloads create the layout, add it to a parent
 * when asked, and delegate to bind. bind resolves the three children by id and builds the binding
 * only if every one is found. Callers use the fields to reach the picker and the texts directly.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;
import com.example.bluetoothTool.component.PickValueView;

public final class SelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PickValueView pickString;

  @NonNull
  public final TextView picktitle;

  @NonNull
  public final TextView tvCancel;

  private SelectDialogBinding(@NonNull LinearLayout rootView, @NonNull PickValueView pickString,
      @NonNull TextView picktitle, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.pickString = pickString;
    this.picktitle = picktitle;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only; attaching happens through addView so the
    // same bind path serves attached and detached use.
    View root = inflater.inflate(R.layout.select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pickString;
      PickValueView pickString = ViewBindings.findChildViewById(rootView, id);
      if (pickString == null) {
        break missingId;
      }

      id = R.id.picktitle;
      TextView picktitle = ViewBindings.findChildViewById(rootView, id);
      if (picktitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout, and runs
      // only after all three lookups succeed.
      return new SelectDialogBinding((LinearLayout) rootView, pickString, picktitle, tvCancel);
    }
    // Turns the failing id into its package:type/entry name for the exception message, for example
    // com.example.bluetoothTool:id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
