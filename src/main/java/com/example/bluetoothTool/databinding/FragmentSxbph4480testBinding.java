/*
 * Holds eleven TextViews from the fragment_sxbph4480test layout under a FrameLayout root. There is
 * one harm_name view; the positive, negative and zero prefixes each have ic and vc views, and
 * negative and zero also have imbalance_i and imbalance_v views. inflate builds the layout and
 * passes its root to bind, which resolves each ID in turn and throws at the first one that is
 * absent. Only a complete set of views reaches the private constructor. Nothing here sets text;
 * the fields are plain references for callers to fill.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field in it is
 * non-null.
 */
public final class FragmentSxbph4480testBinding implements ViewBinding {
  /**
   * The cast in bind fills this field, so the layout's root element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView harmName;

  @NonNull
  public final TextView negativeIc;

  @NonNull
  public final TextView negativeImbalanceI;

  @NonNull
  public final TextView negativeImbalanceV;

  @NonNull
  public final TextView negativeVc;

  /**
   * The positive_ prefix has only ic and vc views and no imbalance pair. Code that fills all three
   * prefixes in the same way must skip the imbalance fields for positive.
   */
  @NonNull
  public final TextView positiveIc;

  @NonNull
  public final TextView positiveVc;

  @NonNull
  public final TextView zeroIc;

  @NonNull
  public final TextView zeroImbalanceI;

  @NonNull
  public final TextView zeroImbalanceV;

  @NonNull
  public final TextView zeroVc;

  /**
   * Every parameter after the root is a TextView, so swapping two arguments would still compile
   * and silently mislabel views. The order here must match the call in bind.
   */
  private FragmentSxbph4480testBinding(@NonNull FrameLayout rootView, @NonNull TextView harmName,
      @NonNull TextView negativeIc, @NonNull TextView negativeImbalanceI,
      @NonNull TextView negativeImbalanceV, @NonNull TextView negativeVc,
      @NonNull TextView positiveIc, @NonNull TextView positiveVc, @NonNull TextView zeroIc,
      @NonNull TextView zeroImbalanceI, @NonNull TextView zeroImbalanceV,
      @NonNull TextView zeroVc) {
    this.rootView = rootView;
    this.harmName = harmName;
    this.negativeIc = negativeIc;
    this.negativeImbalanceI = negativeImbalanceI;
    this.negativeImbalanceV = negativeImbalanceV;
    this.negativeVc = negativeVc;
    this.positiveIc = positiveIc;
    this.positiveVc = positiveVc;
    this.zeroIc = zeroIc;
    this.zeroImbalanceI = zeroImbalanceI;
    this.zeroImbalanceV = zeroImbalanceV;
    this.zeroVc = zeroVc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSxbph4480testBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSxbph4480testBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false returns the layout's own root, which bind requires.
    // parent, when given, supplies LayoutParams only.
    View root = inflater.inflate(R.layout.fragment_sxbph4480test, parent, false);
    // attachToParent set to true requires a non-null parent, since it is used here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSxbph4480testBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // Lookups run in alphabetical order of ID, so the negative views are checked before the
    // positive and zero ones. For example, if zero_vc is missing, the ten earlier lookups succeed
    // and id is left as R.id.zero_vc.
    missingId: {
      id = R.id.harm_name;
      TextView harmName = ViewBindings.findChildViewById(rootView, id);
      if (harmName == null) {
        break missingId;
      }

      id = R.id.negative_ic;
      TextView negativeIc = ViewBindings.findChildViewById(rootView, id);
      if (negativeIc == null) {
        break missingId;
      }

      id = R.id.negative_imbalance_i;
      TextView negativeImbalanceI = ViewBindings.findChildViewById(rootView, id);
      if (negativeImbalanceI == null) {
        break missingId;
      }

      id = R.id.negative_imbalance_v;
      TextView negativeImbalanceV = ViewBindings.findChildViewById(rootView, id);
      if (negativeImbalanceV == null) {
        break missingId;
      }

      id = R.id.negative_vc;
      TextView negativeVc = ViewBindings.findChildViewById(rootView, id);
      if (negativeVc == null) {
        break missingId;
      }

      id = R.id.positive_ic;
      TextView positiveIc = ViewBindings.findChildViewById(rootView, id);
      if (positiveIc == null) {
        break missingId;
      }

      id = R.id.positive_vc;
      TextView positiveVc = ViewBindings.findChildViewById(rootView, id);
      if (positiveVc == null) {
        break missingId;
      }

      id = R.id.zero_ic;
      TextView zeroIc = ViewBindings.findChildViewById(rootView, id);
      if (zeroIc == null) {
        break missingId;
      }

      id = R.id.zero_imbalance_i;
      TextView zeroImbalanceI = ViewBindings.findChildViewById(rootView, id);
      if (zeroImbalanceI == null) {
        break missingId;
      }

      id = R.id.zero_imbalance_v;
      TextView zeroImbalanceV = ViewBindings.findChildViewById(rootView, id);
      if (zeroImbalanceV == null) {
        break missingId;
      }

      id = R.id.zero_vc;
      TextView zeroVc = ViewBindings.findChildViewById(rootView, id);
      if (zeroVc == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new FragmentSxbph4480testBinding((FrameLayout) rootView, harmName, negativeIc,
          negativeImbalanceI, negativeImbalanceV, negativeVc, positiveIc, positiveVc, zeroIc,
          zeroImbalanceI, zeroImbalanceV, zeroVc);
    }
    // The error carries the full resource name of the ID that failed, which makes a mismatch
    // between this class and the layout easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
