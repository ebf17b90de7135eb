package com.mivorio.dev660614.app799215;

import android.os.Bundle;

/**
 * Base of list screens: the screen is set up as soon as it is created.
 */
public abstract class MivorioRecyclerActivity extends MivorioActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity();
    }
}
