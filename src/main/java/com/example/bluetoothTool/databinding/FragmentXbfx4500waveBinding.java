/*
 * Holds typed references to the views of the fragment_xbfx4500wave layout: a chartName text, a
 * LoadingView, reset, zoomIn and zoomOut buttons and a LineChart. Both inflate overloads inflate
 * the layout and end in bind, and bind also accepts a root that was inflated elsewhere. bind
 * resolves every child by id once, so callers can use the public fields afterwards without further
 * lookups. A binding is only built when all six children are found and the root is a FrameLayout;
 * otherwise an exception is thrown.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;
import com.example.bluetoothTool.component.LoadingView;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentXbfx4500waveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chartName;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final Button reset;

  @NonNull
  public final LineChart waveLineChart;

  @NonNull
  public final Button zoomIn;

  @NonNull
  public final Button zoomOut;

  private FragmentXbfx4500waveBinding(@NonNull FrameLayout rootView, @NonNull TextView chartName,
      @NonNull LoadingView loadingView, @NonNull Button reset, @NonNull LineChart waveLineChart,
      @NonNull Button zoomIn, @NonNull Button zoomOut) {
    this.rootView = rootView;
    this.chartName = chartName;
    this.loadingView = loadingView;
    this.reset = reset;
    this.waveLineChart = waveLineChart;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXbfx4500waveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXbfx4500waveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to that container; attaching
    // is done separately below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_xbfx4500wave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXbfx4500waveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart_name;
      TextView chartName = ViewBindings.findChildViewById(rootView, id);
      if (chartName == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.wave_line_Chart;
      LineChart waveLineChart = ViewBindings.findChildViewById(rootView, id);
      if (waveLineChart == null) {
        break missingId;
      }

      id = R.id.zoom_in;
      Button zoomIn = ViewBindings.findChildViewById(rootView, id);
      if (zoomIn == null) {
        break missingId;
      }

      id = R.id.zoom_out;
      Button zoomOut = ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed and throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new FragmentXbfx4500waveBinding((FrameLayout) rootView, chartName, loadingView, reset,
          waveLineChart, zoomIn, zoomOut);
    }
    // getResourceName gives the full package:type/entry form; for example, if only loading_view is
    // absent, the message ends in com.example.bluetoothTool:id/loading_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
