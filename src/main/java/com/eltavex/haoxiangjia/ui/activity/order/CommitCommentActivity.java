/*
 * A screen that only sets its title for posting a comment and labels the right bar button as
 * submit; the back button finishes it and the submit handler is bound to that button.
 */
package com.eltavex.haoxiangjia.ui.activity.order;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.base.BaseMainActivity;

public class CommitCommentActivity extends BaseMainActivity {

    @BindView(R.id.bar_title)
    TextView bar_title;

    @BindView(R.id.bar_right)
    TextView bar_right;


    @OnClick(R.id.bar_back_LL)
    void back() {
        finish();
    }

    @OnClick(R.id.bar_right)
    void commit() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_comment);
        // Binding must run before initViews, which writes to the bound text views.
        ButterKnife.bind(this);

        initViews();
    }


    private void initViews() {
        bar_title.setText("发表评论");
        bar_right.setText("提交");
    }
}
