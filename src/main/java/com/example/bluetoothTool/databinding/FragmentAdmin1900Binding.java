/*
 * View binding of the fragment_admin1900 layout (Admin1900Fragment), in the form AGP generates:
 * bind resolves every view once and either returns a complete binding or throws naming the
 * missing id; the layout root is a FrameLayout.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;

/**
 * Holds the root and eleven child views of fragment_admin1900 as fields. Code reads these fields
 * rather than searching the hierarchy again.
 */
public final class FragmentAdmin1900Binding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is typed FrameLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView borderAlarm;

  @NonNull
  public final TextView deviceId;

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

  @NonNull
  public final TextView highSensitive;

  @NonNull
  public final TextView lowSensitive;

  @NonNull
  public final TextView mediumSensitive;

  /**
   * The SwipeRefreshLayout type comes from androidx.swiperefreshlayout, so this class compiles
   * only with that library on the classpath.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only bind calls this, and only after every lookup found its view, so no field is ever null.
   */
  private FragmentAdmin1900Binding(@NonNull FrameLayout rootView, @NonNull TextView borderAlarm,
      @NonNull TextView deviceId, @NonNull Button dialogCancelButton,
      @NonNull Button dialogConfirmButton, @NonNull EditText dialogInput,
      @NonNull TextView dialogTitle, @NonNull LinearLayout dialogView,
      @NonNull TextView highSensitive, @NonNull TextView lowSensitive,
      @NonNull TextView mediumSensitive, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.borderAlarm = borderAlarm;
    this.deviceId = deviceId;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogConfirmButton = dialogConfirmButton;
    this.dialogInput = dialogInput;
    this.dialogTitle = dialogTitle;
    this.dialogView = dialogView;
    this.highSensitive = highSensitive;
    this.lowSensitive = lowSensitive;
    this.mediumSensitive = mediumSensitive;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root given to bind, not a new inflation.
    return rootView;
  }

  @NonNull
  public static FragmentAdmin1900Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdmin1900Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater never attaches; the view is added below
    // only when asked. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_admin1900, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdmin1900Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id it looked
    // for; reaching the return means every view was found.
    missingId: {
      // findChildViewById searches the descendants of rootView but not rootView itself. Lookups
      // stop at the first miss: if border_alarm and swipeRefresh were both absent, only
      // border_alarm is named.
      id = R.id.border_alarm;
      TextView borderAlarm = ViewBindings.findChildViewById(rootView, id);
      if (borderAlarm == null) {
        break missingId;
      }

      id = R.id.device_id;
      TextView deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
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

      id = R.id.high_sensitive;
      TextView highSensitive = ViewBindings.findChildViewById(rootView, id);
      if (highSensitive == null) {
        break missingId;
      }

      id = R.id.low_sensitive;
      TextView lowSensitive = ViewBindings.findChildViewById(rootView, id);
      if (lowSensitive == null) {
        break missingId;
      }

      id = R.id.medium_sensitive;
      TextView mediumSensitive = ViewBindings.findChildViewById(rootView, id);
      if (mediumSensitive == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only here, so a root of another type passes every lookup
      // and then throws ClassCastException.
      return new FragmentAdmin1900Binding((FrameLayout) rootView, borderAlarm, deviceId,
          dialogCancelButton, dialogConfirmButton, dialogInput, dialogTitle, dialogView,
          highSensitive, lowSensitive, mediumSensitive, swipeRefresh);
    }
    // getResourceName returns the package:type/entry form; for a missing dialog_input the message
    // ends with id/dialog_input.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a caller never holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
