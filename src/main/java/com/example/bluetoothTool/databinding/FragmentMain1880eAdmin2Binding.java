/*
 * Binds the views of layout fragment_main1880e_admin2 to typed final fields, so callers reach each
 * button, text field and container without doing their own lookups. Either inflate overload builds
 * the view tree and hands it to bind. bind resolves every child id in a fixed order and only then
 * calls the private constructor. If any id is absent, no instance is made and a
 * NullPointerException names the first missing id. Callers attach getRoot and use the public
 * fields, which all point into that one tree and never change after construction.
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

/**
 * The constructor is private, so instances exist only through bind, called directly or via
 * inflate. Each instance stays tied to the single view tree it was bound to, and every inflate
 * call produces a new tree with a new binding.
 */
public final class FragmentMain1880eAdmin2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton cancelEditBt;

  @NonNull
  public final MaterialButton confirmEditBt;

  @NonNull
  public final GridLayout currentGearLayout;

  @NonNull
  public final LinearLayout currentIntensityLayout;

  @NonNull
  public final MaterialButton editValueBt;

  /**
   * The three inducedIntensity fields are bare TextInputEditText views with no matching
   * TextInputLayout field, unlike the leve fields below.
   */
  @NonNull
  public final TextInputEditText inducedIntensityI1;

  @NonNull
  public final TextInputEditText inducedIntensityV1;

  @NonNull
  public final TextInputEditText inducedIntensityV2;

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
   * A plain View. The same R.id.maskView is also looked up by the other bindings in this package,
   * so that id is shared across their layouts.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final MaterialButton resetValueBt;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Receives every view already resolved by bind, and the parameter order matches the argument
   * order of the call in bind. Many parameters share a type, so swapping two of the same type
   * would still compile but would wire the wrong view to a field.
   */
  private FragmentMain1880eAdmin2Binding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton cancelEditBt, @NonNull MaterialButton confirmEditBt,
      @NonNull GridLayout currentGearLayout, @NonNull LinearLayout currentIntensityLayout,
      @NonNull MaterialButton editValueBt, @NonNull TextInputEditText inducedIntensityI1,
      @NonNull TextInputEditText inducedIntensityV1, @NonNull TextInputEditText inducedIntensityV2,
      @NonNull TextInputEditText leve1IHeight, @NonNull TextInputLayout leve1IHeightLayout,
      @NonNull TextInputEditText leve1ILow, @NonNull TextInputLayout leve1ILowLayout,
      @NonNull TextInputEditText leve1VHeight, @NonNull TextInputLayout leve1VHeightLayout,
      @NonNull TextInputEditText leve1VLow, @NonNull TextInputLayout leve1VLowLayout,
      @NonNull TextInputEditText leve2IHeight, @NonNull TextInputLayout leve2IHeightLayout,
      @NonNull TextInputEditText leve2ILow, @NonNull TextInputLayout leve2ILowLayout,
      @NonNull TextInputEditText leve2VHeight, @NonNull TextInputLayout leve2VHeightLayout,
      @NonNull TextInputEditText leve2VLow, @NonNull TextInputLayout leve2VLowLayout,
      @NonNull TextInputEditText leve3IHeight, @NonNull TextInputLayout leve3IHeightLayout,
      @NonNull TextInputEditText leve3ILow, @NonNull TextInputLayout leve3ILowLayout,
      @NonNull TextInputEditText leve3VHeight, @NonNull TextInputLayout leve3VHeightLayout,
      @NonNull TextInputEditText leve3VLow, @NonNull TextInputLayout leve3VLowLayout,
      @NonNull View maskView, @NonNull MaterialButton resetValueBt,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.cancelEditBt = cancelEditBt;
    this.confirmEditBt = confirmEditBt;
    this.currentGearLayout = currentGearLayout;
    this.currentIntensityLayout = currentIntensityLayout;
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
    this.resetValueBt = resetValueBt;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes are therefore not resolved against any
   * container, and nothing is attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentMain1880eAdmin2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentMain1880eAdmin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams type is used for the root's layout attributes, but
    // attach stays false. Inflating with attach true would return the parent instead of the new
    // root, and bind needs the root, so attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_main1880e_admin2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is missing the exception comes with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Takes an already inflated view and checks that every required child exists before building the
   * binding. On success all 35 fields are non-null.
   */
  @NonNull
  public static FragmentMain1880eAdmin2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, and any null result breaks out of this
    // labeled block. Success returns from inside the block, so falling out of it always means a
    // lookup failed, and id then holds the first id that was not found.
    missingId: {
      id = R.id.cancel_edit_bt;
      // findChildViewById searches beneath rootView. Its generic result is cast to the local's
      // declared type, so a view with this id but another class throws ClassCastException here
      // rather than giving null.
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

      // Resource ids mix cases: leve1_I_height here but leve1_v_height below, while the field
      // names use uppercase V throughout. Each id must stay exactly as the layout spells it.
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

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.reset_value_bt;
      MaterialButton resetValueBt = ViewBindings.findChildViewById(rootView, id);
      if (resetValueBt == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeeded. A root of any class other than FrameLayout
      // would throw ClassCastException here instead of the missing-id error.
      return new FragmentMain1880eAdmin2Binding((FrameLayout) rootView, cancelEditBt,
          confirmEditBt, currentGearLayout, currentIntensityLayout, editValueBt, inducedIntensityI1,
          inducedIntensityV1, inducedIntensityV2, leve1IHeight, leve1IHeightLayout, leve1ILow,
          leve1ILowLayout, leve1VHeight, leve1VHeightLayout, leve1VLow, leve1VLowLayout, leve2IHeight,
          leve2IHeightLayout, leve2ILow, leve2ILowLayout, leve2VHeight, leve2VHeightLayout,
          leve2VLow, leve2VLowLayout, leve3IHeight, leve3IHeightLayout, leve3ILow, leve3ILowLayout,
          leve3VHeight, leve3VHeightLayout, leve3VLow, leve3VLowLayout, maskView, resetValueBt,
          swipeRefresh);
    }
    // getResourceName turns the numeric id into package:type/entry form. If confirm_edit_bt were
    // the first absent view, the message would end in id/confirm_edit_bt.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws rather than returning null, so callers of bind and inflate never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
