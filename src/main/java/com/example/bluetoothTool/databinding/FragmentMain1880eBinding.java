/*
 * Binds the views of layout fragment_main1880e: four EditText fields, the LinearLayout
 * passwordConfirm with its confirm and cancel buttons, a mask view, a TabLayout and a ViewPager2.
 * It follows the same path as the other bindings in this package. inflate builds the tree, and
 * bind looks up each child in a fixed order, then either constructs the binding or throws naming
 * the first missing id.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.bluetoothTool.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMain1880eBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * etDigit1 to etDigit4 map to ids et_digit_1 to et_digit_4, which have an underscore before the
   * digit. They are plain EditText, not TextInputEditText.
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
  public final View maskView;

  @NonNull
  public final Button passwordCancelButton;

  @NonNull
  public final LinearLayout passwordConfirm;

  @NonNull
  public final Button passwordConfirmButton;

  /**
   * This class does not connect tabLayout to viewPager; it only stores both.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMain1880eBinding(@NonNull FrameLayout rootView, @NonNull EditText etDigit1,
      @NonNull EditText etDigit2, @NonNull EditText etDigit3, @NonNull EditText etDigit4,
      @NonNull View maskView, @NonNull Button passwordCancelButton,
      @NonNull LinearLayout passwordConfirm, @NonNull Button passwordConfirmButton,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.etDigit1 = etDigit1;
    this.etDigit2 = etDigit2;
    this.etDigit3 = etDigit3;
    this.etDigit4 = etDigit4;
    this.maskView = maskView;
    this.passwordCancelButton = passwordCancelButton;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmButton = passwordConfirmButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMain1880eBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMain1880eBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflating with attach true returns the parent instead of the new
    // root. addView below attaches the root when asked, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_main1880e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMain1880eBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so that after a break it names the view not found. If
    // et_digit_1 and tabLayout were both missing, the message would name et_digit_1, since it is
    // checked first.
    missingId: {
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

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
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

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root class throws
      // ClassCastException.
      return new FragmentMain1880eBinding((FrameLayout) rootView, etDigit1, etDigit2, etDigit3,
          etDigit4, maskView, passwordCancelButton, passwordConfirm, passwordConfirmButton, tabLayout,
          viewPager);
    }
    // Reached only after a break. If the LinearLayout were absent, the message would end in
    // id/password_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
