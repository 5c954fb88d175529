/*
 * Binds the fragment_xbfx4500bar layout's BarChart, title TextView and LoadingView to final
 * fields. inflate builds the tree and passes its root to bind, which finds the three children by
 * id in field order. It throws on the first one missing; otherwise it builds the holder, whose
 * getRoot returns the FrameLayout root.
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
import com.example.bluetoothTool.component.LoadingView;
import com.github.mikephil.charting.charts.BarChart;

public final class FragmentXbfx4500barBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final LoadingView loadingView;

  private FragmentXbfx4500barBinding(@NonNull FrameLayout rootView, @NonNull BarChart barChart,
      @NonNull TextView barTitle, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.barTitle = barTitle;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXbfx4500barBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXbfx4500barBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params from parent while returning the layout's own
    // root for bind; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_xbfx4500bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXbfx4500barBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bar_chart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      // This id is camel-case, unlike bar_chart and loading_view, so the R field and any message
      // use barTitle.
      id = R.id.barTitle;
      TextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, otherwise ClassCastException is thrown after all
      // three lookups pass.
      return new FragmentXbfx4500barBinding((FrameLayout) rootView, barChart, barTitle,
          loadingView);
    }
    // Example: with bar_chart present and barTitle absent, id holds R.id.barTitle, the message
    // ends with package:id/barTitle, and loading_view is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
