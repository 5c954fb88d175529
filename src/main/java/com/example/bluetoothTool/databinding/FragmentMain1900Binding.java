/*
 * Binds the widgets of the fragment_main1900 layout to typed, final fields, so a screen can use
 * each one without its own lookups. Both inflate overloads build the view tree from the layout
 * resource, may attach it to a parent, and then pass the root to bind. bind finds every required
 * child by id and hands them all to the private constructor. Because bind is the only way to
 * create an instance, an object never exists with a null field: if any id is missing, bind throws
 * before construction. The root view passed to bind must be a FrameLayout.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;
import com.example.bluetoothTool.component.LoadingView;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds references only. Every field is final and set once by the constructor, so if the layout is
 * inflated again, a new binding must be created rather than this one updated.
 */
public final class FragmentMain1900Binding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, which narrows the interface's View return type to
     * FrameLayout so callers can use FrameLayout methods without a cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView alarmSensitivity;

    @NonNull
    public final TableRow alarmSensitivityRow;

    @NonNull
    public final MaterialCardView alarmStatus;

    @NonNull
    public final TextView borderAlarm;

    @NonNull
    public final TableRow borderAlarmRow;

    @NonNull
    public final TextView conStatus;

    /**
     * The four etDigit fields are separate EditText widgets with ids et_digit_1 to et_digit_4.
     * Nothing here links their contents or moves focus between them.
     */
    @NonNull
    public final EditText etDigit1;

    @NonNull
    public final EditText etDigit2;

    @NonNull
    public final EditText etDigit3;

    @NonNull
    public final EditText etDigit4;

    @NonNull
    public final Button heightButton;

    /**
     * The ten inducedEFLeve fields are typed as plain View, so callers get only View methods
     * unless they cast. They are declared with 10 right after 1, and the constructor and the call
     * in bind use that same order.
     */
    @NonNull
    public final View inducedEFLeve1;

    @NonNull
    public final View inducedEFLeve10;

    @NonNull
    public final View inducedEFLeve2;

    @NonNull
    public final View inducedEFLeve3;

    @NonNull
    public final View inducedEFLeve4;

    @NonNull
    public final View inducedEFLeve5;

    @NonNull
    public final View inducedEFLeve6;

    @NonNull
    public final View inducedEFLeve7;

    @NonNull
    public final View inducedEFLeve8;

    @NonNull
    public final View inducedEFLeve9;

    /**
     * The layout's loading_view must be this app's LoadingView. If it is another class, assigning
     * the lookup result in bind fails with a ClassCastException.
     */
    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final Button lowButton;

    @NonNull
    public final Button mediumButton;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final Button passwordCancelButton;

    @NonNull
    public final LinearLayout passwordConfirm;

    @NonNull
    public final Button passwordConfirmButton;

    @NonNull
    public final Button proButton;

    @NonNull
    public final TextView receiverBattery;

    @NonNull
    public final TextView sensorBattery;

    @NonNull
    public final Button setButton;

    @NonNull
    public final Button testButton;

    /**
     * The arguments are positional, and many share a type, such as View or Button. Swapping two of
     * the same type still compiles and silently binds the wrong widget, so any added or removed
     * view must change this list, the field list and the call in bind in the same order.
     */
    private FragmentMain1900Binding(@NonNull FrameLayout rootView, @NonNull TextView alarmSensitivity,
            @NonNull TableRow alarmSensitivityRow, @NonNull MaterialCardView alarmStatus,
            @NonNull TextView borderAlarm, @NonNull TableRow borderAlarmRow, @NonNull TextView conStatus,
            @NonNull EditText etDigit1, @NonNull EditText etDigit2, @NonNull EditText etDigit3,
            @NonNull EditText etDigit4, @NonNull Button heightButton, @NonNull View inducedEFLeve1,
            @NonNull View inducedEFLeve10, @NonNull View inducedEFLeve2, @NonNull View inducedEFLeve3,
            @NonNull View inducedEFLeve4, @NonNull View inducedEFLeve5, @NonNull View inducedEFLeve6,
            @NonNull View inducedEFLeve7, @NonNull View inducedEFLeve8, @NonNull View inducedEFLeve9,
            @NonNull LoadingView loadingView, @NonNull Button lowButton, @NonNull Button mediumButton,
            @NonNull Button nextButton, @NonNull Button passwordCancelButton, @NonNull LinearLayout passwordConfirm,
            @NonNull Button passwordConfirmButton, @NonNull Button proButton, @NonNull TextView receiverBattery,
            @NonNull TextView sensorBattery, @NonNull Button setButton, @NonNull Button testButton) {
        // The first assignment stores the root, the same object bind received, only cast.
        this.rootView = rootView;
        this.alarmSensitivity = alarmSensitivity;
        this.alarmSensitivityRow = alarmSensitivityRow;
        this.alarmStatus = alarmStatus;
        this.borderAlarm = borderAlarm;
        this.borderAlarmRow = borderAlarmRow;
        this.conStatus = conStatus;
        this.etDigit1 = etDigit1;
        this.etDigit2 = etDigit2;
        this.etDigit3 = etDigit3;
        this.etDigit4 = etDigit4;
        this.heightButton = heightButton;
        this.inducedEFLeve1 = inducedEFLeve1;
        this.inducedEFLeve10 = inducedEFLeve10;
        this.inducedEFLeve2 = inducedEFLeve2;
        this.inducedEFLeve3 = inducedEFLeve3;
        this.inducedEFLeve4 = inducedEFLeve4;
        this.inducedEFLeve5 = inducedEFLeve5;
        this.inducedEFLeve6 = inducedEFLeve6;
        this.inducedEFLeve7 = inducedEFLeve7;
        this.inducedEFLeve8 = inducedEFLeve8;
        this.inducedEFLeve9 = inducedEFLeve9;
        this.loadingView = loadingView;
        this.lowButton = lowButton;
        this.mediumButton = mediumButton;
        this.nextButton = nextButton;
        this.passwordCancelButton = passwordCancelButton;
        this.passwordConfirm = passwordConfirm;
        this.passwordConfirmButton = passwordConfirmButton;
        this.proButton = proButton;
        this.receiverBattery = receiverBattery;
        this.sensorBattery = sensorBattery;
        this.setButton = setButton;
        this.testButton = testButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // This is the same root the binding was built from; it is not a fresh lookup.
        return rootView;
    }

    @NonNull
    public static FragmentMain1900Binding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false leaves the new root detached, and its layout parameters
        // are not resolved against any container. The caller is expected to add it to a parent
        // later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMain1900Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach. With attach set to true, LayoutInflater would
        // return the parent rather than the layout root, and bind needs the layout root.
        View root = inflater.inflate(R.layout.fragment_main1900, parent, false);
        // Attaching is done by hand here instead. If attachToParent is true while parent is null,
        // addView throws a NullPointerException, so a null parent only works with false.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflating and binding happen in a single step, so a layout that lacks a required id
        // fails right here, not later when a field is used.
        return bind(root);
    }

    @NonNull
    public static FragmentMain1900Binding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id of the
        // lookup that failed, which the error message then names.
        int id;
        // Each failed lookup breaks to the code after this block and skips the return. The ids are
        // checked in a fixed order, so only the first missing one is reported. For example, if
        // both con_status and test_button are missing, the message names only con_status.
        missingId: {
            id = R.id.alarm_sensitivity;
            // The lookup searches the children of rootView and their descendants. Its generic
            // result is cast to the type of the local variable, so a view of the wrong class under
            // a matching id throws a ClassCastException, not a missing-id error.
            TextView alarmSensitivity = ViewBindings.findChildViewById(rootView, id);
            if (alarmSensitivity == null) {
                break missingId;
            }

            id = R.id.alarm_sensitivity_row;
            TableRow alarmSensitivityRow = ViewBindings.findChildViewById(rootView, id);
            if (alarmSensitivityRow == null) {
                break missingId;
            }

            id = R.id.alarm_status;
            MaterialCardView alarmStatus = ViewBindings.findChildViewById(rootView, id);
            if (alarmStatus == null) {
                break missingId;
            }

            id = R.id.border_alarm;
            TextView borderAlarm = ViewBindings.findChildViewById(rootView, id);
            if (borderAlarm == null) {
                break missingId;
            }

            id = R.id.border_alarm_row;
            TableRow borderAlarmRow = ViewBindings.findChildViewById(rootView, id);
            if (borderAlarmRow == null) {
                break missingId;
            }

            id = R.id.con_status;
            TextView conStatus = ViewBindings.findChildViewById(rootView, id);
            if (conStatus == null) {
                break missingId;
            }

            id = R.id.et_digit_1;
            EditText etDigit1 = ViewBindings.findChildViewById(rootView, id);
            if (etDigit1 == null) {
                break missingId;
            }

            id = R.id.et_digit_2;
            EditText etDigit2 = ViewBindings.findChildViewById(rootView, id);
            if (etDigit2 == null) {
                break missingId;
            }

            id = R.id.et_digit_3;
            EditText etDigit3 = ViewBindings.findChildViewById(rootView, id);
            if (etDigit3 == null) {
                break missingId;
            }

            id = R.id.et_digit_4;
            EditText etDigit4 = ViewBindings.findChildViewById(rootView, id);
            if (etDigit4 == null) {
                break missingId;
            }

            id = R.id.height_button;
            Button heightButton = ViewBindings.findChildViewById(rootView, id);
            if (heightButton == null) {
                break missingId;
            }

            // Only the first of the ten inducedEFLeve lookups needs a note here; the others follow
            // the same pattern and are all required.
            id = R.id.inducedEF_leve1;
            View inducedEFLeve1 = ViewBindings.findChildViewById(rootView, id);
            if (inducedEFLeve1 == null) {
                break missingId;
            }

            id = R.id.inducedEF_leve10;
            View inducedEFLeve10 = ViewBindings.findChildViewById(rootView, id);
            if (inducedEFLeve10 == null) {
                break missingId;
            }

            id = R.id.inducedEF_leve2;
            View inducedEFLeve2 = ViewBindings.findChildViewById(rootView, id);
            if (inducedEFLeve2 == null) {
                break missingId;
            }

            id = R.id.inducedEF_leve3;
            View inducedEFLeve3 = ViewBindings.findChildViewById(rootView, id);
            if (inducedEFLeve3 == null) {
                break missingId;
            }

            id = R.id.inducedEF_leve4;
            View inducedEFLeve4 = ViewBindings.findChildViewById(rootView, id);
            if (inducedEFLeve4 == null) {
                break missingId;
            }

            id = R.id.inducedEF_leve5;
            View inducedEFLeve5 = ViewBindings.findChildViewById(rootView, id);
            if (inducedEFLeve5 == null) {
                break missingId;
            }

            id = R.id.inducedEF_leve6;
            View inducedEFLeve6 = ViewBindings.findChildViewById(rootView, id);
            if (inducedEFLeve6 == null) {
                break missingId;
            }

            id = R.id.inducedEF_leve7;
            View inducedEFLeve7 = ViewBindings.findChildViewById(rootView, id);
            if (inducedEFLeve7 == null) {
                break missingId;
            }

            id = R.id.inducedEF_leve8;
            View inducedEFLeve8 = ViewBindings.findChildViewById(rootView, id);
            if (inducedEFLeve8 == null) {
                break missingId;
            }

            id = R.id.inducedEF_leve9;
            View inducedEFLeve9 = ViewBindings.findChildViewById(rootView, id);
            if (inducedEFLeve9 == null) {
                break missingId;
            }

            id = R.id.loading_view;
            // LoadingView is the one custom class checked in bind. A layout change that swaps it
            // for a standard widget would compile but fail here at runtime.
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.low_button;
            Button lowButton = ViewBindings.findChildViewById(rootView, id);
            if (lowButton == null) {
                break missingId;
            }

            id = R.id.medium_button;
            Button mediumButton = ViewBindings.findChildViewById(rootView, id);
            if (mediumButton == null) {
                break missingId;
            }

            id = R.id.next_button;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.password_cancel_button;
            Button passwordCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (passwordCancelButton == null) {
                break missingId;
            }

            // password_confirm is looked up as a LinearLayout, while the two password buttons are
            // looked up separately by their own ids. The binding does not check that the buttons
            // sit inside this container.
            id = R.id.password_confirm;
            LinearLayout passwordConfirm = ViewBindings.findChildViewById(rootView, id);
            if (passwordConfirm == null) {
                break missingId;
            }

            id = R.id.password_confirm_button;
            Button passwordConfirmButton = ViewBindings.findChildViewById(rootView, id);
            if (passwordConfirmButton == null) {
                break missingId;
            }

            id = R.id.pro_button;
            Button proButton = ViewBindings.findChildViewById(rootView, id);
            if (proButton == null) {
                break missingId;
            }

            id = R.id.receiver_battery;
            TextView receiverBattery = ViewBindings.findChildViewById(rootView, id);
            if (receiverBattery == null) {
                break missingId;
            }

            id = R.id.sensor_battery;
            TextView sensorBattery = ViewBindings.findChildViewById(rootView, id);
            if (sensorBattery == null) {
                break missingId;
            }

            id = R.id.set_button;
            Button setButton = ViewBindings.findChildViewById(rootView, id);
            if (setButton == null) {
                break missingId;
            }

            id = R.id.test_button;
            Button testButton = ViewBindings.findChildViewById(rootView, id);
            if (testButton == null) {
                break missingId;
            }

            // The root is cast only after every child lookup succeeds. Calling bind on a view
            // whose root is not a FrameLayout throws a ClassCastException here, even when all the
            // children exist.
            return new FragmentMain1900Binding((FrameLayout) rootView, alarmSensitivity, alarmSensitivityRow,
                    alarmStatus, borderAlarm, borderAlarmRow, conStatus, etDigit1, etDigit2, etDigit3, etDigit4,
                    heightButton, inducedEFLeve1, inducedEFLeve10, inducedEFLeve2, inducedEFLeve3, inducedEFLeve4,
                    inducedEFLeve5, inducedEFLeve6, inducedEFLeve7, inducedEFLeve8, inducedEFLeve9, loadingView,
                    lowButton, mediumButton, nextButton, passwordCancelButton, passwordConfirm,
                    passwordConfirmButton, proButton, receiverBattery, sensorBattery, setButton, testButton);
        }
        // This is reached only after a break out of the block. getResourceName turns the numeric
        // id into its resource name, so the message shows a readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a partly bound
        // object, and they need no null check on the result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
