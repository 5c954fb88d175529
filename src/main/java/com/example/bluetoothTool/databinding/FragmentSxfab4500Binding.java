/*
 * Wraps the views of the fragment_sxfab4500 layout in one object with a typed, final field per
 * view, so callers never look views up themselves. Either inflate overload inflates the layout
 * without attaching it, optionally adds it to the given parent, and hands the root to bind. bind
 * looks up every required id in a fixed order and passes the results to the private constructor,
 * which only stores them. If an id is absent, or a view or the root has an unexpected class, an
 * exception is thrown and no binding is produced. So a returned binding always has every field
 * set.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds references only and reads or changes no view state, so text, visibility and listeners are
 * all set by the code that owns the binding. Instances come only from bind, because the
 * constructor is private.
 */
public final class FragmentSxfab4500Binding implements ViewBinding {
  /**
   * The inflated layout's top view. bind casts the view it receives to FrameLayout, so the
   * layout's root must be one. getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Most main-prefixed TextViews come in groups numbered 1 to 3 per prefix; mainLabelP, mainLabelQ
   * and mainS1 stand alone. Each field matches the id of the same name in snake case, for example
   * mainIr2 for main_ir2.
   */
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
  public final TextView mainQ1;

  @NonNull
  public final TextView mainQ2;

  @NonNull
  public final TextView mainQ3;

  /**
   * Typed as TableRow rather than TextView, so the view carrying main_row_lc in the layout must be
   * a TableRow or a subclass, or bind fails with a ClassCastException.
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
   * The slave-prefixed fields repeat the main-prefixed set name for name. slaveSelect and
   * slaveValue are the only extras.
   */
  @NonNull
  public final TextView slaveF1;

  @NonNull
  public final TextView slaveF2;

  @NonNull
  public final TextView slaveF3;

  @NonNull
  public final TextView slaveI1;

  @NonNull
  public final TextView slaveI2;

  @NonNull
  public final TextView slaveI3;

  @NonNull
  public final TextView slaveIr1;

  @NonNull
  public final TextView slaveIr2;

  @NonNull
  public final TextView slaveIr3;

  @NonNull
  public final TextView slaveLabelP;

  @NonNull
  public final TextView slaveLabelQ;

  @NonNull
  public final TextView slaveLc1;

  @NonNull
  public final TextView slaveLc2;

  @NonNull
  public final TextView slaveLc3;

  @NonNull
  public final TextView slaveP1;

  @NonNull
  public final TextView slaveP2;

  @NonNull
  public final TextView slaveP3;

  @NonNull
  public final TextView slavePf1;

  @NonNull
  public final TextView slavePf2;

  @NonNull
  public final TextView slavePf3;

  @NonNull
  public final TextView slaveQ1;

  @NonNull
  public final TextView slaveQ2;

  @NonNull
  public final TextView slaveQ3;

  @NonNull
  public final TableRow slaveRowLc;

  @NonNull
  public final TableRow slaveRowS;

  @NonNull
  public final TextView slaveS1;

  /**
   * The only ImageView here. Every other bound view is a TextView, a TableRow or the one
   * MaterialButton.
   */
  @NonNull
  public final ImageView slaveSelect;

  @NonNull
  public final TextView slaveU1;

  @NonNull
  public final TextView slaveU2;

  @NonNull
  public final TextView slaveU3;

  @NonNull
  public final TextView slaveUr1;

  @NonNull
  public final TextView slaveUr2;

  @NonNull
  public final TextView slaveUr3;

  @NonNull
  public final TextView slaveValue;

  /**
   * A Material Components button, so the layout's vector_button view must be a MaterialButton or a
   * subclass of it.
   */
  @NonNull
  public final MaterialButton vectorButton;

  /**
   * Takes every view already resolved by bind, in the same order as bind's lookups and the field
   * declarations. Arguments are matched by position and most share the TextView type. A swapped
   * pair would still compile and would silently put the wrong view in a field, so a new view must
   * go in the same position in all three places.
   */
  private FragmentSxfab4500Binding(@NonNull FrameLayout rootView, @NonNull TextView mainF1,
      @NonNull TextView mainF2, @NonNull TextView mainF3, @NonNull TextView mainI1,
      @NonNull TextView mainI2, @NonNull TextView mainI3, @NonNull TextView mainIr1,
      @NonNull TextView mainIr2, @NonNull TextView mainIr3, @NonNull TextView mainLabelP,
      @NonNull TextView mainLabelQ, @NonNull TextView mainLc1, @NonNull TextView mainLc2,
      @NonNull TextView mainLc3, @NonNull TextView mainP1, @NonNull TextView mainP2,
      @NonNull TextView mainP3, @NonNull TextView mainPf1, @NonNull TextView mainPf2,
      @NonNull TextView mainPf3, @NonNull TextView mainQ1, @NonNull TextView mainQ2,
      @NonNull TextView mainQ3, @NonNull TableRow mainRowLc, @NonNull TableRow mainRowS,
      @NonNull TextView mainS1, @NonNull TextView mainU1, @NonNull TextView mainU2,
      @NonNull TextView mainU3, @NonNull TextView mainUr1, @NonNull TextView mainUr2,
      @NonNull TextView mainUr3, @NonNull TextView slaveF1, @NonNull TextView slaveF2,
      @NonNull TextView slaveF3, @NonNull TextView slaveI1, @NonNull TextView slaveI2,
      @NonNull TextView slaveI3, @NonNull TextView slaveIr1, @NonNull TextView slaveIr2,
      @NonNull TextView slaveIr3, @NonNull TextView slaveLabelP, @NonNull TextView slaveLabelQ,
      @NonNull TextView slaveLc1, @NonNull TextView slaveLc2, @NonNull TextView slaveLc3,
      @NonNull TextView slaveP1, @NonNull TextView slaveP2, @NonNull TextView slaveP3,
      @NonNull TextView slavePf1, @NonNull TextView slavePf2, @NonNull TextView slavePf3,
      @NonNull TextView slaveQ1, @NonNull TextView slaveQ2, @NonNull TextView slaveQ3,
      @NonNull TableRow slaveRowLc, @NonNull TableRow slaveRowS, @NonNull TextView slaveS1,
      @NonNull ImageView slaveSelect, @NonNull TextView slaveU1, @NonNull TextView slaveU2,
      @NonNull TextView slaveU3, @NonNull TextView slaveUr1, @NonNull TextView slaveUr2,
      @NonNull TextView slaveUr3, @NonNull TextView slaveValue,
      @NonNull MaterialButton vectorButton) {
    // Plain assignments with no checks. The non-null guarantee comes from bind, which reaches this
    // constructor only after every lookup returned a view.
    this.rootView = rootView;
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
    this.slaveF1 = slaveF1;
    this.slaveF2 = slaveF2;
    this.slaveF3 = slaveF3;
    this.slaveI1 = slaveI1;
    this.slaveI2 = slaveI2;
    this.slaveI3 = slaveI3;
    this.slaveIr1 = slaveIr1;
    this.slaveIr2 = slaveIr2;
    this.slaveIr3 = slaveIr3;
    this.slaveLabelP = slaveLabelP;
    this.slaveLabelQ = slaveLabelQ;
    this.slaveLc1 = slaveLc1;
    this.slaveLc2 = slaveLc2;
    this.slaveLc3 = slaveLc3;
    this.slaveP1 = slaveP1;
    this.slaveP2 = slaveP2;
    this.slaveP3 = slaveP3;
    this.slavePf1 = slavePf1;
    this.slavePf2 = slavePf2;
    this.slavePf3 = slavePf3;
    this.slaveQ1 = slaveQ1;
    this.slaveQ2 = slaveQ2;
    this.slaveQ3 = slaveQ3;
    this.slaveRowLc = slaveRowLc;
    this.slaveRowS = slaveRowS;
    this.slaveS1 = slaveS1;
    this.slaveSelect = slaveSelect;
    this.slaveU1 = slaveU1;
    this.slaveU2 = slaveU2;
    this.slaveU3 = slaveU3;
    this.slaveUr1 = slaveUr1;
    this.slaveUr2 = slaveUr2;
    this.slaveUr3 = slaveUr3;
    this.slaveValue = slaveValue;
    this.vectorButton = vectorButton;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, which Java allows as a covariant
   * override, so callers get the concrete root type without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent. With a null parent the inflater builds
   * no parent layout parameters for the root, so root attributes that depend on a parent are not
   * applied.
   */
  @NonNull
  public static FragmentSxfab4500Binding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent is false because, with no parent, there is nothing to add the root to.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When a parent is given but not attached,
   * it still supplies layout parameters for the inflated root.
   */
  @NonNull
  public static FragmentSxfab4500Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, and performs the add as a separate
    // step below. Inflating with true would return the parent instead of the layout root, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_sxfab4500, parent, false);
    // With attachToParent true and a null parent, this dereferences null and throws
    // NullPointerException before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional add, so a missing view is reported only after the root is
    // already inside the parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree is this layout, not only one inflated by the methods above,
   * provided the given view is the FrameLayout root itself.
   */
  @NonNull
  public static FragmentSxfab4500Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block replaces a deep chain of nested ifs. The success path returns from inside
    // it, so falling out of the block always means some lookup returned null. id is declared
    // before the block so the failing id is still in scope for the error message after the break.
    missingId: {
      // Lookups run in the same alphabetical order as the constructor's parameters.
      // findChildViewById searches the views below rootView. Its generic result is cast to the
      // variable's type, so a view with the right id but the wrong class throws ClassCastException
      // here instead of yielding null.
      id = R.id.main_f1;
      // Null means no view under rootView carries this id. The break then skips every remaining
      // lookup.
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

      // Worked case: if main_row_lc is absent, id still holds R.id.main_row_lc when the block is
      // left, none of the later lookups from main_row_s onward run, and the message names
      // main_row_lc.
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

      // From here the slave-prefixed ids are looked up in the same order as the main-prefixed
      // ones, with slave_select and slave_value placed by their alphabetical position.
      id = R.id.slave_f1;
      TextView slaveF1 = ViewBindings.findChildViewById(rootView, id);
      if (slaveF1 == null) {
        break missingId;
      }

      id = R.id.slave_f2;
      TextView slaveF2 = ViewBindings.findChildViewById(rootView, id);
      if (slaveF2 == null) {
        break missingId;
      }

      id = R.id.slave_f3;
      TextView slaveF3 = ViewBindings.findChildViewById(rootView, id);
      if (slaveF3 == null) {
        break missingId;
      }

      id = R.id.slave_i1;
      TextView slaveI1 = ViewBindings.findChildViewById(rootView, id);
      if (slaveI1 == null) {
        break missingId;
      }

      id = R.id.slave_i2;
      TextView slaveI2 = ViewBindings.findChildViewById(rootView, id);
      if (slaveI2 == null) {
        break missingId;
      }

      id = R.id.slave_i3;
      TextView slaveI3 = ViewBindings.findChildViewById(rootView, id);
      if (slaveI3 == null) {
        break missingId;
      }

      id = R.id.slave_ir1;
      TextView slaveIr1 = ViewBindings.findChildViewById(rootView, id);
      if (slaveIr1 == null) {
        break missingId;
      }

      id = R.id.slave_ir2;
      TextView slaveIr2 = ViewBindings.findChildViewById(rootView, id);
      if (slaveIr2 == null) {
        break missingId;
      }

      id = R.id.slave_ir3;
      TextView slaveIr3 = ViewBindings.findChildViewById(rootView, id);
      if (slaveIr3 == null) {
        break missingId;
      }

      id = R.id.slave_label_p;
      TextView slaveLabelP = ViewBindings.findChildViewById(rootView, id);
      if (slaveLabelP == null) {
        break missingId;
      }

      id = R.id.slave_label_q;
      TextView slaveLabelQ = ViewBindings.findChildViewById(rootView, id);
      if (slaveLabelQ == null) {
        break missingId;
      }

      id = R.id.slave_lc1;
      TextView slaveLc1 = ViewBindings.findChildViewById(rootView, id);
      if (slaveLc1 == null) {
        break missingId;
      }

      id = R.id.slave_lc2;
      TextView slaveLc2 = ViewBindings.findChildViewById(rootView, id);
      if (slaveLc2 == null) {
        break missingId;
      }

      id = R.id.slave_lc3;
      TextView slaveLc3 = ViewBindings.findChildViewById(rootView, id);
      if (slaveLc3 == null) {
        break missingId;
      }

      id = R.id.slave_p1;
      TextView slaveP1 = ViewBindings.findChildViewById(rootView, id);
      if (slaveP1 == null) {
        break missingId;
      }

      id = R.id.slave_p2;
      TextView slaveP2 = ViewBindings.findChildViewById(rootView, id);
      if (slaveP2 == null) {
        break missingId;
      }

      id = R.id.slave_p3;
      TextView slaveP3 = ViewBindings.findChildViewById(rootView, id);
      if (slaveP3 == null) {
        break missingId;
      }

      id = R.id.slave_pf1;
      TextView slavePf1 = ViewBindings.findChildViewById(rootView, id);
      if (slavePf1 == null) {
        break missingId;
      }

      id = R.id.slave_pf2;
      TextView slavePf2 = ViewBindings.findChildViewById(rootView, id);
      if (slavePf2 == null) {
        break missingId;
      }

      id = R.id.slave_pf3;
      TextView slavePf3 = ViewBindings.findChildViewById(rootView, id);
      if (slavePf3 == null) {
        break missingId;
      }

      id = R.id.slave_q1;
      TextView slaveQ1 = ViewBindings.findChildViewById(rootView, id);
      if (slaveQ1 == null) {
        break missingId;
      }

      id = R.id.slave_q2;
      TextView slaveQ2 = ViewBindings.findChildViewById(rootView, id);
      if (slaveQ2 == null) {
        break missingId;
      }

      id = R.id.slave_q3;
      TextView slaveQ3 = ViewBindings.findChildViewById(rootView, id);
      if (slaveQ3 == null) {
        break missingId;
      }

      id = R.id.slave_row_lc;
      TableRow slaveRowLc = ViewBindings.findChildViewById(rootView, id);
      if (slaveRowLc == null) {
        break missingId;
      }

      id = R.id.slave_row_s;
      TableRow slaveRowS = ViewBindings.findChildViewById(rootView, id);
      if (slaveRowS == null) {
        break missingId;
      }

      id = R.id.slave_s1;
      TextView slaveS1 = ViewBindings.findChildViewById(rootView, id);
      if (slaveS1 == null) {
        break missingId;
      }

      // The declared ImageView type drives the cast, so the view with this id must be an ImageView
      // or a subclass in the layout.
      id = R.id.slave_select;
      ImageView slaveSelect = ViewBindings.findChildViewById(rootView, id);
      if (slaveSelect == null) {
        break missingId;
      }

      id = R.id.slave_u1;
      TextView slaveU1 = ViewBindings.findChildViewById(rootView, id);
      if (slaveU1 == null) {
        break missingId;
      }

      id = R.id.slave_u2;
      TextView slaveU2 = ViewBindings.findChildViewById(rootView, id);
      if (slaveU2 == null) {
        break missingId;
      }

      id = R.id.slave_u3;
      TextView slaveU3 = ViewBindings.findChildViewById(rootView, id);
      if (slaveU3 == null) {
        break missingId;
      }

      id = R.id.slave_ur1;
      TextView slaveUr1 = ViewBindings.findChildViewById(rootView, id);
      if (slaveUr1 == null) {
        break missingId;
      }

      id = R.id.slave_ur2;
      TextView slaveUr2 = ViewBindings.findChildViewById(rootView, id);
      if (slaveUr2 == null) {
        break missingId;
      }

      id = R.id.slave_ur3;
      TextView slaveUr3 = ViewBindings.findChildViewById(rootView, id);
      if (slaveUr3 == null) {
        break missingId;
      }

      id = R.id.slave_value;
      TextView slaveValue = ViewBindings.findChildViewById(rootView, id);
      if (slaveValue == null) {
        break missingId;
      }

      // Last lookup. Only when it succeeds is every local non-null and the constructor reached.
      id = R.id.vector_button;
      MaterialButton vectorButton = ViewBindings.findChildViewById(rootView, id);
      if (vectorButton == null) {
        break missingId;
      }

      // The cast to FrameLayout is checked only at runtime. Calling bind on a root of another type
      // throws ClassCastException here, after all the child lookups have already passed.
      return new FragmentSxfab4500Binding((FrameLayout) rootView, mainF1, mainF2, mainF3, mainI1,
          mainI2, mainI3, mainIr1, mainIr2, mainIr3, mainLabelP, mainLabelQ, mainLc1, mainLc2,
          mainLc3, mainP1, mainP2, mainP3, mainPf1, mainPf2, mainPf3, mainQ1, mainQ2, mainQ3,
          mainRowLc, mainRowS, mainS1, mainU1, mainU2, mainU3, mainUr1, mainUr2, mainUr3, slaveF1,
          slaveF2, slaveF3, slaveI1, slaveI2, slaveI3, slaveIr1, slaveIr2, slaveIr3, slaveLabelP,
          slaveLabelQ, slaveLc1, slaveLc2, slaveLc3, slaveP1, slaveP2, slaveP3, slavePf1, slavePf2,
          slavePf3, slaveQ1, slaveQ2, slaveQ3, slaveRowLc, slaveRowS, slaveS1, slaveSelect, slaveU1,
          slaveU2, slaveU3, slaveUr1, slaveUr2, slaveUr3, slaveValue, vectorButton);
    }
    // Reached only through a break, so id is the first missing one. getResourceName returns the
    // full package:type/entry form, so a missing main_q2 is reported with entry main_q2 under type
    // id in this app's package.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, so after adding it a later run may report the next
    // one. The binding cannot be built with a null in any of its non-null fields, so nothing is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
