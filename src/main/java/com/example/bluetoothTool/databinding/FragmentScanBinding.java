/*
 * Wraps the fragment_scan layout, whose root is a LinearLayout. It exposes a MaterialButton, an
 * ImageView, a RecyclerView and a TextView as public final fields. inflate builds the layout and
 * delegates to bind, which looks up each child by ID. bind then either builds the binding or
 * throws, naming the first view that is absent.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnScan;

  @NonNull
  public final ImageView navSetting;

  /**
   * Bound from recyclerViewDevices. This class only holds the reference and sets no adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewDevices;

  @NonNull
  public final TextView scanStatus;

  private FragmentScanBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnScan,
      @NonNull ImageView navSetting, @NonNull RecyclerView recyclerViewDevices,
      @NonNull TextView scanStatus) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.navSetting = navSetting;
    this.recyclerViewDevices = recyclerViewDevices;
    this.scanStatus = scanStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself. parent, when
    // given, only provides LayoutParams until addView below attaches the root.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // A break leaves id set to the ID being searched. For example, if scanStatus is missing, the
    // three earlier lookups succeed, id stays R.id.scanStatus, and the message below names it.
    missingId: {
      id = R.id.btnScan;
      MaterialButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.navSetting;
      ImageView navSetting = ViewBindings.findChildViewById(rootView, id);
      if (navSetting == null) {
        break missingId;
      }

      id = R.id.recyclerViewDevices;
      RecyclerView recyclerViewDevices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDevices == null) {
        break missingId;
      }

      id = R.id.scanStatus;
      TextView scanStatus = ViewBindings.findChildViewById(rootView, id);
      if (scanStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws a ClassCastException here.
      return new FragmentScanBinding((LinearLayout) rootView, btnScan, navSetting,
          recyclerViewDevices, scanStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
