/*
 * Base for dashboard activities; subclasses decide whether the action bar is hidden and whether a
 * content ad is shown. When the bar is visible, onCreate resolves selectedIndex by matching this
 * class's name against package-prefixed entries of getActivityClasses(). The options menu gains a
 * share item, which starts the intent built by FeatureFlags. Every other item goes first to
 * AppConfig.handleMenuItem and then to the superclass. onDestroy clears the background image's
 * drawables and drops the reference.
 */
package com.mivorio.dev660614.app799215;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends MivorioRecyclerActivity
{
    /**
     * -1 means unresolved or not found among getActivityClasses().
     */
    int selectedIndex = -1;

    private ImageView backgroundImage;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (hideActionBar())
        {
            ActionBar ab = getSupportActionBar();
            if (ab != null)
            {
                ab.hide();
            }
        }
        else if (selectedIndex == -1)
        {
            int index = -1;
            String[] activities = getActivityClasses();
            String className = this.getClass().getName();
            String pkg = this.getPackageName() + ".";
            // Example: with package p and an entry "Home", the class p.Home gets that entry's
            // index; if nothing matches, the index stays -1.
            for (int i = 0, size = activities.length; i < size; i++)
            {
                if (className.equals(pkg + activities[i]))
                {
                    index = i;
                    break;
                }
            }
            selectedIndex = index;
        }

        if (showContentAd())
        {
            LinearLayout container = (LinearLayout)findViewById(R.id.contentAdLayout);
            AdBannerHelper.showBanner(this, container, AdConfig.Placement.CONTENT);
        }
        // Runs whether or not a content ad was placed.
        AdBannerHelper.refreshBanners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        if (inflater != null)
        {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }

        // Added after inflation, so it comes after the inflated items; it always shows as an
        // action.
        final MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
        if (item != null)
        {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            item.setIcon(R.drawable.ic_share_black_24dp);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onDestroy()
    {
        super.onDestroy();
        // Null-checked because the field may never have been set, or was already cleared.
        if (this.backgroundImage != null)
        {
            this.backgroundImage.setImageDrawable(null);
            this.backgroundImage.setBackgroundDrawable(null);
            this.backgroundImage = null;
        }
    }

    protected abstract boolean hideActionBar();

    protected abstract boolean showContentAd();

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only items that neither the share case nor AppConfig handle take the superclass's
        // result.
        boolean result = true;
        switch (item.getItemId())
        {
            case R.id.share:
                Intent intent = FeatureFlags.createShareIntent(this);
                startActivity(intent);
                break;
            default:
                if (!AppConfig.handleMenuItem(this, item))
                {
                    result = super.onOptionsItemSelected(item);
                }
        }

        return result;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }
}
