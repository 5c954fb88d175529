/*
 * Bundles the views of R.layout.fragment_main4500: a root FrameLayout, an ImageButton and six
 * MaterialButtons, including ptyjTest_button. Both inflate overloads finish in bind. bind checks
 * the seven ids in declaration order and builds the object only when all are present. Otherwise it
 * throws a NullPointerException that names the first absent id, so a caller never receives a
 * partly filled binding.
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

public final class FragmentMain4500Binding implements ViewBinding {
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
  public final MaterialButton ptyjTestButton;

  @NonNull
  public final MaterialButton threePhaseAButton;

  /**
   * Only bind calls this private constructor, so it trusts every argument to be non-null and just
   * stores it.
   */
  private FragmentMain4500Binding(@NonNull FrameLayout rootView, @NonNull ImageButton conButton,
      @NonNull MaterialButton ctfhTestButton, @NonNull MaterialButton harmAnalyseButton,
      @NonNull MaterialButton ptfhTestButton, @NonNull MaterialButton ptwxhxButton,
      @NonNull MaterialButton ptyjTestButton, @NonNull MaterialButton threePhaseAButton) {
    this.rootView = rootView;
    this.conButton = conButton;
    this.ctfhTestButton = ctfhTestButton;
    this.harmAnalyseButton = harmAnalyseButton;
    this.ptfhTestButton = ptfhTestButton;
    this.ptwxhxButton = ptwxhxButton;
    this.ptyjTestButton = ptyjTestButton;
    this.threePhaseAButton = threePhaseAButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMain4500Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout parameters from any container, and its
    // layout attributes are ignored until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMain4500Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of parent, which bind
    // needs; attaching happens separately, and attachToParent set to true with a null parent ends
    // in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_main4500, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMain4500Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.con_button;
      // Lookups run top to bottom and stop at the first miss, so when two views are absent only
      // the earlier one, for instance con_button before ctfhTest_button, is reported.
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

      id = R.id.ptyjTest_button;
      MaterialButton ptyjTestButton = ViewBindings.findChildViewById(rootView, id);
      if (ptyjTestButton == null) {
        break missingId;
      }

      id = R.id.threePhaseA_button;
      MaterialButton threePhaseAButton = ViewBindings.findChildViewById(rootView, id);
      if (threePhaseAButton == null) {
        break missingId;
      }

      // Every local here is already known to be non-null; the cast throws a ClassCastException if
      // the layout's root is not a FrameLayout.
      return new FragmentMain4500Binding((FrameLayout) rootView, conButton, ctfhTestButton,
          harmAnalyseButton, ptfhTestButton, ptwxhxButton, ptyjTestButton, threePhaseAButton);
    }
    // Only a break out of the labelled block reaches here. id holds the failing lookup, and
    // getResourceName turns it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
