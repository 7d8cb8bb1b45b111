/*
 * Gives typed access to the views of the edit profile activity layout: text fields, image views, a
 * Compose host, input containers, a placeholder and the scrolling content. Callers either inflate
 * the layout, which passes the new root on to bind, or bind a root they already hold. bind checks
 * twenty-four required ids in a fixed order and builds the holder only if all are found. Otherwise
 * it throws a NullPointerException naming the first absent id. The root itself also fills the
 * coordinatorLayout field, so no lookup is made for that one.
 */
package com.m360.android.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.m360.android.design.input.LabelInputLayout;
import com.m360.android.design.list.PlaceholderView;
import com.m360.android.profile.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final View bannerOverlay;

  @NonNull
  public final EditText biography;

  @NonNull
  public final ImageView changeBanner;

  @NonNull
  public final Button changePassword;

  @NonNull
  public final ImageView changePortrait;

  @NonNull
  public final ComposeView composeViewForBanner;

  @NonNull
  public final EditText contactLinkedin;

  @NonNull
  public final EditText contactPhone;

  @NonNull
  public final EditText contactTwitter;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText email;

  @NonNull
  public final LabelInputLayout emailContainer;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText job;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final EditText organization;

  @NonNull
  public final PlaceholderView placeholder;

  @NonNull
  public final RoundedImageView portrait;

  @NonNull
  public final RoundedImageView portraitOverlay;

  @NonNull
  public final Space portraitSpace;

  @NonNull
  public final EditText username;

  @NonNull
  public final LabelInputLayout usernameContainer;

  private ActivityEditProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView back,
      @NonNull ImageView banner, @NonNull View bannerOverlay, @NonNull EditText biography,
      @NonNull ImageView changeBanner, @NonNull Button changePassword,
      @NonNull ImageView changePortrait, @NonNull ComposeView composeViewForBanner,
      @NonNull EditText contactLinkedin, @NonNull EditText contactPhone,
      @NonNull EditText contactTwitter, @NonNull ScrollView content,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull EditText email,
      @NonNull LabelInputLayout emailContainer, @NonNull EditText firstName, @NonNull EditText job,
      @NonNull EditText lastName, @NonNull EditText organization,
      @NonNull PlaceholderView placeholder, @NonNull RoundedImageView portrait,
      @NonNull RoundedImageView portraitOverlay, @NonNull Space portraitSpace,
      @NonNull EditText username, @NonNull LabelInputLayout usernameContainer) {
    this.rootView = rootView;
    this.back = back;
    this.banner = banner;
    this.bannerOverlay = bannerOverlay;
    this.biography = biography;
    this.changeBanner = changeBanner;
    this.changePassword = changePassword;
    this.changePortrait = changePortrait;
    this.composeViewForBanner = composeViewForBanner;
    this.contactLinkedin = contactLinkedin;
    this.contactPhone = contactPhone;
    this.contactTwitter = contactTwitter;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
    this.email = email;
    this.emailContainer = emailContainer;
    this.firstName = firstName;
    this.job = job;
    this.lastName = lastName;
    this.organization = organization;
    this.placeholder = placeholder;
    this.portrait = portrait;
    this.portraitOverlay = portraitOverlay;
    this.portraitSpace = portraitSpace;
    this.username = username;
    this.usernameContainer = usernameContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root takes no layout params from a parent and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, so the parent only supplies layout params and
    // inflate returns the layout's own root instead of the parent; attaching happens by hand
    // below.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Any break leaves this block with id still set to the lookup that failed and skips the
    // return, so control reaches the error path; later ids are never checked, and only the first
    // absent one is reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerOverlay;
      View bannerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bannerOverlay == null) {
        break missingId;
      }

      id = R.id.biography;
      EditText biography = ViewBindings.findChildViewById(rootView, id);
      if (biography == null) {
        break missingId;
      }

      id = R.id.changeBanner;
      ImageView changeBanner = ViewBindings.findChildViewById(rootView, id);
      if (changeBanner == null) {
        break missingId;
      }

      // The id keeps its snake_case name, so an error here reports the resource name ending in
      // id/change_password rather than the field's camelCase name.
      id = R.id.change_password;
      Button changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.changePortrait;
      ImageView changePortrait = ViewBindings.findChildViewById(rootView, id);
      if (changePortrait == null) {
        break missingId;
      }

      id = R.id.composeViewForBanner;
      ComposeView composeViewForBanner = ViewBindings.findChildViewById(rootView, id);
      if (composeViewForBanner == null) {
        break missingId;
      }

      id = R.id.contact_linkedin;
      EditText contactLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (contactLinkedin == null) {
        break missingId;
      }

      id = R.id.contact_phone;
      EditText contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.contact_twitter;
      EditText contactTwitter = ViewBindings.findChildViewById(rootView, id);
      if (contactTwitter == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Cast instead of looked up, so it can never trigger the missing-id path; if the root is not
      // a CoordinatorLayout this throws ClassCastException here, after the first twelve lookups
      // have passed and before email is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      LabelInputLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.job;
      EditText job = ViewBindings.findChildViewById(rootView, id);
      if (job == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.organization;
      EditText organization = ViewBindings.findChildViewById(rootView, id);
      if (organization == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.portrait;
      // portrait and portraitOverlay are separate required lookups of the same type, so a layout
      // holding only one of them fails at the other.
      RoundedImageView portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.portraitOverlay;
      RoundedImageView portraitOverlay = ViewBindings.findChildViewById(rootView, id);
      if (portraitOverlay == null) {
        break missingId;
      }

      id = R.id.portraitSpace;
      Space portraitSpace = ViewBindings.findChildViewById(rootView, id);
      if (portraitSpace == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.usernameContainer;
      LabelInputLayout usernameContainer = ViewBindings.findChildViewById(rootView, id);
      if (usernameContainer == null) {
        break missingId;
      }

      // The root is cast again here and the same object goes in twice, once as rootView and once
      // as coordinatorLayout.
      return new ActivityEditProfileBinding((CoordinatorLayout) rootView, back, banner,
          bannerOverlay, biography, changeBanner, changePassword, changePortrait,
          composeViewForBanner, contactLinkedin, contactPhone, contactTwitter, content,
          coordinatorLayout, email, emailContainer, firstName, job, lastName, organization,
          placeholder, portrait, portraitOverlay, portraitSpace, username, usernameContainer);
    }
    // For example, if first_name is absent but every earlier id was found, id holds
    // R.id.first_name and the message ends with the resource name id/first_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
