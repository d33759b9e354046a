/*
 * Shows a paged list of comment entries, loading the first page on creation, reloading page 1 on
 * pull-down refresh and asking for the next page on pull-up. Every request parses its JSON reply
 * into NewsInfo, merges the rows into dataList and refills the adapter from the whole list.
 * Tapping a row opens NewsDetailsActivity with that row's id. PAGE is shared state that the
 * refresh and load-more listeners change before each request.
 */
package com.eltavex.haoxiangjia.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseMainActivity;
import com.eltavex.haoxiangjia.ctr.OrderController;
import com.eltavex.haoxiangjia.model.news.NewsInfo;
import com.eltavex.haoxiangjia.ui.activity.mine.NewsDetailsActivity;
import com.eltavex.haoxiangjia.ui.adapter.CommentListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentActivity extends BaseMainActivity implements SpringView.OnFreshListener {

    @BindView(R.id.bar_title)
    TextView bar_title;

    @BindView(R.id.bar_right)
    TextView bar_right;

    @BindView(R.id.comment_sv)
    SpringView comment_sv;

    @BindView(R.id.comment_lv)
    ListView comment_lv;

    /**
     * SIZE is the page size sent with every request; PAGE is the 1-based page index, reset to 1 on
     * refresh and advanced on load-more.
     */
    private int SIZE = 10; /*每页数量（默认10）*/
    private int PAGE = 1;

    private OrderController controller;
    /**
     * Holds every row loaded so far across pages; the adapter is refilled from it and item clicks
     * index into it.
     */
    private List<NewsInfo.DataBean> dataList;
    private CommentListAdapter commentListAdapter;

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
        setContentView(R.layout.activity_comment);
        // Binding must happen before initViews, which dereferences the bound fields.
        ButterKnife.bind(this);

        initViews();

        requestCommentInfo(SIZE, PAGE);
    }


    private void initViews() {
        bar_title.setText("订单评论");
        bar_right.setText("说明");

        controller = OrderController.getInstance();

        // This activity receives both the refresh and the load-more callbacks.
        comment_sv.setListener(this);
        //修改SpringView刷新头
        comment_sv.setHeader(new DefaultHeader(this));  //设置头
        comment_sv.setFooter(new DefaultFooter(this)); //设置尾巴

        dataList = new ArrayList<>();
        commentListAdapter = new CommentListAdapter(this, R.layout.item_comment_lv);
        comment_lv.setAdapter(commentListAdapter);
        // position indexes dataList directly, which lines up because renderViews hands the adapter
        // the full dataList in the same order.
        comment_lv.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, NewsDetailsActivity.class);
            intent.putExtra("id", dataList.get(position).getId());
            startActivity(intent);
        });
    }


    @Override
    public void onRefresh() {  // 下拉刷新
        PAGE = 1;
        requestCommentInfo(SIZE, PAGE);
    }

    @Override
    public void onLoadmore() {
        // With nothing loaded yet, load-more acts as a first load and asks for page 1 instead of
        // page 2.
        if (dataList.isEmpty()) {
            PAGE = 1;
            requestCommentInfo(SIZE, PAGE);
        } else {
            PAGE++;
            requestCommentInfo(SIZE, PAGE);
        }
    }


    /**
     * 请求评论列表
     */
    private void requestCommentInfo(int size, int page) {
        // Without a network connection only a toast is shown; no dialog is opened and no request
        // is sent. A pull is ended, and a load-more steps back to the page it came from.
        if (!NetworkUtil.isNetworkPass(this)) {
            ViewUtils.showToast(this, getString(R.string.sys_inet_dissconnected));
            if (page > 1) PAGE--;
            comment_sv.onFinishFreshAndLoad();
            return;
        }

        showDialog(getString(R.string.app_loading));

        HashMap params = new HashMap<>();

        // Size and page are appended as path segments, so the default first call ends in /10/1;
        // the params map is sent empty.
        controller.getNetworkData("https://www.shop.example/api/v2/comment/list/" + size + "/" + page, params, new NetworkCallBack<String>() {

            @Override
            public void onError(String error) {
                ViewUtils.showToast(CommentActivity.this, error);
                // A failed load-more steps back, so the next one asks for the same page again.
                if (page > 1) PAGE--;

                hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                // Indicators are stopped before parsing, so they are dismissed even when the reply
                // carries no data.
                hideLoading();

                NewsInfo commentInfo = new Gson().fromJson(result, NewsInfo.class);
                // A reply whose data is null leaves the list as it was.
                if (commentInfo.getData() != null) {
                    renderViews(commentInfo.getData());
                }
            }

            private void renderViews(List<NewsInfo.DataBean> dataBeans) {
                // page is the argument captured by this request: page 1 replaces the list and
                // later pages append, e.g. a refresh after 30 rows over three pages leaves only
                // the 10 new rows.
                if (page == 1 && !dataList.isEmpty()) {
                    dataList.clear();
                }
                dataList.addAll(dataBeans);

                commentListAdapter.replaceAll(dataList);
            }

            /**
             * 隐藏加载框
             */
            private void hideLoading() {
                disDialog();

                // The field is null after unbinding, so a reply arriving after that skips
                // finishing the refresh.
                if (comment_sv != null) comment_sv.onFinishFreshAndLoad();
            }
        });

        params.clear();
    }

}
