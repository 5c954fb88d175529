/*
 * Wraps the views of the fragment_main1400_c layout in one object, so callers reach them through
 * typed fields instead of their own findViewById calls. inflate builds the view tree from the
 * layout and passes its root to bind, and bind can also be called directly on a tree inflated
 * elsewhere. bind looks up all seventeen child views in a fixed order. It either returns a fully
 * populated instance or throws naming the first id it could not find, so a caller never receives a
 * partly filled binding. Instances hold nothing but these final references.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;

public final class FragmentMain1400CBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to ConstraintLayout, so getRoot can declare that type
   * and callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, set once by the constructor from a lookup that bind has already
   * checked, so it is non-null for the life of the binding.
   */
  @NonNull
  public final Button conButton;

  @NonNull
  public final Button etcr1400cButtonDelAll;

  @NonNull
  public final Button etcr1400cButtonDown;

  @NonNull
  public final Button etcr1400cButtonTo;

  @NonNull
  public final Button etcr1400cButtonUp;

  @NonNull
  public final LinearLayout etcr1400cDeviceName;

  @NonNull
  public final EditText etcr1400cEditTextNum;

  @NonNull
  public final ProgressBar etcr1400cProg;

  @NonNull
  public final LinearLayout etcr1400cTitle;

  @NonNull
  public final TextView etcr1400cTvDk;

  @NonNull
  public final TextView etcr1400cTvDkdl;

  @NonNull
  public final TextView etcr1400cTvDl;

  @NonNull
  public final TextView etcr1400cTvDw;

  @NonNull
  public final TextView etcr1400cTvDy;

  @NonNull
  public final TextView etcr1400cTvGz;

  @NonNull
  public final TextView etcr1400cTvId;

  @NonNull
  public final TextView etcr1400cTvZxdz;

  /**
   * Private, so bind is the only way to build an instance, and every argument reaching it has
   * already passed bind's null checks.
   */
  private FragmentMain1400CBinding(@NonNull ConstraintLayout rootView, @NonNull Button conButton,
      @NonNull Button etcr1400cButtonDelAll, @NonNull Button etcr1400cButtonDown,
      @NonNull Button etcr1400cButtonTo, @NonNull Button etcr1400cButtonUp,
      @NonNull LinearLayout etcr1400cDeviceName, @NonNull EditText etcr1400cEditTextNum,
      @NonNull ProgressBar etcr1400cProg, @NonNull LinearLayout etcr1400cTitle,
      @NonNull TextView etcr1400cTvDk, @NonNull TextView etcr1400cTvDkdl, @NonNull TextView etcr1400cTvDl,
      @NonNull TextView etcr1400cTvDw, @NonNull TextView etcr1400cTvDy, @NonNull TextView etcr1400cTvGz,
      @NonNull TextView etcr1400cTvId, @NonNull TextView etcr1400cTvZxdz) {
    this.rootView = rootView;
    this.conButton = conButton;
    this.etcr1400cButtonDelAll = etcr1400cButtonDelAll;
    this.etcr1400cButtonDown = etcr1400cButtonDown;
    this.etcr1400cButtonTo = etcr1400cButtonTo;
    this.etcr1400cButtonUp = etcr1400cButtonUp;
    this.etcr1400cDeviceName = etcr1400cDeviceName;
    this.etcr1400cEditTextNum = etcr1400cEditTextNum;
    this.etcr1400cProg = etcr1400cProg;
    this.etcr1400cTitle = etcr1400cTitle;
    this.etcr1400cTvDk = etcr1400cTvDk;
    this.etcr1400cTvDkdl = etcr1400cTvDkdl;
    this.etcr1400cTvDl = etcr1400cTvDl;
    this.etcr1400cTvDw = etcr1400cTvDw;
    this.etcr1400cTvDy = etcr1400cTvDy;
    this.etcr1400cTvGz = etcr1400cTvGz;
    this.etcr1400cTvId = etcr1400cTvId;
    this.etcr1400cTvZxdz = etcr1400cTvZxdz;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view object that was passed to bind, not a wrapper around it.
    return rootView;
  }

  @NonNull
  public static FragmentMain1400CBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not turned into
    // LayoutParams, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMain1400CBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets LayoutParams suited to that container, but always passes
    // false for attaching: with true, inflate returns the parent instead of the layout root, and
    // bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_main1400_c, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout. Each generic findChildViewById result is assigned to
   * a typed local, so a view of the wrong class under a known id fails with ClassCastException
   * rather than null.
   */
  @NonNull
  public static FragmentMain1400CBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in field order and stop at the first miss, so if both etcr1400c_button_delAll
    // and etcr1400c_button_down are absent, only the first is reported.
    missingId: {
      id = R.id.con_button;
      Button conButton = ViewBindings.findChildViewById(rootView, id);
      if (conButton == null) {
        break missingId;
      }

      id = R.id.etcr1400c_button_delAll;
      Button etcr1400cButtonDelAll = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400cButtonDelAll == null) {
        break missingId;
      }

      id = R.id.etcr1400c_button_down;
      Button etcr1400cButtonDown = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400cButtonDown == null) {
        break missingId;
      }

      id = R.id.etcr1400c_button_to;
      Button etcr1400cButtonTo = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400cButtonTo == null) {
        break missingId;
      }

      id = R.id.etcr1400c_button_up;
      Button etcr1400cButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400cButtonUp == null) {
        break missingId;
      }

      id = R.id.etcr1400c_device_name;
      LinearLayout etcr1400cDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400cDeviceName == null) {
        break missingId;
      }

      id = R.id.etcr1400c_editText_num;
      EditText etcr1400cEditTextNum = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400cEditTextNum == null) {
        break missingId;
      }

      id = R.id.etcr1400c_prog;
      ProgressBar etcr1400cProg = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400cProg == null) {
        break missingId;
      }

      id = R.id.etcr1400c_title;
      LinearLayout etcr1400cTitle = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400cTitle == null) {
        break missingId;
      }

      id = R.id.etcr1400c_tv_dk;
      TextView etcr1400cTvDk = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400cTvDk == null) {
        break missingId;
      }

      id = R.id.etcr1400c_tv_dkdl;
      TextView etcr1400cTvDkdl = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400cTvDkdl == null) {
        break missingId;
      }

      id = R.id.etcr1400c_tv_dl;
      TextView etcr1400cTvDl = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400cTvDl == null) {
        break missingId;
      }

      id = R.id.etcr1400c_tv_dw;
      TextView etcr1400cTvDw = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400cTvDw == null) {
        break missingId;
      }

      id = R.id.etcr1400c_tv_dy;
      TextView etcr1400cTvDy = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400cTvDy == null) {
        break missingId;
      }

      id = R.id.etcr1400c_tv_gz;
      TextView etcr1400cTvGz = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400cTvGz == null) {
        break missingId;
      }

      id = R.id.etcr1400c_tv_id;
      TextView etcr1400cTvId = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400cTvId == null) {
        break missingId;
      }

      id = R.id.etcr1400c_tv_zxdz;
      TextView etcr1400cTvZxdz = ViewBindings.findChildViewById(rootView, id);
      if (etcr1400cTvZxdz == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the tree's root is not a ConstraintLayout.
      return new FragmentMain1400CBinding((ConstraintLayout) rootView, conButton,
          etcr1400cButtonDelAll, etcr1400cButtonDown, etcr1400cButtonTo, etcr1400cButtonUp,
          etcr1400cDeviceName, etcr1400cEditTextNum, etcr1400cProg, etcr1400cTitle, etcr1400cTvDk,
          etcr1400cTvDkdl, etcr1400cTvDl, etcr1400cTvDw, etcr1400cTvDy, etcr1400cTvGz, etcr1400cTvId,
          etcr1400cTvZxdz);
    }
    // Runs only after a break, with id still holding the failed lookup; getResourceName gives the
    // package:type/entry form, so the message names the id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null is what lets every public field be declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
