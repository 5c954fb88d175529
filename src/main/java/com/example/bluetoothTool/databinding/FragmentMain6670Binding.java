/*
 * Bundles the views of R.layout.fragment_main6670 under a root FrameLayout. There are twenty
 * required children: buttons, text views, linear layouts and two plain View lines. A binding comes
 * from one of two inflate overloads, which inflate the layout and pass it on, or from bind given
 * an existing root. bind checks every id in the order the fields are declared. Only when all are
 * present does it call the private constructor, so each public field is non-null for as long as
 * the instance exists. The fields are final and are never reassigned, so callers can keep the
 * binding and read the same view objects throughout.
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

public final class FragmentMain6670Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button conButton;

  /**
   * Despite the name, this is a LinearLayout container, not a Button; listeners set on it apply to
   * the whole row.
   */
  @NonNull
  public final LinearLayout etcr6670Button;

  @NonNull
  public final Button etcr6670ButtonAddRecord;

  @NonNull
  public final Button etcr6670ButtonReadRecord;

  @NonNull
  public final TextView etcr6670Dlz;

  @NonNull
  public final TextView etcr6670DlzValue;

  @NonNull
  public final Button etcr6670HistoryDown;

  @NonNull
  public final LinearLayout etcr6670HistoryLl0;

  @NonNull
  public final TextView etcr6670HistoryRecordNum;

  @NonNull
  public final Button etcr6670HistoryUp;

  @NonNull
  public final TextView etcr6670Mode;

  /**
   * Typed as plain View, so bind accepts whatever widget class the layout uses for this id, and
   * callers can only use View methods on it without casting.
   */
  @NonNull
  public final View etcr6670ModeLineV0;

  @NonNull
  public final View etcr6670ModeLineV1;

  @NonNull
  public final TextView etcr6670ModeValue;

  @NonNull
  public final TextView etcr6670State;

  @NonNull
  public final LinearLayout etcr6670StateLine;

  @NonNull
  public final TextView etcr6670StateValue;

  /**
   * Also a LinearLayout rather than a text view; anything that shows the time must be looked up
   * inside it.
   */
  @NonNull
  public final LinearLayout etcr6670TestTime;

  @NonNull
  public final LinearLayout etcr6670Title;

  @NonNull
  public final TextView show6670HistoryTime;

  /**
   * Private, so bind is the only route in; it relies on bind having checked all twenty references
   * and stores them without further checks.
   */
  private FragmentMain6670Binding(@NonNull FrameLayout rootView, @NonNull Button conButton,
      @NonNull LinearLayout etcr6670Button, @NonNull Button etcr6670ButtonAddRecord,
      @NonNull Button etcr6670ButtonReadRecord, @NonNull TextView etcr6670Dlz,
      @NonNull TextView etcr6670DlzValue, @NonNull Button etcr6670HistoryDown,
      @NonNull LinearLayout etcr6670HistoryLl0, @NonNull TextView etcr6670HistoryRecordNum,
      @NonNull Button etcr6670HistoryUp, @NonNull TextView etcr6670Mode,
      @NonNull View etcr6670ModeLineV0, @NonNull View etcr6670ModeLineV1,
      @NonNull TextView etcr6670ModeValue, @NonNull TextView etcr6670State,
      @NonNull LinearLayout etcr6670StateLine, @NonNull TextView etcr6670StateValue,
      @NonNull LinearLayout etcr6670TestTime, @NonNull LinearLayout etcr6670Title,
      @NonNull TextView show6670HistoryTime) {
    this.rootView = rootView;
    this.conButton = conButton;
    this.etcr6670Button = etcr6670Button;
    this.etcr6670ButtonAddRecord = etcr6670ButtonAddRecord;
    this.etcr6670ButtonReadRecord = etcr6670ButtonReadRecord;
    this.etcr6670Dlz = etcr6670Dlz;
    this.etcr6670DlzValue = etcr6670DlzValue;
    this.etcr6670HistoryDown = etcr6670HistoryDown;
    this.etcr6670HistoryLl0 = etcr6670HistoryLl0;
    this.etcr6670HistoryRecordNum = etcr6670HistoryRecordNum;
    this.etcr6670HistoryUp = etcr6670HistoryUp;
    this.etcr6670Mode = etcr6670Mode;
    this.etcr6670ModeLineV0 = etcr6670ModeLineV0;
    this.etcr6670ModeLineV1 = etcr6670ModeLineV1;
    this.etcr6670ModeValue = etcr6670ModeValue;
    this.etcr6670State = etcr6670State;
    this.etcr6670StateLine = etcr6670StateLine;
    this.etcr6670StateValue = etcr6670StateValue;
    this.etcr6670TestTime = etcr6670TestTime;
    this.etcr6670Title = etcr6670Title;
    this.show6670HistoryTime = show6670HistoryTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static FragmentMain6670Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created without layout parameters from a container, so its
    // own layout_ attributes take no effect until it is placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMain6670Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the call returns the layout root itself; with true
    // it would return parent, and the FrameLayout cast in bind would then apply to the wrong view.
    // A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_main6670, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMain6670Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.con_button;
      // con_button is declared as a Button in this layout, so the view under that id must really
      // be a Button or the assignment throws a ClassCastException.
      Button conButton = ViewBindings.findChildViewById(rootView, id);
      if (conButton == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported: the first null in this sequence
      // ends the search, and any later views are never looked up.
      id = R.id.etcr6670_button;
      LinearLayout etcr6670Button = ViewBindings.findChildViewById(rootView, id);
      if (etcr6670Button == null) {
        break missingId;
      }

      id = R.id.etcr6670_button_add_record;
      Button etcr6670ButtonAddRecord = ViewBindings.findChildViewById(rootView, id);
      if (etcr6670ButtonAddRecord == null) {
        break missingId;
      }

      id = R.id.etcr6670_button_read_record;
      Button etcr6670ButtonReadRecord = ViewBindings.findChildViewById(rootView, id);
      if (etcr6670ButtonReadRecord == null) {
        break missingId;
      }

      id = R.id.etcr6670_dlz;
      TextView etcr6670Dlz = ViewBindings.findChildViewById(rootView, id);
      if (etcr6670Dlz == null) {
        break missingId;
      }

      id = R.id.etcr6670_dlz_value;
      TextView etcr6670DlzValue = ViewBindings.findChildViewById(rootView, id);
      if (etcr6670DlzValue == null) {
        break missingId;
      }

      id = R.id.etcr6670_history_down;
      Button etcr6670HistoryDown = ViewBindings.findChildViewById(rootView, id);
      if (etcr6670HistoryDown == null) {
        break missingId;
      }

      id = R.id.etcr6670_history_ll0;
      LinearLayout etcr6670HistoryLl0 = ViewBindings.findChildViewById(rootView, id);
      if (etcr6670HistoryLl0 == null) {
        break missingId;
      }

      id = R.id.etcr6670_history_record_num;
      TextView etcr6670HistoryRecordNum = ViewBindings.findChildViewById(rootView, id);
      if (etcr6670HistoryRecordNum == null) {
        break missingId;
      }

      id = R.id.etcr6670_history_up;
      Button etcr6670HistoryUp = ViewBindings.findChildViewById(rootView, id);
      if (etcr6670HistoryUp == null) {
        break missingId;
      }

      id = R.id.etcr6670_mode;
      TextView etcr6670Mode = ViewBindings.findChildViewById(rootView, id);
      if (etcr6670Mode == null) {
        break missingId;
      }

      // Assigned to plain View, so only a null result can fail this step; no class mismatch is
      // possible here.
      id = R.id.etcr6670_mode_line_v0;
      View etcr6670ModeLineV0 = ViewBindings.findChildViewById(rootView, id);
      if (etcr6670ModeLineV0 == null) {
        break missingId;
      }

      id = R.id.etcr6670_mode_line_v1;
      View etcr6670ModeLineV1 = ViewBindings.findChildViewById(rootView, id);
      if (etcr6670ModeLineV1 == null) {
        break missingId;
      }

      id = R.id.etcr6670_mode_value;
      TextView etcr6670ModeValue = ViewBindings.findChildViewById(rootView, id);
      if (etcr6670ModeValue == null) {
        break missingId;
      }

      id = R.id.etcr6670_state;
      TextView etcr6670State = ViewBindings.findChildViewById(rootView, id);
      if (etcr6670State == null) {
        break missingId;
      }

      id = R.id.etcr6670_state_line;
      LinearLayout etcr6670StateLine = ViewBindings.findChildViewById(rootView, id);
      if (etcr6670StateLine == null) {
        break missingId;
      }

      id = R.id.etcr6670_state_value;
      TextView etcr6670StateValue = ViewBindings.findChildViewById(rootView, id);
      if (etcr6670StateValue == null) {
        break missingId;
      }

      id = R.id.etcr6670_test_time;
      LinearLayout etcr6670TestTime = ViewBindings.findChildViewById(rootView, id);
      if (etcr6670TestTime == null) {
        break missingId;
      }

      id = R.id.etcr6670_title;
      LinearLayout etcr6670Title = ViewBindings.findChildViewById(rootView, id);
      if (etcr6670Title == null) {
        break missingId;
      }

      id = R.id.show6670_history_time;
      TextView show6670HistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (show6670HistoryTime == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the FrameLayout cast is the one remaining
      // way for bind to fail on this path.
      return new FragmentMain6670Binding((FrameLayout) rootView, conButton, etcr6670Button,
          etcr6670ButtonAddRecord, etcr6670ButtonReadRecord, etcr6670Dlz, etcr6670DlzValue,
          etcr6670HistoryDown, etcr6670HistoryLl0, etcr6670HistoryRecordNum, etcr6670HistoryUp,
          etcr6670Mode, etcr6670ModeLineV0, etcr6670ModeLineV1, etcr6670ModeValue, etcr6670State,
          etcr6670StateLine, etcr6670StateValue, etcr6670TestTime, etcr6670Title,
          show6670HistoryTime);
    }
    // id still holds the lookup that returned null. For example, a layout lacking
    // etcr6670_state_value leaves id set to R.id.etcr6670_state_value, and the exception reports
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
