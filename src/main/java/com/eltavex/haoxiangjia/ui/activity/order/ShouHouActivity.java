/*
 * Shows the activity_shou_hou layout; it extends AppCompatActivity directly, so none of
 * BaseMainActivity's behavior applies here.
 */
package com.eltavex.haoxiangjia.ui.activity.order;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.eltavex.haoxiangjia.R;

/**
 * 我的订单 - 售后
 */
public class ShouHouActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_hou);
    }


}
