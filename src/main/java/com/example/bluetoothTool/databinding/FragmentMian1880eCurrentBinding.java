/*
 * Holds references to a switch, a line chart and a mask view from the fragment_mian1880e_current
 * layout, whose root must be a FrameLayout. bind finds the three ids in order and fails with a
 * NullPointerException that names the first one absent. Both inflate overloads build the tree and
 * then hand it to bind.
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

public final class FragmentMian1880eCurrentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialSwitch alarmISwitch;

    @NonNull
    public final LineChart lineChart;

    /**
     * Declared as plain View, so any widget type under maskView passes the lookup.
     */
    @NonNull
    public final View maskView;

    /**
     * Private; bind is the only caller, and it calls only after confirming that all three views
     * exist.
     */
    private FragmentMian1880eCurrentBinding(@NonNull FrameLayout rootView, @NonNull MaterialSwitch alarmISwitch,
            @NonNull LineChart lineChart, @NonNull View maskView) {
        this.rootView = rootView;
        this.alarmISwitch = alarmISwitch;
        this.lineChart = lineChart;
        this.maskView = maskView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMian1880eCurrentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated against parent without attaching, then added by hand only when
     * attachToParent is true.
     */
    @NonNull
    public static FragmentMian1880eCurrentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mian1880e_current, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMian1880eCurrentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.alarm_i_switch;
            MaterialSwitch alarmISwitch = ViewBindings.findChildViewById(rootView, id);
            if (alarmISwitch == null) {
                break missingId;
            }

            // Reached only when alarm_i_switch was found, so a missing chart is reported only if
            // the switch exists. The id keeps its capital C.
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

            return new FragmentMian1880eCurrentBinding((FrameLayout) rootView, alarmISwitch, lineChart, maskView);
        }
        // For example, a layout that has the switch and chart but lacks maskView leads to a
        // message ending in the full resource name of maskView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
