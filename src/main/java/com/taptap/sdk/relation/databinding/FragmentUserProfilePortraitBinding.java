/*
 * Binds the portrait user-profile layout. inflate builds the view tree and hands it to bind, which
 * looks up the close icon, follow button and action container by id and wraps them with the
 * LinearLayout root. Callers then reach the views through the public fields instead of repeated
 * lookups. bind stops at the first required child it cannot find and throws, so a binding never
 * holds a missing view.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class FragmentUserProfilePortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView profileClose;

  @NonNull
  public final Button profileFollowButton;

  @NonNull
  public final LinearLayout profileUserActionContainer;

  private FragmentUserProfilePortraitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView profileClose, @NonNull Button profileFollowButton,
      @NonNull LinearLayout profileUserActionContainer) {
    this.rootView = rootView;
    this.profileClose = profileClose;
    this.profileFollowButton = profileFollowButton;
    this.profileUserActionContainer = profileUserActionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfilePortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfilePortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so layout params still come from parent while attaching
    // is done by the explicit addView below when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_user_profile_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfilePortraitBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first child that was not found,
    // giving a message such as Missing required view with ID: package:id/profile_follow_button.
    int id;
    missingId: {
      id = R.id.profile_close;
      ImageView profileClose = ViewBindings.findChildViewById(rootView, id);
      if (profileClose == null) {
        break missingId;
      }

      id = R.id.profile_follow_button;
      Button profileFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (profileFollowButton == null) {
        break missingId;
      }

      id = R.id.profile_user_action_container;
      LinearLayout profileUserActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserActionContainer == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so the layout's top element must be one.
      return new FragmentUserProfilePortraitBinding((LinearLayout) rootView, profileClose,
          profileFollowButton, profileUserActionContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
