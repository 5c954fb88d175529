/*
 * Collects the views of the fragment_history3300b layout into one object with a final, non-null
 * field for each of 33 required child views plus the root. inflate builds the tree from that
 * layout, attaches it to a parent only on request, and hands it to bind. bind looks up each id in
 * a fixed order. It stops at the first id that cannot be found and reports it in a
 * NullPointerException, so a partly matching tree never produces an instance. When every lookup
 * succeeds, bind passes all the views to the private constructor in one positional call.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;

/**
 * An instance is created only through bind, which inflate also uses, so every instance has all 33
 * views present.
 */
public final class FragmentHistory3300bBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nine divider fields are typed as plain View, so their lookups accept any view class found
   * under those ids.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final View divider21;

  @NonNull
  public final View divider23;

  @NonNull
  public final View divider24;

  @NonNull
  public final View divider25;

  @NonNull
  public final View divider26;

  @NonNull
  public final View divider27;

  @NonNull
  public final View divider28;

  @NonNull
  public final View divider29;

  /**
   * historyDown and historyUp are cast to Button when bind assigns them, so a view of another
   * class under either id fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final Button historyDown;

  /**
   * historyLl0 is a LinearLayout found under the root, separate from the root LinearLayout.
   */
  @NonNull
  public final LinearLayout historyLl0;

  @NonNull
  public final TextView historyRecordNum;

  @NonNull
  public final Button historyUp;

  @NonNull
  public final TextView show3300HistoryD;

  @NonNull
  public final TextView show3300HistoryDz;

  @NonNull
  public final TextView show3300HistoryHd;

  @NonNull
  public final TextView show3300HistoryI;

  @NonNull
  public final TextView show3300HistoryTestfun;

  @NonNull
  public final TextView show3300HistoryTestilevel;

  @NonNull
  public final TextView show3300HistoryTestrate;

  @NonNull
  public final TextView show3300HistoryTime;

  @NonNull
  public final TextView show3300HistoryU;

  @NonNull
  public final TextView show3300HistoryYmdz;

  /**
   * The textView fields are required just like the show3300 fields. Any one of them being absent
   * makes bind throw.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  /**
   * Many parameters have the same type, TextView, so the compiler cannot catch two of them being
   * passed in swapped positions. The argument order in bind must match this list exactly.
   */
  private FragmentHistory3300bBinding(@NonNull LinearLayout rootView, @NonNull View divider2,
      @NonNull View divider21, @NonNull View divider23, @NonNull View divider24,
      @NonNull View divider25, @NonNull View divider26, @NonNull View divider27,
      @NonNull View divider28, @NonNull View divider29, @NonNull Button historyDown,
      @NonNull LinearLayout historyLl0, @NonNull TextView historyRecordNum,
      @NonNull Button historyUp, @NonNull TextView show3300HistoryD,
      @NonNull TextView show3300HistoryDz, @NonNull TextView show3300HistoryHd,
      @NonNull TextView show3300HistoryI, @NonNull TextView show3300HistoryTestfun,
      @NonNull TextView show3300HistoryTestilevel, @NonNull TextView show3300HistoryTestrate,
      @NonNull TextView show3300HistoryTime, @NonNull TextView show3300HistoryU,
      @NonNull TextView show3300HistoryYmdz, @NonNull TextView textView10, @NonNull TextView textView12,
      @NonNull TextView textView20, @NonNull TextView textView22, @NonNull TextView textView24,
      @NonNull TextView textView26, @NonNull TextView textView28, @NonNull TextView textView30,
      @NonNull TextView textView6, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.divider21 = divider21;
    this.divider23 = divider23;
    this.divider24 = divider24;
    this.divider25 = divider25;
    this.divider26 = divider26;
    this.divider27 = divider27;
    this.divider28 = divider28;
    this.divider29 = divider29;
    this.historyDown = historyDown;
    this.historyLl0 = historyLl0;
    this.historyRecordNum = historyRecordNum;
    this.historyUp = historyUp;
    this.show3300HistoryD = show3300HistoryD;
    this.show3300HistoryDz = show3300HistoryDz;
    this.show3300HistoryHd = show3300HistoryHd;
    this.show3300HistoryI = show3300HistoryI;
    this.show3300HistoryTestfun = show3300HistoryTestfun;
    this.show3300HistoryTestilevel = show3300HistoryTestilevel;
    this.show3300HistoryTestrate = show3300HistoryTestrate;
    this.show3300HistoryTime = show3300HistoryTime;
    this.show3300HistoryU = show3300HistoryU;
    this.show3300HistoryYmdz = show3300HistoryYmdz;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.textView20 = textView20;
    this.textView22 = textView22;
    this.textView24 = textView24;
    this.textView26 = textView26;
    this.textView28 = textView28;
    this.textView30 = textView30;
    this.textView6 = textView6;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistory3300bBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistory3300bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: the parent, if any, only supplies layout parameters, and
    // attaching is decided by the check below.
    View root = inflater.inflate(R.layout.fragment_history3300b, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the binding holds the same root that was added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHistory3300bBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each step stores the id before looking it up. A break then leaves exactly that id in id
      // for the error message after the block.
      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider21;
      View divider21 = ViewBindings.findChildViewById(rootView, id);
      if (divider21 == null) {
        break missingId;
      }

      id = R.id.divider23;
      View divider23 = ViewBindings.findChildViewById(rootView, id);
      if (divider23 == null) {
        break missingId;
      }

      id = R.id.divider24;
      View divider24 = ViewBindings.findChildViewById(rootView, id);
      if (divider24 == null) {
        break missingId;
      }

      id = R.id.divider25;
      View divider25 = ViewBindings.findChildViewById(rootView, id);
      if (divider25 == null) {
        break missingId;
      }

      id = R.id.divider26;
      View divider26 = ViewBindings.findChildViewById(rootView, id);
      if (divider26 == null) {
        break missingId;
      }

      id = R.id.divider27;
      View divider27 = ViewBindings.findChildViewById(rootView, id);
      if (divider27 == null) {
        break missingId;
      }

      id = R.id.divider28;
      View divider28 = ViewBindings.findChildViewById(rootView, id);
      if (divider28 == null) {
        break missingId;
      }

      id = R.id.divider29;
      View divider29 = ViewBindings.findChildViewById(rootView, id);
      if (divider29 == null) {
        break missingId;
      }

      // The lookup order is fixed. For example, if history_down is present but both history_up and
      // show3300_history_d are absent, the error names history_up, because it is checked first.
      id = R.id.history_down;
      Button historyDown = ViewBindings.findChildViewById(rootView, id);
      if (historyDown == null) {
        break missingId;
      }

      id = R.id.history_ll0;
      LinearLayout historyLl0 = ViewBindings.findChildViewById(rootView, id);
      if (historyLl0 == null) {
        break missingId;
      }

      id = R.id.history_record_num;
      TextView historyRecordNum = ViewBindings.findChildViewById(rootView, id);
      if (historyRecordNum == null) {
        break missingId;
      }

      id = R.id.history_up;
      Button historyUp = ViewBindings.findChildViewById(rootView, id);
      if (historyUp == null) {
        break missingId;
      }

      // The ten show3300 lookups all expect TextView. A view of another class under one of these
      // ids throws ClassCastException on assignment rather than leaving the block.
      id = R.id.show3300_history_d;
      TextView show3300HistoryD = ViewBindings.findChildViewById(rootView, id);
      if (show3300HistoryD == null) {
        break missingId;
      }

      id = R.id.show3300_history_dz;
      TextView show3300HistoryDz = ViewBindings.findChildViewById(rootView, id);
      if (show3300HistoryDz == null) {
        break missingId;
      }

      id = R.id.show3300_history_hd;
      TextView show3300HistoryHd = ViewBindings.findChildViewById(rootView, id);
      if (show3300HistoryHd == null) {
        break missingId;
      }

      id = R.id.show3300_history_i;
      TextView show3300HistoryI = ViewBindings.findChildViewById(rootView, id);
      if (show3300HistoryI == null) {
        break missingId;
      }

      id = R.id.show3300_history_testfun;
      TextView show3300HistoryTestfun = ViewBindings.findChildViewById(rootView, id);
      if (show3300HistoryTestfun == null) {
        break missingId;
      }

      id = R.id.show3300_history_testilevel;
      TextView show3300HistoryTestilevel = ViewBindings.findChildViewById(rootView, id);
      if (show3300HistoryTestilevel == null) {
        break missingId;
      }

      id = R.id.show3300_history_testrate;
      TextView show3300HistoryTestrate = ViewBindings.findChildViewById(rootView, id);
      if (show3300HistoryTestrate == null) {
        break missingId;
      }

      id = R.id.show3300_history_time;
      TextView show3300HistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (show3300HistoryTime == null) {
        break missingId;
      }

      id = R.id.show3300_history_u;
      TextView show3300HistoryU = ViewBindings.findChildViewById(rootView, id);
      if (show3300HistoryU == null) {
        break missingId;
      }

      id = R.id.show3300_history_ymdz;
      TextView show3300HistoryYmdz = ViewBindings.findChildViewById(rootView, id);
      if (show3300HistoryYmdz == null) {
        break missingId;
      }

      // The textView ids are checked in the order 10, 12, 20, 22, 24, 26, 28, 30, then 6 and 8. So
      // if textView6 and textView12 are both absent, the error names textView12.
      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      // textView6 and textView8 come last, so they are reported only when every earlier id was
      // found.
      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // This line is reached only when all 33 lookups returned non-null. The cast to LinearLayout
      // can still throw ClassCastException if the root is some other view class.
      return new FragmentHistory3300bBinding((LinearLayout) rootView, divider2, divider21, divider23,
          divider24, divider25, divider26, divider27, divider28, divider29, historyDown,
          historyLl0, historyRecordNum, historyUp, show3300HistoryD, show3300HistoryDz,
          show3300HistoryHd, show3300HistoryI, show3300HistoryTestfun, show3300HistoryTestilevel,
          show3300HistoryTestrate, show3300HistoryTime, show3300HistoryU, show3300HistoryYmdz,
          textView10, textView12, textView20, textView22, textView24, textView26, textView28,
          textView30, textView6, textView8);
    }
    // The reported name is the full resource name, of the form package:id/textView12, taken from
    // the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
