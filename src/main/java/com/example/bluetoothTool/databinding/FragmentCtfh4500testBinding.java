/*
 * Gives typed references to the eighteen TextViews of the fragment_ctfh4500test layout, three each
 * in the i, r, u, va, x and z groups numbered 1 to 3. An instance comes either from inflate, which
 * builds the layout and passes its root to bind, or from bind applied to a view tree that already
 * exists. bind looks up all eighteen ids in a fixed order and returns an object only when every
 * one is found; otherwise it throws and nothing is built. The fields are final and set only by the
 * private constructor, and the layout root must be a FrameLayout because bind casts to it.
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

public final class FragmentCtfh4500testBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a FrameLayout to satisfy
   * ViewBinding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This and the seventeen TextView fields after it are never null on a constructed binding, since
   * bind throws before construction if any is missing.
   */
  @NonNull
  public final TextView ctfhI1;

  @NonNull
  public final TextView ctfhI2;

  @NonNull
  public final TextView ctfhI3;

  @NonNull
  public final TextView ctfhR1;

  @NonNull
  public final TextView ctfhR2;

  @NonNull
  public final TextView ctfhR3;

  @NonNull
  public final TextView ctfhU1;

  @NonNull
  public final TextView ctfhU2;

  @NonNull
  public final TextView ctfhU3;

  @NonNull
  public final TextView ctfhVa1;

  @NonNull
  public final TextView ctfhVa2;

  @NonNull
  public final TextView ctfhVa3;

  @NonNull
  public final TextView ctfhX1;

  @NonNull
  public final TextView ctfhX2;

  @NonNull
  public final TextView ctfhX3;

  @NonNull
  public final TextView ctfhZ1;

  @NonNull
  public final TextView ctfhZ2;

  @NonNull
  public final TextView ctfhZ3;

  /**
   * Reached only from bind, after every argument has passed its null check; argument order must
   * match the field order bind passes.
   */
  private FragmentCtfh4500testBinding(@NonNull FrameLayout rootView, @NonNull TextView ctfhI1,
      @NonNull TextView ctfhI2, @NonNull TextView ctfhI3, @NonNull TextView ctfhR1,
      @NonNull TextView ctfhR2, @NonNull TextView ctfhR3, @NonNull TextView ctfhU1,
      @NonNull TextView ctfhU2, @NonNull TextView ctfhU3, @NonNull TextView ctfhVa1,
      @NonNull TextView ctfhVa2, @NonNull TextView ctfhVa3, @NonNull TextView ctfhX1,
      @NonNull TextView ctfhX2, @NonNull TextView ctfhX3, @NonNull TextView ctfhZ1,
      @NonNull TextView ctfhZ2, @NonNull TextView ctfhZ3) {
    this.rootView = rootView;
    this.ctfhI1 = ctfhI1;
    this.ctfhI2 = ctfhI2;
    this.ctfhI3 = ctfhI3;
    this.ctfhR1 = ctfhR1;
    this.ctfhR2 = ctfhR2;
    this.ctfhR3 = ctfhR3;
    this.ctfhU1 = ctfhU1;
    this.ctfhU2 = ctfhU2;
    this.ctfhU3 = ctfhU3;
    this.ctfhVa1 = ctfhVa1;
    this.ctfhVa2 = ctfhVa2;
    this.ctfhVa3 = ctfhVa3;
    this.ctfhX1 = ctfhX1;
    this.ctfhX2 = ctfhX2;
    this.ctfhX3 = ctfhX3;
    this.ctfhZ1 = ctfhZ1;
    this.ctfhZ2 = ctfhZ2;
    this.ctfhZ3 = ctfhZ3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCtfh4500testBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller receives a root that is not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCtfh4500testBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the inflater returns the layout root rather than the parent,
    // letting bind receive that root; the parent, when given, still shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_ctfh4500test, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCtfh4500testBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each search, so a break leaves it holding the failed id; lookups run i,
    // r, u, va, x, z with 1 to 3 inside each group, so if ctfh_r2 and ctfh_x1 were both absent,
    // only ctfh_r2 would be reported.
    missingId: {
      id = R.id.ctfh_i1;
      TextView ctfhI1 = ViewBindings.findChildViewById(rootView, id);
      if (ctfhI1 == null) {
        break missingId;
      }

      id = R.id.ctfh_i2;
      TextView ctfhI2 = ViewBindings.findChildViewById(rootView, id);
      if (ctfhI2 == null) {
        break missingId;
      }

      id = R.id.ctfh_i3;
      TextView ctfhI3 = ViewBindings.findChildViewById(rootView, id);
      if (ctfhI3 == null) {
        break missingId;
      }

      id = R.id.ctfh_r1;
      TextView ctfhR1 = ViewBindings.findChildViewById(rootView, id);
      if (ctfhR1 == null) {
        break missingId;
      }

      id = R.id.ctfh_r2;
      TextView ctfhR2 = ViewBindings.findChildViewById(rootView, id);
      if (ctfhR2 == null) {
        break missingId;
      }

      id = R.id.ctfh_r3;
      TextView ctfhR3 = ViewBindings.findChildViewById(rootView, id);
      if (ctfhR3 == null) {
        break missingId;
      }

      id = R.id.ctfh_u1;
      TextView ctfhU1 = ViewBindings.findChildViewById(rootView, id);
      if (ctfhU1 == null) {
        break missingId;
      }

      id = R.id.ctfh_u2;
      TextView ctfhU2 = ViewBindings.findChildViewById(rootView, id);
      if (ctfhU2 == null) {
        break missingId;
      }

      id = R.id.ctfh_u3;
      TextView ctfhU3 = ViewBindings.findChildViewById(rootView, id);
      if (ctfhU3 == null) {
        break missingId;
      }

      id = R.id.ctfh_va1;
      TextView ctfhVa1 = ViewBindings.findChildViewById(rootView, id);
      if (ctfhVa1 == null) {
        break missingId;
      }

      id = R.id.ctfh_va2;
      TextView ctfhVa2 = ViewBindings.findChildViewById(rootView, id);
      if (ctfhVa2 == null) {
        break missingId;
      }

      id = R.id.ctfh_va3;
      TextView ctfhVa3 = ViewBindings.findChildViewById(rootView, id);
      if (ctfhVa3 == null) {
        break missingId;
      }

      id = R.id.ctfh_x1;
      TextView ctfhX1 = ViewBindings.findChildViewById(rootView, id);
      if (ctfhX1 == null) {
        break missingId;
      }

      id = R.id.ctfh_x2;
      TextView ctfhX2 = ViewBindings.findChildViewById(rootView, id);
      if (ctfhX2 == null) {
        break missingId;
      }

      id = R.id.ctfh_x3;
      TextView ctfhX3 = ViewBindings.findChildViewById(rootView, id);
      if (ctfhX3 == null) {
        break missingId;
      }

      id = R.id.ctfh_z1;
      TextView ctfhZ1 = ViewBindings.findChildViewById(rootView, id);
      if (ctfhZ1 == null) {
        break missingId;
      }

      id = R.id.ctfh_z2;
      TextView ctfhZ2 = ViewBindings.findChildViewById(rootView, id);
      if (ctfhZ2 == null) {
        break missingId;
      }

      id = R.id.ctfh_z3;
      TextView ctfhZ3 = ViewBindings.findChildViewById(rootView, id);
      if (ctfhZ3 == null) {
        break missingId;
      }

      // ClassCastException here means the root passed to bind is not a FrameLayout.
      return new FragmentCtfh4500testBinding((FrameLayout) rootView, ctfhI1, ctfhI2, ctfhI3, ctfhR1,
          ctfhR2, ctfhR3, ctfhU1, ctfhU2, ctfhU3, ctfhVa1, ctfhVa2, ctfhVa3, ctfhX1, ctfhX2, ctfhX3,
          ctfhZ1, ctfhZ2, ctfhZ3);
    }
    // Converts the stored id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
