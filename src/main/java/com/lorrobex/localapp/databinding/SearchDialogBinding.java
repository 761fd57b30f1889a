/*
 * Holds typed references to the search_dialog layout: a RelativeLayout root with a header, a
 * RecyclerView and a TextView. bind looks up the header, the RecyclerView and the TextView in that
 * order, and it reuses the root for searchResultsLayoutId instead of searching for it. The first
 * missing child ends the sequence and is reported by resource name in a NullPointerException. Both
 * inflate overloads create the hierarchy from R.layout.search_dialog and pass the root to bind.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrobex.localapp.R;

public final class SearchDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout searchHeader;

  /**
   * This is the root view itself, the same object getRoot returns, exposed under a field name of
   * its own.
   */
  @NonNull
  public final RelativeLayout searchResultsLayoutId;

  @NonNull
  public final RecyclerView searchResultsRecyclerView;

  @NonNull
  public final TextView searchResultsTextView;

  private SearchDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout searchHeader, @NonNull RelativeLayout searchResultsLayoutId,
      @NonNull RecyclerView searchResultsRecyclerView, @NonNull TextView searchResultsTextView) {
    this.rootView = rootView;
    this.searchHeader = searchHeader;
    this.searchResultsLayoutId = searchResultsLayoutId;
    this.searchResultsRecyclerView = searchResultsRecyclerView;
    this.searchResultsTextView = searchResultsTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params. When
    // attachToParent is true, the next lines add the view by hand and need a non-null parent.
    View root = inflater.inflate(R.layout.search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_header;
      RelativeLayout searchHeader = rootView.findViewById(id);
      if (searchHeader == null) {
        break missingId;
      }

      // This cast comes after the header lookup, so a missing header is reported before a wrong
      // root type would throw ClassCastException.
      RelativeLayout searchResultsLayoutId = (RelativeLayout) rootView;

      id = R.id.search_results_recyclerView;
      RecyclerView searchResultsRecyclerView = rootView.findViewById(id);
      if (searchResultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_results_textView;
      TextView searchResultsTextView = rootView.findViewById(id);
      if (searchResultsTextView == null) {
        break missingId;
      }

      return new SearchDialogBinding((RelativeLayout) rootView, searchHeader, searchResultsLayoutId,
          searchResultsRecyclerView, searchResultsTextView);
    }
    // If, for example, search_results_textView is absent, id was last assigned that value, so the
    // message names it even though the RecyclerView was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
