/*
 * Binds the fragment_main6640 layout, shared by the 6640 live screen and its history detail
 * screen: a FrameLayout root with the connect button, the mode and reading fields (leakage,
 * fundamental, harmonics 2 to 21, total distortion), the record buttons and the history paging
 * row as public final fields. inflate builds the layout and delegates to bind, which looks up
 * each child by ID and throws, naming the first view that is absent.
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

/**
 * Holds 37 child views plus the root: 26 TextViews, 5 Buttons, 5 LinearLayouts and one plain View.
 * Each screen using this layout gets all of them, so a screen that ignores a view still needs it
 * in the layout, or bind throws.
 */
public final class FragmentMain6640Binding implements ViewBinding {
  /**
   * Reached only through getRoot. It is typed FrameLayout because bind casts the inflated root to
   * that type before construction.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button conButton;

  /**
   * Typed LinearLayout, not Button, so Button-only calls on it do not compile; a click listener
   * set here applies to the whole container.
   */
  @NonNull
  public final LinearLayout etcr6640Button;

  @NonNull
  public final Button etcr6640ButtonAddRecord;

  @NonNull
  public final Button etcr6640ButtonReadRecord;

  @NonNull
  public final TextView etcr6640DlzValue;

  @NonNull
  public final Button etcr6640HistoryDown;

  @NonNull
  public final LinearLayout etcr6640HistoryLl0;

  @NonNull
  public final TextView etcr6640HistoryRecordNum;

  @NonNull
  public final Button etcr6640HistoryUp;

  @NonNull
  public final TextView etcr6640LbgnValue;

  @NonNull
  public final LinearLayout etcr6640ModeLine;

  /**
   * Typed as plain View, so only View methods are available without a cast. Any View subclass
   * under this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View etcr6640ModeLineV1;

  @NonNull
  public final TextView etcr6640ModeValue;

  /**
   * Typed LinearLayout like the other container fields, so without a cast only layout and View
   * calls such as visibility apply.
   */
  @NonNull
  public final LinearLayout etcr6640TestTime;

  @NonNull
  public final LinearLayout etcr6640Title;

  /**
   * Fields are declared in sorted name order, which puts Xb10 through Xb21 ahead of Xb2 through
   * Xb9. Code that walks the numbered values must not rely on declaration order.
   */
  @NonNull
  public final TextView etcr6640Xb10Value;

  @NonNull
  public final TextView etcr6640Xb11Value;

  @NonNull
  public final TextView etcr6640Xb12Value;

  @NonNull
  public final TextView etcr6640Xb13Value;

  @NonNull
  public final TextView etcr6640Xb14Value;

  @NonNull
  public final TextView etcr6640Xb15Value;

  @NonNull
  public final TextView etcr6640Xb16Value;

  @NonNull
  public final TextView etcr6640Xb17Value;

  @NonNull
  public final TextView etcr6640Xb18Value;

  @NonNull
  public final TextView etcr6640Xb19Value;

  @NonNull
  public final TextView etcr6640Xb20Value;

  @NonNull
  public final TextView etcr6640Xb21Value;

  /**
   * After the shared prefix Xb2, the character '1' (0x31) sorts below 'V' (0x56), so Xb21Value
   * comes before Xb2Value.
   */
  @NonNull
  public final TextView etcr6640Xb2Value;

  @NonNull
  public final TextView etcr6640Xb3Value;

  @NonNull
  public final TextView etcr6640Xb4Value;

  @NonNull
  public final TextView etcr6640Xb5Value;

  @NonNull
  public final TextView etcr6640Xb6Value;

  @NonNull
  public final TextView etcr6640Xb7Value;

  @NonNull
  public final TextView etcr6640Xb8Value;

  @NonNull
  public final TextView etcr6640Xb9Value;

  @NonNull
  public final TextView etcr6640ZxbValue;

  @NonNull
  public final TextView show6640HistoryTime;

  private FragmentMain6640Binding(@NonNull FrameLayout rootView,
      @NonNull Button conButton,
      @NonNull LinearLayout etcr6640Button,
      @NonNull Button etcr6640ButtonAddRecord,
      @NonNull Button etcr6640ButtonReadRecord,
      @NonNull TextView etcr6640DlzValue,
      @NonNull Button etcr6640HistoryDown,
      @NonNull LinearLayout etcr6640HistoryLl0,
      @NonNull TextView etcr6640HistoryRecordNum,
      @NonNull Button etcr6640HistoryUp,
      @NonNull TextView etcr6640LbgnValue,
      @NonNull LinearLayout etcr6640ModeLine,
      @NonNull View etcr6640ModeLineV1,
      @NonNull TextView etcr6640ModeValue,
      @NonNull LinearLayout etcr6640TestTime,
      @NonNull LinearLayout etcr6640Title,
      @NonNull TextView etcr6640Xb10Value,
      @NonNull TextView etcr6640Xb11Value,
      @NonNull TextView etcr6640Xb12Value,
      @NonNull TextView etcr6640Xb13Value,
      @NonNull TextView etcr6640Xb14Value,
      @NonNull TextView etcr6640Xb15Value,
      @NonNull TextView etcr6640Xb16Value,
      @NonNull TextView etcr6640Xb17Value,
      @NonNull TextView etcr6640Xb18Value,
      @NonNull TextView etcr6640Xb19Value,
      @NonNull TextView etcr6640Xb20Value,
      @NonNull TextView etcr6640Xb21Value,
      @NonNull TextView etcr6640Xb2Value,
      @NonNull TextView etcr6640Xb3Value,
      @NonNull TextView etcr6640Xb4Value,
      @NonNull TextView etcr6640Xb5Value,
      @NonNull TextView etcr6640Xb6Value,
      @NonNull TextView etcr6640Xb7Value,
      @NonNull TextView etcr6640Xb8Value,
      @NonNull TextView etcr6640Xb9Value,
      @NonNull TextView etcr6640ZxbValue,
      @NonNull TextView show6640HistoryTime) {
    // Each field is final and set once here, and the binding never searches again. A view swapped
    // into the hierarchy later is not seen through these fields.
    this.rootView = rootView;
    this.conButton = conButton;
    this.etcr6640Button = etcr6640Button;
    this.etcr6640ButtonAddRecord = etcr6640ButtonAddRecord;
    this.etcr6640ButtonReadRecord = etcr6640ButtonReadRecord;
    this.etcr6640DlzValue = etcr6640DlzValue;
    this.etcr6640HistoryDown = etcr6640HistoryDown;
    this.etcr6640HistoryLl0 = etcr6640HistoryLl0;
    this.etcr6640HistoryRecordNum = etcr6640HistoryRecordNum;
    this.etcr6640HistoryUp = etcr6640HistoryUp;
    this.etcr6640LbgnValue = etcr6640LbgnValue;
    this.etcr6640ModeLine = etcr6640ModeLine;
    this.etcr6640ModeLineV1 = etcr6640ModeLineV1;
    this.etcr6640ModeValue = etcr6640ModeValue;
    this.etcr6640TestTime = etcr6640TestTime;
    this.etcr6640Title = etcr6640Title;
    this.etcr6640Xb10Value = etcr6640Xb10Value;
    this.etcr6640Xb11Value = etcr6640Xb11Value;
    this.etcr6640Xb12Value = etcr6640Xb12Value;
    this.etcr6640Xb13Value = etcr6640Xb13Value;
    this.etcr6640Xb14Value = etcr6640Xb14Value;
    this.etcr6640Xb15Value = etcr6640Xb15Value;
    this.etcr6640Xb16Value = etcr6640Xb16Value;
    this.etcr6640Xb17Value = etcr6640Xb17Value;
    this.etcr6640Xb18Value = etcr6640Xb18Value;
    this.etcr6640Xb19Value = etcr6640Xb19Value;
    this.etcr6640Xb20Value = etcr6640Xb20Value;
    this.etcr6640Xb21Value = etcr6640Xb21Value;
    this.etcr6640Xb2Value = etcr6640Xb2Value;
    this.etcr6640Xb3Value = etcr6640Xb3Value;
    this.etcr6640Xb4Value = etcr6640Xb4Value;
    this.etcr6640Xb5Value = etcr6640Xb5Value;
    this.etcr6640Xb6Value = etcr6640Xb6Value;
    this.etcr6640Xb7Value = etcr6640Xb7Value;
    this.etcr6640Xb8Value = etcr6640Xb8Value;
    this.etcr6640Xb9Value = etcr6640Xb9Value;
    this.etcr6640ZxbValue = etcr6640ZxbValue;
    this.show6640HistoryTime = show6640HistoryTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout passed to bind on every call; it neither copies nor
    // re-inflates.
    return rootView;
  }

  @NonNull
  public static FragmentMain6640Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout_* attributes stay unresolved until the view
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMain6640Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout's own root. With attach set, the inflater
    // would return the parent instead, and the FrameLayout cast in bind would apply to the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_main6640, parent, false);
    if (attachToParent) {
      // Reached with a null parent, this throws NullPointerException; the caller must pass a
      // parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root already inflated from fragment_main6640. The searches cover descendants of
   * rootView but never rootView itself, so an id placed on the root FrameLayout would be reported
   * missing.
   */
  @NonNull
  public static FragmentMain6640Binding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after it can still read the id of the lookup
    // that failed.
    int id;
    // Any null result breaks to the code after this block; reaching the return means all 37
    // lookups succeeded.
    missingId: {
      id = R.id.con_button;
      // findChildViewById is generic, so a view of the wrong type under an id fails at this
      // assignment with ClassCastException rather than with the missing-id message.
      Button conButton = ViewBindings.findChildViewById(rootView, id);
      if (conButton == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. If con_button and
      // etcr6640_zxb_value were both absent, only con_button would be named.
      id = R.id.etcr6640_button;
      LinearLayout etcr6640Button = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Button == null) {
        break missingId;
      }

      id = R.id.etcr6640_button_add_record;
      Button etcr6640ButtonAddRecord = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640ButtonAddRecord == null) {
        break missingId;
      }

      id = R.id.etcr6640_button_read_record;
      Button etcr6640ButtonReadRecord = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640ButtonReadRecord == null) {
        break missingId;
      }

      id = R.id.etcr6640_dlz_value;
      TextView etcr6640DlzValue = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640DlzValue == null) {
        break missingId;
      }

      id = R.id.etcr6640_history_down;
      Button etcr6640HistoryDown = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640HistoryDown == null) {
        break missingId;
      }

      id = R.id.etcr6640_history_ll0;
      LinearLayout etcr6640HistoryLl0 = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640HistoryLl0 == null) {
        break missingId;
      }

      id = R.id.etcr6640_history_record_num;
      TextView etcr6640HistoryRecordNum = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640HistoryRecordNum == null) {
        break missingId;
      }

      id = R.id.etcr6640_history_up;
      Button etcr6640HistoryUp = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640HistoryUp == null) {
        break missingId;
      }

      id = R.id.etcr6640_lbgn_value;
      TextView etcr6640LbgnValue = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640LbgnValue == null) {
        break missingId;
      }

      id = R.id.etcr6640_mode_line;
      LinearLayout etcr6640ModeLine = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640ModeLine == null) {
        break missingId;
      }

      // The only lookup typed as plain View, so any view type under this id passes; every other
      // lookup also requires its declared type.
      id = R.id.etcr6640_mode_line_v1;
      View etcr6640ModeLineV1 = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640ModeLineV1 == null) {
        break missingId;
      }

      id = R.id.etcr6640_mode_value;
      TextView etcr6640ModeValue = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640ModeValue == null) {
        break missingId;
      }

      id = R.id.etcr6640_test_time;
      LinearLayout etcr6640TestTime = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640TestTime == null) {
        break missingId;
      }

      id = R.id.etcr6640_title;
      LinearLayout etcr6640Title = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Title == null) {
        break missingId;
      }

      // Numbered values are looked up 10 through 21 first and then 2 through 9, following field
      // order. A missing xb2 is reported only once every one of xb10 to xb21 was found.
      id = R.id.etcr6640_xb10_value;
      TextView etcr6640Xb10Value = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Xb10Value == null) {
        break missingId;
      }

      id = R.id.etcr6640_xb11_value;
      TextView etcr6640Xb11Value = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Xb11Value == null) {
        break missingId;
      }

      id = R.id.etcr6640_xb12_value;
      TextView etcr6640Xb12Value = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Xb12Value == null) {
        break missingId;
      }

      id = R.id.etcr6640_xb13_value;
      TextView etcr6640Xb13Value = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Xb13Value == null) {
        break missingId;
      }

      id = R.id.etcr6640_xb14_value;
      TextView etcr6640Xb14Value = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Xb14Value == null) {
        break missingId;
      }

      id = R.id.etcr6640_xb15_value;
      TextView etcr6640Xb15Value = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Xb15Value == null) {
        break missingId;
      }

      id = R.id.etcr6640_xb16_value;
      TextView etcr6640Xb16Value = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Xb16Value == null) {
        break missingId;
      }

      id = R.id.etcr6640_xb17_value;
      TextView etcr6640Xb17Value = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Xb17Value == null) {
        break missingId;
      }

      id = R.id.etcr6640_xb18_value;
      TextView etcr6640Xb18Value = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Xb18Value == null) {
        break missingId;
      }

      id = R.id.etcr6640_xb19_value;
      TextView etcr6640Xb19Value = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Xb19Value == null) {
        break missingId;
      }

      id = R.id.etcr6640_xb20_value;
      TextView etcr6640Xb20Value = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Xb20Value == null) {
        break missingId;
      }

      id = R.id.etcr6640_xb21_value;
      TextView etcr6640Xb21Value = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Xb21Value == null) {
        break missingId;
      }

      // The first of the lower-numbered values, reached only after all twelve lookups for 10
      // through 21 succeeded.
      id = R.id.etcr6640_xb2_value;
      TextView etcr6640Xb2Value = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Xb2Value == null) {
        break missingId;
      }

      id = R.id.etcr6640_xb3_value;
      TextView etcr6640Xb3Value = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Xb3Value == null) {
        break missingId;
      }

      id = R.id.etcr6640_xb4_value;
      TextView etcr6640Xb4Value = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Xb4Value == null) {
        break missingId;
      }

      id = R.id.etcr6640_xb5_value;
      TextView etcr6640Xb5Value = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Xb5Value == null) {
        break missingId;
      }

      id = R.id.etcr6640_xb6_value;
      TextView etcr6640Xb6Value = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Xb6Value == null) {
        break missingId;
      }

      id = R.id.etcr6640_xb7_value;
      TextView etcr6640Xb7Value = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Xb7Value == null) {
        break missingId;
      }

      id = R.id.etcr6640_xb8_value;
      TextView etcr6640Xb8Value = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Xb8Value == null) {
        break missingId;
      }

      id = R.id.etcr6640_xb9_value;
      TextView etcr6640Xb9Value = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640Xb9Value == null) {
        break missingId;
      }

      id = R.id.etcr6640_zxb_value;
      TextView etcr6640ZxbValue = ViewBindings.findChildViewById(rootView, id);
      if (etcr6640ZxbValue == null) {
        break missingId;
      }

      // Looked up last; its absence is reported only if the 36 lookups before it all succeeded.
      id = R.id.show6640_history_time;
      TextView show6640HistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (show6640HistoryTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. With 26 of them TextViews, swapping
      // two would still compile and tie each field to the other's view.
      return new FragmentMain6640Binding((FrameLayout) rootView, conButton, etcr6640Button, etcr6640ButtonAddRecord, etcr6640ButtonReadRecord, etcr6640DlzValue, etcr6640HistoryDown, etcr6640HistoryLl0, etcr6640HistoryRecordNum, etcr6640HistoryUp, etcr6640LbgnValue, etcr6640ModeLine, etcr6640ModeLineV1, etcr6640ModeValue, etcr6640TestTime, etcr6640Title, etcr6640Xb10Value, etcr6640Xb11Value, etcr6640Xb12Value, etcr6640Xb13Value, etcr6640Xb14Value, etcr6640Xb15Value, etcr6640Xb16Value, etcr6640Xb17Value, etcr6640Xb18Value, etcr6640Xb19Value, etcr6640Xb20Value, etcr6640Xb21Value, etcr6640Xb2Value, etcr6640Xb3Value, etcr6640Xb4Value, etcr6640Xb5Value, etcr6640Xb6Value, etcr6640Xb7Value, etcr6640Xb8Value, etcr6640Xb9Value, etcr6640ZxbValue, show6640HistoryTime);
    }
    // getResourceName returns the package:type/entry form; for a missing etcr6640_xb2_value the
    // message ends with id/etcr6640_xb2_value.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is built on this path, so no caller ever receives one with an unfilled field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
