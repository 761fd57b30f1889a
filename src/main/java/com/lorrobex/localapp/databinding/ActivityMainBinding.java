/*
 * Binds the activity_main layout, whose root is a DrawerLayout, into typed fields. These are a
 * bottom navigation bar, a navigation drawer menu, a relative layout and a nested binding for an
 * included layout. inflate builds the tree and defers to bind. bind resolves each view by id in
 * order and reuses the root itself as the drawer. It throws, naming the first id it cannot find.
 */
package com.lorrobex.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.lorrobex.localapp.R;

public final class ActivityMainBinding implements ViewBinding {
    private final DrawerLayout rootView;

    public final BottomNavigationView bottomNavView;
    /**
     * Holds the same DrawerLayout instance as rootView, because bind passes the cast root for
     * both.
     */
    public final DrawerLayout drawer;
    public final NavigationView hamburgerMenu;
    public final RelativeLayout mainRelativeLayout;
    /**
     * Nested binding made from the view found under nav_main_layout, not a raw view.
     */
    public final NavMainBinding navMainLayout;

    private ActivityMainBinding(DrawerLayout rootView, BottomNavigationView bottomNavView,
                                DrawerLayout drawer, NavigationView hamburgerMenu,
                                RelativeLayout mainRelativeLayout, NavMainBinding navMainLayout
    ) {
        this.rootView = rootView;
        this.bottomNavView = bottomNavView;
        this.drawer = drawer;
        this.hamburgerMenu = hamburgerMenu;
        this.mainRelativeLayout = mainRelativeLayout;
        this.navMainLayout = navMainLayout;
    }

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; the root is attached by the addView
        // below. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.bottom_nav_view;
            BottomNavigationView bottomNavView = rootView.findViewById(id);
            if (bottomNavView == null) {
                break missingId;
            }

            // The drawer is not looked up: it is the root itself, cast to DrawerLayout, so id is
            // not updated here. A root of any other type throws ClassCastException at this step,
            // after bottom_nav_view was already found.
            DrawerLayout drawer = (DrawerLayout) rootView;

            id = R.id.hamburger_menu;
            NavigationView hamburgerMenu = rootView.findViewById(id);
            if (hamburgerMenu == null) {
                break missingId;
            }

            id = R.id.main_relative_layout;
            RelativeLayout mainRelativeLayout = rootView.findViewById(id);
            if (mainRelativeLayout == null) {
                break missingId;
            }

            id = R.id.nav_main_layout;
            View navMainLayout = rootView.findViewById(id);
            if (navMainLayout == null) {
                break missingId;
            }
            // The included view is handed to NavMainBinding.bind. Any exception raised there
            // propagates out of this bind unchanged.
            NavMainBinding binding_navMainLayout = NavMainBinding.bind(navMainLayout);

            return new ActivityMainBinding(drawer, bottomNavView, drawer, hamburgerMenu,
                    mainRelativeLayout, binding_navMainLayout);
        }
        // Reached only through a break, so id names the first missing view. If bottom_nav_view is
        // absent, for example, hamburger_menu is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
