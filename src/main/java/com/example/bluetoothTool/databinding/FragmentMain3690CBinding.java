/*
 * Gives typed references to the views of the fragment_main3690_c layout: seven Buttons, one
 * EditText, one LinearLayout and six TextViews. Either inflate overload inflates the layout and
 * passes the root to bind, which finds each required child by ID and throws on the first absent
 * one; bind may also be called on a root inflated elsewhere. Only bind reaches the private
 * constructor, so every public field of an instance is non-null and fixed for its lifetime.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;

public final class FragmentMain3690CBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button conButton;

  @NonNull
  public final Button etcr3690cButtonDelAll;

  @NonNull
  public final Button etcr3690cButtonDown;

  @NonNull
  public final Button etcr3690cButtonRefresh;

  @NonNull
  public final Button etcr3690cButtonScreenshot;

  @NonNull
  public final Button etcr3690cButtonTo;

  @NonNull
  public final Button etcr3690cButtonUp;

  /**
   * The only view here typed as EditText; bind's lookup casts to it, so a TextView under this ID
   * fails on assignment.
   */
  @NonNull
  public final EditText etcr3690cEditTextNum;

  @NonNull
  public final LinearLayout etcr3690cTitle;

  @NonNull
  public final TextView etcr3690cTvDuration;

  @NonNull
  public final TextView etcr3690cTvGear;

  @NonNull
  public final TextView etcr3690cTvI;

  @NonNull
  public final TextView etcr3690cTvId;

  @NonNull
  public final TextView etcr3690cTvR;

  @NonNull
  public final TextView etcr3690cTvTime;

  /**
   * Called only from bind. Seven Button and six TextView parameters share types, so the argument
   * order in bind's call must match this order; a swap still compiles but binds the wrong views.
   */
  private FragmentMain3690CBinding(@NonNull ConstraintLayout rootView, @NonNull Button conButton,
      @NonNull Button etcr3690cButtonDelAll, @NonNull Button etcr3690cButtonDown,
      @NonNull Button etcr3690cButtonRefresh, @NonNull Button etcr3690cButtonScreenshot,
      @NonNull Button etcr3690cButtonTo, @NonNull Button etcr3690cButtonUp,
      @NonNull EditText etcr3690cEditTextNum, @NonNull LinearLayout etcr3690cTitle,
      @NonNull TextView etcr3690cTvDuration, @NonNull TextView etcr3690cTvGear,
      @NonNull TextView etcr3690cTvI, @NonNull TextView etcr3690cTvId, @NonNull TextView etcr3690cTvR,
      @NonNull TextView etcr3690cTvTime) {
    this.rootView = rootView;
    this.conButton = conButton;
    this.etcr3690cButtonDelAll = etcr3690cButtonDelAll;
    this.etcr3690cButtonDown = etcr3690cButtonDown;
    this.etcr3690cButtonRefresh = etcr3690cButtonRefresh;
    this.etcr3690cButtonScreenshot = etcr3690cButtonScreenshot;
    this.etcr3690cButtonTo = etcr3690cButtonTo;
    this.etcr3690cButtonUp = etcr3690cButtonUp;
    this.etcr3690cEditTextNum = etcr3690cEditTextNum;
    this.etcr3690cTitle = etcr3690cTitle;
    this.etcr3690cTvDuration = etcr3690cTvDuration;
    this.etcr3690cTvGear = etcr3690cTvGear;
    this.etcr3690cTvI = etcr3690cTvI;
    this.etcr3690cTvId = etcr3690cTvId;
    this.etcr3690cTvR = etcr3690cTvR;
    this.etcr3690cTvTime = etcr3690cTvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMain3690CBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_* attributes on the layout's root element are not applied to the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMain3690CBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs;
    // attachment happens through addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main3690_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of the ID names, as written with mixed case such as
   * button_delAll and editText_num; these names must match the layout exactly, and only the first
   * absent one in this order is reported.
   */
  @NonNull
  public static FragmentMain3690CBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.con_button;
      // con_button is also looked up by the other layouts' bindings; each search stays inside its
      // own root, so the shared ID does not collide, and here it must be a Button.
      Button conButton = ViewBindings.findChildViewById(rootView, id);
      if (conButton == null) {
        break missingId;
      }

      id = R.id.etcr3690c_button_delAll;
      Button etcr3690cButtonDelAll = ViewBindings.findChildViewById(rootView, id);
      if (etcr3690cButtonDelAll == null) {
        break missingId;
      }

      id = R.id.etcr3690c_button_down;
      Button etcr3690cButtonDown = ViewBindings.findChildViewById(rootView, id);
      if (etcr3690cButtonDown == null) {
        break missingId;
      }

      id = R.id.etcr3690c_button_refresh;
      Button etcr3690cButtonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (etcr3690cButtonRefresh == null) {
        break missingId;
      }

      id = R.id.etcr3690c_button_screenshot;
      Button etcr3690cButtonScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (etcr3690cButtonScreenshot == null) {
        break missingId;
      }

      id = R.id.etcr3690c_button_to;
      Button etcr3690cButtonTo = ViewBindings.findChildViewById(rootView, id);
      if (etcr3690cButtonTo == null) {
        break missingId;
      }

      id = R.id.etcr3690c_button_up;
      Button etcr3690cButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (etcr3690cButtonUp == null) {
        break missingId;
      }

      id = R.id.etcr3690c_editText_num;
      EditText etcr3690cEditTextNum = ViewBindings.findChildViewById(rootView, id);
      if (etcr3690cEditTextNum == null) {
        break missingId;
      }

      id = R.id.etcr3690c_title;
      LinearLayout etcr3690cTitle = ViewBindings.findChildViewById(rootView, id);
      if (etcr3690cTitle == null) {
        break missingId;
      }

      id = R.id.etcr3690c_tv_duration;
      TextView etcr3690cTvDuration = ViewBindings.findChildViewById(rootView, id);
      if (etcr3690cTvDuration == null) {
        break missingId;
      }

      id = R.id.etcr3690c_tv_gear;
      TextView etcr3690cTvGear = ViewBindings.findChildViewById(rootView, id);
      if (etcr3690cTvGear == null) {
        break missingId;
      }

      id = R.id.etcr3690c_tv_i;
      TextView etcr3690cTvI = ViewBindings.findChildViewById(rootView, id);
      if (etcr3690cTvI == null) {
        break missingId;
      }

      id = R.id.etcr3690c_tv_id;
      TextView etcr3690cTvId = ViewBindings.findChildViewById(rootView, id);
      if (etcr3690cTvId == null) {
        break missingId;
      }

      id = R.id.etcr3690c_tv_r;
      TextView etcr3690cTvR = ViewBindings.findChildViewById(rootView, id);
      if (etcr3690cTvR == null) {
        break missingId;
      }

      id = R.id.etcr3690c_tv_time;
      TextView etcr3690cTvTime = ViewBindings.findChildViewById(rootView, id);
      if (etcr3690cTvTime == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null; the ConstraintLayout cast on the
      // root is checked last, so a root of another type throws ClassCastException, not the
      // missing-ID error.
      return new FragmentMain3690CBinding((ConstraintLayout) rootView, conButton,
          etcr3690cButtonDelAll, etcr3690cButtonDown, etcr3690cButtonRefresh,
          etcr3690cButtonScreenshot, etcr3690cButtonTo, etcr3690cButtonUp, etcr3690cEditTextNum,
          etcr3690cTitle, etcr3690cTvDuration, etcr3690cTvGear, etcr3690cTvI, etcr3690cTvId,
          etcr3690cTvR, etcr3690cTvTime);
    }
    // id holds the ID whose lookup just failed; getResourceName turns it into package:type/entry
    // form, e.g. a message ending in :id/etcr3690c_tv_time if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Always thrown when reached, so no binding is ever returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
