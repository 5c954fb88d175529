/*
 * Wraps the view tree of the fragment_main1940 layout and gives typed, non-null references to 51
 * of its descendants plus the root. Both inflate overloads produce a root view and hand it to
 * bind. bind looks up every required id in a fixed order and passes all results to the private
 * constructor, which only stores them. If any id is absent, bind throws instead of returning, so a
 * binding never exists with a missing view. The object has no mutable state: every field is final
 * and set once, and getRoot returns the same root each time.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;
import com.example.bluetoothTool.component.LoadingView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances come only from bind, because the constructor is private; inflate always ends in bind.
 * Every field is final, so a binding reflects the view tree as it was when bound and is not
 * refreshed if views are later replaced.
 */
public final class FragmentMain1940Binding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root it is given to FrameLayout, so the layout's
   * top-level element must be a FrameLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alarmMode;

  @NonNull
  public final MaterialCardView alarmStatus;

  @NonNull
  public final MaterialButton borderModeButton;

  @NonNull
  public final Button conButton;

  @NonNull
  public final TableRow currentGearRow;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView deviceAddress;

  @NonNull
  public final ImageView deviceAddressEdit;

  @NonNull
  public final Button dialogCancelButton;

  @NonNull
  public final Button dialogConfirmButton;

  @NonNull
  public final EditText dialogInput;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout dialogView;

  /**
   * The four digit fields are independent EditText references; the binding enforces no link
   * between them such as focus order or length.
   */
  @NonNull
  public final EditText etDigit1;

  @NonNull
  public final EditText etDigit2;

  @NonNull
  public final EditText etDigit3;

  @NonNull
  public final EditText etDigit4;

  @NonNull
  public final GridLayout etcr1940BorderAlarm;

  @NonNull
  public final LinearLayout etcr1940Btns;

  @NonNull
  public final TextView etcr1940CurrentGear;

  @NonNull
  public final GridLayout etcr1940NormalAlarm;

  @NonNull
  public final MaterialButton gear1Button;

  @NonNull
  public final MaterialButton gear2Button;

  @NonNull
  public final MaterialButton gear3Button;

  @NonNull
  public final MaterialButton gear4Button;

  /**
   * The ten inducedEF fields are plain View, so callers get only the View API from them. Fields,
   * constructor parameters and lookups are all ordered by name, so 10 comes right after 1; keep
   * that order in mind when matching arguments to parameters.
   */
  @NonNull
  public final View inducedEFLeve1;

  @NonNull
  public final View inducedEFLeve10;

  @NonNull
  public final View inducedEFLeve2;

  @NonNull
  public final View inducedEFLeve3;

  @NonNull
  public final View inducedEFLeve4;

  @NonNull
  public final View inducedEFLeve5;

  @NonNull
  public final View inducedEFLeve6;

  @NonNull
  public final View inducedEFLeve7;

  @NonNull
  public final View inducedEFLeve8;

  @NonNull
  public final View inducedEFLeve9;

  /**
   * Typed as the project's LoadingView, so the view with id loading_view must be that class or a
   * subclass, or bind fails with a ClassCastException when it assigns the lookup.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final View maskView;

  @NonNull
  public final LinearLayout muteButtons;

  @NonNull
  public final Button muteForeverButton;

  @NonNull
  public final TextView muteInterval;

  @NonNull
  public final ImageView muteIntervalEdit;

  @NonNull
  public final TextView muteMode;

  @NonNull
  public final TableRow muteModeRow;

  @NonNull
  public final MaterialButton muteSetClose;

  @NonNull
  public final MaterialButton muteSetOpen;

  @NonNull
  public final MaterialButton normalModeButton;

  @NonNull
  public final Button passwordCancelButton;

  @NonNull
  public final LinearLayout passwordConfirm;

  @NonNull
  public final Button passwordConfirmButton;

  @NonNull
  public final Button setButton;

  @NonNull
  public final Button testButton;

  private FragmentMain1940Binding(@NonNull FrameLayout rootView, @NonNull TextView alarmMode,
      @NonNull MaterialCardView alarmStatus, @NonNull MaterialButton borderModeButton,
      @NonNull Button conButton, @NonNull TableRow currentGearRow, @NonNull TextView dateTime,
      @NonNull TextView deviceAddress, @NonNull ImageView deviceAddressEdit,
      @NonNull Button dialogCancelButton, @NonNull Button dialogConfirmButton,
      @NonNull EditText dialogInput, @NonNull TextView dialogTitle, @NonNull LinearLayout dialogView,
      @NonNull EditText etDigit1, @NonNull EditText etDigit2, @NonNull EditText etDigit3,
      @NonNull EditText etDigit4, @NonNull GridLayout etcr1940BorderAlarm,
      @NonNull LinearLayout etcr1940Btns, @NonNull TextView etcr1940CurrentGear,
      @NonNull GridLayout etcr1940NormalAlarm, @NonNull MaterialButton gear1Button,
      @NonNull MaterialButton gear2Button, @NonNull MaterialButton gear3Button,
      @NonNull MaterialButton gear4Button, @NonNull View inducedEFLeve1,
      @NonNull View inducedEFLeve10, @NonNull View inducedEFLeve2, @NonNull View inducedEFLeve3,
      @NonNull View inducedEFLeve4, @NonNull View inducedEFLeve5, @NonNull View inducedEFLeve6,
      @NonNull View inducedEFLeve7, @NonNull View inducedEFLeve8, @NonNull View inducedEFLeve9,
      @NonNull LoadingView loadingView, @NonNull View maskView, @NonNull LinearLayout muteButtons,
      @NonNull Button muteForeverButton, @NonNull TextView muteInterval,
      @NonNull ImageView muteIntervalEdit, @NonNull TextView muteMode,
      @NonNull TableRow muteModeRow, @NonNull MaterialButton muteSetClose,
      @NonNull MaterialButton muteSetOpen, @NonNull MaterialButton normalModeButton,
      @NonNull Button passwordCancelButton, @NonNull LinearLayout passwordConfirm,
      @NonNull Button passwordConfirmButton, @NonNull Button setButton, @NonNull Button testButton) {
    // Many parameters share a type (View, Button, MaterialButton, TextView), so swapping two
    // same-typed arguments in bind's call would still compile and silently wire the wrong widget
    // to a field.
    this.rootView = rootView;
    this.alarmMode = alarmMode;
    this.alarmStatus = alarmStatus;
    this.borderModeButton = borderModeButton;
    this.conButton = conButton;
    this.currentGearRow = currentGearRow;
    this.dateTime = dateTime;
    this.deviceAddress = deviceAddress;
    this.deviceAddressEdit = deviceAddressEdit;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogConfirmButton = dialogConfirmButton;
    this.dialogInput = dialogInput;
    this.dialogTitle = dialogTitle;
    this.dialogView = dialogView;
    this.etDigit1 = etDigit1;
    this.etDigit2 = etDigit2;
    this.etDigit3 = etDigit3;
    this.etDigit4 = etDigit4;
    this.etcr1940BorderAlarm = etcr1940BorderAlarm;
    this.etcr1940Btns = etcr1940Btns;
    this.etcr1940CurrentGear = etcr1940CurrentGear;
    this.etcr1940NormalAlarm = etcr1940NormalAlarm;
    this.gear1Button = gear1Button;
    this.gear2Button = gear2Button;
    this.gear3Button = gear3Button;
    this.gear4Button = gear4Button;
    this.inducedEFLeve1 = inducedEFLeve1;
    this.inducedEFLeve10 = inducedEFLeve10;
    this.inducedEFLeve2 = inducedEFLeve2;
    this.inducedEFLeve3 = inducedEFLeve3;
    this.inducedEFLeve4 = inducedEFLeve4;
    this.inducedEFLeve5 = inducedEFLeve5;
    this.inducedEFLeve6 = inducedEFLeve6;
    this.inducedEFLeve7 = inducedEFLeve7;
    this.inducedEFLeve8 = inducedEFLeve8;
    this.inducedEFLeve9 = inducedEFLeve9;
    this.loadingView = loadingView;
    this.maskView = maskView;
    this.muteButtons = muteButtons;
    this.muteForeverButton = muteForeverButton;
    this.muteInterval = muteInterval;
    this.muteIntervalEdit = muteIntervalEdit;
    this.muteMode = muteMode;
    this.muteModeRow = muteModeRow;
    this.muteSetClose = muteSetClose;
    this.muteSetOpen = muteSetOpen;
    this.normalModeButton = normalModeButton;
    this.passwordCancelButton = passwordCancelButton;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmButton = passwordConfirmButton;
    this.setButton = setButton;
    this.testButton = testButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMain1940Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent, when non-null, is still given to the inflater so the root's layout params are built
   * for that container, even when attachToParent is false.
   */
  @NonNull
  public static FragmentMain1940Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater returns the parent rather
    // than the layout root when attaching. bind needs the layout root, so attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_main1940, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException at addView, since
    // nothing guards parent here.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root has already been added to parent before bind runs, so
    // a missing id throws after that addView.
    return bind(root);
  }

  @NonNull
  public static FragmentMain1940Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // The labeled block splits success from failure. Every null check breaks out of it, skips the
    // return at the end, and falls through to the error code after the block with id still holding
    // the failed lookup's id.
    missingId: {
      // Worked case: if alarm_mode is present but alarm_status is absent, id becomes
      // R.id.alarm_status, alarmStatus is null, the break runs, and the message names alarm_status
      // through getResourceName, which returns a string in package:type/entry form.
      id = R.id.alarm_mode;
      // findChildViewById is generic, so the cast to TextView happens at this assignment; a view
      // of an unrelated class under alarm_mode throws ClassCastException here rather than
      // returning null.
      TextView alarmMode = ViewBindings.findChildViewById(rootView, id);
      if (alarmMode == null) {
        break missingId;
      }

      id = R.id.alarm_status;
      MaterialCardView alarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (alarmStatus == null) {
        break missingId;
      }

      id = R.id.border_mode_button;
      MaterialButton borderModeButton = ViewBindings.findChildViewById(rootView, id);
      if (borderModeButton == null) {
        break missingId;
      }

      id = R.id.con_button;
      Button conButton = ViewBindings.findChildViewById(rootView, id);
      if (conButton == null) {
        break missingId;
      }

      id = R.id.current_gear_row;
      TableRow currentGearRow = ViewBindings.findChildViewById(rootView, id);
      if (currentGearRow == null) {
        break missingId;
      }

      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.device_address;
      TextView deviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddress == null) {
        break missingId;
      }

      id = R.id.device_address_edit;
      ImageView deviceAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddressEdit == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_button;
      Button dialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_button;
      Button dialogConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmButton == null) {
        break missingId;
      }

      id = R.id.dialog_input;
      EditText dialogInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogInput == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_view;
      LinearLayout dialogView = ViewBindings.findChildViewById(rootView, id);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.et_digit_1;
      EditText etDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (etDigit1 == null) {
        break missingId;
      }

      id = R.id.et_digit_2;
      EditText etDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (etDigit2 == null) {
        break missingId;
      }

      id = R.id.et_digit_3;
      EditText etDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (etDigit3 == null) {
        break missingId;
      }

      id = R.id.et_digit_4;
      EditText etDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (etDigit4 == null) {
        break missingId;
      }

      id = R.id.etcr1940_border_alarm;
      GridLayout etcr1940BorderAlarm = ViewBindings.findChildViewById(rootView, id);
      if (etcr1940BorderAlarm == null) {
        break missingId;
      }

      id = R.id.etcr1940_btns;
      LinearLayout etcr1940Btns = ViewBindings.findChildViewById(rootView, id);
      if (etcr1940Btns == null) {
        break missingId;
      }

      id = R.id.etcr1940_current_gear;
      TextView etcr1940CurrentGear = ViewBindings.findChildViewById(rootView, id);
      if (etcr1940CurrentGear == null) {
        break missingId;
      }

      id = R.id.etcr1940_normal_alarm;
      GridLayout etcr1940NormalAlarm = ViewBindings.findChildViewById(rootView, id);
      if (etcr1940NormalAlarm == null) {
        break missingId;
      }

      id = R.id.gear1_button;
      MaterialButton gear1Button = ViewBindings.findChildViewById(rootView, id);
      if (gear1Button == null) {
        break missingId;
      }

      id = R.id.gear2_button;
      MaterialButton gear2Button = ViewBindings.findChildViewById(rootView, id);
      if (gear2Button == null) {
        break missingId;
      }

      id = R.id.gear3_button;
      MaterialButton gear3Button = ViewBindings.findChildViewById(rootView, id);
      if (gear3Button == null) {
        break missingId;
      }

      id = R.id.gear4_button;
      MaterialButton gear4Button = ViewBindings.findChildViewById(rootView, id);
      if (gear4Button == null) {
        break missingId;
      }

      // Declared as View, these lookups accept a widget of any class under the inducedEF ids, so
      // the layout can change their widget type without changing this binding.
      id = R.id.inducedEF_leve1;
      View inducedEFLeve1 = ViewBindings.findChildViewById(rootView, id);
      if (inducedEFLeve1 == null) {
        break missingId;
      }

      // Looked up right after level 1 because lookups follow name order, not numeric order; a
      // missing level 10 is therefore reported before a missing level 2.
      id = R.id.inducedEF_leve10;
      View inducedEFLeve10 = ViewBindings.findChildViewById(rootView, id);
      if (inducedEFLeve10 == null) {
        break missingId;
      }

      id = R.id.inducedEF_leve2;
      View inducedEFLeve2 = ViewBindings.findChildViewById(rootView, id);
      if (inducedEFLeve2 == null) {
        break missingId;
      }

      id = R.id.inducedEF_leve3;
      View inducedEFLeve3 = ViewBindings.findChildViewById(rootView, id);
      if (inducedEFLeve3 == null) {
        break missingId;
      }

      id = R.id.inducedEF_leve4;
      View inducedEFLeve4 = ViewBindings.findChildViewById(rootView, id);
      if (inducedEFLeve4 == null) {
        break missingId;
      }

      id = R.id.inducedEF_leve5;
      View inducedEFLeve5 = ViewBindings.findChildViewById(rootView, id);
      if (inducedEFLeve5 == null) {
        break missingId;
      }

      id = R.id.inducedEF_leve6;
      View inducedEFLeve6 = ViewBindings.findChildViewById(rootView, id);
      if (inducedEFLeve6 == null) {
        break missingId;
      }

      id = R.id.inducedEF_leve7;
      View inducedEFLeve7 = ViewBindings.findChildViewById(rootView, id);
      if (inducedEFLeve7 == null) {
        break missingId;
      }

      id = R.id.inducedEF_leve8;
      View inducedEFLeve8 = ViewBindings.findChildViewById(rootView, id);
      if (inducedEFLeve8 == null) {
        break missingId;
      }

      id = R.id.inducedEF_leve9;
      View inducedEFLeve9 = ViewBindings.findChildViewById(rootView, id);
      if (inducedEFLeve9 == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The maskView id is camelCase, unlike the other snake_case ids. It is used exactly as
      // declared, and renaming it in the layout means renaming R.id.maskView here.
      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.mute_buttons;
      LinearLayout muteButtons = ViewBindings.findChildViewById(rootView, id);
      if (muteButtons == null) {
        break missingId;
      }

      id = R.id.mute_forever_button;
      Button muteForeverButton = ViewBindings.findChildViewById(rootView, id);
      if (muteForeverButton == null) {
        break missingId;
      }

      id = R.id.mute_interval;
      TextView muteInterval = ViewBindings.findChildViewById(rootView, id);
      if (muteInterval == null) {
        break missingId;
      }

      id = R.id.mute_interval_edit;
      ImageView muteIntervalEdit = ViewBindings.findChildViewById(rootView, id);
      if (muteIntervalEdit == null) {
        break missingId;
      }

      id = R.id.mute_mode;
      TextView muteMode = ViewBindings.findChildViewById(rootView, id);
      if (muteMode == null) {
        break missingId;
      }

      // Table rows such as mute_mode_row and current_gear_row are required like leaf widgets, so
      // removing a row from the layout also breaks bind even if its children remain.
      id = R.id.mute_mode_row;
      TableRow muteModeRow = ViewBindings.findChildViewById(rootView, id);
      if (muteModeRow == null) {
        break missingId;
      }

      id = R.id.mute_set_close;
      MaterialButton muteSetClose = ViewBindings.findChildViewById(rootView, id);
      if (muteSetClose == null) {
        break missingId;
      }

      id = R.id.mute_set_open;
      MaterialButton muteSetOpen = ViewBindings.findChildViewById(rootView, id);
      if (muteSetOpen == null) {
        break missingId;
      }

      id = R.id.normal_mode_button;
      MaterialButton normalModeButton = ViewBindings.findChildViewById(rootView, id);
      if (normalModeButton == null) {
        break missingId;
      }

      id = R.id.password_cancel_button;
      Button passwordCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordCancelButton == null) {
        break missingId;
      }

      id = R.id.password_confirm;
      LinearLayout passwordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.password_confirm_button;
      Button passwordConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmButton == null) {
        break missingId;
      }

      id = R.id.set_button;
      Button setButton = ViewBindings.findChildViewById(rootView, id);
      if (setButton == null) {
        break missingId;
      }

      // Last required lookup; only after test_button is found have all 51 references been checked
      // as non-null, and only then is construction reached.
      id = R.id.test_button;
      Button testButton = ViewBindings.findChildViewById(rootView, id);
      if (testButton == null) {
        break missingId;
      }

      // The FrameLayout cast is unchecked until it runs, so a layout whose root is another
      // ViewGroup fails here after every child lookup has passed. Arguments follow the
      // constructor's name-sorted parameter order exactly.
      return new FragmentMain1940Binding((FrameLayout) rootView, alarmMode, alarmStatus,
          borderModeButton, conButton, currentGearRow, dateTime, deviceAddress, deviceAddressEdit,
          dialogCancelButton, dialogConfirmButton, dialogInput, dialogTitle, dialogView, etDigit1,
          etDigit2, etDigit3, etDigit4, etcr1940BorderAlarm, etcr1940Btns, etcr1940CurrentGear,
          etcr1940NormalAlarm, gear1Button, gear2Button, gear3Button, gear4Button, inducedEFLeve1,
          inducedEFLeve10, inducedEFLeve2, inducedEFLeve3, inducedEFLeve4, inducedEFLeve5,
          inducedEFLeve6, inducedEFLeve7, inducedEFLeve8, inducedEFLeve9, loadingView, maskView,
          muteButtons, muteForeverButton, muteInterval, muteIntervalEdit, muteMode, muteModeRow,
          muteSetClose, muteSetOpen, normalModeButton, passwordCancelButton, passwordConfirm,
          passwordConfirmButton, setButton, testButton);
    }
    // Reached only through a break, so id always holds an R.id constant that was just searched
    // for; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with NullPointerException rather than returning null, matching the @NonNull return
    // type. Callers binding an optional layout variant must catch this, because no partially
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
