/*
 * Binds the three views of layout fragment_main1880e_voltage under a FrameLayout root: a
 * MaterialSwitch, a LineChart and a mask view. inflate builds the tree and bind resolves each id,
 * throwing a NullPointerException that names the first one missing.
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
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class FragmentMain1880eVoltageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialSwitch alarmVSwitch;

  /**
   * The field is lineChart but the id is line_Chart with a capital C, and the lookup uses the id
   * exactly as spelled.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final View maskView;

  private FragmentMain1880eVoltageBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialSwitch alarmVSwitch, @NonNull LineChart lineChart,
      @NonNull View maskView) {
    this.rootView = rootView;
    this.alarmVSwitch = alarmVSwitch;
    this.lineChart = lineChart;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMain1880eVoltageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMain1880eVoltageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root rather than the parent, which is
    // what bind needs. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main1880e_voltage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMain1880eVoltageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order alarm_v_switch, line_Chart, maskView. If both the switch and the
    // chart are missing, the error names alarm_v_switch.
    missingId: {
      id = R.id.alarm_v_switch;
      MaterialSwitch alarmVSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alarmVSwitch == null) {
        break missingId;
      }

      id = R.id.line_Chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root class throws
      // ClassCastException here.
      return new FragmentMain1880eVoltageBinding((FrameLayout) rootView, alarmVSwitch, lineChart,
          maskView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
