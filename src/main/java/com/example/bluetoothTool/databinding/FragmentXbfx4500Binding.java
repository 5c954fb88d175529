/*
 * Binds fifty child views of the fragment_xbfx4500 layout to typed final fields of one holder.
 * inflate builds the view tree and hands its root to bind. bind looks each required child up by id
 * in the same string order as the field list and stops at the first one missing, throwing with its
 * resource name. Otherwise it passes every view to the private constructor in that same order. The
 * views form two aberration text views, two MaterialButtons, twenty label and twenty rate views
 * indexed 2 through 21, a name view, a LoadingView, page buttons, a TabLayout and a TableRow.
 */
package com.example.bluetoothTool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothTool.R;
import com.example.bluetoothTool.component.LoadingView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentXbfx4500Binding implements ViewBinding {
  /**
   * Root handed to bind; getRoot returns it, and every public field below is a view found beneath
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * aberrationRate and aberrationRateName are both required by bind; removing either from the
   * layout needs matching changes to bind and the constructor.
   */
  @NonNull
  public final TextView aberrationRate;

  @NonNull
  public final TextView aberrationRateName;

  /**
   * Declared as MaterialButton, so the view at bar_btn must be a MaterialButton or subclass; a
   * plain Button there fails bind with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final MaterialButton barBtn;

  /**
   * The harmLabel fields run from index 2 to 21, twenty views, in string order, which puts
   * harmLabel10 through harmLabel19 ahead of harmLabel2; every index in that range must exist in
   * the layout.
   */
  @NonNull
  public final TextView harmLabel10;

  @NonNull
  public final TextView harmLabel11;

  @NonNull
  public final TextView harmLabel12;

  @NonNull
  public final TextView harmLabel13;

  @NonNull
  public final TextView harmLabel14;

  @NonNull
  public final TextView harmLabel15;

  @NonNull
  public final TextView harmLabel16;

  @NonNull
  public final TextView harmLabel17;

  @NonNull
  public final TextView harmLabel18;

  @NonNull
  public final TextView harmLabel19;

  @NonNull
  public final TextView harmLabel2;

  @NonNull
  public final TextView harmLabel20;

  @NonNull
  public final TextView harmLabel21;

  @NonNull
  public final TextView harmLabel3;

  @NonNull
  public final TextView harmLabel4;

  @NonNull
  public final TextView harmLabel5;

  @NonNull
  public final TextView harmLabel6;

  @NonNull
  public final TextView harmLabel7;

  @NonNull
  public final TextView harmLabel8;

  @NonNull
  public final TextView harmLabel9;

  /**
   * A single TextView outside the indexed groups, still required by bind.
   */
  @NonNull
  public final TextView harmName;

  /**
   * The harmRate fields match the harmLabel indexes 2 to 21 one for one, in the same string order,
   * so harmRate7 and harmLabel7 come from harm_rate7 and harm_label7.
   */
  @NonNull
  public final TextView harmRate10;

  @NonNull
  public final TextView harmRate11;

  @NonNull
  public final TextView harmRate12;

  @NonNull
  public final TextView harmRate13;

  @NonNull
  public final TextView harmRate14;

  @NonNull
  public final TextView harmRate15;

  @NonNull
  public final TextView harmRate16;

  @NonNull
  public final TextView harmRate17;

  @NonNull
  public final TextView harmRate18;

  @NonNull
  public final TextView harmRate19;

  @NonNull
  public final TextView harmRate2;

  @NonNull
  public final TextView harmRate20;

  @NonNull
  public final TextView harmRate21;

  @NonNull
  public final TextView harmRate3;

  @NonNull
  public final TextView harmRate4;

  @NonNull
  public final TextView harmRate5;

  @NonNull
  public final TextView harmRate6;

  @NonNull
  public final TextView harmRate7;

  @NonNull
  public final TextView harmRate8;

  @NonNull
  public final TextView harmRate9;

  /**
   * Must be the app's LoadingView class at loading_view, or the typed lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LoadingView loadingView;

  /**
   * nextPage and previousPage are typed as plain Button, so any Button subclass in the layout,
   * MaterialButton included, satisfies bind.
   */
  @NonNull
  public final Button nextPage;

  @NonNull
  public final Button previousPage;

  @NonNull
  public final TabLayout tabView;

  /**
   * Only the TableRow itself is held; any children it has are not bound here and must be reached
   * through it.
   */
  @NonNull
  public final TableRow tablePage;

  @NonNull
  public final MaterialButton waveButton;

  /**
   * Most parameters share the TextView type, so swapping two here or in the call in bind still
   * compiles and silently wires the wrong views; keep parameters, fields and that call in one
   * order.
   */
  private FragmentXbfx4500Binding(@NonNull FrameLayout rootView,
      @NonNull TextView aberrationRate, @NonNull TextView aberrationRateName,
      @NonNull MaterialButton barBtn, @NonNull TextView harmLabel10, @NonNull TextView harmLabel11,
      @NonNull TextView harmLabel12, @NonNull TextView harmLabel13, @NonNull TextView harmLabel14,
      @NonNull TextView harmLabel15, @NonNull TextView harmLabel16, @NonNull TextView harmLabel17,
      @NonNull TextView harmLabel18, @NonNull TextView harmLabel19, @NonNull TextView harmLabel2,
      @NonNull TextView harmLabel20, @NonNull TextView harmLabel21, @NonNull TextView harmLabel3,
      @NonNull TextView harmLabel4, @NonNull TextView harmLabel5, @NonNull TextView harmLabel6,
      @NonNull TextView harmLabel7, @NonNull TextView harmLabel8, @NonNull TextView harmLabel9,
      @NonNull TextView harmName, @NonNull TextView harmRate10, @NonNull TextView harmRate11,
      @NonNull TextView harmRate12, @NonNull TextView harmRate13, @NonNull TextView harmRate14,
      @NonNull TextView harmRate15, @NonNull TextView harmRate16, @NonNull TextView harmRate17,
      @NonNull TextView harmRate18, @NonNull TextView harmRate19, @NonNull TextView harmRate2,
      @NonNull TextView harmRate20, @NonNull TextView harmRate21, @NonNull TextView harmRate3,
      @NonNull TextView harmRate4, @NonNull TextView harmRate5, @NonNull TextView harmRate6,
      @NonNull TextView harmRate7, @NonNull TextView harmRate8, @NonNull TextView harmRate9,
      @NonNull LoadingView loadingView, @NonNull Button nextPage, @NonNull Button previousPage,
      @NonNull TabLayout tabView, @NonNull TableRow tablePage, @NonNull MaterialButton waveButton) {
    // All fields are final, so an instance never points at a different view; a new tree needs a
    // new bind.
    this.rootView = rootView;
    this.aberrationRate = aberrationRate;
    this.aberrationRateName = aberrationRateName;
    this.barBtn = barBtn;
    this.harmLabel10 = harmLabel10;
    this.harmLabel11 = harmLabel11;
    this.harmLabel12 = harmLabel12;
    this.harmLabel13 = harmLabel13;
    this.harmLabel14 = harmLabel14;
    this.harmLabel15 = harmLabel15;
    this.harmLabel16 = harmLabel16;
    this.harmLabel17 = harmLabel17;
    this.harmLabel18 = harmLabel18;
    this.harmLabel19 = harmLabel19;
    this.harmLabel2 = harmLabel2;
    this.harmLabel20 = harmLabel20;
    this.harmLabel21 = harmLabel21;
    this.harmLabel3 = harmLabel3;
    this.harmLabel4 = harmLabel4;
    this.harmLabel5 = harmLabel5;
    this.harmLabel6 = harmLabel6;
    this.harmLabel7 = harmLabel7;
    this.harmLabel8 = harmLabel8;
    this.harmLabel9 = harmLabel9;
    this.harmName = harmName;
    this.harmRate10 = harmRate10;
    this.harmRate11 = harmRate11;
    this.harmRate12 = harmRate12;
    this.harmRate13 = harmRate13;
    this.harmRate14 = harmRate14;
    this.harmRate15 = harmRate15;
    this.harmRate16 = harmRate16;
    this.harmRate17 = harmRate17;
    this.harmRate18 = harmRate18;
    this.harmRate19 = harmRate19;
    this.harmRate2 = harmRate2;
    this.harmRate20 = harmRate20;
    this.harmRate21 = harmRate21;
    this.harmRate3 = harmRate3;
    this.harmRate4 = harmRate4;
    this.harmRate5 = harmRate5;
    this.harmRate6 = harmRate6;
    this.harmRate7 = harmRate7;
    this.harmRate8 = harmRate8;
    this.harmRate9 = harmRate9;
    this.loadingView = loadingView;
    this.nextPage = nextPage;
    this.previousPage = previousPage;
    this.tabView = tabView;
    this.tablePage = tablePage;
    this.waveButton = waveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout on every call; the fields stay tied to this tree.
    return rootView;
  }

  @NonNull
  public static FragmentXbfx4500Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes have no container to size against, and the view
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXbfx4500Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds layout params from parent but returns the
    // layout's own root, which bind needs, rather than parent. Attachment is then done by hand,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_xbfx4500, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentXbfx4500Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookups follow the field list's order; the first null leaves the block with id holding the
    // id just tried, and later views go unchecked.
    missingId: {
      id = R.id.aberration_rate;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // for a non-ViewGroup root, so such a root is reported as missing aberration_rate. A view of
      // the wrong class at an id throws ClassCastException at the assignment instead.
      TextView aberrationRate = ViewBindings.findChildViewById(rootView, id);
      if (aberrationRate == null) {
        break missingId;
      }

      id = R.id.aberration_rate_name;
      TextView aberrationRateName = ViewBindings.findChildViewById(rootView, id);
      if (aberrationRateName == null) {
        break missingId;
      }

      id = R.id.bar_btn;
      MaterialButton barBtn = ViewBindings.findChildViewById(rootView, id);
      if (barBtn == null) {
        break missingId;
      }

      // harm_label10 is looked up before harm_label2 because the order follows field names as
      // strings; if both are absent, the exception names harm_label10.
      id = R.id.harm_label10;
      TextView harmLabel10 = ViewBindings.findChildViewById(rootView, id);
      if (harmLabel10 == null) {
        break missingId;
      }

      id = R.id.harm_label11;
      TextView harmLabel11 = ViewBindings.findChildViewById(rootView, id);
      if (harmLabel11 == null) {
        break missingId;
      }

      id = R.id.harm_label12;
      TextView harmLabel12 = ViewBindings.findChildViewById(rootView, id);
      if (harmLabel12 == null) {
        break missingId;
      }

      id = R.id.harm_label13;
      TextView harmLabel13 = ViewBindings.findChildViewById(rootView, id);
      if (harmLabel13 == null) {
        break missingId;
      }

      id = R.id.harm_label14;
      TextView harmLabel14 = ViewBindings.findChildViewById(rootView, id);
      if (harmLabel14 == null) {
        break missingId;
      }

      id = R.id.harm_label15;
      TextView harmLabel15 = ViewBindings.findChildViewById(rootView, id);
      if (harmLabel15 == null) {
        break missingId;
      }

      id = R.id.harm_label16;
      TextView harmLabel16 = ViewBindings.findChildViewById(rootView, id);
      if (harmLabel16 == null) {
        break missingId;
      }

      id = R.id.harm_label17;
      TextView harmLabel17 = ViewBindings.findChildViewById(rootView, id);
      if (harmLabel17 == null) {
        break missingId;
      }

      id = R.id.harm_label18;
      TextView harmLabel18 = ViewBindings.findChildViewById(rootView, id);
      if (harmLabel18 == null) {
        break missingId;
      }

      id = R.id.harm_label19;
      TextView harmLabel19 = ViewBindings.findChildViewById(rootView, id);
      if (harmLabel19 == null) {
        break missingId;
      }

      // harm_label2 comes after harm_label19, so its absence is only reported once labels 10
      // through 19 are all present.
      id = R.id.harm_label2;
      TextView harmLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (harmLabel2 == null) {
        break missingId;
      }

      id = R.id.harm_label20;
      TextView harmLabel20 = ViewBindings.findChildViewById(rootView, id);
      if (harmLabel20 == null) {
        break missingId;
      }

      id = R.id.harm_label21;
      TextView harmLabel21 = ViewBindings.findChildViewById(rootView, id);
      if (harmLabel21 == null) {
        break missingId;
      }

      id = R.id.harm_label3;
      TextView harmLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (harmLabel3 == null) {
        break missingId;
      }

      id = R.id.harm_label4;
      TextView harmLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (harmLabel4 == null) {
        break missingId;
      }

      id = R.id.harm_label5;
      TextView harmLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (harmLabel5 == null) {
        break missingId;
      }

      id = R.id.harm_label6;
      TextView harmLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (harmLabel6 == null) {
        break missingId;
      }

      id = R.id.harm_label7;
      TextView harmLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (harmLabel7 == null) {
        break missingId;
      }

      id = R.id.harm_label8;
      TextView harmLabel8 = ViewBindings.findChildViewById(rootView, id);
      if (harmLabel8 == null) {
        break missingId;
      }

      id = R.id.harm_label9;
      TextView harmLabel9 = ViewBindings.findChildViewById(rootView, id);
      if (harmLabel9 == null) {
        break missingId;
      }

      id = R.id.harm_name;
      TextView harmName = ViewBindings.findChildViewById(rootView, id);
      if (harmName == null) {
        break missingId;
      }

      // The rate lookups repeat the label order: 10 through 19, then 2, 20, 21, and 3 through 9.
      id = R.id.harm_rate10;
      TextView harmRate10 = ViewBindings.findChildViewById(rootView, id);
      if (harmRate10 == null) {
        break missingId;
      }

      id = R.id.harm_rate11;
      TextView harmRate11 = ViewBindings.findChildViewById(rootView, id);
      if (harmRate11 == null) {
        break missingId;
      }

      id = R.id.harm_rate12;
      TextView harmRate12 = ViewBindings.findChildViewById(rootView, id);
      if (harmRate12 == null) {
        break missingId;
      }

      id = R.id.harm_rate13;
      TextView harmRate13 = ViewBindings.findChildViewById(rootView, id);
      if (harmRate13 == null) {
        break missingId;
      }

      id = R.id.harm_rate14;
      TextView harmRate14 = ViewBindings.findChildViewById(rootView, id);
      if (harmRate14 == null) {
        break missingId;
      }

      id = R.id.harm_rate15;
      TextView harmRate15 = ViewBindings.findChildViewById(rootView, id);
      if (harmRate15 == null) {
        break missingId;
      }

      id = R.id.harm_rate16;
      TextView harmRate16 = ViewBindings.findChildViewById(rootView, id);
      if (harmRate16 == null) {
        break missingId;
      }

      id = R.id.harm_rate17;
      TextView harmRate17 = ViewBindings.findChildViewById(rootView, id);
      if (harmRate17 == null) {
        break missingId;
      }

      id = R.id.harm_rate18;
      TextView harmRate18 = ViewBindings.findChildViewById(rootView, id);
      if (harmRate18 == null) {
        break missingId;
      }

      id = R.id.harm_rate19;
      TextView harmRate19 = ViewBindings.findChildViewById(rootView, id);
      if (harmRate19 == null) {
        break missingId;
      }

      id = R.id.harm_rate2;
      TextView harmRate2 = ViewBindings.findChildViewById(rootView, id);
      if (harmRate2 == null) {
        break missingId;
      }

      id = R.id.harm_rate20;
      TextView harmRate20 = ViewBindings.findChildViewById(rootView, id);
      if (harmRate20 == null) {
        break missingId;
      }

      id = R.id.harm_rate21;
      TextView harmRate21 = ViewBindings.findChildViewById(rootView, id);
      if (harmRate21 == null) {
        break missingId;
      }

      id = R.id.harm_rate3;
      TextView harmRate3 = ViewBindings.findChildViewById(rootView, id);
      if (harmRate3 == null) {
        break missingId;
      }

      id = R.id.harm_rate4;
      TextView harmRate4 = ViewBindings.findChildViewById(rootView, id);
      if (harmRate4 == null) {
        break missingId;
      }

      id = R.id.harm_rate5;
      TextView harmRate5 = ViewBindings.findChildViewById(rootView, id);
      if (harmRate5 == null) {
        break missingId;
      }

      id = R.id.harm_rate6;
      TextView harmRate6 = ViewBindings.findChildViewById(rootView, id);
      if (harmRate6 == null) {
        break missingId;
      }

      id = R.id.harm_rate7;
      TextView harmRate7 = ViewBindings.findChildViewById(rootView, id);
      if (harmRate7 == null) {
        break missingId;
      }

      id = R.id.harm_rate8;
      TextView harmRate8 = ViewBindings.findChildViewById(rootView, id);
      if (harmRate8 == null) {
        break missingId;
      }

      id = R.id.harm_rate9;
      TextView harmRate9 = ViewBindings.findChildViewById(rootView, id);
      if (harmRate9 == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.next_page;
      Button nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }

      id = R.id.previous_page;
      Button previousPage = ViewBindings.findChildViewById(rootView, id);
      if (previousPage == null) {
        break missingId;
      }

      id = R.id.tab_view;
      TabLayout tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.table_page;
      TableRow tablePage = ViewBindings.findChildViewById(rootView, id);
      if (tablePage == null) {
        break missingId;
      }

      // The last lookup, so a missing wave_button is only reported when all forty-nine earlier
      // views are present.
      id = R.id.wave_button;
      MaterialButton waveButton = ViewBindings.findChildViewById(rootView, id);
      if (waveButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the cast needs a FrameLayout
      // root, otherwise ClassCastException is thrown after every lookup has passed.
      return new FragmentXbfx4500Binding((FrameLayout) rootView, aberrationRate, aberrationRateName,
          barBtn, harmLabel10, harmLabel11, harmLabel12, harmLabel13, harmLabel14, harmLabel15,
          harmLabel16, harmLabel17, harmLabel18, harmLabel19, harmLabel2, harmLabel20, harmLabel21,
          harmLabel3, harmLabel4, harmLabel5, harmLabel6, harmLabel7, harmLabel8, harmLabel9,
          harmName, harmRate10, harmRate11, harmRate12, harmRate13, harmRate14, harmRate15,
          harmRate16, harmRate17, harmRate18, harmRate19, harmRate2, harmRate20, harmRate21,
          harmRate3, harmRate4, harmRate5, harmRate6, harmRate7, harmRate8, harmRate9, loadingView,
          nextPage, previousPage, tabView, tablePage, waveButton);
    }
    // Example: if harm_rate5 is the first absent view, id still holds R.id.harm_rate5 and the
    // message ends with package:id/harm_rate5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
