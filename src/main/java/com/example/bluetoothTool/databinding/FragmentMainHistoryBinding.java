/*
 * Binds the fragment_main_history layout, whose root is a RelativeLayout, to typed final fields
 * covering groups of layouts, text views, a list and a custom button. Callers get an instance
 * through inflate or bind, and both paths end in bind. bind checks nine ids one at a time and
 * throws a NullPointerException naming the first one it cannot find. A returned object therefore
 * never has a null field, and all of its references belong to the tree that getRoot returns.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;
import com.example.bluetoothTool.component.AnimoButton;

public final class FragmentMainHistoryBinding implements ViewBinding {
    /**
     * bind casts the root to this type, so the layout's top element has to stay a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout gallery01;

    @NonNull
    public final LinearLayout gallery02;

    @NonNull
    public final LinearLayout gallery03;

    @NonNull
    public final TextView galleryDevice;

    /**
     * Custom view class from the app's component package; the view at gallery_history_btn must be
     * that class or a subclass, or the assignment in bind fails.
     */
    @NonNull
    public final AnimoButton galleryHistoryBtn;

    /**
     * bind only finds this list; this class sets no adapter or layout manager, so the list shows
     * nothing until the caller supplies them.
     */
    @NonNull
    public final RecyclerView galleryRlv01;

    @NonNull
    public final TextView galleryVersion;

    /**
     * The field and its id keep the spelling seleceDevice and selece_device, and code that refers
     * to them has to use that spelling.
     */
    @NonNull
    public final TextView seleceDevice;

    @NonNull
    public final TextView selectVersion;

    private FragmentMainHistoryBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout gallery01,
            @NonNull LinearLayout gallery02, @NonNull LinearLayout gallery03, @NonNull TextView galleryDevice,
            @NonNull AnimoButton galleryHistoryBtn, @NonNull RecyclerView galleryRlv01,
            @NonNull TextView galleryVersion, @NonNull TextView seleceDevice, @NonNull TextView selectVersion) {
        this.rootView = rootView;
        this.gallery01 = gallery01;
        this.gallery02 = gallery02;
        this.gallery03 = gallery03;
        this.galleryDevice = galleryDevice;
        this.galleryHistoryBtn = galleryHistoryBtn;
        this.galleryRlv01 = galleryRlv01;
        this.galleryVersion = galleryVersion;
        this.seleceDevice = seleceDevice;
        this.selectVersion = selectVersion;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the root is added to parent and also receives that parent's layout
     * params, because the parent is passed to inflate. attachToParent is honored only by the
     * addView that follows, not by the inflater.
     */
    @NonNull
    public static FragmentMainHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes an existing tree and runs nine lookups in field order; any null result stops the
     * remaining lookups.
     */
    @NonNull
    public static FragmentMainHistoryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.gallery_01;
            LinearLayout gallery01 = ViewBindings.findChildViewById(rootView, id);
            if (gallery01 == null) {
                break missingId;
            }

            id = R.id.gallery_02;
            LinearLayout gallery02 = ViewBindings.findChildViewById(rootView, id);
            if (gallery02 == null) {
                break missingId;
            }

            id = R.id.gallery_03;
            LinearLayout gallery03 = ViewBindings.findChildViewById(rootView, id);
            if (gallery03 == null) {
                break missingId;
            }

            id = R.id.gallery_device;
            TextView galleryDevice = ViewBindings.findChildViewById(rootView, id);
            if (galleryDevice == null) {
                break missingId;
            }

            id = R.id.gallery_history_btn;
            AnimoButton galleryHistoryBtn = ViewBindings.findChildViewById(rootView, id);
            if (galleryHistoryBtn == null) {
                break missingId;
            }

            id = R.id.gallery_rlv01;
            RecyclerView galleryRlv01 = ViewBindings.findChildViewById(rootView, id);
            if (galleryRlv01 == null) {
                break missingId;
            }

            id = R.id.gallery_version;
            TextView galleryVersion = ViewBindings.findChildViewById(rootView, id);
            if (galleryVersion == null) {
                break missingId;
            }

            id = R.id.selece_device;
            TextView seleceDevice = ViewBindings.findChildViewById(rootView, id);
            if (seleceDevice == null) {
                break missingId;
            }

            id = R.id.select_version;
            TextView selectVersion = ViewBindings.findChildViewById(rootView, id);
            if (selectVersion == null) {
                break missingId;
            }

            // Only reached after all nine lookups succeed.
            return new FragmentMainHistoryBinding((RelativeLayout) rootView, gallery01, gallery02, gallery03,
                    galleryDevice, galleryHistoryBtn, galleryRlv01, galleryVersion, seleceDevice, selectVersion);
        }
        // id still holds the failing entry, for example gallery_rlv01 if the RecyclerView is
        // absent, and getResourceName expands it to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
