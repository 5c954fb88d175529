/*
 * Collects the views of the fragment_json_device layout into one object whose root is a
 * FrameLayout, with final, non-null fields for eight required child views. inflate builds the tree
 * from that layout, optionally adds it to a parent, then passes it to bind. bind looks up each id
 * in a fixed order, throws a NullPointerException naming the first id not found, and otherwise
 * builds the instance through the private constructor.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;

/**
 * getRoot returns a FrameLayout, so bind accepts only trees whose top view is a FrameLayout.
 */
public final class FragmentJsonDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView areaZero;

  @NonNull
  public final ImageButton conButton;

  @NonNull
  public final TextView connectStatus;

  @NonNull
  public final TextView devName;

  @NonNull
  public final GridLayout operationLayout;

  @NonNull
  public final RecyclerView recyclerViewDevices;

  @NonNull
  public final TextView totalRec;

  @NonNull
  public final TextView used;

  /**
   * Only bind calls this, after checking all eight views for null.
   */
  private FragmentJsonDeviceBinding(@NonNull FrameLayout rootView, @NonNull TextView areaZero,
      @NonNull ImageButton conButton, @NonNull TextView connectStatus, @NonNull TextView devName,
      @NonNull GridLayout operationLayout, @NonNull RecyclerView recyclerViewDevices,
      @NonNull TextView totalRec, @NonNull TextView used) {
    this.rootView = rootView;
    this.areaZero = areaZero;
    this.conButton = conButton;
    this.connectStatus = connectStatus;
    this.devName = devName;
    this.operationLayout = operationLayout;
    this.recyclerViewDevices = recyclerViewDevices;
    this.totalRec = totalRec;
    this.used = used;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJsonDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and attachToParent false, so the result is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJsonDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; a given parent only provides layout parameters, and attaching
    // is decided just below.
    View root = inflater.inflate(R.layout.fragment_json_device, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJsonDeviceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups go in this order and stop at the first null. For example, with areaZero present
      // and con_button absent, the error names con_button.
      id = R.id.areaZero;
      TextView areaZero = ViewBindings.findChildViewById(rootView, id);
      if (areaZero == null) {
        break missingId;
      }

      id = R.id.con_button;
      // The result is cast to ImageButton on assignment, so a view of a different class under
      // con_button throws ClassCastException instead of the missing-view error.
      ImageButton conButton = ViewBindings.findChildViewById(rootView, id);
      if (conButton == null) {
        break missingId;
      }

      id = R.id.connectStatus;
      TextView connectStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectStatus == null) {
        break missingId;
      }

      id = R.id.devName;
      TextView devName = ViewBindings.findChildViewById(rootView, id);
      if (devName == null) {
        break missingId;
      }

      id = R.id.operation_layout;
      // The GridLayout and RecyclerView types are enforced the same way: a mismatched class fails
      // at assignment, not through the break.
      GridLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewDevices;
      RecyclerView recyclerViewDevices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDevices == null) {
        break missingId;
      }

      id = R.id.totalRec;
      TextView totalRec = ViewBindings.findChildViewById(rootView, id);
      if (totalRec == null) {
        break missingId;
      }

      id = R.id.used;
      TextView used = ViewBindings.findChildViewById(rootView, id);
      if (used == null) {
        break missingId;
      }

      // This line is reached only when all eight ids were found. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new FragmentJsonDeviceBinding((FrameLayout) rootView, areaZero, conButton,
          connectStatus, devName, operationLayout, recyclerViewDevices, totalRec, used);
    }
    // getResourceName gives the full name of the id that caused the break, of the form
    // package:id/con_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
