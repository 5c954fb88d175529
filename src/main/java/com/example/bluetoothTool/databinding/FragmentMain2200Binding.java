/*
 * Holds typed references to the views of the fragment_main2200 layout, so callers can reach them
 * without looking each one up by id. Callers get an instance from one of the inflate overloads or
 * from bind, and inflate always ends in bind. bind looks up every required view once, in a fixed
 * order, and stops at the first one that is absent. Only when all of them are found does the
 * private constructor store them in final fields. The only state is those references, set once and
 * never reassigned, so the views must not be replaced in the hierarchy after binding.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;

/**
 * An instance exists only after every view below was found, so callers can use any field without a
 * null check for as long as the layout stays intact.
 */
public final class FragmentMain2200Binding implements ViewBinding {
  /**
   * The ConstraintLayout root that bind received, kept only to be handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button conButton;

  /**
   * Declared as a plain View, so only the base View API is reachable through this field, whatever
   * its class in the layout.
   */
  @NonNull
  public final View divider30;

  @NonNull
  public final LinearLayout etcr2200Head;

  @NonNull
  public final Button etcr2200History;

  @NonNull
  public final LinearLayout etcr2200HistoryBottom;

  @NonNull
  public final Button etcr2200HistoryDelAll;

  @NonNull
  public final Button etcr2200HistoryDown;

  /**
   * The only EditText in the set; the rest of the etcr2200History group are Buttons and a
   * LinearLayout, so this is the one field here that takes typed input.
   */
  @NonNull
  public final EditText etcr2200HistoryNum;

  @NonNull
  public final Button etcr2200HistoryTo;

  @NonNull
  public final Button etcr2200HistoryUp;

  @NonNull
  public final ImageView etcr2200LowBattery;

  @NonNull
  public final LinearLayout etcr2200PageSelect;

  @NonNull
  public final TextView etcr2200PageTitle;

  /**
   * Despite its name this is a RelativeLayout container, not a ProgressBar; the actual horizontal
   * bar and its label are progressBarHorizontal and progressBarHorizontalText below.
   */
  @NonNull
  public final RelativeLayout etcr2200ProgressBar;

  @NonNull
  public final TextView etcr2200TableA;

  @NonNull
  public final TextView etcr2200TableId;

  @NonNull
  public final TextView etcr2200TableMode;

  @NonNull
  public final TextView etcr2200TableR;

  /**
   * These five TableRow fields are row containers, separate from the TextView cells such as
   * etcr2200TableMode and etcr2200ValueMode.
   */
  @NonNull
  public final TableRow etcr2200TableRowDl;

  @NonNull
  public final TableRow etcr2200TableRowDy;

  @NonNull
  public final TableRow etcr2200TableRowDz;

  @NonNull
  public final TableRow etcr2200TableRowMode;

  @NonNull
  public final TableRow etcr2200TableRowTime;

  @NonNull
  public final TextView etcr2200TableTime;

  @NonNull
  public final TextView etcr2200TableV;

  @NonNull
  public final Button etcr2200Test;

  @NonNull
  public final LinearLayout etcr2200TestResult;

  @NonNull
  public final TextView etcr2200ValueA;

  @NonNull
  public final TextView etcr2200ValueMode;

  @NonNull
  public final TextView etcr2200ValueR;

  @NonNull
  public final TextView etcr2200ValueTime;

  @NonNull
  public final TextView etcr2200ValueV;

  /**
   * Unlike the etcr2200 fields, this view and the TextView after it are bound from ids without
   * that prefix.
   */
  @NonNull
  public final ProgressBar progressBarHorizontal;

  @NonNull
  public final TextView progressBarHorizontalText;

  /**
   * Private, so bind is the only path to an instance, and bind calls it only after every lookup
   * returned non-null. Parameter order must match the argument list in bind exactly, because many
   * parameters share a type and a swap would still compile.
   */
  private FragmentMain2200Binding(@NonNull ConstraintLayout rootView, @NonNull Button conButton,
      @NonNull View divider30, @NonNull LinearLayout etcr2200Head, @NonNull Button etcr2200History,
      @NonNull LinearLayout etcr2200HistoryBottom, @NonNull Button etcr2200HistoryDelAll,
      @NonNull Button etcr2200HistoryDown, @NonNull EditText etcr2200HistoryNum,
      @NonNull Button etcr2200HistoryTo, @NonNull Button etcr2200HistoryUp,
      @NonNull ImageView etcr2200LowBattery, @NonNull LinearLayout etcr2200PageSelect,
      @NonNull TextView etcr2200PageTitle, @NonNull RelativeLayout etcr2200ProgressBar,
      @NonNull TextView etcr2200TableA, @NonNull TextView etcr2200TableId,
      @NonNull TextView etcr2200TableMode, @NonNull TextView etcr2200TableR,
      @NonNull TableRow etcr2200TableRowDl, @NonNull TableRow etcr2200TableRowDy,
      @NonNull TableRow etcr2200TableRowDz, @NonNull TableRow etcr2200TableRowMode,
      @NonNull TableRow etcr2200TableRowTime, @NonNull TextView etcr2200TableTime,
      @NonNull TextView etcr2200TableV, @NonNull Button etcr2200Test,
      @NonNull LinearLayout etcr2200TestResult, @NonNull TextView etcr2200ValueA,
      @NonNull TextView etcr2200ValueMode, @NonNull TextView etcr2200ValueR,
      @NonNull TextView etcr2200ValueTime, @NonNull TextView etcr2200ValueV,
      @NonNull ProgressBar progressBarHorizontal, @NonNull TextView progressBarHorizontalText) {
    // Each assignment stores the reference as received; the binding holds the views and does not
    // copy or wrap them.
    this.rootView = rootView;
    this.conButton = conButton;
    this.divider30 = divider30;
    this.etcr2200Head = etcr2200Head;
    this.etcr2200History = etcr2200History;
    this.etcr2200HistoryBottom = etcr2200HistoryBottom;
    this.etcr2200HistoryDelAll = etcr2200HistoryDelAll;
    this.etcr2200HistoryDown = etcr2200HistoryDown;
    this.etcr2200HistoryNum = etcr2200HistoryNum;
    this.etcr2200HistoryTo = etcr2200HistoryTo;
    this.etcr2200HistoryUp = etcr2200HistoryUp;
    this.etcr2200LowBattery = etcr2200LowBattery;
    this.etcr2200PageSelect = etcr2200PageSelect;
    this.etcr2200PageTitle = etcr2200PageTitle;
    this.etcr2200ProgressBar = etcr2200ProgressBar;
    this.etcr2200TableA = etcr2200TableA;
    this.etcr2200TableId = etcr2200TableId;
    this.etcr2200TableMode = etcr2200TableMode;
    this.etcr2200TableR = etcr2200TableR;
    this.etcr2200TableRowDl = etcr2200TableRowDl;
    this.etcr2200TableRowDy = etcr2200TableRowDy;
    this.etcr2200TableRowDz = etcr2200TableRowDz;
    this.etcr2200TableRowMode = etcr2200TableRowMode;
    this.etcr2200TableRowTime = etcr2200TableRowTime;
    this.etcr2200TableTime = etcr2200TableTime;
    this.etcr2200TableV = etcr2200TableV;
    this.etcr2200Test = etcr2200Test;
    this.etcr2200TestResult = etcr2200TestResult;
    this.etcr2200ValueA = etcr2200ValueA;
    this.etcr2200ValueMode = etcr2200ValueMode;
    this.etcr2200ValueR = etcr2200ValueR;
    this.etcr2200ValueTime = etcr2200ValueTime;
    this.etcr2200ValueV = etcr2200ValueV;
    this.progressBarHorizontal = progressBarHorizontal;
    this.progressBarHorizontalText = progressBarHorizontalText;
  }

  /**
   * Returns the same object bind was given, cast to ConstraintLayout, so getRoot() == the inflated
   * root view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for inflating with no parent.
   */
  @NonNull
  public static FragmentMain2200Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, layout params from a parent are not applied,
    // and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is added to it directly.
   */
  @NonNull
  public static FragmentMain2200Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that inflate returns the layout's own root rather than
    // parent; with true it would return parent, and bind would then search parent and cast it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_main2200, parent, false);
    // Attaching by hand after inflating keeps the root as the value passed to bind, while parent
    // still supplies layout params during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so a layout missing any
    // required view throws here and the partly built view is never returned.
    return bind(root);
  }

  /**
   * Works on a root that is already inflated, for example a fragment's view. rootView must be a
   * ConstraintLayout, because the cast in the final return runs only after all lookups succeed.
   */
  @NonNull
  public static FragmentMain2200Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and id is overwritten before each one, so at a break it holds
      // the id of the failed lookup. Example: con_button found, divider30 absent, so id is
      // R.id.divider30 and no later id is tried.
      id = R.id.con_button;
      // findChildViewById is generic, so the type comes from the variable; a view with this id but
      // another class throws ClassCastException here, not the missing-view error below.
      Button conButton = ViewBindings.findChildViewById(rootView, id);
      if (conButton == null) {
        break missingId;
      }

      id = R.id.divider30;
      View divider30 = ViewBindings.findChildViewById(rootView, id);
      if (divider30 == null) {
        break missingId;
      }

      id = R.id.etcr2200_head;
      LinearLayout etcr2200Head = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200Head == null) {
        break missingId;
      }

      id = R.id.etcr2200_history;
      Button etcr2200History = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200History == null) {
        break missingId;
      }

      id = R.id.etcr2200_history_bottom;
      LinearLayout etcr2200HistoryBottom = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200HistoryBottom == null) {
        break missingId;
      }

      id = R.id.etcr2200_history_delAll;
      Button etcr2200HistoryDelAll = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200HistoryDelAll == null) {
        break missingId;
      }

      id = R.id.etcr2200_history_down;
      Button etcr2200HistoryDown = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200HistoryDown == null) {
        break missingId;
      }

      id = R.id.etcr2200_history_num;
      // This lookup must find an EditText or a subclass; a plain TextView with this id passes the
      // null check but fails the assignment.
      EditText etcr2200HistoryNum = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200HistoryNum == null) {
        break missingId;
      }

      id = R.id.etcr2200_history_to;
      Button etcr2200HistoryTo = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200HistoryTo == null) {
        break missingId;
      }

      id = R.id.etcr2200_history_up;
      Button etcr2200HistoryUp = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200HistoryUp == null) {
        break missingId;
      }

      id = R.id.etcr2200_low_battery;
      ImageView etcr2200LowBattery = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200LowBattery == null) {
        break missingId;
      }

      id = R.id.etcr2200_page_select;
      LinearLayout etcr2200PageSelect = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200PageSelect == null) {
        break missingId;
      }

      id = R.id.etcr2200_page_title;
      TextView etcr2200PageTitle = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200PageTitle == null) {
        break missingId;
      }

      id = R.id.etcr2200_progressBar;
      // Typed RelativeLayout to match the field, so the view under etcr2200_progressBar must be a
      // RelativeLayout or this assignment throws.
      RelativeLayout etcr2200ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200ProgressBar == null) {
        break missingId;
      }

      id = R.id.etcr2200_table_A;
      TextView etcr2200TableA = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200TableA == null) {
        break missingId;
      }

      id = R.id.etcr2200_table_id;
      TextView etcr2200TableId = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200TableId == null) {
        break missingId;
      }

      id = R.id.etcr2200_table_mode;
      TextView etcr2200TableMode = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200TableMode == null) {
        break missingId;
      }

      id = R.id.etcr2200_table_R;
      TextView etcr2200TableR = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200TableR == null) {
        break missingId;
      }

      id = R.id.etcr2200_table_row_dl;
      // The row lookups are checked as strictly as the others, so removing any one of these rows
      // from the layout makes every bind fail.
      TableRow etcr2200TableRowDl = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200TableRowDl == null) {
        break missingId;
      }

      id = R.id.etcr2200_table_row_dy;
      TableRow etcr2200TableRowDy = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200TableRowDy == null) {
        break missingId;
      }

      id = R.id.etcr2200_table_row_dz;
      TableRow etcr2200TableRowDz = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200TableRowDz == null) {
        break missingId;
      }

      id = R.id.etcr2200_table_row_mode;
      TableRow etcr2200TableRowMode = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200TableRowMode == null) {
        break missingId;
      }

      id = R.id.etcr2200_table_row_time;
      TableRow etcr2200TableRowTime = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200TableRowTime == null) {
        break missingId;
      }

      id = R.id.etcr2200_table_time;
      TextView etcr2200TableTime = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200TableTime == null) {
        break missingId;
      }

      id = R.id.etcr2200_table_V;
      TextView etcr2200TableV = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200TableV == null) {
        break missingId;
      }

      id = R.id.etcr2200_test;
      Button etcr2200Test = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200Test == null) {
        break missingId;
      }

      id = R.id.etcr2200_test_result;
      LinearLayout etcr2200TestResult = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200TestResult == null) {
        break missingId;
      }

      id = R.id.etcr2200_value_A;
      TextView etcr2200ValueA = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200ValueA == null) {
        break missingId;
      }

      id = R.id.etcr2200_value_mode;
      TextView etcr2200ValueMode = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200ValueMode == null) {
        break missingId;
      }

      id = R.id.etcr2200_value_R;
      TextView etcr2200ValueR = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200ValueR == null) {
        break missingId;
      }

      id = R.id.etcr2200_value_time;
      TextView etcr2200ValueTime = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200ValueTime == null) {
        break missingId;
      }

      id = R.id.etcr2200_value_V;
      TextView etcr2200ValueV = ViewBindings.findChildViewById(rootView, id);
      if (etcr2200ValueV == null) {
        break missingId;
      }

      id = R.id.progressBar_horizontal;
      // The last two lookups use ids without the etcr2200 prefix but are still required; either
      // one missing aborts the whole bind.
      ProgressBar progressBarHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHorizontal == null) {
        break missingId;
      }

      id = R.id.progressBar_horizontal_text;
      // After this check all required lookups have succeeded, so falling out of the block can
      // happen only through a break.
      TextView progressBarHorizontalText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHorizontalText == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast to ConstraintLayout is the last
      // check, and a root of another class throws ClassCastException here.
      return new FragmentMain2200Binding((ConstraintLayout) rootView, conButton, divider30,
          etcr2200Head, etcr2200History, etcr2200HistoryBottom, etcr2200HistoryDelAll,
          etcr2200HistoryDown, etcr2200HistoryNum, etcr2200HistoryTo, etcr2200HistoryUp,
          etcr2200LowBattery, etcr2200PageSelect, etcr2200PageTitle, etcr2200ProgressBar,
          etcr2200TableA, etcr2200TableId, etcr2200TableMode, etcr2200TableR, etcr2200TableRowDl,
          etcr2200TableRowDy, etcr2200TableRowDz, etcr2200TableRowMode, etcr2200TableRowTime,
          etcr2200TableTime, etcr2200TableV, etcr2200Test, etcr2200TestResult, etcr2200ValueA,
          etcr2200ValueMode, etcr2200ValueR, etcr2200ValueTime, etcr2200ValueV,
          progressBarHorizontal, progressBarHorizontalText);
    }
    // Reached only through a break, so id is the first absent view's id. getResourceName returns
    // the full name in package:type/entry form, e.g. com.example.bluetoothTool:id/divider30, which
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null or a partial binding, so a caller never holds a binding
    // with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
