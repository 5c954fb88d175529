/*
 * Bundles the views of R.layout.fragment_main4480 into one object: a root FrameLayout, one
 * ImageButton and six MaterialButtons. A caller either inflates the layout through inflate, which
 * always ends in bind, or hands an already inflated root straight to bind. bind looks up each id
 * in a fixed order. It then either builds the object through the private constructor or throws,
 * naming the first id it could not find. An instance therefore exists only when every field is
 * non-null.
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

public final class FragmentMain4480Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton conButton;

  @NonNull
  public final MaterialButton ctfhTestButton;

  @NonNull
  public final MaterialButton harmAnalyseButton;

  @NonNull
  public final MaterialButton ptfhTestButton;

  @NonNull
  public final MaterialButton ptwxhxButton;

  @NonNull
  public final MaterialButton threePhaseAButton;

  @NonNull
  public final MaterialButton threePhaseIBButton;

  /**
   * Stores the references without checking them; bind is its only caller and has already rejected
   * every null.
   */
  private FragmentMain4480Binding(@NonNull FrameLayout rootView, @NonNull ImageButton conButton,
      @NonNull MaterialButton ctfhTestButton, @NonNull MaterialButton harmAnalyseButton,
      @NonNull MaterialButton ptfhTestButton, @NonNull MaterialButton ptwxhxButton,
      @NonNull MaterialButton threePhaseAButton, @NonNull MaterialButton threePhaseIBButton) {
    this.rootView = rootView;
    this.conButton = conButton;
    this.ctfhTestButton = ctfhTestButton;
    this.harmAnalyseButton = harmAnalyseButton;
    this.ptfhTestButton = ptfhTestButton;
    this.ptwxhxButton = ptwxhxButton;
    this.threePhaseAButton = threePhaseAButton;
    this.threePhaseIBButton = threePhaseIBButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMain4480Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build layout parameters from and the
    // root's own layout attributes are dropped; use the three-argument form when the future parent
    // is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMain4480Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root rather than
    // parent, while a non-null parent still supplies layout parameters. Attaching is done by hand
    // just below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main4480, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMain4480Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.con_button;
      // The result is assigned to an ImageButton, so a view with this id of another class fails
      // with a ClassCastException instead of a null.
      ImageButton conButton = ViewBindings.findChildViewById(rootView, id);
      if (conButton == null) {
        break missingId;
      }

      id = R.id.ctfhTest_button;
      MaterialButton ctfhTestButton = ViewBindings.findChildViewById(rootView, id);
      if (ctfhTestButton == null) {
        break missingId;
      }

      id = R.id.harmAnalyse_button;
      MaterialButton harmAnalyseButton = ViewBindings.findChildViewById(rootView, id);
      if (harmAnalyseButton == null) {
        break missingId;
      }

      id = R.id.ptfhTest_button;
      MaterialButton ptfhTestButton = ViewBindings.findChildViewById(rootView, id);
      if (ptfhTestButton == null) {
        break missingId;
      }

      id = R.id.ptwxhx_button;
      MaterialButton ptwxhxButton = ViewBindings.findChildViewById(rootView, id);
      if (ptwxhxButton == null) {
        break missingId;
      }

      id = R.id.threePhaseA_button;
      MaterialButton threePhaseAButton = ViewBindings.findChildViewById(rootView, id);
      if (threePhaseAButton == null) {
        break missingId;
      }

      id = R.id.threePhaseIB_button;
      MaterialButton threePhaseIBButton = ViewBindings.findChildViewById(rootView, id);
      if (threePhaseIBButton == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; this same reference is what getRoot
      // returns later.
      return new FragmentMain4480Binding((FrameLayout) rootView, conButton, ctfhTestButton,
          harmAnalyseButton, ptfhTestButton, ptwxhxButton, threePhaseAButton, threePhaseIBButton);
    }
    // Reached only through a break, with id still set to the lookup that came back null. For
    // example, if ptfhTest_button is absent, id is R.id.ptfhTest_button, and the message carries
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
