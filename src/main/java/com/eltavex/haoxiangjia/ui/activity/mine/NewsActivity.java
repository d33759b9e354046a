/*
 * Lists the user's messages with pull-to-refresh and load-more, shows the stored user name and
 * avatar, and opens a detail screen for a tapped row. onResume and onRefresh request page 1, while
 * onLoadmore requests the next page. All three go through requestUserNewsInfo, whose callback
 * renders into the shared dataList. The caller sets flush before the request, and the callback
 * uses it to decide between clearing the list (0) and keeping it for appending (1). PAGE tracks
 * the last requested page, or the one before it after a failed load-more. The total and unread
 * counts are recomputed from the whole list on every response.
 */
package com.eltavex.haoxiangjia.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.GlideCircleWithBorder;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseMainActivity;
import com.eltavex.haoxiangjia.ctr.NewsController;
import com.eltavex.haoxiangjia.model.news.NewsInfo;
import com.eltavex.haoxiangjia.ui.adapter.NewsListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsActivity extends BaseMainActivity implements SpringView.OnFreshListener {

    @BindView(R.id.news_SpringView)
    SpringView news_SpringView;
    @BindView(R.id.news_userHeadImg)
    ImageView news_userImg;
    @BindView(R.id.news_userName)
    TextView news_userName;
    @BindView(R.id.news_num)
    TextView news_num;
    @BindView(R.id.news_readNum)
    TextView news_readNum;
    @BindView(R.id.news_Lv)
    ListView news_Lv;

    /**
     * SIZE is the page size and PAGE the current page number, both appended to the request path.
     * PAGE starts at 1.
     */
    private  int SIZE = 10;
    private  int PAGE = 1;
    /**
     * A value of 0 means the next response replaces the list, and 1 means it is added to the list.
     * The value is only read when a response arrives, so the most recent caller's setting applies.
     */
    private  int flush = 1;
    private NewsController controller;
    /**
     * Backing list for counts and item clicks. The adapter is given its contents after each
     * response, and a click position is looked up here.
     */
    private List<NewsInfo.DataBean> dataList;
    private NewsListAdapter newsListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        showToolBar(true, this, 2, "消息中心", "");
        controller = NewsController.getInstance();
        news_SpringView.setListener(this);
        news_SpringView.setHeader(new DefaultHeader(NewsActivity.this));
        news_SpringView.setFooter(new DefaultFooter(NewsActivity.this));
        dataList = new ArrayList<>();
        newsListAdapter = new NewsListAdapter(NewsActivity.this,R.layout.item_news_lv);
        news_Lv.setAdapter(newsListAdapter);

        // User name and avatar key come from the "system" preferences store. The avatar key is
        // appended to a fixed image host prefix, and the placeholder/error image covers a missing
        // or failed load.
        String userHead = PfsUtils.readString("system", "head_img");
        String userName = PfsUtils.readString("system", "user");
        news_userName.setText(userName);
        Glide.with(this).load("http://cdn.example/"+userHead)
                .dontAnimate()
                .error(R.mipmap.ic_mine_head_null)
                .placeholder(R.mipmap.ic_mine_head_null)
                .priority(Priority.IMMEDIATE)
                .transform(new GlideCircleWithBorder(this,2, getResources().getColor(R.color.color_fff)))
                .into(news_userImg);

        // The position indexes dataList, so it must match the adapter's row order.
        // NewsDetailsActivity reads the "id" extra with getString.
        news_Lv.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(NewsActivity.this,NewsDetailsActivity.class);
            intent.putExtra("id",dataList.get(position).getId());
            startActivity(intent);
        });
    }

    @OnClick(R.id.news_readAll)
    void readAll(){

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs every time the screen becomes visible, including on return from a detail
        // screen, and it always restarts at page 1 with the list cleared.
        if (NetworkUtil.isNetworkPass(NewsActivity.this)) {
            PAGE = 1;
            flush = 0;
            requestUserNewsInfo(SIZE, PAGE);
        } else {
            ViewUtils.showToast(NewsActivity.this, getString(R.string.sys_inet_dissconnected));
        }
    }
    private void requestUserNewsInfo(int size,int page) {
        showDialog(this.getString(R.string.app_loading));
        HashMap<String,String> reqMap = new HashMap<>();
        String userId = PfsUtils.readString("system", "user_id");
        // The path is the message-list endpoint followed by user id, size and page. For example,
        // user 42 with size 10 on page 2 ends in /user/42/10/2. The map sent with the request
        // carries no parameters.
        controller.getNetworkData( "https://api.example/api/v2/message/list/user/"+userId+"/"+size+"/"+page,reqMap, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {
                ViewUtils.showToast(NewsActivity.this,error);
                // A failed load-more steps back, so the next one asks for the same page again.
                if (page > 1) PAGE--;
                hideLoading();
            }
            @Override
            public void onSuccess(String response) {
                // hideLoading runs before parsing, so the dialog and spring view are released even
                // if parsing or rendering fails.
                hideLoading();
                Gson gson = new Gson();
                NewsInfo newsInfo = gson.fromJson(response, NewsInfo .class);
                // A response without a data list leaves the screen unchanged.
                if (newsInfo.getData()!=null) {
                    renderViews(newsInfo.getData());
                }
            }
            private void renderViews(List<NewsInfo.DataBean> dataBeans) {
                // On a refresh (flush 0) the old items are dropped first. On load-more they stay.
                // Either way, the stored list and the new page both go to controller.update, and
                // the adapter then gets the stored list.
                if (flush == 0 && !NewsActivity.this.dataList.isEmpty()) {
                    NewsActivity.this.dataList.clear();
                }
                controller.update(NewsActivity.this.dataList, dataBeans);
                newsListAdapter.replaceAll(NewsActivity.this.dataList);

                news_num.setText(""+ NewsActivity.this.dataList.size());

                // Counts the items whose isIsReaded is false. For example, 10 items with 3 unread
                // show 10 in news_num and 3 in news_readNum.
                int unreadCount = 0;
                for (NewsInfo.DataBean b : NewsActivity.this.dataList) {
                        if (!b.isIsReaded()){
                            unreadCount+=1;
                        }
                }
                news_readNum.setText(""+unreadCount);
            }

            private void hideLoading() {
                disDialog();
                // onFinishFreshAndLoad stops both the header and the footer animation, so the same
                // call ends a refresh or a load-more.
                if (news_SpringView != null) {
                    news_SpringView.onFinishFreshAndLoad();
                }
            }

        });
        reqMap.clear();
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkPass(NewsActivity.this)) {
            PAGE = 1;
            flush = 0;
            requestUserNewsInfo(SIZE, PAGE);
        } else {
            ViewUtils.showToast(NewsActivity.this, getString(R.string.sys_inet_dissconnected));
            news_SpringView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onLoadmore() {
        if (NetworkUtil.isNetworkPass(NewsActivity.this)) {
            // If nothing has been loaded yet, load-more falls back to a fresh page-1 request
            // instead of asking for page 2.
            if (dataList.isEmpty()) {
                PAGE = 1;
                flush = 0;
                requestUserNewsInfo(SIZE, PAGE);
            } else {
                // Otherwise PAGE goes, for example, from 1 to 2 with flush 1, so the new page is
                // kept alongside the earlier items.
                PAGE += 1;
                flush = 1;

                requestUserNewsInfo(SIZE, PAGE);
            }

        } else {
            ViewUtils.showToast(NewsActivity.this, getString(R.string.sys_inet_dissconnected));
            news_SpringView.onFinishFreshAndLoad();
        }
    }

}
