/*
 * Hosts one fragment, named by its class, inside a generic activity. Callers describe the
 * fragment, its arguments, layout, title and request code with PropertiesBuilder, whose build
 * fills in a default layout. Properties.buildIntent packs these values into intent extras under
 * the EXTRA_ keys, and launch starts the activity. onCreate reads the same extras back, inflates
 * the layout, makes the toolbar's navigation finish the activity, and on first creation puts the
 * fragment into R.id.fragmentContainer.
 */
package com.fennotix.framework.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.fennotix.framework.R;

public class FragmentContainerActivity extends BaseActivity {
    /**
     * Keys shared by buildIntent and onCreate; renaming one side only would silently drop that
     * value.
     */
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_ARGUMENT = "args";
    static final String EXTRA_FRAGMENT = "fragmentName";
    static final String EXTRA_LAYOUT = "mLayoutId";


    public static void launch(Activity from, Properties properties) {
        Intent intent = properties.buildIntent(from);
        // -1 is the builder's default and means no result is wanted; any other value, including 0,
        // starts the activity for a result.
        if (properties.getRequestCode() != -1) {
            from.startActivityForResult(intent, properties.getRequestCode());
        } else {
            from.startActivity(intent);
        }
    }

    public static void launch(Fragment from, Properties properties) {
        Intent intent = properties.buildIntent(from);
        if (properties.getRequestCode() != -1) {
            from.startActivityForResult(intent, properties.getRequestCode());
        } else {
            from.startActivity(intent);
        }
    }

    public static void launch(Fragment from, Class<? extends Fragment> clazz,
                              Bundle bundle) {
        // Passes request code 0, not -1, so this overload and the class-only Fragment overload
        // that calls it always start for a result with code 0.
        launch(from, clazz, bundle, 0);
    }

    public static void launch(Fragment from, Class<? extends Fragment> clazz,
                              Bundle bundle, int requestCode) {
        Properties properties = new PropertiesBuilder(clazz).setArgs(bundle)
                .setRequestCode(requestCode)
                .build();
        launch(from, properties);
    }

    public static void launch(Fragment from, Class<? extends Fragment> clazz) {
        launch(from, clazz, null);
    }

    public static void launch(Activity from, Class<? extends Fragment> clazz,
                              String title) {
        // The builder's default request code of -1 applies here and below, so the Activity
        // overloads start without expecting a result.
        Properties properties = new PropertiesBuilder(clazz).setTitle(title)
                .build();
        launch(from, properties);
    }

    public static void launch(Activity from, Class<? extends Fragment> clazz) {
        Properties properties = new PropertiesBuilder(clazz).build();
        launch(from, properties);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the class name there is nothing to show, so creation fails at once.
        String fragment = getIntent().getStringExtra(EXTRA_FRAGMENT);
        if (fragment == null) {
            throw new IllegalStateException("fragment not found!");
        }

        // The fallback of 0 applies only when the extra is absent. Intents built from
        // PropertiesBuilder.build carry the layout chosen there.
        int mLayoutId = getIntent().getIntExtra(EXTRA_LAYOUT, 0);
        setContentView(mLayoutId);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // Toolbar setup, including the title, runs only when getToolBar returns one. With no
        // toolbar, the title extra is ignored.
        Toolbar toolbar = getToolBar();
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The navigation icon closes this activity rather than navigating to a parent.
                    finish();
                }
            });

            // Set as the activity title: onPostCreate hands the activity title to the support
            // action bar, which would overwrite a title set on the toolbar directly.
            if (title != null) {
                setTitle(title);
            }
        }
        // On re-creation the fragment manager restores the earlier fragment itself, so adding
        // another one here would stack a duplicate.
        if (savedInstanceState == null) {
            // Instantiation by name needs a public no-argument constructor on the named class.
            Fragment target = Fragment.instantiate(this, fragment);
            Bundle args = getIntent().getBundleExtra(EXTRA_ARGUMENT);
            // With no args, the fragment's arguments stay unset and getArguments returns null
            // there.
            if (args != null) {
                target.setArguments(args);
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, target)
                    .commit();
        }

    }

    /**
     * Launch description read by buildIntent. withToolbar is not sent in the intent; it matters
     * only to the layout choice in build. The single-argument constructor leaves the request code
     * and layout at 0.
     */
    public static class Properties {
        private Bundle args;
        private Class<? extends Fragment> clazz;
        private boolean withToolbar;
        private int mLayoutId;
        private int requestCode;
        private String title;

        Properties(Class<? extends Fragment> clazz) {
            this.clazz = clazz;
        }

        Properties(Class<? extends Fragment> clazz, Bundle args,
                   boolean withToolbar, int mLayoutId, int requestCode, String title) {
            this.args = args;
            this.clazz = clazz;
            this.withToolbar = withToolbar;
            this.mLayoutId = mLayoutId;
            this.requestCode = requestCode;
            this.title = title;
        }


        public Bundle getArgs() {
            return args;
        }

        public void setArgs(Bundle args) {
            this.args = args;
        }

        public Class<? extends Fragment> getClazz() {
            return clazz;
        }

        public void setClazz(Class<? extends Fragment> clazz) {
            this.clazz = clazz;
        }

        public boolean isWithToolbar() {
            return withToolbar;
        }

        public void setWithToolbar(boolean withToolbar) {
            this.withToolbar = withToolbar;
        }

        public int getLayoutId() {
            return mLayoutId;
        }

        public void setLayoutId(int mLayoutId) {
            this.mLayoutId = mLayoutId;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public void setRequestCode(int requestCode) {
            this.requestCode = requestCode;
        }

        protected Intent buildIntent(Activity from) {
            Intent intent = new Intent(from, FragmentContainerActivity.class);
            // A null args or title is stored as a null extra, which onCreate reads back as null
            // and skips.
            intent.putExtra(EXTRA_ARGUMENT, args);
            intent.putExtra(EXTRA_LAYOUT, mLayoutId);
            // Only the class name travels; onCreate re-creates the fragment from it by reflection.
            // A null clazz would throw here, which build prevents.
            intent.putExtra(EXTRA_FRAGMENT, clazz.getName());
            intent.putExtra(EXTRA_TITLE, title);
            return intent;
        }

        protected Intent buildIntent(Fragment from) {
            // The fragment must be attached, since its host activity supplies the context.
            Intent intent = new Intent(from.getActivity(), FragmentContainerActivity.class);
            intent.putExtra(EXTRA_ARGUMENT, args);
            intent.putExtra(EXTRA_LAYOUT, mLayoutId);
            intent.putExtra(EXTRA_FRAGMENT, clazz.getName());
            intent.putExtra(EXTRA_TITLE, title);
            return intent;
        }
    }

    /**
     * Defaults are withToolbar true and request code -1, so a bare build gets the toolbar layout
     * and launches without a result.
     */
    public static class PropertiesBuilder {
        private Bundle args;
        private Class<? extends Fragment> clazz;
        private boolean withToolbar = true;
        private int mLayoutId;
        private int requestCode = -1;
        private String title;

        public PropertiesBuilder(Class<? extends Fragment> clazz) {
            this.clazz = clazz;
        }

        public PropertiesBuilder setArgs(Bundle args) {
            this.args = args;
            return this;
        }

        public PropertiesBuilder setClazz(Class<? extends Fragment> clazz) {
            this.clazz = clazz;
            return this;
        }

        public PropertiesBuilder setWithToolbar(boolean withToolbar) {
            this.withToolbar = withToolbar;
            return this;
        }

        public PropertiesBuilder setLayoutId(int mLayoutId) {
            this.mLayoutId = mLayoutId;
            return this;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public PropertiesBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public PropertiesBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Properties build() {
            // Checked here because buildIntent calls clazz.getName().
            if (clazz == null) {
                throw new NullPointerException("Target fragment can`t be null");
            }
            // A layout of 0 means none was chosen. With the defaults this picks
            // activity_fragment_toolbar, and after setWithToolbar(false) it picks
            // activity_fragment_non_toolbar. The choice is written back to the builder, so
            // changing withToolbar before a second build does not change its layout. An explicit
            // setLayoutId keeps its value whatever withToolbar says.
            if (mLayoutId == 0) {
                mLayoutId = withToolbar ? R.layout.activity_fragment_toolbar
                        : R.layout.activity_fragment_non_toolbar;
            }
            return new Properties(clazz, args, withToolbar,
                    mLayoutId, requestCode, title);
        }
    }

    /**
     * A plain ProgressDialog bound to this activity, with no message or options set.
     */
    public Dialog createProgressDialog() {
        return new ProgressDialog(this);
    }
}
