/*
 * Turns the fragment_main3300b layout into an object with one typed, final field for each of its
 * 39 required child views, so callers need no findViewById calls of their own. Control runs one
 * way: inflate builds the view tree from the layout resource and hands its root to bind. bind
 * looks up every child by id in a fixed order and then calls the private constructor, which only
 * stores the references. Nothing changes after construction, so one instance stays tied to a
 * single inflated tree. A missing child aborts bind with an exception, so a partly filled binding
 * is never returned.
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
 * Every view field is final and non-null once an instance exists, because the only way in is
 * through bind, which rejects any tree that lacks a required id; code using these fields therefore
 * needs no null checks.
 */
public final class FragmentMain3300bBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its static type is FrameLayout because bind casts
   * the supplied root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button conButton;

  @NonNull
  public final TextView cter3300TestRate;

  /**
   * The dividers are typed as plain View, so the binding gives only View members for them, yet
   * bind still fails if any of the eight is absent from the layout.
   */
  @NonNull
  public final View divider10;

  @NonNull
  public final View divider11;

  @NonNull
  public final View divider12;

  @NonNull
  public final View divider13;

  @NonNull
  public final View divider14;

  @NonNull
  public final View divider15;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  /**
   * Both AnimoButton fields come from the generic lookup, which casts at the assignment in bind; a
   * view with this id of another class fails there with ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final AnimoButton etcr3300BeginBtn;

  @NonNull
  public final TextView etcr3300Blueadd;

  @NonNull
  public final TextView etcr3300Bluename;

  @NonNull
  public final TextView etcr3300D;

  @NonNull
  public final TextView etcr3300Dz;

  /**
   * The LinearLayout fields are containers found by id like any other child; their own children
   * are reached only through the separate fields below, not through these references.
   */
  @NonNull
  public final LinearLayout etcr3300Fun;

  @NonNull
  public final AnimoButton etcr3300GetallBtn;

  @NonNull
  public final TextView etcr3300Hd;

  @NonNull
  public final TextView etcr3300I;

  @NonNull
  public final LinearLayout etcr3300Ilevel;

  @NonNull
  public final LinearLayout etcr3300L1;

  @NonNull
  public final LinearLayout etcr3300L2;

  @NonNull
  public final LinearLayout etcr3300L3;

  @NonNull
  public final LinearLayout etcr3300L4;

  @NonNull
  public final LinearLayout etcr3300Rate;

  @NonNull
  public final TextView etcr3300TestD;

  @NonNull
  public final TextView etcr3300TestDz;

  @NonNull
  public final TextView etcr3300TestFun;

  @NonNull
  public final TextView etcr3300TestHd;

  @NonNull
  public final TextView etcr3300TestI;

  @NonNull
  public final TextView etcr3300TestIlevel;

  @NonNull
  public final TextView etcr3300TestRecv;

  @NonNull
  public final TextView etcr3300TestTime;

  @NonNull
  public final TextView etcr3300TestU;

  @NonNull
  public final TextView etcr3300TestYmdz;

  @NonNull
  public final TextView etcr3300Time;

  @NonNull
  public final TextView etcr3300U;

  @NonNull
  public final TextView etcr3300Ymdz;

  /**
   * Last field in the lookup order; adding a view to the layout means adding a field here, a
   * constructor parameter and a lookup block in bind, and the argument order in bind's constructor
   * call must match the parameter list.
   */
  @NonNull
  public final MaterialButton etcr3300bHisBtn;

  /**
   * Private so that every instance comes from bind after all lookups have succeeded; it checks
   * nothing and assigns each argument to the field of the same name.
   */
  private FragmentMain3300bBinding(@NonNull FrameLayout rootView, @NonNull Button conButton,
      @NonNull TextView cter3300TestRate, @NonNull View divider10, @NonNull View divider11,
      @NonNull View divider12, @NonNull View divider13, @NonNull View divider14,
      @NonNull View divider15, @NonNull View divider7, @NonNull View divider8,
      @NonNull AnimoButton etcr3300BeginBtn, @NonNull TextView etcr3300Blueadd,
      @NonNull TextView etcr3300Bluename, @NonNull TextView etcr3300D, @NonNull TextView etcr3300Dz,
      @NonNull LinearLayout etcr3300Fun, @NonNull AnimoButton etcr3300GetallBtn,
      @NonNull TextView etcr3300Hd, @NonNull TextView etcr3300I,
      @NonNull LinearLayout etcr3300Ilevel, @NonNull LinearLayout etcr3300L1,
      @NonNull LinearLayout etcr3300L2, @NonNull LinearLayout etcr3300L3,
      @NonNull LinearLayout etcr3300L4, @NonNull LinearLayout etcr3300Rate,
      @NonNull TextView etcr3300TestD, @NonNull TextView etcr3300TestDz,
      @NonNull TextView etcr3300TestFun, @NonNull TextView etcr3300TestHd,
      @NonNull TextView etcr3300TestI, @NonNull TextView etcr3300TestIlevel,
      @NonNull TextView etcr3300TestRecv, @NonNull TextView etcr3300TestTime,
      @NonNull TextView etcr3300TestU, @NonNull TextView etcr3300TestYmdz,
      @NonNull TextView etcr3300Time, @NonNull TextView etcr3300U, @NonNull TextView etcr3300Ymdz,
      @NonNull MaterialButton etcr3300bHisBtn) {
    this.rootView = rootView;
    this.conButton = conButton;
    this.cter3300TestRate = cter3300TestRate;
    this.divider10 = divider10;
    this.divider11 = divider11;
    this.divider12 = divider12;
    this.divider13 = divider13;
    this.divider14 = divider14;
    this.divider15 = divider15;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.etcr3300BeginBtn = etcr3300BeginBtn;
    this.etcr3300Blueadd = etcr3300Blueadd;
    this.etcr3300Bluename = etcr3300Bluename;
    this.etcr3300D = etcr3300D;
    this.etcr3300Dz = etcr3300Dz;
    this.etcr3300Fun = etcr3300Fun;
    this.etcr3300GetallBtn = etcr3300GetallBtn;
    this.etcr3300Hd = etcr3300Hd;
    this.etcr3300I = etcr3300I;
    this.etcr3300Ilevel = etcr3300Ilevel;
    this.etcr3300L1 = etcr3300L1;
    this.etcr3300L2 = etcr3300L2;
    this.etcr3300L3 = etcr3300L3;
    this.etcr3300L4 = etcr3300L4;
    this.etcr3300Rate = etcr3300Rate;
    this.etcr3300TestD = etcr3300TestD;
    this.etcr3300TestDz = etcr3300TestDz;
    this.etcr3300TestFun = etcr3300TestFun;
    this.etcr3300TestHd = etcr3300TestHd;
    this.etcr3300TestI = etcr3300TestI;
    this.etcr3300TestIlevel = etcr3300TestIlevel;
    this.etcr3300TestRecv = etcr3300TestRecv;
    this.etcr3300TestTime = etcr3300TestTime;
    this.etcr3300TestU = etcr3300TestU;
    this.etcr3300TestYmdz = etcr3300TestYmdz;
    this.etcr3300Time = etcr3300Time;
    this.etcr3300U = etcr3300U;
    this.etcr3300Ymdz = etcr3300Ymdz;
    this.etcr3300bHisBtn = etcr3300bHisBtn;
  }

  /**
   * Returns the same FrameLayout on every call, the root passed to bind, which a fragment would
   * typically return as its content view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to build layout params from, so the root's
   * layout_ attributes stay unapplied until the caller adds the view to a container.
   */
  @NonNull
  public static FragmentMain3300bBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be passed only to supply layout params; when attachToParent is true the parent
   * must be non-null, or addView below throws NullPointerException.
   */
  @NonNull
  public static FragmentMain3300bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so this call returns the layout root rather than
    // the parent, and that root is what bind needs; attaching, when asked for, is then done by
    // hand.
    View root = inflater.inflate(R.layout.fragment_main3300b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind surfaces here after the root may already have been added to the
    // parent.
    return bind(root);
  }

  /**
   * Works on an already inflated tree as well as the one from inflate; the root must be a
   * FrameLayout, or the cast in the final constructor call throws ClassCastException, but only
   * after all 39 lookups have succeeded.
   */
  @NonNull
  public static FragmentMain3300bBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null check breaks out of this labeled block, which skips the return and falls through
    // to the throw below; reaching the return therefore means every lookup found a view.
    missingId: {
      id = R.id.con_button;
      // The lookup searches the root's subtree for the id, so a view that sits nested inside one
      // of the LinearLayouts is still found.
      Button conButton = ViewBindings.findChildViewById(rootView, id);
      if (conButton == null) {
        break missingId;
      }

      id = R.id.cter3300_test_rate;
      TextView cter3300TestRate = ViewBindings.findChildViewById(rootView, id);
      if (cter3300TestRate == null) {
        break missingId;
      }

      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider11;
      View divider11 = ViewBindings.findChildViewById(rootView, id);
      if (divider11 == null) {
        break missingId;
      }

      id = R.id.divider12;
      View divider12 = ViewBindings.findChildViewById(rootView, id);
      if (divider12 == null) {
        break missingId;
      }

      id = R.id.divider13;
      View divider13 = ViewBindings.findChildViewById(rootView, id);
      if (divider13 == null) {
        break missingId;
      }

      id = R.id.divider14;
      View divider14 = ViewBindings.findChildViewById(rootView, id);
      if (divider14 == null) {
        break missingId;
      }

      id = R.id.divider15;
      View divider15 = ViewBindings.findChildViewById(rootView, id);
      if (divider15 == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.etcr3300_begin_btn;
      AnimoButton etcr3300BeginBtn = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300BeginBtn == null) {
        break missingId;
      }

      id = R.id.etcr3300_blueadd;
      TextView etcr3300Blueadd = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300Blueadd == null) {
        break missingId;
      }

      id = R.id.etcr3300_bluename;
      TextView etcr3300Bluename = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300Bluename == null) {
        break missingId;
      }

      id = R.id.etcr3300_d;
      TextView etcr3300D = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300D == null) {
        break missingId;
      }

      id = R.id.etcr3300_dz;
      TextView etcr3300Dz = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300Dz == null) {
        break missingId;
      }

      // For example, if etcr3300_fun were absent, the 15 lookups before it would succeed, id would
      // hold R.id.etcr3300_fun at the break, and the exception message would end with that entry's
      // resource name.
      id = R.id.etcr3300_fun;
      LinearLayout etcr3300Fun = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300Fun == null) {
        break missingId;
      }

      id = R.id.etcr3300_getall_btn;
      AnimoButton etcr3300GetallBtn = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300GetallBtn == null) {
        break missingId;
      }

      id = R.id.etcr3300_hd;
      TextView etcr3300Hd = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300Hd == null) {
        break missingId;
      }

      id = R.id.etcr3300_i;
      TextView etcr3300I = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300I == null) {
        break missingId;
      }

      id = R.id.etcr3300_ilevel;
      LinearLayout etcr3300Ilevel = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300Ilevel == null) {
        break missingId;
      }

      id = R.id.etcr3300_l1;
      LinearLayout etcr3300L1 = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300L1 == null) {
        break missingId;
      }

      id = R.id.etcr3300_l2;
      LinearLayout etcr3300L2 = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300L2 == null) {
        break missingId;
      }

      id = R.id.etcr3300_l3;
      LinearLayout etcr3300L3 = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300L3 == null) {
        break missingId;
      }

      id = R.id.etcr3300_l4;
      LinearLayout etcr3300L4 = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300L4 == null) {
        break missingId;
      }

      id = R.id.etcr3300_rate;
      LinearLayout etcr3300Rate = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300Rate == null) {
        break missingId;
      }

      id = R.id.etcr3300_test_d;
      TextView etcr3300TestD = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300TestD == null) {
        break missingId;
      }

      id = R.id.etcr3300_test_dz;
      TextView etcr3300TestDz = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300TestDz == null) {
        break missingId;
      }

      id = R.id.etcr3300_test_fun;
      TextView etcr3300TestFun = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300TestFun == null) {
        break missingId;
      }

      id = R.id.etcr3300_test_hd;
      TextView etcr3300TestHd = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300TestHd == null) {
        break missingId;
      }

      id = R.id.etcr3300_test_i;
      TextView etcr3300TestI = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300TestI == null) {
        break missingId;
      }

      id = R.id.etcr3300_test_ilevel;
      TextView etcr3300TestIlevel = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300TestIlevel == null) {
        break missingId;
      }

      id = R.id.etcr3300_test_recv;
      TextView etcr3300TestRecv = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300TestRecv == null) {
        break missingId;
      }

      id = R.id.etcr3300_test_time;
      TextView etcr3300TestTime = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300TestTime == null) {
        break missingId;
      }

      id = R.id.etcr3300_test_u;
      TextView etcr3300TestU = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300TestU == null) {
        break missingId;
      }

      id = R.id.etcr3300_test_ymdz;
      TextView etcr3300TestYmdz = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300TestYmdz == null) {
        break missingId;
      }

      id = R.id.etcr3300_time;
      TextView etcr3300Time = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300Time == null) {
        break missingId;
      }

      id = R.id.etcr3300_u;
      TextView etcr3300U = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300U == null) {
        break missingId;
      }

      id = R.id.etcr3300_ymdz;
      TextView etcr3300Ymdz = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300Ymdz == null) {
        break missingId;
      }

      // The 39th and last required lookup; checking stops at the first miss, so views after a
      // missing one are never looked up.
      id = R.id.etcr3300b_his_btn;
      MaterialButton etcr3300bHisBtn = ViewBindings.findChildViewById(rootView, id);
      if (etcr3300bHisBtn == null) {
        break missingId;
      }

      // Construction happens only here, on the success path, and the argument order has to follow
      // the constructor's parameter list exactly, because many neighbouring arguments share the
      // type TextView and a swap would still compile.
      return new FragmentMain3300bBinding((FrameLayout) rootView, conButton, cter3300TestRate,
          divider10, divider11, divider12, divider13, divider14, divider15, divider7, divider8,
          etcr3300BeginBtn, etcr3300Blueadd, etcr3300Bluename, etcr3300D, etcr3300Dz, etcr3300Fun,
          etcr3300GetallBtn, etcr3300Hd, etcr3300I, etcr3300Ilevel, etcr3300L1, etcr3300L2,
          etcr3300L3, etcr3300L4, etcr3300Rate, etcr3300TestD, etcr3300TestDz, etcr3300TestFun,
          etcr3300TestHd, etcr3300TestI, etcr3300TestIlevel, etcr3300TestRecv, etcr3300TestTime,
          etcr3300TestU, etcr3300TestYmdz, etcr3300Time, etcr3300U, etcr3300Ymdz, etcr3300bHisBtn);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the error
    // names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException stands for the missing view, and the whole bind call fails; callers
    // get either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
