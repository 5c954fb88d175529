/*
 * Collects the views of the fragment_history3200c layout into one object with typed, non-null
 * fields, so callers can read those views without repeated id lookups. A caller either calls
 * inflate, which builds the tree from that layout and then binds it, or calls bind on a tree it
 * already holds. bind looks up each required id in a fixed order. The first id that is not found
 * ends the lookup with a NullPointerException naming that id; otherwise the private constructor
 * stores every view. The fields are final, so an instance stays tied to the tree it was bound to.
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
 * getRoot returns a LinearLayout, so the top of any tree passed to bind must be a LinearLayout.
 */
public final class FragmentHistory3200cBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider17;

  @NonNull
  public final View divider19;

  @NonNull
  public final View divider20;

  @NonNull
  public final Button historyDown;

  @NonNull
  public final LinearLayout historyLl0;

  @NonNull
  public final TextView historyRecordNum;

  @NonNull
  public final Button historyUp;

  @NonNull
  public final TextView show3520HistoryData;

  @NonNull
  public final TextView show3520HistoryGear;

  @NonNull
  public final TextView show3520HistoryTime;

  @NonNull
  public final TextView show3520HistoryUnit;

  /**
   * Only bind calls this, and only after every argument has been found non-null, which is what
   * keeps the NonNull fields true.
   */
  private FragmentHistory3200cBinding(@NonNull LinearLayout rootView, @NonNull View divider17,
      @NonNull View divider19, @NonNull View divider20, @NonNull Button historyDown,
      @NonNull LinearLayout historyLl0, @NonNull TextView historyRecordNum,
      @NonNull Button historyUp, @NonNull TextView show3520HistoryData,
      @NonNull TextView show3520HistoryGear, @NonNull TextView show3520HistoryTime,
      @NonNull TextView show3520HistoryUnit) {
    this.rootView = rootView;
    this.divider17 = divider17;
    this.divider19 = divider19;
    this.divider20 = divider20;
    this.historyDown = historyDown;
    this.historyLl0 = historyLl0;
    this.historyRecordNum = historyRecordNum;
    this.historyUp = historyUp;
    this.show3520HistoryData = show3520HistoryData;
    this.show3520HistoryGear = show3520HistoryGear;
    this.show3520HistoryTime = show3520HistoryTime;
    this.show3520HistoryUnit = show3520HistoryUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistory3200cBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout parameters from a parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistory3200cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent only supplies layout parameters, and
    // attaching is done by the step below.
    View root = inflater.inflate(R.layout.fragment_history3200c, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistory3200cBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first gap, so if both history_down and
      // history_up are absent, the error names history_down.
      id = R.id.divider17;
      View divider17 = ViewBindings.findChildViewById(rootView, id);
      if (divider17 == null) {
        break missingId;
      }

      id = R.id.divider19;
      View divider19 = ViewBindings.findChildViewById(rootView, id);
      if (divider19 == null) {
        break missingId;
      }

      id = R.id.divider20;
      View divider20 = ViewBindings.findChildViewById(rootView, id);
      if (divider20 == null) {
        break missingId;
      }

      id = R.id.history_down;
      // The result is cast to Button when it is assigned, so a view of another class under this id
      // throws ClassCastException instead of the missing-view error.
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

      id = R.id.show3520_history_data;
      TextView show3520HistoryData = ViewBindings.findChildViewById(rootView, id);
      if (show3520HistoryData == null) {
        break missingId;
      }

      id = R.id.show3520_history_gear;
      TextView show3520HistoryGear = ViewBindings.findChildViewById(rootView, id);
      if (show3520HistoryGear == null) {
        break missingId;
      }

      id = R.id.show3520_history_time;
      TextView show3520HistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (show3520HistoryTime == null) {
        break missingId;
      }

      id = R.id.show3520_history_unit;
      TextView show3520HistoryUnit = ViewBindings.findChildViewById(rootView, id);
      if (show3520HistoryUnit == null) {
        break missingId;
      }

      // This cast runs only after all ids were found, and it throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentHistory3200cBinding((LinearLayout) rootView, divider17, divider19, divider20,
          historyDown, historyLl0, historyRecordNum, historyUp, show3520HistoryData,
          show3520HistoryGear, show3520HistoryTime, show3520HistoryUnit);
    }
    // getResourceName gives the full name. For example, if divider17 was found and divider19 was
    // not, the name has the form package:id/divider19.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
