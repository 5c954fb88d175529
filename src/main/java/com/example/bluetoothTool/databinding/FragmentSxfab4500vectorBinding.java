/*
 * Binds the fragment_sxfab4500vector layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up two PolarChartView children and one MaterialTextView,
 * then passes them with the root to the private constructor. Callers then reach mianChart,
 * slaveChart and slaveChartTitle directly. If any of these views is absent, bind throws before an
 * instance exists.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;
import com.example.bluetoothTool.component.PolarChartView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSxfab4500vectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PolarChartView mianChart;

  @NonNull
  public final PolarChartView slaveChart;

  @NonNull
  public final MaterialTextView slaveChartTitle;

  private FragmentSxfab4500vectorBinding(@NonNull FrameLayout rootView,
      @NonNull PolarChartView mianChart, @NonNull PolarChartView slaveChart,
      @NonNull MaterialTextView slaveChartTitle) {
    this.rootView = rootView;
    this.mianChart = mianChart;
    this.slaveChart = slaveChart;
    this.slaveChartTitle = slaveChartTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSxfab4500vectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to size against, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSxfab4500vectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params from parent but returns the layout's own
    // root, which bind needs, rather than parent. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_sxfab4500vector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSxfab4500vectorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.mian_chart;
      PolarChartView mianChart = ViewBindings.findChildViewById(rootView, id);
      if (mianChart == null) {
        break missingId;
      }

      id = R.id.slave_chart;
      PolarChartView slaveChart = ViewBindings.findChildViewById(rootView, id);
      if (slaveChart == null) {
        break missingId;
      }

      id = R.id.slave_chart_title;
      MaterialTextView slaveChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (slaveChartTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSxfab4500vectorBinding((FrameLayout) rootView, mianChart, slaveChart,
          slaveChartTitle);
    }
    // Example: if slave_chart is absent, id still holds R.id.slave_chart and the message ends with
    // package:id/slave_chart. slaveChartTitle is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
