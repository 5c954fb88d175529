/*
 * Binds the layout_custom_loading layout: a LinearLayout root that is also exposed as
 * loadingOverlay, containing a CircularProgressIndicator and two TextViews, tvLoadingMessage and
 * tvProgress. The inflate overloads create this layout and pass it to bind. bind casts the root,
 * then finds the three children by id in order, and returns a binding only when all are present.
 * Callers receive either a complete binding or an exception naming the missing id.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LayoutCustomLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadingOverlay;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView tvLoadingMessage;

  @NonNull
  public final TextView tvProgress;

  private LayoutCustomLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadingOverlay, @NonNull CircularProgressIndicator progressBar,
      @NonNull TextView tvLoadingMessage, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.loadingOverlay = loadingOverlay;
    this.progressBar = progressBar;
    this.tvLoadingMessage = tvLoadingMessage;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true the root is added
    // afterwards and parent must not be null.
    View root = inflater.inflate(R.layout.layout_custom_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomLoadingBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before a missing child can be reported.
    LinearLayout loadingOverlay = (LinearLayout) rootView;

    int id;
    missingId: {
      // Lookups go progressBar, tvLoadingMessage, tvProgress, and the first null among them fixes
      // the id named in the exception.
      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvLoadingMessage;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new LayoutCustomLoadingBinding((LinearLayout) rootView, loadingOverlay, progressBar,
          tvLoadingMessage, tvProgress);
    }
    // The message uses the full resource name, for example com.example.bluetoothTool:id/tvProgress
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
