/*
 * Binds the fragment_ptfh4500test layout, a FrameLayout root holding eighteen TextViews. The views
 * fall into six name groups, B, G, I, U, Va and Y, each numbered 1 to 3. Instances come only from
 * bind, which both inflate overloads call after building the tree. bind looks up the eighteen ids
 * in field order and stops at the first absent one, throwing a NullPointerException with that id's
 * resource name. A returned binding therefore always has every field set, and all of them point
 * into the tree that getRoot returns.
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

public final class FragmentPtfh4500testBinding implements ViewBinding {
    /**
     * bind casts the inflated root to FrameLayout before storing it here, so the layout's top
     * element must be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Within each group the three fields differ only in the trailing digit, which matches the
     * digit in the layout id, so ptfhB1 is the view with id ptfh_b1.
     */
    @NonNull
    public final TextView ptfhB1;

    @NonNull
    public final TextView ptfhB2;

    @NonNull
    public final TextView ptfhB3;

    @NonNull
    public final TextView ptfhG1;

    @NonNull
    public final TextView ptfhG2;

    @NonNull
    public final TextView ptfhG3;

    @NonNull
    public final TextView ptfhI1;

    @NonNull
    public final TextView ptfhI2;

    @NonNull
    public final TextView ptfhI3;

    @NonNull
    public final TextView ptfhU1;

    @NonNull
    public final TextView ptfhU2;

    @NonNull
    public final TextView ptfhU3;

    /**
     * Two-letter group: the field ptfhVa1 maps to the id ptfh_va1, which is lower case with an
     * underscore.
     */
    @NonNull
    public final TextView ptfhVa1;

    @NonNull
    public final TextView ptfhVa2;

    @NonNull
    public final TextView ptfhVa3;

    @NonNull
    public final TextView ptfhY1;

    @NonNull
    public final TextView ptfhY2;

    @NonNull
    public final TextView ptfhY3;

    /**
     * Eighteen parameters of the same type in field order. Swapping two arguments would still
     * compile but would bind the wrong views, so the argument order in bind's return statement
     * must match this list exactly.
     */
    private FragmentPtfh4500testBinding(@NonNull FrameLayout rootView, @NonNull TextView ptfhB1,
            @NonNull TextView ptfhB2, @NonNull TextView ptfhB3, @NonNull TextView ptfhG1, @NonNull TextView ptfhG2,
            @NonNull TextView ptfhG3, @NonNull TextView ptfhI1, @NonNull TextView ptfhI2, @NonNull TextView ptfhI3,
            @NonNull TextView ptfhU1, @NonNull TextView ptfhU2, @NonNull TextView ptfhU3,
            @NonNull TextView ptfhVa1, @NonNull TextView ptfhVa2, @NonNull TextView ptfhVa3, @NonNull TextView ptfhY1,
            @NonNull TextView ptfhY2, @NonNull TextView ptfhY3) {
        this.rootView = rootView;
        this.ptfhB1 = ptfhB1;
        this.ptfhB2 = ptfhB2;
        this.ptfhB3 = ptfhB3;
        this.ptfhG1 = ptfhG1;
        this.ptfhG2 = ptfhG2;
        this.ptfhG3 = ptfhG3;
        this.ptfhI1 = ptfhI1;
        this.ptfhI2 = ptfhI2;
        this.ptfhI3 = ptfhI3;
        this.ptfhU1 = ptfhU1;
        this.ptfhU2 = ptfhU2;
        this.ptfhU3 = ptfhU3;
        this.ptfhVa1 = ptfhVa1;
        this.ptfhVa2 = ptfhVa2;
        this.ptfhVa3 = ptfhVa3;
        this.ptfhY1 = ptfhY1;
        this.ptfhY2 = ptfhY2;
        this.ptfhY3 = ptfhY3;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent, so the root is left detached and has no layout params from a
     * container.
     */
    @NonNull
    public static FragmentPtfh4500testBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only for layout params; attaching happens through
     * addView, and only when attachToParent is true.
     */
    @NonNull
    public static FragmentPtfh4500testBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ptfh4500test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree already inflated from this layout. Each id is checked before the next one
     * is tried, so a partly matching layout fails on its earliest missing entry.
     */
    @NonNull
    public static FragmentPtfh4500testBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The order of lookups decides which id is reported: if ptfh_b2 and ptfh_y3 were both
            // missing, the message names ptfh_b2.
            id = R.id.ptfh_b1;
            TextView ptfhB1 = ViewBindings.findChildViewById(rootView, id);
            if (ptfhB1 == null) {
                break missingId;
            }

            id = R.id.ptfh_b2;
            TextView ptfhB2 = ViewBindings.findChildViewById(rootView, id);
            if (ptfhB2 == null) {
                break missingId;
            }

            id = R.id.ptfh_b3;
            TextView ptfhB3 = ViewBindings.findChildViewById(rootView, id);
            if (ptfhB3 == null) {
                break missingId;
            }

            id = R.id.ptfh_g1;
            TextView ptfhG1 = ViewBindings.findChildViewById(rootView, id);
            if (ptfhG1 == null) {
                break missingId;
            }

            id = R.id.ptfh_g2;
            TextView ptfhG2 = ViewBindings.findChildViewById(rootView, id);
            if (ptfhG2 == null) {
                break missingId;
            }

            id = R.id.ptfh_g3;
            TextView ptfhG3 = ViewBindings.findChildViewById(rootView, id);
            if (ptfhG3 == null) {
                break missingId;
            }

            id = R.id.ptfh_i1;
            TextView ptfhI1 = ViewBindings.findChildViewById(rootView, id);
            if (ptfhI1 == null) {
                break missingId;
            }

            id = R.id.ptfh_i2;
            TextView ptfhI2 = ViewBindings.findChildViewById(rootView, id);
            if (ptfhI2 == null) {
                break missingId;
            }

            id = R.id.ptfh_i3;
            TextView ptfhI3 = ViewBindings.findChildViewById(rootView, id);
            if (ptfhI3 == null) {
                break missingId;
            }

            id = R.id.ptfh_u1;
            TextView ptfhU1 = ViewBindings.findChildViewById(rootView, id);
            if (ptfhU1 == null) {
                break missingId;
            }

            id = R.id.ptfh_u2;
            TextView ptfhU2 = ViewBindings.findChildViewById(rootView, id);
            if (ptfhU2 == null) {
                break missingId;
            }

            id = R.id.ptfh_u3;
            TextView ptfhU3 = ViewBindings.findChildViewById(rootView, id);
            if (ptfhU3 == null) {
                break missingId;
            }

            id = R.id.ptfh_va1;
            TextView ptfhVa1 = ViewBindings.findChildViewById(rootView, id);
            if (ptfhVa1 == null) {
                break missingId;
            }

            id = R.id.ptfh_va2;
            TextView ptfhVa2 = ViewBindings.findChildViewById(rootView, id);
            if (ptfhVa2 == null) {
                break missingId;
            }

            id = R.id.ptfh_va3;
            TextView ptfhVa3 = ViewBindings.findChildViewById(rootView, id);
            if (ptfhVa3 == null) {
                break missingId;
            }

            id = R.id.ptfh_y1;
            TextView ptfhY1 = ViewBindings.findChildViewById(rootView, id);
            if (ptfhY1 == null) {
                break missingId;
            }

            id = R.id.ptfh_y2;
            TextView ptfhY2 = ViewBindings.findChildViewById(rootView, id);
            if (ptfhY2 == null) {
                break missingId;
            }

            id = R.id.ptfh_y3;
            TextView ptfhY3 = ViewBindings.findChildViewById(rootView, id);
            if (ptfhY3 == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, and the cast requires the root
            // to be a FrameLayout.
            return new FragmentPtfh4500testBinding((FrameLayout) rootView, ptfhB1, ptfhB2, ptfhB3, ptfhG1, ptfhG2,
                    ptfhG3, ptfhI1, ptfhI2, ptfhI3, ptfhU1, ptfhU2, ptfhU3, ptfhVa1, ptfhVa2, ptfhVa3, ptfhY1, ptfhY2,
                    ptfhY3);
        }
        // id holds the entry that failed, and getResourceName turns it into the full resource name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
