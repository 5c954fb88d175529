/*
 * Binds the fragment_ptwxhx4500 layout, a FrameLayout root containing a LoadingView from the app's
 * component package and six TextViews. Both inflate overloads build the tree and pass it to bind.
 * bind finds loading_view first and then the wxhx ids in order, breaking out at the first one not
 * found and throwing a NullPointerException that names it. Only a fully found set reaches the
 * private constructor, so every public field of a returned instance is non-null.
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
import com.example.bluetoothTool.component.LoadingView;

public final class FragmentPtwxhx4500Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Custom class: the view at loading_view must be a LoadingView or a subclass, or the
     * assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final TextView wxhxPdxb;

    @NonNull
    public final TextView wxhxPhase1;

    @NonNull
    public final TextView wxhxPhase2;

    @NonNull
    public final TextView wxhxU1;

    @NonNull
    public final TextView wxhxU2;

    @NonNull
    public final TextView wxhxXwc;

    /**
     * Private; it receives only views that bind has already found, and it stores them without
     * further checks.
     */
    private FragmentPtwxhx4500Binding(@NonNull FrameLayout rootView, @NonNull LoadingView loadingView,
            @NonNull TextView wxhxPdxb, @NonNull TextView wxhxPhase1, @NonNull TextView wxhxPhase2,
            @NonNull TextView wxhxU1, @NonNull TextView wxhxU2, @NonNull TextView wxhxXwc) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.wxhxPdxb = wxhxPdxb;
        this.wxhxPhase1 = wxhxPhase1;
        this.wxhxPhase2 = wxhxPhase2;
        this.wxhxU1 = wxhxU1;
        this.wxhxU2 = wxhxU2;
        this.wxhxXwc = wxhxXwc;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPtwxhx4500Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, so the root takes the parent's layout params. It
     * is then added by hand when attachToParent is true, and in both cases the new root is passed
     * to bind.
     */
    @NonNull
    public static FragmentPtwxhx4500Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ptwxhx4500, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree already built from fragment_ptwxhx4500; lookups run in field order, and a
     * single missing id stops the whole bind.
     */
    @NonNull
    public static FragmentPtwxhx4500Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Checked before the text views, so a layout missing both loading_view and wxhx_u1
            // reports loading_view.
            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.wxhx_pdxb;
            TextView wxhxPdxb = ViewBindings.findChildViewById(rootView, id);
            if (wxhxPdxb == null) {
                break missingId;
            }

            id = R.id.wxhx_phase1;
            TextView wxhxPhase1 = ViewBindings.findChildViewById(rootView, id);
            if (wxhxPhase1 == null) {
                break missingId;
            }

            id = R.id.wxhx_phase2;
            TextView wxhxPhase2 = ViewBindings.findChildViewById(rootView, id);
            if (wxhxPhase2 == null) {
                break missingId;
            }

            id = R.id.wxhx_u1;
            TextView wxhxU1 = ViewBindings.findChildViewById(rootView, id);
            if (wxhxU1 == null) {
                break missingId;
            }

            id = R.id.wxhx_u2;
            TextView wxhxU2 = ViewBindings.findChildViewById(rootView, id);
            if (wxhxU2 == null) {
                break missingId;
            }

            id = R.id.wxhx_xwc;
            TextView wxhxXwc = ViewBindings.findChildViewById(rootView, id);
            if (wxhxXwc == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the cast requires a FrameLayout root.
            return new FragmentPtwxhx4500Binding((FrameLayout) rootView, loadingView, wxhxPdxb, wxhxPhase1,
                    wxhxPhase2, wxhxU1, wxhxU2, wxhxXwc);
        }
        // After a break, id names the first missing view, and getResourceName gives its full
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
