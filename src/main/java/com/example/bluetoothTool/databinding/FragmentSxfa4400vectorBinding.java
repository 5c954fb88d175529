/*
 * Binds the single PolarChartView of the R.layout.fragment_sxfa4400vector layout to a field.
 * inflate builds the tree and passes its root to bind, which looks up mian_chart and throws a
 * NullPointerException naming it if it is absent, so a returned binding always holds the chart.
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

public final class FragmentSxfa4400vectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Final and non-null, set once by the constructor after bind has found the view.
   */
  @NonNull
  public final PolarChartView mianChart;

  private FragmentSxfa4400vectorBinding(@NonNull FrameLayout rootView,
      @NonNull PolarChartView mianChart) {
    this.rootView = rootView;
    this.mianChart = mianChart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSxfa4400vectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSxfa4400vectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand in the next step so that bind gets the layout root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sxfa4400vector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSxfa4400vectorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.mian_chart;
      PolarChartView mianChart = ViewBindings.findChildViewById(rootView, id);
      if (mianChart == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type fails here.
      return new FragmentSxfa4400vectorBinding((FrameLayout) rootView, mianChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
