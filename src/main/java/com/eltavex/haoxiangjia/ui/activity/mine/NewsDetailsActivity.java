/*
 * Shows a single message. initViews sets the fixed bar texts, takes the "id" extra from the
 * launching intent and requests that message. The callback then fills in the content and picks a
 * title from the sender. The screen depends on being started with an extras bundle that carries
 * "id", which NewsActivity supplies on item click. The loading dialog opened before the request is
 * closed on both success and error.
 */
package com.eltavex.haoxiangjia.ui.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseMainActivity;
import com.eltavex.haoxiangjia.ctr.NewsController;
import com.eltavex.haoxiangjia.model.news.NewsDetailsInfo;

import java.util.HashMap;

public class NewsDetailsActivity extends BaseMainActivity {

    @BindView(R.id.bar_right)
    TextView bar_right;
    @BindView(R.id.bar_title)
    TextView bar_title;
    @BindView(R.id.news_title)
    TextView news_title;
    @BindView(R.id.news_content)
    TextView news_content;

    private NewsController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_news);
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick(R.id.bar_back_LL)
    void back(){
        finish();
    }

    private void initViews() {
        bar_title.setText("消息详情");
        bar_right.setText("");
        controller = NewsController.getInstance();
        Bundle bundle = getIntent().getExtras();
        requestUserNewsInfo(bundle.getString("id"));

    }

    private void requestUserNewsInfo(String id) {
        showDialog(this.getString(R.string.app_loading));
        HashMap<String,String> reqMap = new HashMap<>();
        // The id is appended directly to the message-info path, and the request map stays empty.
        controller.getNetworkData( "https://api.example/api/v2/message/info/"+id,reqMap, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {
                ViewUtils.showToast(NewsDetailsActivity.this,error);
                hideLoading();
            }
            @Override
            public void onSuccess(String response) {
                // The dialog is closed before parsing, so it goes away even if the body can't be
                // parsed.
                hideLoading();
                Gson gson = new Gson();
                NewsDetailsInfo newsDetailsInfo = gson.fromJson(response, NewsDetailsInfo .class);
                if (newsDetailsInfo.getData()!=null) {
                    news_content.setText(newsDetailsInfo.getData().getContent());
                    // A sender id of "0" gets the system-message title, and any other sender gets
                    // the user-message title. equals is called on the sender id, so the data must
                    // contain one.
                    if (newsDetailsInfo.getData().getFromUserId().equals("0")){
                        news_title.setText("系统消息");
                    }else{
                        news_title.setText("用户消息");
                    }
                }
            }
            private void renderViews() {
            }

            private void hideLoading() {
                disDialog();
            }

        });
        reqMap.clear();
    }
}
