/*
 * Gives typed, ready-resolved references to the views of the fragment_admin1940 layout so callers
 * skip repeated id lookups. An instance comes from inflate, which builds the layout and hands its
 * root to bind, or from bind directly when the view tree already exists. bind resolves every id
 * once and either returns a complete object or throws, so a caller never holds a binding with a
 * missing field. All fields are final and assigned only in the private constructor, and the layout
 * root must be a FrameLayout because bind casts it to that type.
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

public final class FragmentAdmin1940Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which meets the ViewBinding contract while
   * returning the concrete FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This and every public view field below are non-null once constructed, because bind builds no
   * instance when any lookup fails.
   */
  @NonNull
  public final TextView borderAlarm;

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
  public final TextView gear1Sensitive;

  @NonNull
  public final TextView gear2Sensitive;

  @NonNull
  public final TextView gear3Sensitive;

  @NonNull
  public final TextView gear4Sensitive;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only bind calls this, after it has checked every argument for null, so no check is repeated
   * here.
   */
  private FragmentAdmin1940Binding(@NonNull FrameLayout rootView, @NonNull TextView borderAlarm,
      @NonNull Button dialogCancelButton, @NonNull Button dialogConfirmButton,
      @NonNull EditText dialogInput, @NonNull TextView dialogTitle,
      @NonNull LinearLayout dialogView, @NonNull TextView gear1Sensitive,
      @NonNull TextView gear2Sensitive, @NonNull TextView gear3Sensitive,
      @NonNull TextView gear4Sensitive, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.borderAlarm = borderAlarm;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogConfirmButton = dialogConfirmButton;
    this.dialogInput = dialogInput;
    this.dialogTitle = dialogTitle;
    this.dialogView = dialogView;
    this.gear1Sensitive = gear1Sensitive;
    this.gear2Sensitive = gear2Sensitive;
    this.gear3Sensitive = gear3Sensitive;
    this.gear4Sensitive = gear4Sensitive;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the returned root is
   * detached from any hierarchy.
   */
  @NonNull
  public static FragmentAdmin1940Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdmin1940Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than the parent; the parent, if given, still supplies the root's layout
    // parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_admin1940, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdmin1940Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so after a break id names the first view that
    // was not found; if both border_alarm and dialog_title were absent, only border_alarm would be
    // reported, because the search stops there.
    missingId: {
      id = R.id.border_alarm;
      TextView borderAlarm = ViewBindings.findChildViewById(rootView, id);
      if (borderAlarm == null) {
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

      id = R.id.gear1_sensitive;
      TextView gear1Sensitive = ViewBindings.findChildViewById(rootView, id);
      if (gear1Sensitive == null) {
        break missingId;
      }

      id = R.id.gear2_sensitive;
      TextView gear2Sensitive = ViewBindings.findChildViewById(rootView, id);
      if (gear2Sensitive == null) {
        break missingId;
      }

      id = R.id.gear3_sensitive;
      TextView gear3Sensitive = ViewBindings.findChildViewById(rootView, id);
      if (gear3Sensitive == null) {
        break missingId;
      }

      id = R.id.gear4_sensitive;
      TextView gear4Sensitive = ViewBindings.findChildViewById(rootView, id);
      if (gear4Sensitive == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a FrameLayout.
      return new FragmentAdmin1940Binding((FrameLayout) rootView, borderAlarm, dialogCancelButton,
          dialogConfirmButton, dialogInput, dialogTitle, dialogView, gear1Sensitive,
          gear2Sensitive, gear3Sensitive, gear4Sensitive, swipeRefresh);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // missing rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
