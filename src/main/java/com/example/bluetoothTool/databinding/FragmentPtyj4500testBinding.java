/*
 * Holds typed references to the views of the fragment_ptyj4500test layout, so callers need not
 * look each one up again. A caller gets an instance from inflate, which builds the layout and
 * hands its root to bind, or by calling bind directly on a root that is already inflated. bind
 * looks up twenty-five required child views by ID and throws at the first one that is absent.
 * Otherwise it passes them all to the private constructor, which stores them in public final
 * fields. The root FrameLayout is kept private and reached through getRoot, which the ViewBinding
 * interface requires.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;
import com.example.bluetoothTool.component.LoadingView;

/**
 * The constructor is private, so bind is the only way to create an instance. Every field is final,
 * so a binding never points at a different view after it is created.
 */
public final class FragmentPtyj4500testBinding implements ViewBinding {
  /**
   * This is the layout's outermost view. bind casts the root it is given to FrameLayout, so a
   * layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * dbPhase1 to dbPhase3 and dbUwh1 to dbUwh3 are bound from IDs db_phase1 to db_phase3 and
   * db_uwh1 to db_uwh3. Each is set once in the constructor and is non-null once bind returns.
   */
  @NonNull
  public final TextView dbPhase1;

  @NonNull
  public final TextView dbPhase2;

  @NonNull
  public final TextView dbPhase3;

  @NonNull
  public final TextView dbUwh1;

  @NonNull
  public final TextView dbUwh2;

  @NonNull
  public final TextView dbUwh3;

  /**
   * This is bound from loading_view. The lookup is typed by the variable it is assigned to, so the
   * view with that ID must really be a LoadingView, or bind fails with a ClassCastException.
   */
  @NonNull
  public final LoadingView loadingView;

  /**
   * ptPhase1 to ptPhase3 and ptUpt1 to ptUpt3 are bound the same way, from IDs pt_phase1 to
   * pt_phase3 and pt_upt1 to pt_upt3.
   */
  @NonNull
  public final TextView ptPhase1;

  @NonNull
  public final TextView ptPhase2;

  @NonNull
  public final TextView ptPhase3;

  @NonNull
  public final TextView ptUpt1;

  @NonNull
  public final TextView ptUpt2;

  @NonNull
  public final TextView ptUpt3;

  /**
   * This ScrollView is found among the root's descendants and is not the root itself, since the
   * root is cast to FrameLayout.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * All the value_ TextViews are required: bc, xwc and yjwc in three numbered copies each, plus
   * cos and jlwc. Removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final TextView valueBc1;

  @NonNull
  public final TextView valueBc2;

  @NonNull
  public final TextView valueBc3;

  @NonNull
  public final TextView valueCos;

  @NonNull
  public final TextView valueJlwc;

  @NonNull
  public final TextView valueXwc1;

  @NonNull
  public final TextView valueXwc2;

  @NonNull
  public final TextView valueXwc3;

  @NonNull
  public final TextView valueYjwc1;

  @NonNull
  public final TextView valueYjwc2;

  @NonNull
  public final TextView valueYjwc3;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * Most parameters share the TextView type, so a swapped argument would still compile; keep the
   * order the same as the call in bind.
   */
  private FragmentPtyj4500testBinding(@NonNull FrameLayout rootView, @NonNull TextView dbPhase1,
      @NonNull TextView dbPhase2, @NonNull TextView dbPhase3, @NonNull TextView dbUwh1,
      @NonNull TextView dbUwh2, @NonNull TextView dbUwh3, @NonNull LoadingView loadingView,
      @NonNull TextView ptPhase1, @NonNull TextView ptPhase2, @NonNull TextView ptPhase3,
      @NonNull TextView ptUpt1, @NonNull TextView ptUpt2, @NonNull TextView ptUpt3,
      @NonNull ScrollView scrollView, @NonNull TextView valueBc1, @NonNull TextView valueBc2,
      @NonNull TextView valueBc3, @NonNull TextView valueCos, @NonNull TextView valueJlwc,
      @NonNull TextView valueXwc1, @NonNull TextView valueXwc2, @NonNull TextView valueXwc3,
      @NonNull TextView valueYjwc1, @NonNull TextView valueYjwc2, @NonNull TextView valueYjwc3) {
    this.rootView = rootView;
    this.dbPhase1 = dbPhase1;
    this.dbPhase2 = dbPhase2;
    this.dbPhase3 = dbPhase3;
    this.dbUwh1 = dbUwh1;
    this.dbUwh2 = dbUwh2;
    this.dbUwh3 = dbUwh3;
    this.loadingView = loadingView;
    this.ptPhase1 = ptPhase1;
    this.ptPhase2 = ptPhase2;
    this.ptPhase3 = ptPhase3;
    this.ptUpt1 = ptUpt1;
    this.ptUpt2 = ptUpt2;
    this.ptUpt3 = ptUpt3;
    this.scrollView = scrollView;
    this.valueBc1 = valueBc1;
    this.valueBc2 = valueBc2;
    this.valueBc3 = valueBc3;
    this.valueCos = valueCos;
    this.valueJlwc = valueJlwc;
    this.valueXwc1 = valueXwc1;
    this.valueXwc2 = valueXwc2;
    this.valueXwc3 = valueXwc3;
    this.valueYjwc1 = valueYjwc1;
    this.valueYjwc2 = valueYjwc2;
    this.valueYjwc3 = valueYjwc3;
  }

  /**
   * Returns the root stored at bind time. The FrameLayout return type lets callers use it without
   * a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentPtyj4500testBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot set to false, so inflate returns the layout's
   * own root, which is what bind needs, rather than parent. When parent is non-null it still
   * supplies LayoutParams, and attaching is done by hand with addView.
   */
  @NonNull
  public static FragmentPtyj4500testBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ptyj4500test, parent, false);
    // When attachToParent is true, parent must be non-null, because it is used here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPtyj4500testBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID being
    // searched. For example, if value_cos is absent, the first seventeen lookups succeed, id is
    // left as R.id.value_cos, and the error names that resource.
    missingId: {
      id = R.id.db_phase1;
      TextView dbPhase1 = ViewBindings.findChildViewById(rootView, id);
      if (dbPhase1 == null) {
        break missingId;
      }

      id = R.id.db_phase2;
      TextView dbPhase2 = ViewBindings.findChildViewById(rootView, id);
      if (dbPhase2 == null) {
        break missingId;
      }

      id = R.id.db_phase3;
      TextView dbPhase3 = ViewBindings.findChildViewById(rootView, id);
      if (dbPhase3 == null) {
        break missingId;
      }

      id = R.id.db_uwh1;
      TextView dbUwh1 = ViewBindings.findChildViewById(rootView, id);
      if (dbUwh1 == null) {
        break missingId;
      }

      id = R.id.db_uwh2;
      TextView dbUwh2 = ViewBindings.findChildViewById(rootView, id);
      if (dbUwh2 == null) {
        break missingId;
      }

      id = R.id.db_uwh3;
      TextView dbUwh3 = ViewBindings.findChildViewById(rootView, id);
      if (dbUwh3 == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of ID name, so loading_view is checked between the db_
      // and pt_ groups. When several views are missing, this order decides which one is reported.
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pt_phase1;
      TextView ptPhase1 = ViewBindings.findChildViewById(rootView, id);
      if (ptPhase1 == null) {
        break missingId;
      }

      id = R.id.pt_phase2;
      TextView ptPhase2 = ViewBindings.findChildViewById(rootView, id);
      if (ptPhase2 == null) {
        break missingId;
      }

      id = R.id.pt_phase3;
      TextView ptPhase3 = ViewBindings.findChildViewById(rootView, id);
      if (ptPhase3 == null) {
        break missingId;
      }

      id = R.id.pt_upt1;
      TextView ptUpt1 = ViewBindings.findChildViewById(rootView, id);
      if (ptUpt1 == null) {
        break missingId;
      }

      id = R.id.pt_upt2;
      TextView ptUpt2 = ViewBindings.findChildViewById(rootView, id);
      if (ptUpt2 == null) {
        break missingId;
      }

      id = R.id.pt_upt3;
      TextView ptUpt3 = ViewBindings.findChildViewById(rootView, id);
      if (ptUpt3 == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.value_bc1;
      TextView valueBc1 = ViewBindings.findChildViewById(rootView, id);
      if (valueBc1 == null) {
        break missingId;
      }

      id = R.id.value_bc2;
      TextView valueBc2 = ViewBindings.findChildViewById(rootView, id);
      if (valueBc2 == null) {
        break missingId;
      }

      id = R.id.value_bc3;
      TextView valueBc3 = ViewBindings.findChildViewById(rootView, id);
      if (valueBc3 == null) {
        break missingId;
      }

      id = R.id.value_cos;
      TextView valueCos = ViewBindings.findChildViewById(rootView, id);
      if (valueCos == null) {
        break missingId;
      }

      id = R.id.value_jlwc;
      TextView valueJlwc = ViewBindings.findChildViewById(rootView, id);
      if (valueJlwc == null) {
        break missingId;
      }

      id = R.id.value_xwc1;
      TextView valueXwc1 = ViewBindings.findChildViewById(rootView, id);
      if (valueXwc1 == null) {
        break missingId;
      }

      id = R.id.value_xwc2;
      TextView valueXwc2 = ViewBindings.findChildViewById(rootView, id);
      if (valueXwc2 == null) {
        break missingId;
      }

      id = R.id.value_xwc3;
      TextView valueXwc3 = ViewBindings.findChildViewById(rootView, id);
      if (valueXwc3 == null) {
        break missingId;
      }

      id = R.id.value_yjwc1;
      TextView valueYjwc1 = ViewBindings.findChildViewById(rootView, id);
      if (valueYjwc1 == null) {
        break missingId;
      }

      id = R.id.value_yjwc2;
      TextView valueYjwc2 = ViewBindings.findChildViewById(rootView, id);
      if (valueYjwc2 == null) {
        break missingId;
      }

      id = R.id.value_yjwc3;
      TextView valueYjwc3 = ViewBindings.findChildViewById(rootView, id);
      if (valueYjwc3 == null) {
        break missingId;
      }

      // This is reached only when all twenty-five lookups returned non-null. The cast assumes the
      // layout's root element is a FrameLayout.
      return new FragmentPtyj4500testBinding((FrameLayout) rootView, dbPhase1, dbPhase2, dbPhase3,
          dbUwh1, dbUwh2, dbUwh3, loadingView, ptPhase1, ptPhase2, ptPhase3, ptUpt1, ptUpt2, ptUpt3,
          scrollView, valueBc1, valueBc2, valueBc3, valueCos, valueJlwc, valueXwc1, valueXwc2,
          valueXwc3, valueYjwc1, valueYjwc2, valueYjwc3);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // layout ID. Throwing instead of returning a partial binding means no caller ever sees a field
    // that is null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
