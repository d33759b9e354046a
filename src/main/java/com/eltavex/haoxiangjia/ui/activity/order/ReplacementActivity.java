/*
 * Shows the activity_replacement layout with no bound views or behavior of its own.
 */
package com.eltavex.haoxiangjia.ui.activity.order;

import android.os.Bundle;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.base.BaseMainActivity;

public class ReplacementActivity extends BaseMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacement);
    }
}
