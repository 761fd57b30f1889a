/*
 * Holds typed references to the four views of the activity_intro layout, which has a
 * RelativeLayout root. Callers either call inflate, which builds the tree and then calls bind, or
 * pass an existing tree to bind. bind looks up each view by id in a fixed order. It builds the
 * immutable holder only when all four are found; otherwise it throws, naming the first id it could
 * not find.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wang.avi.AVLoadingIndicatorView;
import com.lorrobex.localapp.R;
import com.lorrobex.localapp.adapters.CustomViewPager;

public final class ActivityIntroBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final LinearLayout dotsLayout;
    public final CustomViewPager introPager;
    public final AVLoadingIndicatorView progressIndicator;
    public final TextView skipButton;

    private ActivityIntroBinding(RelativeLayout rootView, LinearLayout dotsLayout,
            CustomViewPager introPager, AVLoadingIndicatorView progressIndicator,
            TextView skipButton) {
        this.rootView = rootView;
        this.dotsLayout = dotsLayout;
        this.introPager = introPager;
        this.progressIndicator = progressIndicator;
        this.skipButton = skipButton;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true: the parent only supplies layout
        // params, and the root is added by hand below. That addView needs a non-null parent, or it
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIntroBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Any failed lookup breaks past the return to the throw, with id still holding the id that
        // was not found. For example, if only intro_pager is missing, dotsLayout passes first and
        // the message names intro_pager.
        missingId: {
            id = R.id.dotsLayout;
            LinearLayout dotsLayout = rootView.findViewById(id);
            if (dotsLayout == null) {
                break missingId;
            }

            id = R.id.intro_pager;
            CustomViewPager introPager = rootView.findViewById(id);
            if (introPager == null) {
                break missingId;
            }

            id = R.id.progressIndicator;
            AVLoadingIndicatorView progressIndicator = rootView.findViewById(id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.skipButton;
            TextView skipButton = rootView.findViewById(id);
            if (skipButton == null) {
                break missingId;
            }

            // The cast comes only after all four lookups succeed. A root that is not a
            // RelativeLayout therefore throws ClassCastException, not the missing-view error.
            return new ActivityIntroBinding((RelativeLayout) rootView, dotsLayout, introPager,
                    progressIndicator, skipButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
