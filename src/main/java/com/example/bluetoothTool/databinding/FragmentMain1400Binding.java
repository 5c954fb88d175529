/*
 * Binds the views of the fragment_main1400 layout to typed final fields, so callers reach each
 * widget without their own findViewById calls. Every instance is built by bind: both inflate
 * overloads inflate the layout and then hand the root to it. bind either fills every field or
 * throws. The root must be a ConstraintLayout and must contain all 46 listed IDs, so a layout that
 * lacks any of them fails at bind time instead of leaving a null field. Once built, the object
 * holds nothing but these view references, and getRoot returns the same root that bind received.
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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;

/**
 * Implements ViewBinding so generic code can hold any binding and call getRoot. The class is final
 * and its only constructor is private, so instances come only from bind or the inflate overloads.
 */
public final class FragmentMain1400Binding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. bind casts the view it
   * receives to ConstraintLayout, so a layout whose top element is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is set once in the constructor and is never null once bind
   * succeeds, because bind rejects a missing view before construction. Its ID, con_button, lacks
   * the etcr1400 prefix the other IDs share.
   */
  @NonNull
  public final Button conButton;

  /**
   * Typed as plain View, so any widget type under this ID passes the type check and only its
   * presence is required; divider6 is the same.
   */
  @NonNull
  public final View divider30;

  @NonNull
  public final View divider6;

  /**
   * The name comes from the ID etcr1400_3000V: the underscore is dropped and the next character
   * would be capitalised. A digit has no case, so the digits run together as etcr14003000V, and
   * etcr14008000V follows the same rule.
   */
  @NonNull
  public final RadioButton etcr14003000V;

  @NonNull
  public final RadioButton etcr14008000V;

  @NonNull
  public final Button etcr1400Debug;

  @NonNull
  public final Button etcr1400History;

  /**
   * The ID etcr1400_history_delAll keeps its inner capital, so the converted name is
   * etcr1400HistoryDelAll.
   */
  @NonNull
  public final Button etcr1400HistoryDelAll;

  @NonNull
  public final Button etcr1400HistoryDown;

  @NonNull
  public final LinearLayout etcr1400HistoryLl0;

  @NonNull
  public final EditText etcr1400HistoryNum;

  @NonNull
  public final Button etcr1400HistoryTo;

  @NonNull
  public final Button etcr1400HistoryUp;

  @NonNull
  public final TextView etcr1400LeftDk;

  @NonNull
  public final TextView etcr1400LeftDkI;

  @NonNull
  public final TextView etcr1400LeftDz;

  @NonNull
  public final TextView etcr1400LeftDzI;

  @NonNull
  public final TextView etcr1400LeftV;

  @NonNull
  public final LinearLayout etcr1400Ll0;

  @NonNull
  public final LinearLayout etcr1400Ll1;

  @NonNull
  public final LinearLayout etcr1400Ll2;

  @NonNull
  public final ImageView etcr1400LowQt;

  @NonNull
  public final ImageView etcr1400LowZj;

  @NonNull
  public final TextView etcr1400PageTitle;

  @NonNull
  public final ProgressBar etcr1400Prog;

  @NonNull
  public final TextView etcr1400Result;

  @NonNull
  public final TextView etcr1400RightDk;

  @NonNull
  public final TextView etcr1400RightDkI;

  @NonNull
  public final TextView etcr1400RightDz;

  @NonNull
  public final TextView etcr1400RightDzI;

  @NonNull
  public final TextView etcr1400RightV;

  @NonNull
  public final Button etcr1400Send;

  @NonNull
  public final TextView etcr1400TableId;

  /**
   * Ten separate TextViews, title00 through title09, are each looked up and null-checked on their
   * own. There is no array, so an eleventh title would need a new field, constructor parameter,
   * assignment and lookup.
   */
  @NonNull
  public final TextView etcr1400TableTitle00;

  @NonNull
  public final TextView etcr1400TableTitle01;

  @NonNull
  public final TextView etcr1400TableTitle02;

  @NonNull
  public final TextView etcr1400TableTitle03;

  @NonNull
  public final TextView etcr1400TableTitle04;

  @NonNull
  public final TextView etcr1400TableTitle05;

  @NonNull
  public final TextView etcr1400TableTitle06;

  @NonNull
  public final TextView etcr1400TableTitle07;

  @NonNull
  public final TextView etcr1400TableTitle08;

  @NonNull
  public final TextView etcr1400TableTitle09;

  @NonNull
  public final Button etcr1400Test;

  @NonNull
  public final LinearLayout etcr1400TestLl0;

  @NonNull
  public final TextView etcr1400TestMode;

  /**
   * Takes the root followed by the 46 child views, in the same alphabetical order used for the
   * fields and for the lookups in bind. Parameters are positional and many share a type, so
   * reordering them swaps widgets silently instead of failing to compile.
   */
  private FragmentMain1400Binding(@NonNull ConstraintLayout rootView, @NonNull Button conButton,
      @NonNull View divider30, @NonNull View divider6, @NonNull RadioButton etcr14003000V,
      @NonNull RadioButton etcr14008000V, @NonNull Button etcr1400Debug,
      @NonNull Button etcr1400History, @NonNull Button etcr1400HistoryDelAll,
      @NonNull Button etcr1400HistoryDown, @NonNull LinearLayout etcr1400HistoryLl0,
      @NonNull EditText etcr1400HistoryNum, @NonNull Button etcr1400HistoryTo,
      @NonNull Button etcr1400HistoryUp, @NonNull TextView etcr1400LeftDk,
      @NonNull TextView etcr1400LeftDkI, @NonNull TextView etcr1400LeftDz,
      @NonNull TextView etcr1400LeftDzI, @NonNull TextView etcr1400LeftV,
      @NonNull LinearLayout etcr1400Ll0, @NonNull LinearLayout etcr1400Ll1,
      @NonNull LinearLayout etcr1400Ll2, @NonNull ImageView etcr1400LowQt,
      @NonNull ImageView etcr1400LowZj, @NonNull TextView etcr1400PageTitle,
      @NonNull ProgressBar etcr1400Prog, @NonNull TextView etcr1400Result,
      @NonNull TextView etcr1400RightDk, @NonNull TextView etcr1400RightDkI,
      @NonNull TextView etcr1400RightDz, @NonNull TextView etcr1400RightDzI,
      @NonNull TextView etcr1400RightV, @NonNull Button etcr1400Send,
      @NonNull TextView etcr1400TableId, @NonNull TextView etcr1400TableTitle00,
      @NonNull TextView etcr1400TableTitle01, @NonNull TextView etcr1400TableTitle02,
      @NonNull TextView etcr1400TableTitle03, @NonNull TextView etcr1400TableTitle04,
      @NonNull TextView etcr1400TableTitle05, @NonNull TextView etcr1400TableTitle06,
      @NonNull TextView etcr1400TableTitle07, @NonNull TextView etcr1400TableTitle08,
      @NonNull TextView etcr1400TableTitle09, @NonNull Button etcr1400Test,
      @NonNull LinearLayout etcr1400TestLl0, @NonNull TextView etcr1400TestMode) {
    // Plain copying with no checks; the non-null guarantee rests entirely on bind having tested
    // each value before calling here.
    this.rootView = rootView;
    this.conButton = conButton;
    this.divider30 = divider30;
    this.divider6 = divider6;
    this.etcr14003000V = etcr14003000V;
    this.etcr14008000V = etcr14008000V;
    this.etcr1400Debug = etcr1400Debug;
    this.etcr1400History = etcr1400History;
    this.etcr1400HistoryDelAll = etcr1400HistoryDelAll;
    this.etcr1400HistoryDown = etcr1400HistoryDown;
    this.etcr1400HistoryLl0 = etcr1400HistoryLl0;
    this.etcr1400HistoryNum = etcr1400HistoryNum;
    this.etcr1400HistoryTo = etcr1400HistoryTo;
    this.etcr1400HistoryUp = etcr1400HistoryUp;
    this.etcr1400LeftDk = etcr1400LeftDk;
    this.etcr1400LeftDkI = etcr1400LeftDkI;
    this.etcr1400LeftDz = etcr1400LeftDz;
    this.etcr1400LeftDzI = etcr1400LeftDzI;
    this.etcr1400LeftV = etcr1400LeftV;
    this.etcr1400Ll0 = etcr1400Ll0;
    this.etcr1400Ll1 = etcr1400Ll1;
    this.etcr1400Ll2 = etcr1400Ll2;
    this.etcr1400LowQt = etcr1400LowQt;
    this.etcr1400LowZj = etcr1400LowZj;
    this.etcr1400PageTitle = etcr1400PageTitle;
    this.etcr1400Prog = etcr1400Prog;
    this.etcr1400Result = etcr1400Result;
    this.etcr1400RightDk = etcr1400RightDk;
    this.etcr1400RightDkI = etcr1400RightDkI;
    this.etcr1400RightDz = etcr1400RightDz;
    this.etcr1400RightDzI = etcr1400RightDzI;
    this.etcr1400RightV = etcr1400RightV;
    this.etcr1400Send = etcr1400Send;
    this.etcr1400TableId = etcr1400TableId;
    this.etcr1400TableTitle00 = etcr1400TableTitle00;
    this.etcr1400TableTitle01 = etcr1400TableTitle01;
    this.etcr1400TableTitle02 = etcr1400TableTitle02;
    this.etcr1400TableTitle03 = etcr1400TableTitle03;
    this.etcr1400TableTitle04 = etcr1400TableTitle04;
    this.etcr1400TableTitle05 = etcr1400TableTitle05;
    this.etcr1400TableTitle06 = etcr1400TableTitle06;
    this.etcr1400TableTitle07 = etcr1400TableTitle07;
    this.etcr1400TableTitle08 = etcr1400TableTitle08;
    this.etcr1400TableTitle09 = etcr1400TableTitle09;
    this.etcr1400Test = etcr1400Test;
    this.etcr1400TestLl0 = etcr1400TestLl0;
    this.etcr1400TestMode = etcr1400TestMode;
  }

  /**
   * Returns the root stored at construction, the same object bind received, so putting it into a
   * view hierarchy shows every bound widget.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent. The root is inflated without a parent to resolve its layout
   * parameters against, and the returned root is not attached anywhere.
   */
  @NonNull
  public static FragmentMain1400Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. When it is false, parent only supplies the layout parameters for the root.
   */
  @NonNull
  public static FragmentMain1400Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater and attaches by hand below. That way the binding's
    // root is the inflated view itself, not the parent that LayoutInflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.fragment_main1400, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path ends in bind, so a layout missing a required ID throws here during inflation. If
    // attachToParent was true, the view has already been added to parent by then.
    return bind(root);
  }

  /**
   * Accepts any hierarchy built from this layout, including one inflated elsewhere; each ID is
   * searched for beneath rootView.
   */
  @NonNull
  public static FragmentMain1400Binding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call with break.
    // A successful run returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // id is written before each lookup, so after a break it still holds the ID that failed. This
      // write-then-look order is what makes the error message name the right view.
      id = R.id.con_button;
      // findChildViewById hands back the type the local is declared as, without a check. If the
      // layout gives this ID to a widget of an incompatible type, the assignment throws
      // ClassCastException before the null test is reached.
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

      id = R.id.etcr1400_3000V;
      RadioButton etcr14003000V = ViewBindings.findChildViewById(rootView, id);
      if (etcr14003000V == null) {
        break missingId;
      }

      id = R.id.etcr1400_8000V;
      RadioButton etcr14008000V = ViewBindings.findChildViewById(rootView, id);
      if (etcr14008000V == null) {
        break missingId;
      }

      id = R.id.etcr1400_debug;
      Button etcr1400Debug = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400Debug == null) {
        break missingId;
      }

      id = R.id.etcr1400_history;
      Button etcr1400History = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400History == null) {
        break missingId;
      }

      id = R.id.etcr1400_history_delAll;
      Button etcr1400HistoryDelAll = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400HistoryDelAll == null) {
        break missingId;
      }

      id = R.id.etcr1400_history_down;
      Button etcr1400HistoryDown = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400HistoryDown == null) {
        break missingId;
      }

      id = R.id.etcr1400_history_ll0;
      LinearLayout etcr1400HistoryLl0 = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400HistoryLl0 == null) {
        break missingId;
      }

      id = R.id.etcr1400_history_num;
      EditText etcr1400HistoryNum = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400HistoryNum == null) {
        break missingId;
      }

      id = R.id.etcr1400_history_to;
      Button etcr1400HistoryTo = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400HistoryTo == null) {
        break missingId;
      }

      id = R.id.etcr1400_history_up;
      Button etcr1400HistoryUp = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400HistoryUp == null) {
        break missingId;
      }

      id = R.id.etcr1400_left_dk;
      TextView etcr1400LeftDk = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400LeftDk == null) {
        break missingId;
      }

      id = R.id.etcr1400_left_dk_i;
      TextView etcr1400LeftDkI = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400LeftDkI == null) {
        break missingId;
      }

      id = R.id.etcr1400_left_dz;
      TextView etcr1400LeftDz = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400LeftDz == null) {
        break missingId;
      }

      id = R.id.etcr1400_left_dz_i;
      TextView etcr1400LeftDzI = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400LeftDzI == null) {
        break missingId;
      }

      id = R.id.etcr1400_left_v;
      TextView etcr1400LeftV = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400LeftV == null) {
        break missingId;
      }

      id = R.id.etcr1400_ll0;
      LinearLayout etcr1400Ll0 = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400Ll0 == null) {
        break missingId;
      }

      id = R.id.etcr1400_ll1;
      LinearLayout etcr1400Ll1 = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400Ll1 == null) {
        break missingId;
      }

      id = R.id.etcr1400_ll2;
      LinearLayout etcr1400Ll2 = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400Ll2 == null) {
        break missingId;
      }

      id = R.id.etcr1400_low_qt;
      ImageView etcr1400LowQt = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400LowQt == null) {
        break missingId;
      }

      id = R.id.etcr1400_low_zj;
      ImageView etcr1400LowZj = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400LowZj == null) {
        break missingId;
      }

      id = R.id.etcr1400_page_title;
      TextView etcr1400PageTitle = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400PageTitle == null) {
        break missingId;
      }

      id = R.id.etcr1400_prog;
      ProgressBar etcr1400Prog = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400Prog == null) {
        break missingId;
      }

      id = R.id.etcr1400_result;
      TextView etcr1400Result = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400Result == null) {
        break missingId;
      }

      id = R.id.etcr1400_right_dk;
      TextView etcr1400RightDk = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400RightDk == null) {
        break missingId;
      }

      id = R.id.etcr1400_right_dk_i;
      TextView etcr1400RightDkI = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400RightDkI == null) {
        break missingId;
      }

      id = R.id.etcr1400_right_dz;
      TextView etcr1400RightDz = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400RightDz == null) {
        break missingId;
      }

      id = R.id.etcr1400_right_dz_i;
      TextView etcr1400RightDzI = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400RightDzI == null) {
        break missingId;
      }

      id = R.id.etcr1400_right_v;
      TextView etcr1400RightV = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400RightV == null) {
        break missingId;
      }

      // Lookups run in field-name order, so only the earliest missing view is reported. For
      // example, if etcr1400_send and etcr1400_test were both absent, the message would name
      // etcr1400_send, and the later one would surface only after the first is restored.
      id = R.id.etcr1400_send;
      Button etcr1400Send = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400Send == null) {
        break missingId;
      }

      id = R.id.etcr1400_table_id;
      TextView etcr1400TableId = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400TableId == null) {
        break missingId;
      }

      id = R.id.etcr1400_table_title00;
      TextView etcr1400TableTitle00 = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400TableTitle00 == null) {
        break missingId;
      }

      id = R.id.etcr1400_table_title01;
      TextView etcr1400TableTitle01 = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400TableTitle01 == null) {
        break missingId;
      }

      id = R.id.etcr1400_table_title02;
      TextView etcr1400TableTitle02 = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400TableTitle02 == null) {
        break missingId;
      }

      id = R.id.etcr1400_table_title03;
      TextView etcr1400TableTitle03 = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400TableTitle03 == null) {
        break missingId;
      }

      id = R.id.etcr1400_table_title04;
      TextView etcr1400TableTitle04 = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400TableTitle04 == null) {
        break missingId;
      }

      id = R.id.etcr1400_table_title05;
      TextView etcr1400TableTitle05 = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400TableTitle05 == null) {
        break missingId;
      }

      id = R.id.etcr1400_table_title06;
      TextView etcr1400TableTitle06 = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400TableTitle06 == null) {
        break missingId;
      }

      id = R.id.etcr1400_table_title07;
      TextView etcr1400TableTitle07 = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400TableTitle07 == null) {
        break missingId;
      }

      id = R.id.etcr1400_table_title08;
      TextView etcr1400TableTitle08 = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400TableTitle08 == null) {
        break missingId;
      }

      id = R.id.etcr1400_table_title09;
      TextView etcr1400TableTitle09 = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400TableTitle09 == null) {
        break missingId;
      }

      id = R.id.etcr1400_test;
      Button etcr1400Test = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400Test == null) {
        break missingId;
      }

      id = R.id.etcr1400_test_ll0;
      LinearLayout etcr1400TestLl0 = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400TestLl0 == null) {
        break missingId;
      }

      id = R.id.etcr1400_test_mode;
      TextView etcr1400TestMode = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400TestMode == null) {
        break missingId;
      }

      // Reached only after all 46 lookups succeed, and the arguments must match the constructor
      // order exactly. The cast of rootView happens here, after the lookups, so a missing ID is
      // reported ahead of a wrong root type.
      return new FragmentMain1400Binding((ConstraintLayout) rootView, conButton, divider30,
          divider6, etcr14003000V, etcr14008000V, etcr1400Debug, etcr1400History,
          etcr1400HistoryDelAll, etcr1400HistoryDown, etcr1400HistoryLl0, etcr1400HistoryNum,
          etcr1400HistoryTo, etcr1400HistoryUp, etcr1400LeftDk, etcr1400LeftDkI, etcr1400LeftDz,
          etcr1400LeftDzI, etcr1400LeftV, etcr1400Ll0, etcr1400Ll1, etcr1400Ll2, etcr1400LowQt,
          etcr1400LowZj, etcr1400PageTitle, etcr1400Prog, etcr1400Result, etcr1400RightDk,
          etcr1400RightDkI, etcr1400RightDz, etcr1400RightDzI, etcr1400RightV, etcr1400Send,
          etcr1400TableId, etcr1400TableTitle00, etcr1400TableTitle01, etcr1400TableTitle02,
          etcr1400TableTitle03, etcr1400TableTitle04, etcr1400TableTitle05, etcr1400TableTitle06,
          etcr1400TableTitle07, etcr1400TableTitle08, etcr1400TableTitle09, etcr1400Test,
          etcr1400TestLl0, etcr1400TestMode);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies the view by its layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, an unchecked exception, so callers of inflate or bind
    // get no compile-time prompt to handle a layout that lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
