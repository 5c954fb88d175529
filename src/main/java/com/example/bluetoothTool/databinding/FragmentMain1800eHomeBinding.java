/*
 * Collects the views of the fragment_main1800e_home layout into typed final fields, so callers
 * reach them without their own findViewById calls. inflate turns the layout into a view tree and
 * passes its root to bind, and bind can also wrap a tree inflated elsewhere. bind checks
 * twenty-three child ids in a fixed order. It either returns a complete instance or throws with
 * the name of the first id it could not find, so no partly filled binding escapes. MaterialSwitch
 * and MaterialButton views are held as those types, so callers get their specific APIs without
 * casting.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class FragmentMain1800eHomeBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts it to FrameLayout, which lets getRoot declare that narrower
   * return type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup bind has checked for null,
   * so it stays non-null for as long as the binding lives.
   */
  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LinearLayout btsOption;

  @NonNull
  public final LinearLayout conLayout;

  @NonNull
  public final TextView deviceBattery;

  @NonNull
  public final ImageView deviceConnIcon;

  @NonNull
  public final TextView deviceConnStatus;

  @NonNull
  public final TextView deviceIGear;

  /**
   * Typed as MaterialSwitch, so bind fails with ClassCastException if the layout puts a different
   * widget class under device_mute_switch.
   */
  @NonNull
  public final MaterialSwitch deviceMuteSwitch;

  @NonNull
  public final TextView deviceVGear;

  @NonNull
  public final TextView deviceVersion;

  @NonNull
  public final GridLayout etcr1880IS;

  @NonNull
  public final GridLayout etcr1880VS;

  @NonNull
  public final MaterialButton gear1ButtonI;

  @NonNull
  public final MaterialButton gear1ButtonV;

  @NonNull
  public final MaterialButton gear2ButtonI;

  @NonNull
  public final MaterialButton gear2ButtonV;

  @NonNull
  public final MaterialButton gear3ButtonI;

  @NonNull
  public final MaterialButton gear3ButtonV;

  @NonNull
  public final MaterialButton lineType50;

  @NonNull
  public final MaterialButton lineType60;

  /**
   * Declared as plain View, so the lookup accepts whatever widget the layout has under maskView,
   * but only the base View API is available here without a cast.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final LinearLayout switchModeBtns;

  /**
   * A platform Button, unlike the MaterialButton fields above, so Material-only methods are not
   * reachable through this field.
   */
  @NonNull
  public final Button testButton;

  /**
   * Private and reached only from bind, with all twenty-four references already checked; it only
   * stores them.
   */
  private FragmentMain1800eHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView appVersion,
      @NonNull LinearLayout btsOption, @NonNull LinearLayout conLayout,
      @NonNull TextView deviceBattery, @NonNull ImageView deviceConnIcon,
      @NonNull TextView deviceConnStatus, @NonNull TextView deviceIGear,
      @NonNull MaterialSwitch deviceMuteSwitch, @NonNull TextView deviceVGear,
      @NonNull TextView deviceVersion, @NonNull GridLayout etcr1880IS, @NonNull GridLayout etcr1880VS,
      @NonNull MaterialButton gear1ButtonI, @NonNull MaterialButton gear1ButtonV,
      @NonNull MaterialButton gear2ButtonI, @NonNull MaterialButton gear2ButtonV,
      @NonNull MaterialButton gear3ButtonI, @NonNull MaterialButton gear3ButtonV,
      @NonNull MaterialButton lineType50, @NonNull MaterialButton lineType60, @NonNull View maskView,
      @NonNull LinearLayout switchModeBtns, @NonNull Button testButton) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.btsOption = btsOption;
    this.conLayout = conLayout;
    this.deviceBattery = deviceBattery;
    this.deviceConnIcon = deviceConnIcon;
    this.deviceConnStatus = deviceConnStatus;
    this.deviceIGear = deviceIGear;
    this.deviceMuteSwitch = deviceMuteSwitch;
    this.deviceVGear = deviceVGear;
    this.deviceVersion = deviceVersion;
    this.etcr1880IS = etcr1880IS;
    this.etcr1880VS = etcr1880VS;
    this.gear1ButtonI = gear1ButtonI;
    this.gear1ButtonV = gear1ButtonV;
    this.gear2ButtonI = gear2ButtonI;
    this.gear2ButtonV = gear2ButtonV;
    this.gear3ButtonI = gear3ButtonI;
    this.gear3ButtonV = gear3ButtonV;
    this.lineType50 = lineType50;
    this.lineType60 = lineType60;
    this.maskView = maskView;
    this.switchModeBtns = switchModeBtns;
    this.testButton = testButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object bind received, typed as FrameLayout.
    return rootView;
  }

  @NonNull
  public static FragmentMain1800eHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams, and attaching the
    // view is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMain1800eHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root LayoutParams for that container, while attach stays false so
    // that inflate returns the layout root rather than the parent; attaching happens by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_main1800e_home, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree from either inflate or elsewhere. Each result of the generic findChildViewById
   * is assigned to a typed local, so a view of the wrong class under a known id raises
   * ClassCastException instead of returning null.
   */
  @NonNull
  public static FragmentMain1800eHomeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id left in "id".
    int id;
    // Ids are checked in field order and the first null ends the block, so with device_battery and
    // maskView both missing, only device_battery appears in the message.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.bts_option;
      LinearLayout btsOption = ViewBindings.findChildViewById(rootView, id);
      if (btsOption == null) {
        break missingId;
      }

      id = R.id.con_layout;
      LinearLayout conLayout = ViewBindings.findChildViewById(rootView, id);
      if (conLayout == null) {
        break missingId;
      }

      id = R.id.device_battery;
      TextView deviceBattery = ViewBindings.findChildViewById(rootView, id);
      if (deviceBattery == null) {
        break missingId;
      }

      id = R.id.device_conn_icon;
      ImageView deviceConnIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnIcon == null) {
        break missingId;
      }

      id = R.id.device_conn_status;
      TextView deviceConnStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnStatus == null) {
        break missingId;
      }

      id = R.id.device_i_gear;
      TextView deviceIGear = ViewBindings.findChildViewById(rootView, id);
      if (deviceIGear == null) {
        break missingId;
      }

      id = R.id.device_mute_switch;
      MaterialSwitch deviceMuteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deviceMuteSwitch == null) {
        break missingId;
      }

      id = R.id.device_v_gear;
      TextView deviceVGear = ViewBindings.findChildViewById(rootView, id);
      if (deviceVGear == null) {
        break missingId;
      }

      id = R.id.device_version;
      TextView deviceVersion = ViewBindings.findChildViewById(rootView, id);
      if (deviceVersion == null) {
        break missingId;
      }

      id = R.id.etcr1880_i_s;
      GridLayout etcr1880IS = ViewBindings.findChildViewById(rootView, id);
      if (etcr1880IS == null) {
        break missingId;
      }

      id = R.id.etcr1880_v_s;
      GridLayout etcr1880VS = ViewBindings.findChildViewById(rootView, id);
      if (etcr1880VS == null) {
        break missingId;
      }

      id = R.id.gear1_button_i;
      MaterialButton gear1ButtonI = ViewBindings.findChildViewById(rootView, id);
      if (gear1ButtonI == null) {
        break missingId;
      }

      id = R.id.gear1_button_v;
      MaterialButton gear1ButtonV = ViewBindings.findChildViewById(rootView, id);
      if (gear1ButtonV == null) {
        break missingId;
      }

      id = R.id.gear2_button_i;
      MaterialButton gear2ButtonI = ViewBindings.findChildViewById(rootView, id);
      if (gear2ButtonI == null) {
        break missingId;
      }

      id = R.id.gear2_button_v;
      MaterialButton gear2ButtonV = ViewBindings.findChildViewById(rootView, id);
      if (gear2ButtonV == null) {
        break missingId;
      }

      id = R.id.gear3_button_i;
      MaterialButton gear3ButtonI = ViewBindings.findChildViewById(rootView, id);
      if (gear3ButtonI == null) {
        break missingId;
      }

      id = R.id.gear3_button_v;
      MaterialButton gear3ButtonV = ViewBindings.findChildViewById(rootView, id);
      if (gear3ButtonV == null) {
        break missingId;
      }

      id = R.id.line_type50;
      MaterialButton lineType50 = ViewBindings.findChildViewById(rootView, id);
      if (lineType50 == null) {
        break missingId;
      }

      id = R.id.line_type60;
      MaterialButton lineType60 = ViewBindings.findChildViewById(rootView, id);
      if (lineType60 == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.switch_mode_btns;
      LinearLayout switchModeBtns = ViewBindings.findChildViewById(rootView, id);
      if (switchModeBtns == null) {
        break missingId;
      }

      id = R.id.test_button;
      Button testButton = ViewBindings.findChildViewById(rootView, id);
      if (testButton == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; the FrameLayout cast throws
      // ClassCastException if the tree's root is some other type.
      return new FragmentMain1800eHomeBinding((FrameLayout) rootView, appVersion, btsOption,
          conLayout, deviceBattery, deviceConnIcon, deviceConnStatus, deviceIGear, deviceMuteSwitch,
          deviceVGear, deviceVersion, etcr1880IS, etcr1880VS, gear1ButtonI, gear1ButtonV,
          gear2ButtonI, gear2ButtonV, gear3ButtonI, gear3ButtonV, lineType50, lineType60, maskView,
          switchModeBtns, testButton);
    }
    // Reached only by a break; id still holds the failed lookup, and getResourceName turns it into
    // the package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the non-null guarantee on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
