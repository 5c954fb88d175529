/*
 * Wraps the fragment_main9400 layout and keeps typed, final references to its fourteen views: a
 * chart card and line chart, a mask view, six buttons for moving, saving and starting or stopping
 * the wave, and several text fields. Both inflate overloads build the view tree and then pass it
 * to bind. bind looks up each required id under the root in a fixed order. An instance is built
 * only when every lookup succeeds; otherwise the first missing id aborts with a
 * NullPointerException that names that resource. The root must be a FrameLayout because bind casts
 * it, and every public field points into the tree that getRoot returns.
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
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentMain9400Binding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same FrameLayout that bind cast,
     * and every public field below lies inside it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialCardView chartCardView;

    /**
     * A plain Button, unlike the MaterialButton save and wave fields. The lookup in bind assigns
     * into this type, so a different widget class under etcr9400_move_left in the layout would
     * fail with a ClassCastException there.
     */
    @NonNull
    public final Button etcr9400MoveLeft;

    @NonNull
    public final Button etcr9400MoveRight;

    @NonNull
    public final MaterialButton etcr9400SavePng;

    @NonNull
    public final MaterialButton etcr9400SaveWaveData;

    @NonNull
    public final MaterialButton etcr9400WaveStart;

    @NonNull
    public final MaterialButton etcr9400WaveStop;

    @NonNull
    public final TextView fundCurrent;

    /**
     * Chart view from the MPAndroidChart library, found under the mixed-case id line_Chart.
     */
    @NonNull
    public final LineChart lineChart;

    /**
     * Typed only as View, so any widget class placed under maskView passes the lookup in bind.
     */
    @NonNull
    public final View maskView;

    @NonNull
    public final TextView threeHarmCurrent;

    @NonNull
    public final TextView totalCurrent;

    @NonNull
    public final TextView waveXValue;

    @NonNull
    public final TextView waveYValue;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor just stores them without checking again.
     */
    private FragmentMain9400Binding(@NonNull FrameLayout rootView, @NonNull MaterialCardView chartCardView,
            @NonNull Button etcr9400MoveLeft, @NonNull Button etcr9400MoveRight,
            @NonNull MaterialButton etcr9400SavePng, @NonNull MaterialButton etcr9400SaveWaveData,
            @NonNull MaterialButton etcr9400WaveStart, @NonNull MaterialButton etcr9400WaveStop,
            @NonNull TextView fundCurrent, @NonNull LineChart lineChart, @NonNull View maskView,
            @NonNull TextView threeHarmCurrent, @NonNull TextView totalCurrent, @NonNull TextView waveXValue,
            @NonNull TextView waveYValue) {
        this.rootView = rootView;
        this.chartCardView = chartCardView;
        this.etcr9400MoveLeft = etcr9400MoveLeft;
        this.etcr9400MoveRight = etcr9400MoveRight;
        this.etcr9400SavePng = etcr9400SavePng;
        this.etcr9400SaveWaveData = etcr9400SaveWaveData;
        this.etcr9400WaveStart = etcr9400WaveStart;
        this.etcr9400WaveStop = etcr9400WaveStop;
        this.fundCurrent = fundCurrent;
        this.lineChart = lineChart;
        this.maskView = maskView;
        this.threeHarmCurrent = threeHarmCurrent;
        this.totalCurrent = totalCurrent;
        this.waveXValue = waveXValue;
        this.waveYValue = waveYValue;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the root gets no layout params from a container and is left
     * detached.
     */
    @NonNull
    public static FragmentMain9400Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to the inflater while keeping attachToRoot false lets the inflater build
     * layout params from the parent without attaching the view. The explicit addView then attaches
     * it only when asked, and bind runs on the fresh root in both cases.
     */
    @NonNull
    public static FragmentMain9400Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main9400, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree already built from fragment_main9400, not only one made by inflate. Lookups
     * run in field order, so if both line_Chart and maskView were missing, the exception would
     * name line_Chart, because it is checked first.
     */
    @NonNull
    public static FragmentMain9400Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each id is stored before its lookup, so reordering these pairs changes which id is
            // reported when several views are absent.
            id = R.id.chart_card_view;
            MaterialCardView chartCardView = ViewBindings.findChildViewById(rootView, id);
            if (chartCardView == null) {
                break missingId;
            }

            id = R.id.etcr9400_move_left;
            Button etcr9400MoveLeft = ViewBindings.findChildViewById(rootView, id);
            if (etcr9400MoveLeft == null) {
                break missingId;
            }

            id = R.id.etcr9400_move_right;
            Button etcr9400MoveRight = ViewBindings.findChildViewById(rootView, id);
            if (etcr9400MoveRight == null) {
                break missingId;
            }

            id = R.id.etcr9400_save_png;
            MaterialButton etcr9400SavePng = ViewBindings.findChildViewById(rootView, id);
            if (etcr9400SavePng == null) {
                break missingId;
            }

            id = R.id.etcr9400_save_wave_data;
            MaterialButton etcr9400SaveWaveData = ViewBindings.findChildViewById(rootView, id);
            if (etcr9400SaveWaveData == null) {
                break missingId;
            }

            id = R.id.etcr9400_wave_start;
            MaterialButton etcr9400WaveStart = ViewBindings.findChildViewById(rootView, id);
            if (etcr9400WaveStart == null) {
                break missingId;
            }

            id = R.id.etcr9400_wave_stop;
            MaterialButton etcr9400WaveStop = ViewBindings.findChildViewById(rootView, id);
            if (etcr9400WaveStop == null) {
                break missingId;
            }

            id = R.id.fund_current;
            TextView fundCurrent = ViewBindings.findChildViewById(rootView, id);
            if (fundCurrent == null) {
                break missingId;
            }

            // The id keeps its capital C, so a reference to line_chart would not match it.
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

            id = R.id.three_harm_current;
            TextView threeHarmCurrent = ViewBindings.findChildViewById(rootView, id);
            if (threeHarmCurrent == null) {
                break missingId;
            }

            id = R.id.total_current;
            TextView totalCurrent = ViewBindings.findChildViewById(rootView, id);
            if (totalCurrent == null) {
                break missingId;
            }

            id = R.id.wave_x_value;
            TextView waveXValue = ViewBindings.findChildViewById(rootView, id);
            if (waveXValue == null) {
                break missingId;
            }

            id = R.id.wave_y_value;
            TextView waveYValue = ViewBindings.findChildViewById(rootView, id);
            if (waveYValue == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups have succeeded; the cast throws a
            // ClassCastException if the layout's root is not a FrameLayout.
            return new FragmentMain9400Binding((FrameLayout) rootView, chartCardView, etcr9400MoveLeft,
                    etcr9400MoveRight, etcr9400SavePng, etcr9400SaveWaveData, etcr9400WaveStart, etcr9400WaveStop,
                    fundCurrent, lineChart, maskView, threeHarmCurrent, totalCurrent, waveXValue, waveYValue);
        }
        // Runs only after a break. getResourceName expands the numeric id into its full
        // package:type/entry name for the message, so a missing maskView gives a message ending in
        // id/maskView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
