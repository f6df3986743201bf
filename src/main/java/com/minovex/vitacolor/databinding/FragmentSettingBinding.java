/*
 * Binds the views of the fragment_setting layout to typed fields, so callers can reach each view
 * without looking it up themselves. A caller either inflates the layout through one of the inflate
 * overloads, which hands the new root to bind, or passes an already inflated root straight to
 * bind. bind looks up 22 descendant views by id in a fixed order and stops at the first one that
 * is absent, throwing a NullPointerException that names its resource. A binding is built only when
 * every lookup succeeds, so every public field is non-null for the life of the object.
 */
package com.minovex.vitacolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovex.vitacolor.common.widgt.ItemSettingView;
import com.minovex.vitacolor.common.widgt.TitleBarLayout;
import com.vitastudio.color.paint.free.coloring.number.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, through the private constructor. An instance holds references and
 * nothing else, so the views stay part of the inflated hierarchy.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot, which narrows the return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ItemSettingView debug;

  /**
   * Typed as plain View, so the layout may put any view class under hide_line; notificationSplit
   * works the same way.
   */
  @NonNull
  public final View hideLine;

  @NonNull
  public final ItemSettingView llHiddenColored;

  @NonNull
  public final ItemSettingView llNotification;

  @NonNull
  public final LinearLayoutCompat llPart1;

  @NonNull
  public final LinearLayoutCompat llPart2;

  @NonNull
  public final LinearLayoutCompat llPart3;

  @NonNull
  public final LinearLayoutCompat llPart4;

  @NonNull
  public final LinearLayoutCompat llPartPurchase;

  @NonNull
  public final ItemSettingView llPolicy;

  @NonNull
  public final ItemSettingView llRateUs;

  @NonNull
  public final ItemSettingView llRemoveAd;

  @NonNull
  public final ItemSettingView llSoundEffect;

  @NonNull
  public final ItemSettingView llSwitchColor;

  @NonNull
  public final ItemSettingView llTermsOfService;

  @NonNull
  public final ItemSettingView llVibration;

  @NonNull
  public final View notificationSplit;

  @NonNull
  public final ItemSettingView shadowSelect;

  @NonNull
  public final AppCompatImageView themeBg;

  /**
   * R.id.title_nav is also bound in fragment_webview; each binding resolves the id only beneath
   * its own root, so the two never share a view.
   */
  @NonNull
  public final TitleBarLayout titleNav;

  @NonNull
  public final AppCompatTextView tvVer;

  /**
   * Only stores references. Every argument comes from bind, which has already null-checked each
   * view and cast the root.
   */
  private FragmentSettingBinding(@NonNull FrameLayout rootView,
                                 @NonNull ConstraintLayout clContent, @NonNull ItemSettingView debug,
                                 @NonNull View hideLine, @NonNull ItemSettingView llHiddenColored,
                                 @NonNull ItemSettingView llNotification,
                                 @NonNull LinearLayoutCompat llPart1,
                                 @NonNull LinearLayoutCompat llPart2,
                                 @NonNull LinearLayoutCompat llPart3,
                                 @NonNull LinearLayoutCompat llPart4,
                                 @NonNull LinearLayoutCompat llPartPurchase,
                                 @NonNull ItemSettingView llPolicy,
                                 @NonNull ItemSettingView llRateUs,
                                 @NonNull ItemSettingView llRemoveAd,
                                 @NonNull ItemSettingView llSoundEffect,
                                 @NonNull ItemSettingView llSwitchColor,
                                 @NonNull ItemSettingView llTermsOfService,
                                 @NonNull ItemSettingView llVibration,
                                 @NonNull View notificationSplit,
                                 @NonNull ItemSettingView shadowSelect,
                                 @NonNull AppCompatImageView themeBg, @NonNull TitleBarLayout titleNav,
                                 @NonNull AppCompatTextView tvVer) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.debug = debug;
    this.hideLine = hideLine;
    this.llHiddenColored = llHiddenColored;
    this.llNotification = llNotification;
    this.llPart1 = llPart1;
    this.llPart2 = llPart2;
    this.llPart3 = llPart3;
    this.llPart4 = llPart4;
    this.llPartPurchase = llPartPurchase;
    this.llPolicy = llPolicy;
    this.llRateUs = llRateUs;
    this.llRemoveAd = llRemoveAd;
    this.llSoundEffect = llSoundEffect;
    this.llSwitchColor = llSwitchColor;
    this.llTermsOfService = llTermsOfService;
    this.llVibration = llVibration;
    this.notificationSplit = notificationSplit;
    this.shadowSelect = shadowSelect;
    this.themeBg = themeBg;
    this.titleNav = titleNav;
    this.tvVer = tvVer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is the view bind needs; a given parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent ends in a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only once the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. Control never falls
    // out of the block's end, because its last statement returns.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported:
      // with ll_part3 absent, id holds R.id.ll_part3 at the break, and ll_part4 and every later
      // view are never searched.
      id = R.id.cl_content;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // the id; a view with this id but of another class fails with a ClassCastException at this
      // assignment instead of reaching the null check.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.debug;
      ItemSettingView debug = ViewBindings.findChildViewById(rootView, id);
      if (debug == null) {
        break missingId;
      }

      id = R.id.hide_line;
      View hideLine = ViewBindings.findChildViewById(rootView, id);
      if (hideLine == null) {
        break missingId;
      }

      id = R.id.ll_hidden_colored;
      ItemSettingView llHiddenColored = ViewBindings.findChildViewById(rootView, id);
      if (llHiddenColored == null) {
        break missingId;
      }

      id = R.id.ll_notification;
      ItemSettingView llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.ll_part1;
      LinearLayoutCompat llPart1 = ViewBindings.findChildViewById(rootView, id);
      if (llPart1 == null) {
        break missingId;
      }

      id = R.id.ll_part2;
      LinearLayoutCompat llPart2 = ViewBindings.findChildViewById(rootView, id);
      if (llPart2 == null) {
        break missingId;
      }

      id = R.id.ll_part3;
      LinearLayoutCompat llPart3 = ViewBindings.findChildViewById(rootView, id);
      if (llPart3 == null) {
        break missingId;
      }

      id = R.id.ll_part4;
      LinearLayoutCompat llPart4 = ViewBindings.findChildViewById(rootView, id);
      if (llPart4 == null) {
        break missingId;
      }

      id = R.id.ll_part_purchase;
      LinearLayoutCompat llPartPurchase = ViewBindings.findChildViewById(rootView, id);
      if (llPartPurchase == null) {
        break missingId;
      }

      id = R.id.ll_policy;
      ItemSettingView llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.ll_rate_us;
      ItemSettingView llRateUs = ViewBindings.findChildViewById(rootView, id);
      if (llRateUs == null) {
        break missingId;
      }

      id = R.id.ll_remove_ad;
      ItemSettingView llRemoveAd = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveAd == null) {
        break missingId;
      }

      id = R.id.ll_sound_effect;
      ItemSettingView llSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (llSoundEffect == null) {
        break missingId;
      }

      id = R.id.ll_switch_color;
      ItemSettingView llSwitchColor = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchColor == null) {
        break missingId;
      }

      id = R.id.ll_terms_of_service;
      ItemSettingView llTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (llTermsOfService == null) {
        break missingId;
      }

      id = R.id.ll_vibration;
      ItemSettingView llVibration = ViewBindings.findChildViewById(rootView, id);
      if (llVibration == null) {
        break missingId;
      }

      id = R.id.notification_split;
      View notificationSplit = ViewBindings.findChildViewById(rootView, id);
      if (notificationSplit == null) {
        break missingId;
      }

      id = R.id.shadow_select;
      ItemSettingView shadowSelect = ViewBindings.findChildViewById(rootView, id);
      if (shadowSelect == null) {
        break missingId;
      }

      id = R.id.theme_bg;
      AppCompatImageView themeBg = ViewBindings.findChildViewById(rootView, id);
      if (themeBg == null) {
        break missingId;
      }

      id = R.id.title_nav;
      TitleBarLayout titleNav = ViewBindings.findChildViewById(rootView, id);
      if (titleNav == null) {
        break missingId;
      }

      id = R.id.tv_ver;
      AppCompatTextView tvVer = ViewBindings.findChildViewById(rootView, id);
      if (tvVer == null) {
        break missingId;
      }

      // The FrameLayout cast of the root runs last, after all 22 lookups have passed; a root of
      // another class throws ClassCastException here.
      return new FragmentSettingBinding((FrameLayout) rootView, clContent, debug, hideLine,
          llHiddenColored, llNotification, llPart1, llPart2, llPart3, llPart4, llPartPurchase,
          llPolicy, llRateUs, llRemoveAd, llSoundEffect, llSwitchColor, llTermsOfService,
          llVibration, notificationSplit, shadowSelect, themeBg, titleNav, tvVer);
    }
    // getResourceName gives the full package:type/entry form of the id, for example a name ending
    // in id/tv_ver when tv_ver is the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes: the caller gets either a fully populated object or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
