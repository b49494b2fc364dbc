/*
 * Wraps the view tree of layout edit_profile and exposes twelve of its children (image, text,
 * edit-text and progress views) as typed final fields. inflate creates the tree and passes its
 * root to bind. bind finds each child by id in a fixed order and builds the binding only when all
 * twelve are present. Callers then work with those views through the fields instead of calling
 * findViewById again.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout edit_profile: holds the views its callers use, each a child of rootView.
 */
public final class EditProfileBinding implements ViewBinding {
  public final View rootView;

  public final ImageView ivUserImage;

  public final TextView tvChangePhoto;

  public final EditText etFirstName;

  public final EditText etLastName;

  public final EditText etAcademicInfo;

  /**
   * btnUpdate, updateButton and saveButton are three separate views, each found by its own id;
   * none is an alias of another.
   */
  public final TextView btnUpdate;

  public final TextView updateButton;

  public final TextView tvLanguage;

  public final TextView tvDarkMode;

  public final TextView saveButton;

  public final TextView resultText;

  /**
   * bind assigns the found view to this ContentLoadingProgressBar type, so a view with this id
   * whose class cannot be cast to it fails at that assignment.
   */
  public final ContentLoadingProgressBar progressLoader;

  /**
   * Public, so a binding can be built from views obtained some other way; unlike bind, it checks
   * nothing.
   */
  public EditProfileBinding(View rootView, ImageView ivUserImage, TextView tvChangePhoto, EditText etFirstName, EditText etLastName, EditText etAcademicInfo, TextView btnUpdate, TextView updateButton, TextView tvLanguage, TextView tvDarkMode, TextView saveButton, TextView resultText, ContentLoadingProgressBar progressLoader) {
    this.rootView = rootView;
    this.ivUserImage = ivUserImage;
    this.tvChangePhoto = tvChangePhoto;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etAcademicInfo = etAcademicInfo;
    this.btnUpdate = btnUpdate;
    this.updateButton = updateButton;
    this.tvLanguage = tvLanguage;
    this.tvDarkMode = tvDarkMode;
    this.saveButton = saveButton;
    this.resultText = resultText;
    this.progressLoader = progressLoader;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static EditProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent after inflation, so parent must then
   * be non-null; with false, adding the root is left to the caller.
   */
  public static EditProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditProfileBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // Lookups run in field order and stop at the first miss. With etLastName absent, id stays
    // R.id.etLastName, the break skips etAcademicInfo through progressLoader, and the message
    // below names etLastName's resource.
    missingId: {
      id = R.id.ivUserImage;
      ImageView ivUserImage = rootView.findViewById(id);
      if (ivUserImage == null) {
        break missingId;
      }
      id = R.id.tvChangePhoto;
      TextView tvChangePhoto = rootView.findViewById(id);
      if (tvChangePhoto == null) {
        break missingId;
      }
      id = R.id.etFirstName;
      EditText etFirstName = rootView.findViewById(id);
      if (etFirstName == null) {
        break missingId;
      }
      id = R.id.etLastName;
      EditText etLastName = rootView.findViewById(id);
      if (etLastName == null) {
        break missingId;
      }
      id = R.id.etAcademicInfo;
      EditText etAcademicInfo = rootView.findViewById(id);
      if (etAcademicInfo == null) {
        break missingId;
      }
      id = R.id.btnUpdate;
      TextView btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }
      id = R.id.updateButton;
      TextView updateButton = rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }
      id = R.id.tvLanguage;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }
      id = R.id.tvDarkMode;
      TextView tvDarkMode = rootView.findViewById(id);
      if (tvDarkMode == null) {
        break missingId;
      }
      id = R.id.saveButton;
      TextView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.resultText;
      TextView resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }
      id = R.id.progressLoader;
      ContentLoadingProgressBar progressLoader = rootView.findViewById(id);
      if (progressLoader == null) {
        break missingId;
      }
      // Reached only when all twelve lookups have succeeded, so no constructor argument is null.
      return new EditProfileBinding(rootView, ivUserImage, tvChangePhoto, etFirstName, etLastName, etAcademicInfo, btnUpdate, updateButton, tvLanguage, tvDarkMode, saveButton, resultText, progressLoader);
    }
    // Resolves id to its full resource name so the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
