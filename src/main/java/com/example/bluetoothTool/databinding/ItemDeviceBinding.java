/*
 * Binds the item_device layout: a MaterialCardView root holding three MaterialTextView children,
 * deviceAddress, deviceName and deviceSingle. inflate creates the card, adds it to a parent when
 * asked, and passes it to bind. bind looks up the three children by id and builds the binding only
 * when all of them exist. Callers keep the returned object and set the texts through its fields
 * instead of searching the view tree again.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView deviceAddress;

  @NonNull
  public final MaterialTextView deviceName;

  @NonNull
  public final MaterialTextView deviceSingle;

  private ItemDeviceBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView deviceAddress, @NonNull MaterialTextView deviceName,
      @NonNull MaterialTextView deviceSingle) {
    this.rootView = rootView;
    this.deviceAddress = deviceAddress;
    this.deviceName = deviceName;
    this.deviceSingle = deviceSingle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false lets the card take layout params suited to that
    // parent; addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deviceAddress;
      MaterialTextView deviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddress == null) {
        break missingId;
      }

      id = R.id.deviceName;
      MaterialTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceSingle;
      MaterialTextView deviceSingle = ViewBindings.findChildViewById(rootView, id);
      if (deviceSingle == null) {
        break missingId;
      }

      // Casting the root to MaterialCardView throws ClassCastException if the layout's root
      // element is of another type.
      return new ItemDeviceBinding((MaterialCardView) rootView, deviceAddress, deviceName,
          deviceSingle);
    }
    // Turns the stored int id back into its resource name so the message reads like
    // com.example.bluetoothTool:id/deviceName rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
