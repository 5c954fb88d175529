/*
 * Binds the views of the R.layout.fragment_sxfa4400test layout to typed, final fields, so callers
 * can reach them without their own lookups. Callers get an instance only through inflate or bind.
 * inflate builds the view tree from the layout and hands its root to bind, which looks up every
 * required id under that root and passes all the views to the private constructor. If any id is
 * absent, no instance is made and bind throws a NullPointerException naming the first missing id,
 * so a returned binding always holds every view. The binding keeps no other state.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds one reference per required view. All fields are final and set once in the constructor, so
 * an instance stays tied to the single view tree it was bound from, and a new tree needs a new
 * binding.
 */
public final class FragmentSxfa4400testBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot. bind casts the view it is given to
   * FrameLayout, so the layout's root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public view field below, this is never null: bind reaches the constructor only
   * after each lookup has succeeded.
   */
  @NonNull
  public final TextView lineType;

  @NonNull
  public final TextView mainF1;

  @NonNull
  public final TextView mainF2;

  @NonNull
  public final TextView mainF3;

  @NonNull
  public final TextView mainI1;

  @NonNull
  public final TextView mainI2;

  @NonNull
  public final TextView mainI3;

  @NonNull
  public final TextView mainIr1;

  @NonNull
  public final TextView mainIr2;

  @NonNull
  public final TextView mainIr3;

  @NonNull
  public final TextView mainLabelP;

  @NonNull
  public final TextView mainLabelQ;

  @NonNull
  public final TextView mainLc1;

  @NonNull
  public final TextView mainLc2;

  @NonNull
  public final TextView mainLc3;

  @NonNull
  public final TextView mainP1;

  @NonNull
  public final TextView mainP2;

  @NonNull
  public final TextView mainP3;

  @NonNull
  public final TextView mainPf1;

  @NonNull
  public final TextView mainPf2;

  @NonNull
  public final TextView mainPf3;

  @NonNull
  public final TextView mainPsi;

  @NonNull
  public final TextView mainPsv;

  @NonNull
  public final TextView mainQ1;

  @NonNull
  public final TextView mainQ2;

  @NonNull
  public final TextView mainQ3;

  /**
   * Unlike the other fields, these two are TableRow containers rather than TextViews, so callers
   * can act on the whole row instead of on single cells.
   */
  @NonNull
  public final TableRow mainRowLc;

  @NonNull
  public final TableRow mainRowS;

  @NonNull
  public final TextView mainS1;

  @NonNull
  public final TextView mainU1;

  @NonNull
  public final TextView mainU2;

  @NonNull
  public final TextView mainU3;

  @NonNull
  public final TextView mainUr1;

  @NonNull
  public final TextView mainUr2;

  @NonNull
  public final TextView mainUr3;

  /**
   * Both buttons are typed as MaterialButton, so a view of another type under these ids would fail
   * the cast in bind rather than give a null.
   */
  @NonNull
  public final MaterialButton vectorButton;

  @NonNull
  public final MaterialButton xbfxButton;

  /**
   * Private so that bind is the only path to an instance. It stores the views unchanged and makes
   * no checks of its own, relying on bind to have rejected nulls.
   */
  private FragmentSxfa4400testBinding(@NonNull FrameLayout rootView, @NonNull TextView lineType,
      @NonNull TextView mainF1, @NonNull TextView mainF2, @NonNull TextView mainF3,
      @NonNull TextView mainI1, @NonNull TextView mainI2, @NonNull TextView mainI3,
      @NonNull TextView mainIr1, @NonNull TextView mainIr2, @NonNull TextView mainIr3,
      @NonNull TextView mainLabelP, @NonNull TextView mainLabelQ, @NonNull TextView mainLc1,
      @NonNull TextView mainLc2, @NonNull TextView mainLc3, @NonNull TextView mainP1,
      @NonNull TextView mainP2, @NonNull TextView mainP3, @NonNull TextView mainPf1,
      @NonNull TextView mainPf2, @NonNull TextView mainPf3, @NonNull TextView mainPsi,
      @NonNull TextView mainPsv, @NonNull TextView mainQ1, @NonNull TextView mainQ2,
      @NonNull TextView mainQ3, @NonNull TableRow mainRowLc, @NonNull TableRow mainRowS,
      @NonNull TextView mainS1, @NonNull TextView mainU1, @NonNull TextView mainU2,
      @NonNull TextView mainU3, @NonNull TextView mainUr1, @NonNull TextView mainUr2,
      @NonNull TextView mainUr3, @NonNull MaterialButton vectorButton,
      @NonNull MaterialButton xbfxButton) {
    this.rootView = rootView;
    this.lineType = lineType;
    this.mainF1 = mainF1;
    this.mainF2 = mainF2;
    this.mainF3 = mainF3;
    this.mainI1 = mainI1;
    this.mainI2 = mainI2;
    this.mainI3 = mainI3;
    this.mainIr1 = mainIr1;
    this.mainIr2 = mainIr2;
    this.mainIr3 = mainIr3;
    this.mainLabelP = mainLabelP;
    this.mainLabelQ = mainLabelQ;
    this.mainLc1 = mainLc1;
    this.mainLc2 = mainLc2;
    this.mainLc3 = mainLc3;
    this.mainP1 = mainP1;
    this.mainP2 = mainP2;
    this.mainP3 = mainP3;
    this.mainPf1 = mainPf1;
    this.mainPf2 = mainPf2;
    this.mainPf3 = mainPf3;
    this.mainPsi = mainPsi;
    this.mainPsv = mainPsv;
    this.mainQ1 = mainQ1;
    this.mainQ2 = mainQ2;
    this.mainQ3 = mainQ3;
    this.mainRowLc = mainRowLc;
    this.mainRowS = mainRowS;
    this.mainS1 = mainS1;
    this.mainU1 = mainU1;
    this.mainU2 = mainU2;
    this.mainU3 = mainU3;
    this.mainUr1 = mainUr1;
    this.mainUr2 = mainUr2;
    this.mainUr3 = mainUr3;
    this.vectorButton = vectorButton;
    this.xbfxButton = xbfxButton;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, which is the top of the bound tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent and
   * callers must add it to a container themselves.
   */
  @NonNull
  public static FragmentSxfa4400testBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls addView on it
   * directly.
   */
  @NonNull
  public static FragmentSxfa4400testBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build the root's layout params from it, but always passes
    // false for attaching. Any attaching happens in the next step, so bind still receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_sxfa4400test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path to a binding goes through bind, so the missing-view check also covers inflate.
    return bind(root);
  }

  /**
   * Works on any view whose tree was built from this layout, including one inflated elsewhere. It
   * throws rather than returning null when a view is missing, and a root that is not a FrameLayout
   * causes a ClassCastException at the final cast.
   */
  @NonNull
  public static FragmentSxfa4400testBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block, leaving its id for the error message.
    int id;
    // The label lets each failed lookup jump past the constructor call to the error code below,
    // while id still holds the id being sought.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so when several views are absent
      // only the first in this order is reported. For example, if line_type and main_f1 are both
      // missing, the message names line_type.
      id = R.id.line_type;
      TextView lineType = ViewBindings.findChildViewById(rootView, id);
      if (lineType == null) {
        break missingId;
      }

      id = R.id.main_f1;
      TextView mainF1 = ViewBindings.findChildViewById(rootView, id);
      if (mainF1 == null) {
        break missingId;
      }

      id = R.id.main_f2;
      TextView mainF2 = ViewBindings.findChildViewById(rootView, id);
      if (mainF2 == null) {
        break missingId;
      }

      id = R.id.main_f3;
      TextView mainF3 = ViewBindings.findChildViewById(rootView, id);
      if (mainF3 == null) {
        break missingId;
      }

      id = R.id.main_i1;
      TextView mainI1 = ViewBindings.findChildViewById(rootView, id);
      if (mainI1 == null) {
        break missingId;
      }

      id = R.id.main_i2;
      TextView mainI2 = ViewBindings.findChildViewById(rootView, id);
      if (mainI2 == null) {
        break missingId;
      }

      id = R.id.main_i3;
      TextView mainI3 = ViewBindings.findChildViewById(rootView, id);
      if (mainI3 == null) {
        break missingId;
      }

      id = R.id.main_ir1;
      TextView mainIr1 = ViewBindings.findChildViewById(rootView, id);
      if (mainIr1 == null) {
        break missingId;
      }

      id = R.id.main_ir2;
      TextView mainIr2 = ViewBindings.findChildViewById(rootView, id);
      if (mainIr2 == null) {
        break missingId;
      }

      id = R.id.main_ir3;
      TextView mainIr3 = ViewBindings.findChildViewById(rootView, id);
      if (mainIr3 == null) {
        break missingId;
      }

      id = R.id.main_label_p;
      TextView mainLabelP = ViewBindings.findChildViewById(rootView, id);
      if (mainLabelP == null) {
        break missingId;
      }

      id = R.id.main_label_q;
      TextView mainLabelQ = ViewBindings.findChildViewById(rootView, id);
      if (mainLabelQ == null) {
        break missingId;
      }

      id = R.id.main_lc1;
      TextView mainLc1 = ViewBindings.findChildViewById(rootView, id);
      if (mainLc1 == null) {
        break missingId;
      }

      id = R.id.main_lc2;
      TextView mainLc2 = ViewBindings.findChildViewById(rootView, id);
      if (mainLc2 == null) {
        break missingId;
      }

      id = R.id.main_lc3;
      TextView mainLc3 = ViewBindings.findChildViewById(rootView, id);
      if (mainLc3 == null) {
        break missingId;
      }

      id = R.id.main_p1;
      TextView mainP1 = ViewBindings.findChildViewById(rootView, id);
      if (mainP1 == null) {
        break missingId;
      }

      id = R.id.main_p2;
      TextView mainP2 = ViewBindings.findChildViewById(rootView, id);
      if (mainP2 == null) {
        break missingId;
      }

      id = R.id.main_p3;
      TextView mainP3 = ViewBindings.findChildViewById(rootView, id);
      if (mainP3 == null) {
        break missingId;
      }

      id = R.id.main_pf1;
      TextView mainPf1 = ViewBindings.findChildViewById(rootView, id);
      if (mainPf1 == null) {
        break missingId;
      }

      id = R.id.main_pf2;
      TextView mainPf2 = ViewBindings.findChildViewById(rootView, id);
      if (mainPf2 == null) {
        break missingId;
      }

      id = R.id.main_pf3;
      TextView mainPf3 = ViewBindings.findChildViewById(rootView, id);
      if (mainPf3 == null) {
        break missingId;
      }

      id = R.id.main_psi;
      TextView mainPsi = ViewBindings.findChildViewById(rootView, id);
      if (mainPsi == null) {
        break missingId;
      }

      id = R.id.main_psv;
      TextView mainPsv = ViewBindings.findChildViewById(rootView, id);
      if (mainPsv == null) {
        break missingId;
      }

      id = R.id.main_q1;
      TextView mainQ1 = ViewBindings.findChildViewById(rootView, id);
      if (mainQ1 == null) {
        break missingId;
      }

      id = R.id.main_q2;
      TextView mainQ2 = ViewBindings.findChildViewById(rootView, id);
      if (mainQ2 == null) {
        break missingId;
      }

      id = R.id.main_q3;
      TextView mainQ3 = ViewBindings.findChildViewById(rootView, id);
      if (mainQ3 == null) {
        break missingId;
      }

      // The lookup is generic, so the same call returns a TableRow here. The result type comes
      // from the variable it is assigned to.
      id = R.id.main_row_lc;
      TableRow mainRowLc = ViewBindings.findChildViewById(rootView, id);
      if (mainRowLc == null) {
        break missingId;
      }

      id = R.id.main_row_s;
      TableRow mainRowS = ViewBindings.findChildViewById(rootView, id);
      if (mainRowS == null) {
        break missingId;
      }

      id = R.id.main_s1;
      TextView mainS1 = ViewBindings.findChildViewById(rootView, id);
      if (mainS1 == null) {
        break missingId;
      }

      id = R.id.main_u1;
      TextView mainU1 = ViewBindings.findChildViewById(rootView, id);
      if (mainU1 == null) {
        break missingId;
      }

      id = R.id.main_u2;
      TextView mainU2 = ViewBindings.findChildViewById(rootView, id);
      if (mainU2 == null) {
        break missingId;
      }

      id = R.id.main_u3;
      TextView mainU3 = ViewBindings.findChildViewById(rootView, id);
      if (mainU3 == null) {
        break missingId;
      }

      id = R.id.main_ur1;
      TextView mainUr1 = ViewBindings.findChildViewById(rootView, id);
      if (mainUr1 == null) {
        break missingId;
      }

      id = R.id.main_ur2;
      TextView mainUr2 = ViewBindings.findChildViewById(rootView, id);
      if (mainUr2 == null) {
        break missingId;
      }

      id = R.id.main_ur3;
      TextView mainUr3 = ViewBindings.findChildViewById(rootView, id);
      if (mainUr3 == null) {
        break missingId;
      }

      id = R.id.vector_button;
      MaterialButton vectorButton = ViewBindings.findChildViewById(rootView, id);
      if (vectorButton == null) {
        break missingId;
      }

      id = R.id.xbfx_button;
      MaterialButton xbfxButton = ViewBindings.findChildViewById(rootView, id);
      if (xbfxButton == null) {
        break missingId;
      }

      // Reached only when all the lookups above succeeded, so every argument is non-null.
      return new FragmentSxfa4400testBinding((FrameLayout) rootView, lineType, mainF1, mainF2,
          mainF3, mainI1, mainI2, mainI3, mainIr1, mainIr2, mainIr3, mainLabelP, mainLabelQ,
          mainLc1, mainLc2, mainLc3, mainP1, mainP2, mainP3, mainPf1, mainPf2, mainPf3, mainPsi,
          mainPsv, mainQ1, mainQ2, mainQ3, mainRowLc, mainRowS, mainS1, mainU1, mainU2, mainU3,
          mainUr1, mainUr2, mainUr3, vectorButton, xbfxButton);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // identifies the view in the layout rather than giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path. When bind was reached through inflate, the exception
    // propagates to inflate's caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
