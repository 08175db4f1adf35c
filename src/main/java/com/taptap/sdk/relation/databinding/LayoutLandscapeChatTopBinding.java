/*
 * Wraps the landscape chat top-bar layout so callers reach its title text, more button, mute icon
 * and title container as typed fields instead of looking them up. Either inflate the layout
 * through inflate, which finishes by calling bind, or pass an already inflated root straight to
 * bind. bind resolves each child id in turn and fails with the resource name of the first id it
 * cannot find, so a binding object exists only when every child view is present.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

/**
 * Holds the root and the four looked-up children; every field is final and set once in the private
 * constructor, so the static bind method is the only way to build one.
 */
public final class LayoutLandscapeChatTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView landscapeChatFriendName;

  @NonNull
  public final AppCompatImageView landscapeChatMore;

  @NonNull
  public final ImageView landscapeChatMute;

  @NonNull
  public final LinearLayout landscapeChatTitleContainer;

  /**
   * Refers to the same object as rootView, because bind reuses the cast root instead of looking up
   * a child.
   */
  @NonNull
  public final ConstraintLayout landscapeFriendsListTop;

  private LayoutLandscapeChatTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView landscapeChatFriendName, @NonNull AppCompatImageView landscapeChatMore,
      @NonNull ImageView landscapeChatMute, @NonNull LinearLayout landscapeChatTitleContainer,
      @NonNull ConstraintLayout landscapeFriendsListTop) {
    this.rootView = rootView;
    this.landscapeChatFriendName = landscapeChatFriendName;
    this.landscapeChatMore = landscapeChatMore;
    this.landscapeChatMute = landscapeChatMute;
    this.landscapeChatTitleContainer = landscapeChatTitleContainer;
    this.landscapeFriendsListTop = landscapeFriendsListTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandscapeChatTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandscapeChatTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view itself afterwards; parent may be
    // null only when attachToParent is false, otherwise parent.addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_landscape_chat_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandscapeChatTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found,
    // for the error message.
    missingId: {
      id = R.id.landscape_chat_friend_name;
      TextView landscapeChatFriendName = ViewBindings.findChildViewById(rootView, id);
      if (landscapeChatFriendName == null) {
        break missingId;
      }

      id = R.id.landscape_chat_more;
      AppCompatImageView landscapeChatMore = ViewBindings.findChildViewById(rootView, id);
      if (landscapeChatMore == null) {
        break missingId;
      }

      id = R.id.landscape_chat_mute;
      ImageView landscapeChatMute = ViewBindings.findChildViewById(rootView, id);
      if (landscapeChatMute == null) {
        break missingId;
      }

      id = R.id.landscape_chat_title_container;
      LinearLayout landscapeChatTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (landscapeChatTitleContainer == null) {
        break missingId;
      }

      // The root itself plays this role; rootView must be a ConstraintLayout or the casts here
      // throw ClassCastException.
      ConstraintLayout landscapeFriendsListTop = (ConstraintLayout) rootView;

      return new LayoutLandscapeChatTopBinding((ConstraintLayout) rootView,
          landscapeChatFriendName, landscapeChatMore, landscapeChatMute,
          landscapeChatTitleContainer, landscapeFriendsListTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
