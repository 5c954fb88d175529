/*
 * Binds the fragment_setting layout, whose root is a NestedScrollView, to seven required child
 * views: two LinearLayouts, two ImageViews and three TextViews. Callers use inflate to build and
 * bind the layout in one step, or call bind on an existing root. Either way every view is found
 * once, up front. A layout that lacks any of them fails at once, naming the missing ID, instead of
 * failing later through a null field.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * getRoot returns this view. Because bind casts its argument to NestedScrollView, binding a view
   * with a different root type fails with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as LinearLayout to match the element with ID btnHistory. If that element had another
   * type, the assignment in bind would throw a ClassCastException.
   */
  @NonNull
  public final LinearLayout btnHistory;

  @NonNull
  public final LinearLayout clearHistory;

  @NonNull
  public final ImageView languageIcon;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final TextView textviewSecond;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final ImageView viewBg;

  /**
   * bind is the only path that creates instances, and it calls this only once all seven views have
   * been found.
   */
  private FragmentSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout btnHistory, @NonNull LinearLayout clearHistory,
      @NonNull ImageView languageIcon, @NonNull TextView languageText,
      @NonNull TextView textviewSecond, @NonNull TextView versionText, @NonNull ImageView viewBg) {
    this.rootView = rootView;
    this.btnHistory = btnHistory;
    this.clearHistory = clearHistory;
    this.languageIcon = languageIcon;
    this.languageText = languageText;
    this.textviewSecond = textviewSecond;
    this.versionText = versionText;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the layout root is returned and can be handed
    // to bind. parent, if non-null, only contributes LayoutParams at this point.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // Lookups stop at the first failure. For example, if language_text is missing, btnHistory,
    // clear_history and language_icon are found first, then id stays R.id.language_text and the
    // thrown message names that resource.
    missingId: {
      id = R.id.btnHistory;
      LinearLayout btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.clear_history;
      LinearLayout clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.language_icon;
      ImageView languageIcon = ViewBindings.findChildViewById(rootView, id);
      if (languageIcon == null) {
        break missingId;
      }

      id = R.id.language_text;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.textview_second;
      TextView textviewSecond = ViewBindings.findChildViewById(rootView, id);
      if (textviewSecond == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ImageView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast relies on the layout's root element
      // being a NestedScrollView.
      return new FragmentSettingBinding((NestedScrollView) rootView, btnHistory, clearHistory,
          languageIcon, languageText, textviewSecond, versionText, viewBg);
    }
    // The resource name comes from the same id that the failed lookup used, so the message always
    // matches the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
