/*
 * Gives typed access to the views of the fragment_main1880e_admin1 layout, so callers can reach
 * its buttons, input fields and containers without looking each one up by ID. An instance comes
 * from inflate, which inflates the layout and hands its root to bind, or from calling bind on a
 * root that is already inflated. bind resolves every child ID against that root and only then
 * calls the private constructor, so every object that exists has all of its fields set. The root
 * must be a FrameLayout, because bind casts it to that type.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentMain1880eAdmin1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is non-null once an instance exists, because bind throws before
   * construction if any matching ID is absent. The fields are final, so they keep pointing at the
   * views found at bind time even if the hierarchy later changes.
   */
  @NonNull
  public final MaterialButton cancelEditBt;

  @NonNull
  public final MaterialButton confirmEditBt;

  @NonNull
  public final GridLayout currentGearLayout;

  @NonNull
  public final LinearLayout currentIntensityLayout;

  @NonNull
  public final LinearLayout currentVersionLayout;

  @NonNull
  public final MaterialButton editValueBt;

  /**
   * The three inducedIntensity fields are bare TextInputEditText lookups with no matching _layout
   * field, unlike the leve fields that follow.
   */
  @NonNull
  public final TextInputEditText inducedIntensityI1;

  @NonNull
  public final TextInputEditText inducedIntensityV1;

  @NonNull
  public final TextInputEditText inducedIntensityV2;

  /**
   * The leve fields come in pairs: each TextInputEditText has a TextInputLayout partner found
   * under the same ID with a _layout suffix. That makes three numbered groups of four pairs, 24
   * fields in all, and bind requires every one, so a layout holding only one half of a pair fails
   * at bind.
   */
  @NonNull
  public final TextInputEditText leve1IHeight;

  @NonNull
  public final TextInputLayout leve1IHeightLayout;

  @NonNull
  public final TextInputEditText leve1ILow;

  @NonNull
  public final TextInputLayout leve1ILowLayout;

  @NonNull
  public final TextInputEditText leve1VHeight;

  @NonNull
  public final TextInputLayout leve1VHeightLayout;

  @NonNull
  public final TextInputEditText leve1VLow;

  @NonNull
  public final TextInputLayout leve1VLowLayout;

  @NonNull
  public final TextInputEditText leve2IHeight;

  @NonNull
  public final TextInputLayout leve2IHeightLayout;

  @NonNull
  public final TextInputEditText leve2ILow;

  @NonNull
  public final TextInputLayout leve2ILowLayout;

  @NonNull
  public final TextInputEditText leve2VHeight;

  @NonNull
  public final TextInputLayout leve2VHeightLayout;

  @NonNull
  public final TextInputEditText leve2VLow;

  @NonNull
  public final TextInputLayout leve2VLowLayout;

  @NonNull
  public final TextInputEditText leve3IHeight;

  @NonNull
  public final TextInputLayout leve3IHeightLayout;

  @NonNull
  public final TextInputEditText leve3ILow;

  @NonNull
  public final TextInputLayout leve3ILowLayout;

  @NonNull
  public final TextInputEditText leve3VHeight;

  @NonNull
  public final TextInputLayout leve3VHeightLayout;

  @NonNull
  public final TextInputEditText leve3VLow;

  @NonNull
  public final TextInputLayout leve3VLowLayout;

  /**
   * Typed as plain View, so any view class under the maskView ID satisfies bind, but only View
   * methods are reachable through this field without a cast.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialButton versionNormalBt;

  @NonNull
  public final MaterialButton versionUpgradeBt;

  /**
   * Private so that only bind can create instances, which guarantees every argument has passed its
   * null check. The parameter order must match the argument order in bind exactly: many parameters
   * share a type, so a swapped pair would still compile but wire the wrong view to a field.
   */
  private FragmentMain1880eAdmin1Binding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton cancelEditBt, @NonNull MaterialButton confirmEditBt,
      @NonNull GridLayout currentGearLayout, @NonNull LinearLayout currentIntensityLayout,
      @NonNull LinearLayout currentVersionLayout, @NonNull MaterialButton editValueBt,
      @NonNull TextInputEditText inducedIntensityI1,
      @NonNull TextInputEditText inducedIntensityV1,
      @NonNull TextInputEditText inducedIntensityV2, @NonNull TextInputEditText leve1IHeight,
      @NonNull TextInputLayout leve1IHeightLayout, @NonNull TextInputEditText leve1ILow,
      @NonNull TextInputLayout leve1ILowLayout, @NonNull TextInputEditText leve1VHeight,
      @NonNull TextInputLayout leve1VHeightLayout, @NonNull TextInputEditText leve1VLow,
      @NonNull TextInputLayout leve1VLowLayout, @NonNull TextInputEditText leve2IHeight,
      @NonNull TextInputLayout leve2IHeightLayout, @NonNull TextInputEditText leve2ILow,
      @NonNull TextInputLayout leve2ILowLayout, @NonNull TextInputEditText leve2VHeight,
      @NonNull TextInputLayout leve2VHeightLayout, @NonNull TextInputEditText leve2VLow,
      @NonNull TextInputLayout leve2VLowLayout, @NonNull TextInputEditText leve3IHeight,
      @NonNull TextInputLayout leve3IHeightLayout, @NonNull TextInputEditText leve3ILow,
      @NonNull TextInputLayout leve3ILowLayout, @NonNull TextInputEditText leve3VHeight,
      @NonNull TextInputLayout leve3VHeightLayout, @NonNull TextInputEditText leve3VLow,
      @NonNull TextInputLayout leve3VLowLayout, @NonNull View maskView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialButton versionNormalBt,
      @NonNull MaterialButton versionUpgradeBt) {
    this.rootView = rootView;
    this.cancelEditBt = cancelEditBt;
    this.confirmEditBt = confirmEditBt;
    this.currentGearLayout = currentGearLayout;
    this.currentIntensityLayout = currentIntensityLayout;
    this.currentVersionLayout = currentVersionLayout;
    this.editValueBt = editValueBt;
    this.inducedIntensityI1 = inducedIntensityI1;
    this.inducedIntensityV1 = inducedIntensityV1;
    this.inducedIntensityV2 = inducedIntensityV2;
    this.leve1IHeight = leve1IHeight;
    this.leve1IHeightLayout = leve1IHeightLayout;
    this.leve1ILow = leve1ILow;
    this.leve1ILowLayout = leve1ILowLayout;
    this.leve1VHeight = leve1VHeight;
    this.leve1VHeightLayout = leve1VHeightLayout;
    this.leve1VLow = leve1VLow;
    this.leve1VLowLayout = leve1VLowLayout;
    this.leve2IHeight = leve2IHeight;
    this.leve2IHeightLayout = leve2IHeightLayout;
    this.leve2ILow = leve2ILow;
    this.leve2ILowLayout = leve2ILowLayout;
    this.leve2VHeight = leve2VHeight;
    this.leve2VHeightLayout = leve2VHeightLayout;
    this.leve2VLow = leve2VLow;
    this.leve2VLowLayout = leve2VLowLayout;
    this.leve3IHeight = leve3IHeight;
    this.leve3IHeightLayout = leve3IHeightLayout;
    this.leve3ILow = leve3ILow;
    this.leve3ILowLayout = leve3ILowLayout;
    this.leve3VHeight = leve3VHeight;
    this.leve3VHeightLayout = leve3VHeightLayout;
    this.leve3VLow = leve3VLow;
    this.leve3VLowLayout = leve3VLowLayout;
    this.maskView = maskView;
    this.swipeRefresh = swipeRefresh;
    this.versionNormalBt = versionNormalBt;
    this.versionUpgradeBt = versionUpgradeBt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMain1880eAdmin1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMain1880eAdmin1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when attachToParent is true, and adds the view by
    // hand below. With false, LayoutInflater returns the layout's own root rather than the parent,
    // so bind receives the right view. Passing the parent still lets the inflater build layout
    // params from it.
    View root = inflater.inflate(R.layout.fragment_main1880e_admin1, parent, false);
    // With attachToParent true and a null parent, this call throws NullPointerException, so the
    // @Nullable parent only works together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added to the parent. If an ID is missing, the exception is
    // thrown while the root is already attached to that parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMain1880eAdmin1Binding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the lookup.
    int id;
    // A break jumps out of this block to the exception code. Control never falls through, because
    // the block ends in a return. Example: if the layout lacks confirm_edit_bt, the cancel_edit_bt
    // lookup succeeds, id becomes R.id.confirm_edit_bt, that lookup returns null, the break leaves
    // the block, and the exception names confirm_edit_bt.
    missingId: {
      id = R.id.cancel_edit_bt;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view that exists under the ID but has a different class raises ClassCastException here
      // instead of taking the break path.
      MaterialButton cancelEditBt = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditBt == null) {
        break missingId;
      }

      id = R.id.confirm_edit_bt;
      MaterialButton confirmEditBt = ViewBindings.findChildViewById(rootView, id);
      if (confirmEditBt == null) {
        break missingId;
      }

      id = R.id.current_gear_layout;
      GridLayout currentGearLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentGearLayout == null) {
        break missingId;
      }

      id = R.id.current_intensity_layout;
      LinearLayout currentIntensityLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentIntensityLayout == null) {
        break missingId;
      }

      id = R.id.current_version_layout;
      LinearLayout currentVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionLayout == null) {
        break missingId;
      }

      id = R.id.edit_value_bt;
      MaterialButton editValueBt = ViewBindings.findChildViewById(rootView, id);
      if (editValueBt == null) {
        break missingId;
      }

      id = R.id.induced_intensity_i1;
      TextInputEditText inducedIntensityI1 = ViewBindings.findChildViewById(rootView, id);
      if (inducedIntensityI1 == null) {
        break missingId;
      }

      id = R.id.induced_intensity_v1;
      TextInputEditText inducedIntensityV1 = ViewBindings.findChildViewById(rootView, id);
      if (inducedIntensityV1 == null) {
        break missingId;
      }

      id = R.id.induced_intensity_v2;
      TextInputEditText inducedIntensityV2 = ViewBindings.findChildViewById(rootView, id);
      if (inducedIntensityV2 == null) {
        break missingId;
      }

      id = R.id.leve1_I_height;
      TextInputEditText leve1IHeight = ViewBindings.findChildViewById(rootView, id);
      if (leve1IHeight == null) {
        break missingId;
      }

      id = R.id.leve1_I_height_layout;
      TextInputLayout leve1IHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (leve1IHeightLayout == null) {
        break missingId;
      }

      id = R.id.leve1_I_low;
      TextInputEditText leve1ILow = ViewBindings.findChildViewById(rootView, id);
      if (leve1ILow == null) {
        break missingId;
      }

      id = R.id.leve1_I_low_layout;
      TextInputLayout leve1ILowLayout = ViewBindings.findChildViewById(rootView, id);
      if (leve1ILowLayout == null) {
        break missingId;
      }

      id = R.id.leve1_v_height;
      TextInputEditText leve1VHeight = ViewBindings.findChildViewById(rootView, id);
      if (leve1VHeight == null) {
        break missingId;
      }

      id = R.id.leve1_v_height_layout;
      TextInputLayout leve1VHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (leve1VHeightLayout == null) {
        break missingId;
      }

      id = R.id.leve1_v_low;
      TextInputEditText leve1VLow = ViewBindings.findChildViewById(rootView, id);
      if (leve1VLow == null) {
        break missingId;
      }

      id = R.id.leve1_v_low_layout;
      TextInputLayout leve1VLowLayout = ViewBindings.findChildViewById(rootView, id);
      if (leve1VLowLayout == null) {
        break missingId;
      }

      id = R.id.leve2_I_height;
      TextInputEditText leve2IHeight = ViewBindings.findChildViewById(rootView, id);
      if (leve2IHeight == null) {
        break missingId;
      }

      id = R.id.leve2_I_height_layout;
      TextInputLayout leve2IHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (leve2IHeightLayout == null) {
        break missingId;
      }

      id = R.id.leve2_I_low;
      TextInputEditText leve2ILow = ViewBindings.findChildViewById(rootView, id);
      if (leve2ILow == null) {
        break missingId;
      }

      id = R.id.leve2_I_low_layout;
      TextInputLayout leve2ILowLayout = ViewBindings.findChildViewById(rootView, id);
      if (leve2ILowLayout == null) {
        break missingId;
      }

      id = R.id.leve2_v_height;
      TextInputEditText leve2VHeight = ViewBindings.findChildViewById(rootView, id);
      if (leve2VHeight == null) {
        break missingId;
      }

      id = R.id.leve2_v_height_layout;
      TextInputLayout leve2VHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (leve2VHeightLayout == null) {
        break missingId;
      }

      id = R.id.leve2_v_low;
      TextInputEditText leve2VLow = ViewBindings.findChildViewById(rootView, id);
      if (leve2VLow == null) {
        break missingId;
      }

      id = R.id.leve2_v_low_layout;
      TextInputLayout leve2VLowLayout = ViewBindings.findChildViewById(rootView, id);
      if (leve2VLowLayout == null) {
        break missingId;
      }

      id = R.id.leve3_I_height;
      TextInputEditText leve3IHeight = ViewBindings.findChildViewById(rootView, id);
      if (leve3IHeight == null) {
        break missingId;
      }

      id = R.id.leve3_I_height_layout;
      TextInputLayout leve3IHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (leve3IHeightLayout == null) {
        break missingId;
      }

      id = R.id.leve3_I_low;
      TextInputEditText leve3ILow = ViewBindings.findChildViewById(rootView, id);
      if (leve3ILow == null) {
        break missingId;
      }

      id = R.id.leve3_I_low_layout;
      TextInputLayout leve3ILowLayout = ViewBindings.findChildViewById(rootView, id);
      if (leve3ILowLayout == null) {
        break missingId;
      }

      id = R.id.leve3_v_height;
      TextInputEditText leve3VHeight = ViewBindings.findChildViewById(rootView, id);
      if (leve3VHeight == null) {
        break missingId;
      }

      id = R.id.leve3_v_height_layout;
      TextInputLayout leve3VHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (leve3VHeightLayout == null) {
        break missingId;
      }

      id = R.id.leve3_v_low;
      TextInputEditText leve3VLow = ViewBindings.findChildViewById(rootView, id);
      if (leve3VLow == null) {
        break missingId;
      }

      id = R.id.leve3_v_low_layout;
      TextInputLayout leve3VLowLayout = ViewBindings.findChildViewById(rootView, id);
      if (leve3VLowLayout == null) {
        break missingId;
      }

      // Because the declared type is View, this lookup accepts whatever class the layout uses for
      // maskView and can fail only when the ID is absent.
      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.version_normal_bt;
      MaterialButton versionNormalBt = ViewBindings.findChildViewById(rootView, id);
      if (versionNormalBt == null) {
        break missingId;
      }

      id = R.id.version_upgrade_bt;
      MaterialButton versionUpgradeBt = ViewBindings.findChildViewById(rootView, id);
      if (versionUpgradeBt == null) {
        break missingId;
      }

      // Reached only when all 37 lookups returned non-null. The FrameLayout cast comes last, so a
      // root of another class throws ClassCastException only after every child lookup has
      // succeeded.
      return new FragmentMain1880eAdmin1Binding((FrameLayout) rootView, cancelEditBt,
          confirmEditBt, currentGearLayout, currentIntensityLayout, currentVersionLayout,
          editValueBt, inducedIntensityI1, inducedIntensityV1, inducedIntensityV2, leve1IHeight,
          leve1IHeightLayout, leve1ILow, leve1ILowLayout, leve1VHeight, leve1VHeightLayout,
          leve1VLow, leve1VLowLayout, leve2IHeight, leve2IHeightLayout, leve2ILow, leve2ILowLayout,
          leve2VHeight, leve2VHeightLayout, leve2VLow, leve2VLowLayout, leve3IHeight,
          leve3IHeightLayout, leve3ILow, leve3ILowLayout, leve3VHeight, leve3VHeightLayout,
          leve3VLow, leve3VLowLayout, maskView, swipeRefresh, versionNormalBt, versionUpgradeBt);
    }
    // Runs only after a break. It converts the numeric ID into its resource name, in the
    // package:id/name form, so the message says which view is missing rather than showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull promise on bind. Both inflate
    // overloads end in bind, so their callers get the same exception for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
