/*
 * Bundles the views of R.layout.fragment_main9000 under a root ConstraintLayout. The twenty
 * required children include a LineChart from the MPAndroidChart library, a RecyclerView, an
 * ImageView, several buttons, text views, linear layouts and three plain View dividers. Both
 * inflate overloads inflate the layout and pass it to bind. bind checks each id in a fixed order,
 * from divider3 down to linearLayout. It builds the object only when every lookup succeeds and
 * otherwise throws, naming the first missing id. Every public field is final and non-null, so
 * callers can keep the binding and use its views without null checks.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentMain9000Binding implements ViewBinding {
  /**
   * Unlike the FrameLayout-rooted bindings, this layout must have a ConstraintLayout at its root,
   * because bind casts to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The dividers are typed as plain View, so any widget class with these ids passes bind, and only
   * View methods are available without a cast.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * Typed as the chart library's LineChart; bind fails with a ClassCastException if the view under
   * etcr9000a_chart is any other class.
   */
  @NonNull
  public final LineChart etcr9000aChart;

  @NonNull
  public final TextView etcr9000aChartTitle;

  @NonNull
  public final Button etcr9000aClearAllDataBtn;

  @NonNull
  public final Button etcr9000aClearDataBtn;

  @NonNull
  public final Button etcr9000aCloseData;

  @NonNull
  public final Button etcr9000aDownPhotoBtn;

  @NonNull
  public final ImageView etcr9000aEleImage;

  @NonNull
  public final Button etcr9000aExitLookData;

  @NonNull
  public final LinearLayout etcr9000aFirstLl;

  @NonNull
  public final Button etcr9000aLookData;

  @NonNull
  public final Button etcr9000aModeFZ;

  @NonNull
  public final Button etcr9000aModeSS;

  /**
   * The RecyclerView is handed over as found; bind sets no adapter or layout manager on it, so the
   * caller must set both before items appear.
   */
  @NonNull
  public final RecyclerView etcr9000aRecycler;

  @NonNull
  public final LinearLayout etcr9000aRecyclerLl;

  @NonNull
  public final TextView etcr9000aShowDataTv;

  @NonNull
  public final LinearLayout etcr9000aTitle;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Only bind calls this constructor, after checking all twenty lookups, so it stores each
   * reference as is.
   */
  private FragmentMain9000Binding(@NonNull ConstraintLayout rootView, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull LineChart etcr9000aChart,
      @NonNull TextView etcr9000aChartTitle, @NonNull Button etcr9000aClearAllDataBtn,
      @NonNull Button etcr9000aClearDataBtn, @NonNull Button etcr9000aCloseData,
      @NonNull Button etcr9000aDownPhotoBtn, @NonNull ImageView etcr9000aEleImage,
      @NonNull Button etcr9000aExitLookData, @NonNull LinearLayout etcr9000aFirstLl,
      @NonNull Button etcr9000aLookData, @NonNull Button etcr9000aModeFZ,
      @NonNull Button etcr9000aModeSS, @NonNull RecyclerView etcr9000aRecycler,
      @NonNull LinearLayout etcr9000aRecyclerLl, @NonNull TextView etcr9000aShowDataTv,
      @NonNull LinearLayout etcr9000aTitle, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.etcr9000aChart = etcr9000aChart;
    this.etcr9000aChartTitle = etcr9000aChartTitle;
    this.etcr9000aClearAllDataBtn = etcr9000aClearAllDataBtn;
    this.etcr9000aClearDataBtn = etcr9000aClearDataBtn;
    this.etcr9000aCloseData = etcr9000aCloseData;
    this.etcr9000aDownPhotoBtn = etcr9000aDownPhotoBtn;
    this.etcr9000aEleImage = etcr9000aEleImage;
    this.etcr9000aExitLookData = etcr9000aExitLookData;
    this.etcr9000aFirstLl = etcr9000aFirstLl;
    this.etcr9000aLookData = etcr9000aLookData;
    this.etcr9000aModeFZ = etcr9000aModeFZ;
    this.etcr9000aModeSS = etcr9000aModeSS;
    this.etcr9000aRecycler = etcr9000aRecycler;
    this.etcr9000aRecyclerLl = etcr9000aRecyclerLl;
    this.etcr9000aShowDataTv = etcr9000aShowDataTv;
    this.etcr9000aTitle = etcr9000aTitle;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout so callers get the concrete root
    // without casting.
    return rootView;
  }

  @NonNull
  public static FragmentMain9000Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout parameters from, so the
    // root's layout_ attributes are dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMain9000Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; with true it would return
    // parent, and the ConstraintLayout cast in bind would hit the wrong view. Attaching happens
    // below, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main9000, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMain9000Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      // The lookups run in this fixed order and stop at the first null, so when both divider3 and
      // linearLayout are missing only divider3 is reported.
      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.etcr9000a_chart;
      LineChart etcr9000aChart = ViewBindings.findChildViewById(rootView, id);
      if (etcr9000aChart == null) {
        break missingId;
      }

      id = R.id.etcr9000a_chart_title;
      TextView etcr9000aChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (etcr9000aChartTitle == null) {
        break missingId;
      }

      // Resource ids here mix camelCase and snake_case names; each lookup must use the id exactly
      // as the layout declares it.
      id = R.id.etcr9000aClearAllDataBtn;
      Button etcr9000aClearAllDataBtn = ViewBindings.findChildViewById(rootView, id);
      if (etcr9000aClearAllDataBtn == null) {
        break missingId;
      }

      id = R.id.etcr9000aClearDataBtn;
      Button etcr9000aClearDataBtn = ViewBindings.findChildViewById(rootView, id);
      if (etcr9000aClearDataBtn == null) {
        break missingId;
      }

      id = R.id.etcr9000aCloseData;
      Button etcr9000aCloseData = ViewBindings.findChildViewById(rootView, id);
      if (etcr9000aCloseData == null) {
        break missingId;
      }

      id = R.id.etcr9000aDownPhotoBtn;
      Button etcr9000aDownPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (etcr9000aDownPhotoBtn == null) {
        break missingId;
      }

      id = R.id.etcr9000a_ele_image;
      ImageView etcr9000aEleImage = ViewBindings.findChildViewById(rootView, id);
      if (etcr9000aEleImage == null) {
        break missingId;
      }

      id = R.id.etcr9000aExitLookData;
      Button etcr9000aExitLookData = ViewBindings.findChildViewById(rootView, id);
      if (etcr9000aExitLookData == null) {
        break missingId;
      }

      id = R.id.etcr9000a_first_ll;
      LinearLayout etcr9000aFirstLl = ViewBindings.findChildViewById(rootView, id);
      if (etcr9000aFirstLl == null) {
        break missingId;
      }

      id = R.id.etcr9000aLookData;
      Button etcr9000aLookData = ViewBindings.findChildViewById(rootView, id);
      if (etcr9000aLookData == null) {
        break missingId;
      }

      id = R.id.etcr9000aModeFZ;
      Button etcr9000aModeFZ = ViewBindings.findChildViewById(rootView, id);
      if (etcr9000aModeFZ == null) {
        break missingId;
      }

      id = R.id.etcr9000aModeSS;
      Button etcr9000aModeSS = ViewBindings.findChildViewById(rootView, id);
      if (etcr9000aModeSS == null) {
        break missingId;
      }

      id = R.id.etcr9000a_recycler;
      RecyclerView etcr9000aRecycler = ViewBindings.findChildViewById(rootView, id);
      if (etcr9000aRecycler == null) {
        break missingId;
      }

      id = R.id.etcr9000a_recycler_ll;
      LinearLayout etcr9000aRecyclerLl = ViewBindings.findChildViewById(rootView, id);
      if (etcr9000aRecyclerLl == null) {
        break missingId;
      }

      id = R.id.etcr9000aShowDataTv;
      TextView etcr9000aShowDataTv = ViewBindings.findChildViewById(rootView, id);
      if (etcr9000aShowDataTv == null) {
        break missingId;
      }

      id = R.id.etcr9000a_title;
      LinearLayout etcr9000aTitle = ViewBindings.findChildViewById(rootView, id);
      if (etcr9000aTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Every local has passed its null check at this point; the remaining failure on this path is
      // a root that is not a ConstraintLayout.
      return new FragmentMain9000Binding((ConstraintLayout) rootView, divider3, divider4, divider5,
          etcr9000aChart, etcr9000aChartTitle, etcr9000aClearAllDataBtn, etcr9000aClearDataBtn,
          etcr9000aCloseData, etcr9000aDownPhotoBtn, etcr9000aEleImage, etcr9000aExitLookData,
          etcr9000aFirstLl, etcr9000aLookData, etcr9000aModeFZ, etcr9000aModeSS, etcr9000aRecycler,
          etcr9000aRecyclerLl, etcr9000aShowDataTv, etcr9000aTitle, linearLayout);
    }
    // Reached only by a break, so id is the lookup that returned null. For example, a missing
    // etcr9000a_recycler leaves id set to R.id.etcr9000a_recycler, and the exception message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
