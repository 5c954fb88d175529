/*
 * Gives typed references to the three views of the fragment_main4400 layout, whose root is a
 * FrameLayout: an ImageButton and two MaterialButtons. The inflate overloads inflate the layout
 * and hand the root to bind, which checks each child and throws on the first absent ID, so an
 * instance always has all three fields set.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentMain4400Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ImageButton here, while the other bindings look up the same con_button ID as a
   * Button; the type must match this layout's view or the lookup's cast fails.
   */
  @NonNull
  public final ImageButton conButton;

  @NonNull
  public final MaterialButton threePhaseA3Button;

  @NonNull
  public final MaterialButton threePhaseA4Button;

  private FragmentMain4400Binding(@NonNull FrameLayout rootView, @NonNull ImageButton conButton,
      @NonNull MaterialButton threePhaseA3Button, @NonNull MaterialButton threePhaseA4Button) {
    this.rootView = rootView;
    this.conButton = conButton;
    this.threePhaseA3Button = threePhaseA3Button;
    this.threePhaseA4Button = threePhaseA4Button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMain4400Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMain4400Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching, if requested, is
    // left to addView below.
    View root = inflater.inflate(R.layout.fragment_main4400, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMain4400Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.con_button;
      ImageButton conButton = ViewBindings.findChildViewById(rootView, id);
      if (conButton == null) {
        break missingId;
      }

      id = R.id.threePhaseA3_button;
      MaterialButton threePhaseA3Button = ViewBindings.findChildViewById(rootView, id);
      if (threePhaseA3Button == null) {
        break missingId;
      }

      id = R.id.threePhaseA4_button;
      MaterialButton threePhaseA4Button = ViewBindings.findChildViewById(rootView, id);
      if (threePhaseA4Button == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups succeed, so a root of another
      // type throws ClassCastException here.
      return new FragmentMain4400Binding((FrameLayout) rootView, conButton, threePhaseA3Button,
          threePhaseA4Button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
