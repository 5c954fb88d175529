/*
 * Wraps the view tree of the fragment_main3100c layout so callers reach its 27 required child
 * views through typed final fields instead of looking each one up. Callers either call inflate,
 * which builds the tree from the layout and passes its root to bind, or call bind directly on a
 * tree that already exists. bind finds every child by id and, only when all are present, hands
 * them to the private constructor. A missing child stops the process with an exception naming the
 * first id not found, so a binding that is returned never holds a null field.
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
 * Every field is assigned once in the constructor and points into the same tree as rootView, so
 * while the binding is held the whole view tree stays reachable; drop the binding when that tree
 * is discarded.
 */
public final class FragmentMain3100cBinding implements ViewBinding {
  /**
   * bind casts the layout's root to FrameLayout, so the layout's outer element must be a
   * FrameLayout or a subclass of it, or bind fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button conButton;

  /**
   * The lookup in bind casts whatever view carries this id to AnimoButton, so changing that
   * element's type in the layout without changing this field makes bind throw ClassCastException.
   */
  @NonNull
  public final AnimoButton etcr3100cBeginBtn;

  @NonNull
  public final TextView etcr3100cBlueadd;

  @NonNull
  public final TextView etcr3100cBluename;

  @NonNull
  public final TextView etcr3100cGear;

  @NonNull
  public final AnimoButton etcr3100cGetallBtn;

  @NonNull
  public final MaterialButton etcr3100cHisBtn;

  @NonNull
  public final LinearLayout etcr3100cL1;

  @NonNull
  public final LinearLayout etcr3100cL2;

  @NonNull
  public final LinearLayout etcr3100cL3;

  @NonNull
  public final TextView etcr3100cLength;

  @NonNull
  public final TextView etcr3100cRc;

  @NonNull
  public final TextView etcr3100cRp;

  @NonNull
  public final TextView etcr3100cTestRc;

  @NonNull
  public final TextView etcr3100cTestRecv;

  @NonNull
  public final TextView etcr3100cTestRp;

  @NonNull
  public final TextView etcr3100cTestdate;

  @NonNull
  public final TextView etcr3100cTestgear;

  @NonNull
  public final TextView etcr3100cTestlength;

  @NonNull
  public final TextView etcr3100cTestunit;

  @NonNull
  public final TextView etcr3100cTime;

  @NonNull
  public final TextView etcr3100cUnit;

  /**
   * Held as a plain View, so any element type under this id satisfies the field; bind only checks
   * that the view exists.
   */
  @NonNull
  public final View etcr3100cV1;

  @NonNull
  public final View etcr3100cV2;

  @NonNull
  public final View etcr3100cV3;

  @NonNull
  public final View etcr3100cV4;

  @NonNull
  public final View etcr3100cV5;

  /**
   * Private so that bind is the only way to build an instance, which guarantees that every
   * argument has already passed its null check. The parameter order must match the call at the end
   * of bind exactly: many neighbouring parameters share the TextView type, so a swap would still
   * compile but would wire the wrong view to a field.
   */
  private FragmentMain3100cBinding(@NonNull FrameLayout rootView, @NonNull Button conButton,
      @NonNull AnimoButton etcr3100cBeginBtn, @NonNull TextView etcr3100cBlueadd,
      @NonNull TextView etcr3100cBluename, @NonNull TextView etcr3100cGear,
      @NonNull AnimoButton etcr3100cGetallBtn, @NonNull MaterialButton etcr3100cHisBtn,
      @NonNull LinearLayout etcr3100cL1, @NonNull LinearLayout etcr3100cL2,
      @NonNull LinearLayout etcr3100cL3, @NonNull TextView etcr3100cLength,
      @NonNull TextView etcr3100cRc, @NonNull TextView etcr3100cRp, @NonNull TextView etcr3100cTestRc,
      @NonNull TextView etcr3100cTestRecv, @NonNull TextView etcr3100cTestRp,
      @NonNull TextView etcr3100cTestdate, @NonNull TextView etcr3100cTestgear,
      @NonNull TextView etcr3100cTestlength, @NonNull TextView etcr3100cTestunit,
      @NonNull TextView etcr3100cTime, @NonNull TextView etcr3100cUnit, @NonNull View etcr3100cV1,
      @NonNull View etcr3100cV2, @NonNull View etcr3100cV3, @NonNull View etcr3100cV4,
      @NonNull View etcr3100cV5) {
    this.rootView = rootView;
    this.conButton = conButton;
    this.etcr3100cBeginBtn = etcr3100cBeginBtn;
    this.etcr3100cBlueadd = etcr3100cBlueadd;
    this.etcr3100cBluename = etcr3100cBluename;
    this.etcr3100cGear = etcr3100cGear;
    this.etcr3100cGetallBtn = etcr3100cGetallBtn;
    this.etcr3100cHisBtn = etcr3100cHisBtn;
    this.etcr3100cL1 = etcr3100cL1;
    this.etcr3100cL2 = etcr3100cL2;
    this.etcr3100cL3 = etcr3100cL3;
    this.etcr3100cLength = etcr3100cLength;
    this.etcr3100cRc = etcr3100cRc;
    this.etcr3100cRp = etcr3100cRp;
    this.etcr3100cTestRc = etcr3100cTestRc;
    this.etcr3100cTestRecv = etcr3100cTestRecv;
    this.etcr3100cTestRp = etcr3100cTestRp;
    this.etcr3100cTestdate = etcr3100cTestdate;
    this.etcr3100cTestgear = etcr3100cTestgear;
    this.etcr3100cTestlength = etcr3100cTestlength;
    this.etcr3100cTestunit = etcr3100cTestunit;
    this.etcr3100cTime = etcr3100cTime;
    this.etcr3100cUnit = etcr3100cUnit;
    this.etcr3100cV1 = etcr3100cV1;
    this.etcr3100cV2 = etcr3100cV2;
    this.etcr3100cV3 = etcr3100cV3;
    this.etcr3100cV4 = etcr3100cV4;
    this.etcr3100cV5 = etcr3100cV5;
  }

  /**
   * Satisfies ViewBinding by returning the FrameLayout that bind received, not a new view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated detached, so layout attributes of the root that depend on
   * a parent are not resolved until the view is added somewhere.
   */
  @NonNull
  public static FragmentMain3100cBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout params suited to that parent, but always
   * passes false to the inflater and adds the view itself when attachToParent is true. This keeps
   * the returned root as the layout's own FrameLayout rather than parent, which bind's cast needs.
   * A true flag with a null parent fails with NullPointerException at addView.
   */
  @NonNull
  public static FragmentMain3100cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main3100c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and stops at the first one that is absent. For example, if
   * only etcr3100c_gear is missing, the first four lookups succeed, the fifth sets id to that id
   * and breaks, and the exception names it even when later ids are also absent. Lookups search
   * only below rootView, so an id placed on rootView itself is not found.
   */
  @NonNull
  public static FragmentMain3100cBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The only normal exit from this block is the return at its end; every break falls through to
    // the throw after it, so no path returns a partly filled binding.
    missingId: {
      id = R.id.con_button;
      // The generic lookup casts to the variable's type, so a view of a different class under this
      // id throws ClassCastException here instead of yielding null.
      Button conButton = ViewBindings.findChildViewById(rootView, id);
      if (conButton == null) {
        break missingId;
      }

      id = R.id.etcr3100c_begin_btn;
      AnimoButton etcr3100cBeginBtn = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cBeginBtn == null) {
        break missingId;
      }

      id = R.id.etcr3100c_blueadd;
      TextView etcr3100cBlueadd = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cBlueadd == null) {
        break missingId;
      }

      id = R.id.etcr3100c_bluename;
      TextView etcr3100cBluename = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cBluename == null) {
        break missingId;
      }

      id = R.id.etcr3100c_gear;
      TextView etcr3100cGear = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cGear == null) {
        break missingId;
      }

      id = R.id.etcr3100c_getall_btn;
      AnimoButton etcr3100cGetallBtn = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cGetallBtn == null) {
        break missingId;
      }

      id = R.id.etcr3100c_his_btn;
      MaterialButton etcr3100cHisBtn = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cHisBtn == null) {
        break missingId;
      }

      id = R.id.etcr3100c_l1;
      LinearLayout etcr3100cL1 = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cL1 == null) {
        break missingId;
      }

      id = R.id.etcr3100c_l2;
      LinearLayout etcr3100cL2 = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cL2 == null) {
        break missingId;
      }

      id = R.id.etcr3100c_l3;
      LinearLayout etcr3100cL3 = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cL3 == null) {
        break missingId;
      }

      id = R.id.etcr3100c_length;
      TextView etcr3100cLength = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cLength == null) {
        break missingId;
      }

      id = R.id.etcr3100c_Rc;
      TextView etcr3100cRc = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cRc == null) {
        break missingId;
      }

      id = R.id.etcr3100c_Rp;
      TextView etcr3100cRp = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cRp == null) {
        break missingId;
      }

      id = R.id.etcr3100c_testRc;
      TextView etcr3100cTestRc = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cTestRc == null) {
        break missingId;
      }

      id = R.id.etcr3100c_test_recv;
      TextView etcr3100cTestRecv = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cTestRecv == null) {
        break missingId;
      }

      id = R.id.etcr3100c_testRp;
      TextView etcr3100cTestRp = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cTestRp == null) {
        break missingId;
      }

      id = R.id.etcr3100c_testdate;
      TextView etcr3100cTestdate = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cTestdate == null) {
        break missingId;
      }

      id = R.id.etcr3100c_testgear;
      TextView etcr3100cTestgear = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cTestgear == null) {
        break missingId;
      }

      id = R.id.etcr3100c_testlength;
      TextView etcr3100cTestlength = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cTestlength == null) {
        break missingId;
      }

      id = R.id.etcr3100c_testunit;
      TextView etcr3100cTestunit = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cTestunit == null) {
        break missingId;
      }

      id = R.id.etcr3100c_time;
      TextView etcr3100cTime = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cTime == null) {
        break missingId;
      }

      id = R.id.etcr3100c_unit;
      TextView etcr3100cUnit = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cUnit == null) {
        break missingId;
      }

      id = R.id.etcr3100c_v1;
      View etcr3100cV1 = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cV1 == null) {
        break missingId;
      }

      id = R.id.etcr3100c_v2;
      View etcr3100cV2 = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cV2 == null) {
        break missingId;
      }

      id = R.id.etcr3100c_v3;
      View etcr3100cV3 = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cV3 == null) {
        break missingId;
      }

      id = R.id.etcr3100c_v4;
      View etcr3100cV4 = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cV4 == null) {
        break missingId;
      }

      id = R.id.etcr3100c_v5;
      View etcr3100cV5 = ViewBindings.findChildViewById(rootView, id);
      if (etcr3100cV5 == null) {
        break missingId;
      }

      // Reached only after all 27 lookups return views. The root's type is not checked above, so a
      // root that is not a FrameLayout fails at this cast after every child was found.
      return new FragmentMain3100cBinding((FrameLayout) rootView, conButton, etcr3100cBeginBtn,
          etcr3100cBlueadd, etcr3100cBluename, etcr3100cGear, etcr3100cGetallBtn, etcr3100cHisBtn,
          etcr3100cL1, etcr3100cL2, etcr3100cL3, etcr3100cLength, etcr3100cRc, etcr3100cRp,
          etcr3100cTestRc, etcr3100cTestRecv, etcr3100cTestRp, etcr3100cTestdate, etcr3100cTestgear,
          etcr3100cTestlength, etcr3100cTestunit, etcr3100cTime, etcr3100cUnit, etcr3100cV1,
          etcr3100cV2, etcr3100cV3, etcr3100cV4, etcr3100cV5);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
