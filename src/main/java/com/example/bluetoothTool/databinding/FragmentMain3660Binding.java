/*
 * Gives typed, ready-found references to the views of the fragment_main3660 layout: nine Buttons,
 * ten TextViews, one EditText, four TableRows, six LinearLayouts and two dividers. Both inflate
 * overloads inflate the layout and pass the root to bind, which looks up every required child and
 * throws if one is absent; bind can also be called on a root inflated elsewhere. The private
 * constructor is reached only from bind after all lookups succeed, so every public field of an
 * instance is non-null. References are set once and never change, and the root is exposed only
 * through getRoot.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;

/**
 * An instance holds strong references to every bound view, so keeping it keeps the whole inflated
 * tree reachable.
 */
public final class FragmentMain3660Binding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; bind casts the root to this type only after all
   * child lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button conButton;

  /**
   * Declared as plain View, so these two IDs may belong to any view class without the lookup
   * failing on a cast.
   */
  @NonNull
  public final View divider30;

  @NonNull
  public final View divider6;

  @NonNull
  public final Button etcr3660ButtonStartTest;

  @NonNull
  public final Button etcr3660ButtonStopTest;

  @NonNull
  public final LinearLayout etcr3660DelButton;

  @NonNull
  public final LinearLayout etcr3660Head;

  @NonNull
  public final Button etcr3660History;

  @NonNull
  public final LinearLayout etcr3660HistoryButtomGroup;

  @NonNull
  public final Button etcr3660HistoryDelAll;

  @NonNull
  public final Button etcr3660HistoryDown;

  /**
   * The one EditText in this binding; the lookup in bind casts to EditText, so a plain TextView
   * with this ID would fail there.
   */
  @NonNull
  public final EditText etcr3660HistoryNum;

  @NonNull
  public final Button etcr3660HistoryTo;

  @NonNull
  public final Button etcr3660HistoryUp;

  @NonNull
  public final LinearLayout etcr3660PageSelect;

  @NonNull
  public final TextView etcr3660PageTitle;

  @NonNull
  public final TextView etcr3660RecordId;

  @NonNull
  public final TextView etcr3660TableGear;

  @NonNull
  public final TextView etcr3660TableResult;

  /**
   * The four TableRow fields are held apart from the TextViews inside them, so the row container
   * and its label and value text are distinct references.
   */
  @NonNull
  public final TableRow etcr3660TableRowGear;

  @NonNull
  public final TableRow etcr3660TableRowResult;

  @NonNull
  public final TableRow etcr3660TableRowTime;

  @NonNull
  public final TableRow etcr3660TableRowUnit;

  @NonNull
  public final TextView etcr3660TableTime;

  @NonNull
  public final TextView etcr3660TableUnit;

  @NonNull
  public final Button etcr3660Test;

  @NonNull
  public final LinearLayout etcr3660TestButtonGroup;

  @NonNull
  public final LinearLayout etcr3660TestTable;

  @NonNull
  public final TextView etcr3660ValueGear;

  @NonNull
  public final TextView etcr3660ValueResult;

  @NonNull
  public final TextView etcr3660ValueTime;

  @NonNull
  public final TextView etcr3660ValueUnit;

  /**
   * Called only from bind. With nine Button and ten TextView parameters, swapping two of the same
   * type in bind's call still compiles but binds the wrong view, so the argument order there must
   * match this parameter order exactly.
   */
  private FragmentMain3660Binding(@NonNull ConstraintLayout rootView, @NonNull Button conButton,
      @NonNull View divider30, @NonNull View divider6, @NonNull Button etcr3660ButtonStartTest,
      @NonNull Button etcr3660ButtonStopTest, @NonNull LinearLayout etcr3660DelButton,
      @NonNull LinearLayout etcr3660Head, @NonNull Button etcr3660History,
      @NonNull LinearLayout etcr3660HistoryButtomGroup, @NonNull Button etcr3660HistoryDelAll,
      @NonNull Button etcr3660HistoryDown, @NonNull EditText etcr3660HistoryNum,
      @NonNull Button etcr3660HistoryTo, @NonNull Button etcr3660HistoryUp,
      @NonNull LinearLayout etcr3660PageSelect, @NonNull TextView etcr3660PageTitle,
      @NonNull TextView etcr3660RecordId, @NonNull TextView etcr3660TableGear,
      @NonNull TextView etcr3660TableResult, @NonNull TableRow etcr3660TableRowGear,
      @NonNull TableRow etcr3660TableRowResult, @NonNull TableRow etcr3660TableRowTime,
      @NonNull TableRow etcr3660TableRowUnit, @NonNull TextView etcr3660TableTime,
      @NonNull TextView etcr3660TableUnit, @NonNull Button etcr3660Test,
      @NonNull LinearLayout etcr3660TestButtonGroup, @NonNull LinearLayout etcr3660TestTable,
      @NonNull TextView etcr3660ValueGear, @NonNull TextView etcr3660ValueResult,
      @NonNull TextView etcr3660ValueTime, @NonNull TextView etcr3660ValueUnit) {
    // Plain assignments with no checks; the non-null guarantee comes from bind having tested each
    // view before calling here.
    this.rootView = rootView;
    this.conButton = conButton;
    this.divider30 = divider30;
    this.divider6 = divider6;
    this.etcr3660ButtonStartTest = etcr3660ButtonStartTest;
    this.etcr3660ButtonStopTest = etcr3660ButtonStopTest;
    this.etcr3660DelButton = etcr3660DelButton;
    this.etcr3660Head = etcr3660Head;
    this.etcr3660History = etcr3660History;
    this.etcr3660HistoryButtomGroup = etcr3660HistoryButtomGroup;
    this.etcr3660HistoryDelAll = etcr3660HistoryDelAll;
    this.etcr3660HistoryDown = etcr3660HistoryDown;
    this.etcr3660HistoryNum = etcr3660HistoryNum;
    this.etcr3660HistoryTo = etcr3660HistoryTo;
    this.etcr3660HistoryUp = etcr3660HistoryUp;
    this.etcr3660PageSelect = etcr3660PageSelect;
    this.etcr3660PageTitle = etcr3660PageTitle;
    this.etcr3660RecordId = etcr3660RecordId;
    this.etcr3660TableGear = etcr3660TableGear;
    this.etcr3660TableResult = etcr3660TableResult;
    this.etcr3660TableRowGear = etcr3660TableRowGear;
    this.etcr3660TableRowResult = etcr3660TableRowResult;
    this.etcr3660TableRowTime = etcr3660TableRowTime;
    this.etcr3660TableRowUnit = etcr3660TableRowUnit;
    this.etcr3660TableTime = etcr3660TableTime;
    this.etcr3660TableUnit = etcr3660TableUnit;
    this.etcr3660Test = etcr3660Test;
    this.etcr3660TestButtonGroup = etcr3660TestButtonGroup;
    this.etcr3660TestTable = etcr3660TestTable;
    this.etcr3660ValueGear = etcr3660ValueGear;
    this.etcr3660ValueResult = etcr3660ValueResult;
    this.etcr3660ValueTime = etcr3660ValueTime;
    this.etcr3660ValueUnit = etcr3660ValueUnit;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
   * the layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so layout_* attributes on the layout's root element have nothing
   * to resolve against and are not applied; use the three-argument overload when they matter.
   */
  @NonNull
  public static FragmentMain3660Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMain3660Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root, which bind needs,
    // rather than the parent; the parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_main3660, parent, false);
    // Attaching is done by addView instead; passing attachToParent as true with a null parent
    // fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of the ID names, e.g. divider30 before divider6 because '3'
   * sorts before '6', and the table_row_* IDs between table_result and table_time. If several
   * views are absent, only the first in this order is named, so reordering the blocks changes
   * which ID an error reports.
   */
  @NonNull
  public static FragmentMain3660Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // break missingId leaves this block, skipping the return, and lands on the throw after it; id
    // still holds the ID just tried because each step assigns it before its lookup.
    missingId: {
      id = R.id.con_button;
      // findChildViewById searches the root's descendants, not the root itself. The generic result
      // is checked against the declared local type on assignment, so a view of the wrong class
      // under this ID throws ClassCastException here instead of reaching the missing-ID path.
      Button conButton = ViewBindings.findChildViewById(rootView, id);
      if (conButton == null) {
        break missingId;
      }

      id = R.id.divider30;
      View divider30 = ViewBindings.findChildViewById(rootView, id);
      if (divider30 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.etcr3660_button_start_test;
      Button etcr3660ButtonStartTest = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660ButtonStartTest == null) {
        break missingId;
      }

      id = R.id.etcr3660_button_stop_test;
      Button etcr3660ButtonStopTest = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660ButtonStopTest == null) {
        break missingId;
      }

      id = R.id.etcr3660_del_button;
      LinearLayout etcr3660DelButton = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660DelButton == null) {
        break missingId;
      }

      id = R.id.etcr3660_head;
      LinearLayout etcr3660Head = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660Head == null) {
        break missingId;
      }

      id = R.id.etcr3660_history;
      Button etcr3660History = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660History == null) {
        break missingId;
      }

      // The resource name is used exactly as spelled in the layout; renaming the ID there needs
      // the same change in this lookup.
      id = R.id.etcr3660_history_buttom_group;
      LinearLayout etcr3660HistoryButtomGroup = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660HistoryButtomGroup == null) {
        break missingId;
      }

      id = R.id.etcr3660_history_del_all;
      Button etcr3660HistoryDelAll = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660HistoryDelAll == null) {
        break missingId;
      }

      id = R.id.etcr3660_history_down;
      Button etcr3660HistoryDown = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660HistoryDown == null) {
        break missingId;
      }

      id = R.id.etcr3660_history_num;
      EditText etcr3660HistoryNum = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660HistoryNum == null) {
        break missingId;
      }

      id = R.id.etcr3660_history_to;
      Button etcr3660HistoryTo = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660HistoryTo == null) {
        break missingId;
      }

      id = R.id.etcr3660_history_up;
      Button etcr3660HistoryUp = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660HistoryUp == null) {
        break missingId;
      }

      id = R.id.etcr3660_page_select;
      LinearLayout etcr3660PageSelect = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660PageSelect == null) {
        break missingId;
      }

      id = R.id.etcr3660_page_title;
      TextView etcr3660PageTitle = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660PageTitle == null) {
        break missingId;
      }

      id = R.id.etcr3660_record_id;
      TextView etcr3660RecordId = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660RecordId == null) {
        break missingId;
      }

      id = R.id.etcr3660_table_gear;
      TextView etcr3660TableGear = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660TableGear == null) {
        break missingId;
      }

      id = R.id.etcr3660_table_result;
      TextView etcr3660TableResult = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660TableResult == null) {
        break missingId;
      }

      id = R.id.etcr3660_table_row_gear;
      TableRow etcr3660TableRowGear = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660TableRowGear == null) {
        break missingId;
      }

      id = R.id.etcr3660_table_row_result;
      TableRow etcr3660TableRowResult = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660TableRowResult == null) {
        break missingId;
      }

      id = R.id.etcr3660_table_row_time;
      TableRow etcr3660TableRowTime = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660TableRowTime == null) {
        break missingId;
      }

      id = R.id.etcr3660_table_row_unit;
      TableRow etcr3660TableRowUnit = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660TableRowUnit == null) {
        break missingId;
      }

      id = R.id.etcr3660_table_time;
      TextView etcr3660TableTime = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660TableTime == null) {
        break missingId;
      }

      id = R.id.etcr3660_table_unit;
      TextView etcr3660TableUnit = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660TableUnit == null) {
        break missingId;
      }

      id = R.id.etcr3660_test;
      Button etcr3660Test = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660Test == null) {
        break missingId;
      }

      id = R.id.etcr3660_test_button_group;
      LinearLayout etcr3660TestButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660TestButtonGroup == null) {
        break missingId;
      }

      id = R.id.etcr3660_test_table;
      LinearLayout etcr3660TestTable = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660TestTable == null) {
        break missingId;
      }

      id = R.id.etcr3660_value_gear;
      TextView etcr3660ValueGear = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660ValueGear == null) {
        break missingId;
      }

      id = R.id.etcr3660_value_result;
      TextView etcr3660ValueResult = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660ValueResult == null) {
        break missingId;
      }

      id = R.id.etcr3660_value_time;
      TextView etcr3660ValueTime = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660ValueTime == null) {
        break missingId;
      }

      id = R.id.etcr3660_value_unit;
      TextView etcr3660ValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (etcr3660ValueUnit == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast happens last, so a root
      // that is not a ConstraintLayout throws ClassCastException rather than the missing-ID error,
      // and only after all children were found.
      return new FragmentMain3660Binding((ConstraintLayout) rootView, conButton, divider30,
          divider6, etcr3660ButtonStartTest, etcr3660ButtonStopTest, etcr3660DelButton,
          etcr3660Head, etcr3660History, etcr3660HistoryButtomGroup, etcr3660HistoryDelAll,
          etcr3660HistoryDown, etcr3660HistoryNum, etcr3660HistoryTo, etcr3660HistoryUp,
          etcr3660PageSelect, etcr3660PageTitle, etcr3660RecordId, etcr3660TableGear,
          etcr3660TableResult, etcr3660TableRowGear, etcr3660TableRowResult, etcr3660TableRowTime,
          etcr3660TableRowUnit, etcr3660TableTime, etcr3660TableUnit, etcr3660Test,
          etcr3660TestButtonGroup, etcr3660TestTable, etcr3660ValueGear, etcr3660ValueResult,
          etcr3660ValueTime, etcr3660ValueUnit);
    }
    // getResourceName returns the full package:type/entry form, so a missing con_button gives a
    // message ending in :id/con_button after the app's package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Always thrown once reached, so bind either returns a fully populated binding or fails; it
    // never returns one with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
