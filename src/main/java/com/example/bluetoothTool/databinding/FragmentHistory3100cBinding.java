/*
 * Gives typed references to the views of the fragment_history3100c layout: two Buttons, a nested
 * LinearLayout, many TextViews and several views held only as plain View. An instance comes either
 * from inflate, which builds the layout and passes its root to bind, or from bind on an existing
 * tree. bind resolves the twenty-three ids one after another, and the first one it cannot find
 * stops it with an exception, so a returned binding always has every field set. Unlike the other
 * layout bindings here, the root is a LinearLayout, and bind casts the given view to that type.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;

public final class FragmentHistory3100cBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, typed as LinearLayout because that is the layout's root
   * element.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as plain View, so any widget with this id passes the lookup and only View methods are
   * available without a further cast; the same holds for divider25, divider26 and show3100CV1.
   */
  @NonNull
  public final View divider24;

  @NonNull
  public final View divider25;

  @NonNull
  public final View divider26;

  /**
   * Typed as Button: if the view with this id were some other class, the assignment in bind would
   * throw ClassCastException rather than return null.
   */
  @NonNull
  public final Button historyDown;

  /**
   * A LinearLayout inside the root tree, separate from the root LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout historyLl0;

  /**
   * This and the remaining TextView fields are non-null on any constructed binding, because bind
   * throws before construction if one is missing.
   */
  @NonNull
  public final TextView historyRecordNum;

  @NonNull
  public final Button historyUp;

  @NonNull
  public final TextView show3100CHistoryData;

  @NonNull
  public final TextView show3100CHistoryDataunit;

  @NonNull
  public final TextView show3100CHistoryLength;

  @NonNull
  public final TextView show3100CHistoryLengthunit;

  @NonNull
  public final TextView show3100CHistoryRc;

  @NonNull
  public final TextView show3100CHistoryRcunit;

  @NonNull
  public final TextView show3100CHistoryRp;

  @NonNull
  public final TextView show3100CHistoryRpunit;

  @NonNull
  public final TextView show3100CHistoryTestfun;

  @NonNull
  public final TextView show3100CTv1;

  @NonNull
  public final View show3100CV1;

  /**
   * These fields keep the plain textView names of their layout ids; bind requires them like every
   * other field.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView24;

  /**
   * Called only from bind once all twenty-three views are found; its parameter order must match
   * the order bind passes them.
   */
  private FragmentHistory3100cBinding(@NonNull LinearLayout rootView, @NonNull View divider24,
      @NonNull View divider25, @NonNull View divider26, @NonNull Button historyDown,
      @NonNull LinearLayout historyLl0, @NonNull TextView historyRecordNum, @NonNull Button historyUp,
      @NonNull TextView show3100CHistoryData, @NonNull TextView show3100CHistoryDataunit,
      @NonNull TextView show3100CHistoryLength, @NonNull TextView show3100CHistoryLengthunit,
      @NonNull TextView show3100CHistoryRc, @NonNull TextView show3100CHistoryRcunit,
      @NonNull TextView show3100CHistoryRp, @NonNull TextView show3100CHistoryRpunit,
      @NonNull TextView show3100CHistoryTestfun, @NonNull TextView show3100CTv1,
      @NonNull View show3100CV1, @NonNull TextView textView10, @NonNull TextView textView12,
      @NonNull TextView textView20, @NonNull TextView textView22, @NonNull TextView textView24) {
    this.rootView = rootView;
    this.divider24 = divider24;
    this.divider25 = divider25;
    this.divider26 = divider26;
    this.historyDown = historyDown;
    this.historyLl0 = historyLl0;
    this.historyRecordNum = historyRecordNum;
    this.historyUp = historyUp;
    this.show3100CHistoryData = show3100CHistoryData;
    this.show3100CHistoryDataunit = show3100CHistoryDataunit;
    this.show3100CHistoryLength = show3100CHistoryLength;
    this.show3100CHistoryLengthunit = show3100CHistoryLengthunit;
    this.show3100CHistoryRc = show3100CHistoryRc;
    this.show3100CHistoryRcunit = show3100CHistoryRcunit;
    this.show3100CHistoryRp = show3100CHistoryRp;
    this.show3100CHistoryRpunit = show3100CHistoryRpunit;
    this.show3100CHistoryTestfun = show3100CHistoryTestfun;
    this.show3100CTv1 = show3100CTv1;
    this.show3100CV1 = show3100CV1;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.textView20 = textView20;
    this.textView22 = textView22;
    this.textView24 = textView24;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view handed to bind, not a copy or a child of it.
    return rootView;
  }

  @NonNull
  public static FragmentHistory3100cBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistory3100cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself, which bind
    // needs; a non-null parent still supplies the root's layout parameters before any manual
    // attach.
    View root = inflater.inflate(R.layout.fragment_history3100c, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may still throw after addView has run, in which case the root stays attached to parent
    // with no binding returned.
    return bind(root);
  }

  @NonNull
  public static FragmentHistory3100cBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores its id before searching, so a break leaves id naming the first failed
    // lookup; with history_up and textView20 both absent, history_up is reported, because it is
    // searched earlier and the search stops at it.
    missingId: {
      id = R.id.divider24;
      // findChildViewById returns the view cast to the declared variable type, so a View variable
      // accepts any view class while the typed ones below enforce theirs.
      View divider24 = ViewBindings.findChildViewById(rootView, id);
      if (divider24 == null) {
        break missingId;
      }

      id = R.id.divider25;
      View divider25 = ViewBindings.findChildViewById(rootView, id);
      if (divider25 == null) {
        break missingId;
      }

      id = R.id.divider26;
      View divider26 = ViewBindings.findChildViewById(rootView, id);
      if (divider26 == null) {
        break missingId;
      }

      id = R.id.history_down;
      Button historyDown = ViewBindings.findChildViewById(rootView, id);
      if (historyDown == null) {
        break missingId;
      }

      id = R.id.history_ll0;
      LinearLayout historyLl0 = ViewBindings.findChildViewById(rootView, id);
      if (historyLl0 == null) {
        break missingId;
      }

      id = R.id.history_record_num;
      TextView historyRecordNum = ViewBindings.findChildViewById(rootView, id);
      if (historyRecordNum == null) {
        break missingId;
      }

      id = R.id.history_up;
      Button historyUp = ViewBindings.findChildViewById(rootView, id);
      if (historyUp == null) {
        break missingId;
      }

      id = R.id.show3100C_history_data;
      TextView show3100CHistoryData = ViewBindings.findChildViewById(rootView, id);
      if (show3100CHistoryData == null) {
        break missingId;
      }

      id = R.id.show3100C_history_dataunit;
      TextView show3100CHistoryDataunit = ViewBindings.findChildViewById(rootView, id);
      if (show3100CHistoryDataunit == null) {
        break missingId;
      }

      id = R.id.show3100C_history_length;
      TextView show3100CHistoryLength = ViewBindings.findChildViewById(rootView, id);
      if (show3100CHistoryLength == null) {
        break missingId;
      }

      id = R.id.show3100C_history_lengthunit;
      TextView show3100CHistoryLengthunit = ViewBindings.findChildViewById(rootView, id);
      if (show3100CHistoryLengthunit == null) {
        break missingId;
      }

      id = R.id.show3100C_history_rc;
      TextView show3100CHistoryRc = ViewBindings.findChildViewById(rootView, id);
      if (show3100CHistoryRc == null) {
        break missingId;
      }

      id = R.id.show3100C_history_rcunit;
      TextView show3100CHistoryRcunit = ViewBindings.findChildViewById(rootView, id);
      if (show3100CHistoryRcunit == null) {
        break missingId;
      }

      id = R.id.show3100C_history_rp;
      TextView show3100CHistoryRp = ViewBindings.findChildViewById(rootView, id);
      if (show3100CHistoryRp == null) {
        break missingId;
      }

      id = R.id.show3100C_history_rpunit;
      TextView show3100CHistoryRpunit = ViewBindings.findChildViewById(rootView, id);
      if (show3100CHistoryRpunit == null) {
        break missingId;
      }

      id = R.id.show3100C_history_testfun;
      TextView show3100CHistoryTestfun = ViewBindings.findChildViewById(rootView, id);
      if (show3100CHistoryTestfun == null) {
        break missingId;
      }

      id = R.id.show3100C_tv1;
      TextView show3100CTv1 = ViewBindings.findChildViewById(rootView, id);
      if (show3100CTv1 == null) {
        break missingId;
      }

      id = R.id.show3100C_v1;
      View show3100CV1 = ViewBindings.findChildViewById(rootView, id);
      if (show3100CV1 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view given to bind is not a LinearLayout,
      // even though every lookup succeeded.
      return new FragmentHistory3100cBinding((LinearLayout) rootView, divider24, divider25,
          divider26, historyDown, historyLl0, historyRecordNum, historyUp, show3100CHistoryData,
          show3100CHistoryDataunit, show3100CHistoryLength, show3100CHistoryLengthunit,
          show3100CHistoryRc, show3100CHistoryRcunit, show3100CHistoryRp, show3100CHistoryRpunit,
          show3100CHistoryTestfun, show3100CTv1, show3100CV1, textView10, textView12, textView20,
          textView22, textView24);
    }
    // Resolves the stored numeric id to its resource name so the exception text names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
