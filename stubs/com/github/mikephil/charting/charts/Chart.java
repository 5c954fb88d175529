// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written only from
// how this app's code calls it; it is not the library's code.
//
// This one class is Java on purpose: the app both clears the description
// (chart.description = null) and writes through it (chart.description.text = ""). Only a Java
// getter/setter pair gives Kotlin callers a property that allows both; a Kotlin property must be
// either nullable or not.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;

/** Base of all charts: a View with a description (null means none is drawn). */
public abstract class Chart extends View {
    private Description description = new Description();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }
}
