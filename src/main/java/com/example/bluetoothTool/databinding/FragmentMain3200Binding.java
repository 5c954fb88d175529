/*
 * Wraps the view tree of the fragment_main3200 layout and exposes its 21 required child views as
 * typed final fields. inflate builds the tree and passes its root to bind. bind looks up each
 * child by id in a fixed order and, only if all of them exist, hands them to the private
 * constructor together with the root cast to FrameLayout. If any child is absent, bind throws with
 * the name of the first missing id, so a binding that is returned has no null fields.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;
import com.example.bluetoothTool.component.AnimoButton;
import com.google.android.material.button.MaterialButton;

/**
 * All fields are set once and point into the tree under rootView, so holding the binding keeps
 * that tree alive. The con_button id also appears in the 3100c binding; each bind searches only
 * its own tree, so the shared id never crosses between layouts.
 */
public final class FragmentMain3200Binding implements ViewBinding {
  /**
   * Must be a FrameLayout or a subclass of it, because bind casts the layout's root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button conButton;

  /**
   * The dividers are held as plain View, so bind only checks that they exist, whatever element
   * type the layout uses.
   */
  @NonNull
  public final View divider16;

  @NonNull
  public final View divider18;

  @NonNull
  public final View divider9;

  /**
   * The lookup casts the view under this id to AnimoButton, so a different element type in the
   * layout makes bind throw ClassCastException.
   */
  @NonNull
  public final AnimoButton etcr3200BeginBtn;

  @NonNull
  public final TextView etcr3200Blueadd;

  @NonNull
  public final TextView etcr3200Bluename;

  @NonNull
  public final TextView etcr3200Data;

  @NonNull
  public final TextView etcr3200Gear;

  @NonNull
  public final AnimoButton etcr3200GetallBtn;

  @NonNull
  public final MaterialButton etcr3200HisBtn;

  @NonNull
  public final LinearLayout etcr3200L1;

  @NonNull
  public final LinearLayout etcr3200L2;

  @NonNull
  public final LinearLayout etcr3200L3;

  @NonNull
  public final TextView etcr3200TestData;

  @NonNull
  public final TextView etcr3200TestGear;

  @NonNull
  public final TextView etcr3200TestRecv;

  @NonNull
  public final TextView etcr3200TestTime;

  @NonNull
  public final TextView etcr3200TestUnit;

  @NonNull
  public final TextView etcr3200Time;

  @NonNull
  public final TextView etcr3200Unit;

  /**
   * Only bind calls this, after every argument has passed its null check. The order of the
   * arguments must match the call in bind, because adjacent TextView parameters could be swapped
   * without a compile error.
   */
  private FragmentMain3200Binding(@NonNull FrameLayout rootView, @NonNull Button conButton,
      @NonNull View divider16, @NonNull View divider18, @NonNull View divider9,
      @NonNull AnimoButton etcr3200BeginBtn, @NonNull TextView etcr3200Blueadd,
      @NonNull TextView etcr3200Bluename, @NonNull TextView etcr3200Data,
      @NonNull TextView etcr3200Gear, @NonNull AnimoButton etcr3200GetallBtn,
      @NonNull MaterialButton etcr3200HisBtn, @NonNull LinearLayout etcr3200L1,
      @NonNull LinearLayout etcr3200L2, @NonNull LinearLayout etcr3200L3,
      @NonNull TextView etcr3200TestData, @NonNull TextView etcr3200TestGear,
      @NonNull TextView etcr3200TestRecv, @NonNull TextView etcr3200TestTime,
      @NonNull TextView etcr3200TestUnit, @NonNull TextView etcr3200Time,
      @NonNull TextView etcr3200Unit) {
    this.rootView = rootView;
    this.conButton = conButton;
    this.divider16 = divider16;
    this.divider18 = divider18;
    this.divider9 = divider9;
    this.etcr3200BeginBtn = etcr3200BeginBtn;
    this.etcr3200Blueadd = etcr3200Blueadd;
    this.etcr3200Bluename = etcr3200Bluename;
    this.etcr3200Data = etcr3200Data;
    this.etcr3200Gear = etcr3200Gear;
    this.etcr3200GetallBtn = etcr3200GetallBtn;
    this.etcr3200HisBtn = etcr3200HisBtn;
    this.etcr3200L1 = etcr3200L1;
    this.etcr3200L2 = etcr3200L2;
    this.etcr3200L3 = etcr3200L3;
    this.etcr3200TestData = etcr3200TestData;
    this.etcr3200TestGear = etcr3200TestGear;
    this.etcr3200TestRecv = etcr3200TestRecv;
    this.etcr3200TestTime = etcr3200TestTime;
    this.etcr3200TestUnit = etcr3200TestUnit;
    this.etcr3200Time = etcr3200Time;
    this.etcr3200Unit = etcr3200Unit;
  }

  /**
   * Returns the exact FrameLayout that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so root layout attributes that need a parent stay unresolved until
   * the view is attached.
   */
  @NonNull
  public static FragmentMain3200Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater, so the returned root is the layout's FrameLayout and not
   * parent, then attaches it manually when asked. A true attachToParent with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentMain3200Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main3200, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss. For example, if only etcr3200_data is
   * absent, the first seven lookups succeed and the eighth breaks with id holding that id. Only
   * descendants of rootView are searched.
   */
  @NonNull
  public static FragmentMain3200Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Every break skips the return at the end of the block and lands on the throw below, so no
    // partly built binding can escape.
    missingId: {
      id = R.id.con_button;
      // The generic lookup casts to Button here, so a view of another class under this id fails
      // with ClassCastException.
      Button conButton = ViewBindings.findChildViewById(rootView, id);
      if (conButton == null) {
        break missingId;
      }

      id = R.id.divider16;
      View divider16 = ViewBindings.findChildViewById(rootView, id);
      if (divider16 == null) {
        break missingId;
      }

      id = R.id.divider18;
      View divider18 = ViewBindings.findChildViewById(rootView, id);
      if (divider18 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.etcr3200_begin_btn;
      AnimoButton etcr3200BeginBtn = ViewBindings.findChildViewById(rootView, id);
      if (etcr3200BeginBtn == null) {
        break missingId;
      }

      id = R.id.etcr3200_blueadd;
      TextView etcr3200Blueadd = ViewBindings.findChildViewById(rootView, id);
      if (etcr3200Blueadd == null) {
        break missingId;
      }

      id = R.id.etcr3200_bluename;
      TextView etcr3200Bluename = ViewBindings.findChildViewById(rootView, id);
      if (etcr3200Bluename == null) {
        break missingId;
      }

      id = R.id.etcr3200_data;
      TextView etcr3200Data = ViewBindings.findChildViewById(rootView, id);
      if (etcr3200Data == null) {
        break missingId;
      }

      id = R.id.etcr3200_gear;
      TextView etcr3200Gear = ViewBindings.findChildViewById(rootView, id);
      if (etcr3200Gear == null) {
        break missingId;
      }

      id = R.id.etcr3200_getall_btn;
      AnimoButton etcr3200GetallBtn = ViewBindings.findChildViewById(rootView, id);
      if (etcr3200GetallBtn == null) {
        break missingId;
      }

      id = R.id.etcr3200_his_btn;
      MaterialButton etcr3200HisBtn = ViewBindings.findChildViewById(rootView, id);
      if (etcr3200HisBtn == null) {
        break missingId;
      }

      id = R.id.etcr3200_l1;
      LinearLayout etcr3200L1 = ViewBindings.findChildViewById(rootView, id);
      if (etcr3200L1 == null) {
        break missingId;
      }

      id = R.id.etcr3200_l2;
      LinearLayout etcr3200L2 = ViewBindings.findChildViewById(rootView, id);
      if (etcr3200L2 == null) {
        break missingId;
      }

      id = R.id.etcr3200_l3;
      LinearLayout etcr3200L3 = ViewBindings.findChildViewById(rootView, id);
      if (etcr3200L3 == null) {
        break missingId;
      }

      id = R.id.etcr3200_test_data;
      TextView etcr3200TestData = ViewBindings.findChildViewById(rootView, id);
      if (etcr3200TestData == null) {
        break missingId;
      }

      id = R.id.etcr3200_test_gear;
      TextView etcr3200TestGear = ViewBindings.findChildViewById(rootView, id);
      if (etcr3200TestGear == null) {
        break missingId;
      }

      id = R.id.etcr3200_test_recv;
      TextView etcr3200TestRecv = ViewBindings.findChildViewById(rootView, id);
      if (etcr3200TestRecv == null) {
        break missingId;
      }

      id = R.id.etcr3200_test_time;
      TextView etcr3200TestTime = ViewBindings.findChildViewById(rootView, id);
      if (etcr3200TestTime == null) {
        break missingId;
      }

      id = R.id.etcr3200_test_unit;
      TextView etcr3200TestUnit = ViewBindings.findChildViewById(rootView, id);
      if (etcr3200TestUnit == null) {
        break missingId;
      }

      id = R.id.etcr3200_time;
      TextView etcr3200Time = ViewBindings.findChildViewById(rootView, id);
      if (etcr3200Time == null) {
        break missingId;
      }

      id = R.id.etcr3200_unit;
      TextView etcr3200Unit = ViewBindings.findChildViewById(rootView, id);
      if (etcr3200Unit == null) {
        break missingId;
      }

      // Reached only when all 21 lookups found views; the cast of rootView can still fail here if
      // the root is not a FrameLayout.
      return new FragmentMain3200Binding((FrameLayout) rootView, conButton, divider16, divider18,
          divider9, etcr3200BeginBtn, etcr3200Blueadd, etcr3200Bluename, etcr3200Data, etcr3200Gear,
          etcr3200GetallBtn, etcr3200HisBtn, etcr3200L1, etcr3200L2, etcr3200L3, etcr3200TestData,
          etcr3200TestGear, etcr3200TestRecv, etcr3200TestTime, etcr3200TestUnit, etcr3200Time,
          etcr3200Unit);
    }
    // Converts the id of the failed lookup into its resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
