/*
 * Binds the marker_view_multi_line layout: a LinearLayout root, also exposed as rootLayout,
 * holding a containerValues LinearLayout and a tvXValue TextView. The inflate overloads create
 * this layout and hand it to bind. bind finds containerValues, casts the root, then finds
 * tvXValue. A binding is returned only when both children exist; otherwise the exception names the
 * first one missing.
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

public final class MarkerViewMultiLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerValues;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvXValue;

  private MarkerViewMultiLineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerValues, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvXValue) {
    this.rootView = rootView;
    this.containerValues = containerValues;
    this.rootLayout = rootLayout;
    this.tvXValue = tvXValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerViewMultiLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerViewMultiLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_view_multi_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerViewMultiLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerValues;
      // containerValues is looked up first, so its absence is reported even if tvXValue is missing
      // too.
      LinearLayout containerValues = ViewBindings.findChildViewById(rootView, id);
      if (containerValues == null) {
        break missingId;
      }

      // This cast comes after the containerValues lookup, so a missing containerValues is reported
      // before a wrong root type would throw ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvXValue;
      TextView tvXValue = ViewBindings.findChildViewById(rootView, id);
      if (tvXValue == null) {
        break missingId;
      }

      // Both root fields receive the same LinearLayout.
      return new MarkerViewMultiLineBinding((LinearLayout) rootView, containerValues, rootLayout,
          tvXValue);
    }
    // Builds the message from the failed id's resource name, such as
    // com.example.bluetoothTool:id/tvXValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
