/*
 * Shows goods for a keyword search, a tag or a category, and keeps a history of searched keywords
 * in the SQLite table records. The "tag" and "id" extras start a tag or category listing in
 * goods_lv. Typing in the search box fetches suggestions, and a confirmed keyword is posted to the
 * search endpoint to fill search_lv. Each successful response that carries data makes its own
 * list's SpringView visible and hides the other, so the most recent such response decides which
 * list is shown. Both lists share the PAGE and flush fields, and a keyword that returns results is
 * added to the history before the tag cloud is rebuilt from the table.
 */
package com.eltavex.haoxiangjia.ui.activity.find;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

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
import com.eltavex.haoxiangjia.base.BaseActivity;
import com.eltavex.haoxiangjia.ctr.FindController;
import com.eltavex.haoxiangjia.model.find.GoodsResultListInfo;
import com.eltavex.haoxiangjia.model.find.SearchResultInfo;
import com.eltavex.haoxiangjia.model.find.SearchSuggestlInfo;
import com.eltavex.haoxiangjia.sql.RecordSQLiteOpenHelper;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;
import com.eltavex.haoxiangjia.ui.adapter.GoodsResultListAdapter;
import com.eltavex.haoxiangjia.ui.adapter.HistoryTagAdapter;
import com.eltavex.haoxiangjia.ui.adapter.SearchResultAdapter;
import com.eltavex.haoxiangjia.ui.view.SystemExitDialog;
import com.eltavex.haoxiangjia.ui.widget.SearchEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索或类别详情
 */
public class FindMoreSecondActivity extends BaseActivity implements View.OnTouchListener {
    @BindView(R.id.search_view)
    SearchEditText searchView;
    @BindView(R.id.find_more_back)
    LinearLayout find_more_back;
    /**
     * Back arrow, shown while the search box is not being edited; onTouch and hideSoftInput swap
     * it with the cancel text.
     */
    @OnClick(R.id.find_more_back)
    void goBack(){
        finish();
    }

    @BindView(R.id.find_more_cancel)
    TextView find_more_cancel;
    /**
     * Clearing the text fires the text watcher, which switches the panels back to the history view
     * before the activity closes.
     */
    @OnClick(R.id.find_more_cancel)
    void goCancel(){
        hideList();
        if (searchResultAdapter != null) {
            searchResultAdapter.clear();
        }
        searchView.setText("");
        hideSoftInput();
        finish();
    }
    @BindView(R.id.id_flowlayout_his)
    TagFlowLayout id_flowlayout_his;

    @BindView(R.id.search_sv)
    SpringView search_sv;
    @BindView(R.id.search_lv)
    ListView search_lv;

    @BindView(R.id.search_his_lv)
    ListView search_his_lv;
    @BindView(R.id.history_RL)
    RelativeLayout history_RL;
    @BindView(R.id.search_result_CV)
    CardView result_CV;

    @BindView(R.id.goods_sv)
    SpringView goods_sv;
    @BindView(R.id.goods_lv)
    ListView goods_lv;

    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.in_his_search)
    LinearLayout in_his_search;
    /**
     * The keyboard is hidden before the confirmation dialog opens, and rows are removed only when
     * the confirm button is pressed.
     */
    @OnClick(R.id.del)
    void del(){
        InputMethodManager imm = (InputMethodManager)getSystemService(
                INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(),0); //强制隐藏键盘

        // 删除历史记录
        SystemExitDialog systemExitDialog = new SystemExitDialog(
                FindMoreSecondActivity.this, "确认删除全部历史记录?", "提示",
                R.mipmap.ic_exclamatory_mark, "取消操作", "确定删除");
        //设置点击屏幕Dialog不消失
        systemExitDialog.setCanceledOnTouchOutside(false);
        systemExitDialog.show();
        //设置对话框上两个按钮的单击事件
        systemExitDialog.setOnClickSystemExitListener(
                new SystemExitDialog.OnClickSystemExitListener() {
                    @Override
                    public void onClickSystemExitSureBtn() {
                        systemExitDialog.dismiss();//关闭系统退出提示框
                        // deleteData empties both mHistory and the table, then queryData rebuilds
                        // the tag cloud adapter from the now empty table, so no tags remain.
                        deleteData();
                        queryData("");
                    }
                    @Override
                    public void onClickCancelBtn() {
                        systemExitDialog.dismiss();//关闭系统退出提示框
                    }
                });
    }

    /**
     * Controller from getInstance that performs the HTTP calls and merges each new page into the
     * list fields handed to it.
     */
    private FindController findController;
    /**
     * Keywords read back from records, newest first; each index equals the position of its tag in
     * id_flowlayout_his, which is why tag clicks call mHistory.get(position).
     */
    private List<String> mHistory;
    // 数据库
    private RecordSQLiteOpenHelper helper;
    /**
     * Set only by insertData and deleteData, which close it right after their statement; queryData
     * and hasData open their own readable handle from the helper.
     */
    private SQLiteDatabase db;

    //分页
    private int SIZE = 10;
    /**
     * 1-based page index shared by the keyword list and the tag or category list, and placed in
     * the URL path after SIZE (10); page 3 gives a path ending in /10/3.
     */
    private int PAGE = 1;
    /**
     * The response callbacks read their own flush parameter, which shadows this field; the field
     * only carries the value chosen in onLoadmore into the request call.
     */
    private int flush = 1;   // 0 刷新；1 加载

    private String searchStr;//搜索关键字

    /**
     * Suggestion strings from the last suggest reply; their positions match the rows of
     * search_his_lv, so a row click searches the string at the same index.
     */
    private List<String> searchResult;
    /**
     * Holds only the latest page of keyword results before it is merged into searchDataList;
     * whether it is empty decides if the keyword is saved to history.
     */
    private List<SearchResultInfo.DataBeanX.ResultBean.DataBean> result;//搜索
    /**
     * Keyword results accumulated across pages that back search_lv; item clicks read the goods id
     * from this list by position.
     */
    private List<SearchResultInfo.DataBeanX.ResultBean.DataBean> searchDataList;
    private SearchResultAdapter searchResultAdapter;

    /**
     * Tag or category results accumulated across pages that back goods_lv; item clicks read the
     * goods id from it by position.
     */
    private List<GoodsResultListInfo.ItemsBean> goodsDataList;
    private GoodsResultListAdapter goodsResultListAdapter;

    @Override
    protected int resourceLayout() {
        return R.layout.activity_find_more_second;
    }

    /**
     * Binds the views, wires every listener, then reads the intent extras to start the first
     * listing; the history tag cloud is filled before any network request.
     */
    @Override
    protected void initView() {
        // Must run before any field annotated with BindView is used; until then those fields are
        // null.
        ButterKnife.bind(this);
        findController = FindController.getInstance();
        mHistory = new ArrayList<>();
        helper = new RecordSQLiteOpenHelper(this);

        search_sv.setHeader(new DefaultHeader(this));
        search_sv.setFooter(new DefaultFooter(this));
        searchDataList = new ArrayList<>();
        searchResultAdapter = new SearchResultAdapter(
                this, R.layout.item_search_result_lv, search_lv);
        search_lv.setAdapter(searchResultAdapter);
        // Fills the history tag cloud from the table when the screen opens.
        queryData("");

        goods_sv.setHeader(new DefaultHeader(this));
        goods_sv.setFooter(new DefaultFooter(this));
        goodsDataList = new ArrayList<>();
        goodsResultListAdapter = new GoodsResultListAdapter(
                this, R.layout.item_search_result_lv, goods_lv);
        goods_lv.setAdapter(goodsResultListAdapter);

        // 点击空白区域隐藏键盘
        lay.setOnTouchListener(this);
        // Both views use this activity as their touch listener, and onTouch tells them apart by
        // view id.
        searchView.setOnTouchListener(this);

        search_lv.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(FindMoreSecondActivity.this, ShowGoodsDetlActivity.class);
            // The position indexes searchDataList, the same list last passed to the adapter
            // through replaceAll, so each row maps to its goods id.
            intent.putExtra("id", searchDataList.get(position).getId());
            startActivity(intent);
        });

        goods_lv.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(FindMoreSecondActivity.this, ShowGoodsDetlActivity.class);
            intent.putExtra("id", goodsDataList.get(position).getId());
            startActivity(intent);
        });

        // Confirming a search runs a fresh search (flush 0) from page 1 with the trimmed text, or
        // shows a toast when the network check fails.
        searchView.setOnSearchClickListener(view -> {
            // 商品搜索
            if (NetworkUtil.isNetworkPass(this)) {
                requestComSearch(searchView.getText().toString().trim(), 0, 1);
            } else {
                ViewUtils.showToast(this,
                        getString(R.string.sys_inet_dissconnected));
            }
        });

        //历史记录
        id_flowlayout_his.setOnTagClickListener((view, position, parent) -> {
            // 商品搜索
            if (mHistory != null) {
                // The tag position equals its index in mHistory because queryData built the tag
                // adapter from that list.
                if (mHistory.get(position) != null) {
                    if (NetworkUtil.isNetworkPass(this)) {
                        requestComSearch(mHistory.get(position), 0, 1);
                    } else {
                        ViewUtils.showToast(this,
                                getString(R.string.sys_inet_dissconnected));
                    }
                }
            }
            return false;
        });

        // 搜索提示
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty trimmed text hides the history and result panels, shows the suggestion
                // list and requests suggestions on every change; text made only of spaces counts
                // as empty and brings the history panel back.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    result_CV.setVisibility(View.GONE);
                    history_RL.setVisibility(View.GONE);
                    in_his_search.setVisibility(View.GONE);
                    search_his_lv.setVisibility(View.VISIBLE);
                    requestSearchSuggest(s.toString().trim());
                } else {
                    result_CV.setVisibility(View.GONE);
                    history_RL.setVisibility(View.VISIBLE);
                    in_his_search.setVisibility(View.VISIBLE);
                    search_his_lv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A picked suggestion starts a new keyword search from page 1 that replaces any earlier
        // results.
        search_his_lv.setOnItemClickListener((parent, view, position, id) -> {
            if (searchResult != null) {
                if (searchResult.get(position) != null) {
                    requestComSearch(searchResult.get(position), 0, 1);
                }
            }
        });

        // If both "tag" and "id" are present, both requests run with flush 0, and the later
        // response clears the goods list and replaces the earlier one's items.
        Bundle bundle = getIntent().getExtras();
        // tag / sug
        final String id = bundle.getString("id");
        final String tag = bundle.getString("tag");

        if (tag != null) {
            // 搜索-标签
            requestSearchTag(tag, 0, PAGE);
        }
        if (id != null) {
            // 搜索-类别
            requestSearchSug(id, 0, PAGE);
        }

        // 搜索结果刷新、加载
        search_sv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtil.isNetworkPass(FindMoreSecondActivity.this)) {
                    // Refresh repeats the stored keyword from page 1 with flush 0, so the response
                    // replaces the list.
                    PAGE = 1;
                    requestComSearch(searchStr,0, PAGE);
                } else {
                    ViewUtils.showToast(FindMoreSecondActivity.this,
                            getString(R.string.sys_inet_dissconnected));
                }
            }

            @Override
            public void onLoadmore() {
                if (NetworkUtil.isNetworkPass(FindMoreSecondActivity.this)) {
                    // With nothing loaded yet, load-more behaves like a refresh of page 1 instead
                    // of moving on to page 2.
                    if (searchDataList.isEmpty()) {
                        PAGE = 1;
                        flush = 0;
                        requestComSearch(searchStr,flush, PAGE);
                    } else {
                        PAGE = PAGE + 1;
                        flush = 1;
                        // Load-more with data already shown advances one page and appends.
                        requestComSearch(searchStr,flush, PAGE);
                    }
                } else {
                    ViewUtils.showToast(FindMoreSecondActivity.this,
                            getString(R.string.sys_inet_dissconnected));
                }
            }
        });

        // Refresh and load-more here repeat the listing chosen by the extras; a null or empty tag
        // or id is skipped, and when both are set both requests are sent.
        goods_sv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtil.isNetworkPass(FindMoreSecondActivity.this)) {
                    PAGE = 1;
                    if (tag != null) {
                        if (!tag.equals("")) {
                            //标签搜索
                            requestSearchTag(tag, 0, PAGE);
                        }
                    }
                    if (id != null) {
                        if (!id.equals("")) {
                            // 类别搜索
                            requestSearchSug(id, 0, PAGE);
                        }
                    }
                } else {
                    ViewUtils.showToast(FindMoreSecondActivity.this,
                            getString(R.string.sys_inet_dissconnected));
                }
            }

            @Override
            public void onLoadmore() {
                if (NetworkUtil.isNetworkPass(FindMoreSecondActivity.this)) {
                    if (goodsDataList.isEmpty()) {
                        PAGE = 1;
                        flush = 0;
                        if (tag != null) {
                            if (!tag.equals("")) {
                                //标签搜索
                                requestSearchTag(tag, flush, PAGE);
                            }
                        }
                        if (id != null) {
                            if (!id.equals("")) {
                                // 类别搜索
                                requestSearchSug(id, flush, PAGE);
                            }
                        }
                    } else {
                        // Example: after page 2 is shown, PAGE becomes 3, and with both tag and id
                        // set, both requests fetch page 3 and both append to goods_lv.
                        PAGE = PAGE + 1;
                        flush = 1;
                        if (tag != null) {
                            if (!tag.equals("")) {
                                //标签搜索
                                requestSearchTag(tag, flush, PAGE);
                            }
                        }
                        if (id != null) {
                            if (!id.equals("")) {
                                // 类别搜索
                                requestSearchSug(id, flush, PAGE);
                            }
                        }
                    }
                } else {
                    ViewUtils.showToast(FindMoreSecondActivity.this,
                            getString(R.string.sys_inet_dissconnected));
                }
            }
        });
    }

    /**
     * Returning false leaves the event unconsumed, so the touched view still runs its own
     * handling, such as the search box taking focus.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.lay:
                // Tapping the background leaves edit mode, hides the keyboard and brings back the
                // history container with its inner search block collapsed.
                hideSoftInput();
                hideList();
                break;
            case R.id.search_view:
                result_CV.setVisibility(View.GONE);
                history_RL.setVisibility(View.VISIBLE);
                in_his_search.setVisibility(View.VISIBLE);
                // Touching the search box enters edit mode: results are hidden, history is shown,
                // and cancel replaces the back arrow.
                searchView.onFocusChange(searchView, true);
                find_more_cancel.setVisibility(View.VISIBLE);
                find_more_back.setVisibility(View.GONE);
                break;
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        lay.setFocusable(false);
        lay.setFocusableInTouchMode(false);
        lay.requestFocus();
        // Puts the top bar back into browsing mode and tells the search box it lost focus before
        // the keyboard is hidden.
        find_more_cancel.setVisibility(View.GONE);
        find_more_back.setVisibility(View.VISIBLE);
        searchView.onFocusChange(searchView, false);
        InputMethodManager imm = (InputMethodManager)getSystemService(
                INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(),0); //强制隐藏键盘
    }

    /**
     * 隐藏记录列表
     */
    private void hideList() {
        // Hides the results card; history_RL stays visible while its in_his_search block is
        // collapsed.
        result_CV.setVisibility(View.GONE);
        history_RL.setVisibility(View.VISIBLE);
        in_his_search.setVisibility(View.GONE);
    }

    /**
     * 显示记录列表
     */
    private void showList() {
        // Called after every successful list response to show the results card and hide both
        // history blocks.
        result_CV.setVisibility(View.VISIBLE);
        history_RL.setVisibility(View.GONE);
        in_his_search.setVisibility(View.GONE);
    }

    /**
     * 搜索标签
     * @param tag
     * @param flush
     * @param page
     */
    private void requestSearchTag(String tag, int flush, int page) {
        // The loading dialog is closed by the callback's hideLoading on both success and error,
        // which also ends any pull-to-refresh or load-more in progress on goods_sv.
        showDialog(getString(R.string.app_loading));
        HashMap map = new HashMap<>();
        // The tag is placed in the path unchanged; for tag "sofa" on page 2 the path ends in
        // /goods/list/tag/sofa/10/2.
        findController.getNetworkData("https://www.shop-api.example/api/v2/goods/list/tag/" + tag + "/" + SIZE + "/" + page,
                map, new NetworkCallBack<String>() {

                    @Override
                    public void onError(String errorMessage) {
                        hideLoading();
                        ViewUtils.showToast(FindMoreSecondActivity.this,errorMessage);
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        GoodsResultListInfo info = new Gson().fromJson(response, GoodsResultListInfo.class);
                        // A response without items leaves the lists and their visibility
                        // unchanged, because the loading state was already cleared above.
                        if (info.getItems() == null) {
                            return;
                        }

                        goods_sv.setVisibility(View.VISIBLE);
                        search_sv.setVisibility(View.GONE);

                        // flush here is the method parameter: 0 empties the accumulated goods so
                        // this page replaces them, while 1 keeps them so updateGoodsList appends
                        // the page.
                        if (flush == 0) {
                            // 刷新：判断是否有待移除数据
                            if (!goodsDataList.isEmpty()) {
                                goodsDataList.clear();
                            }
                        }

                        // The controller is given the live goodsDataList together with the new
                        // items, and the adapter then receives that same list.
                        findController.updateGoodsList(goodsDataList,
                                info.getItems());
                        goodsResultListAdapter.replaceAll(goodsDataList);
                        showList();
                    }

                    /**
                     * 隐藏加载
                     */
                    private void hideLoading() {
                        goods_sv.onFinishFreshAndLoad();
                        disDialog();
                    }
                });
        map.clear();
    }

    /**
     * 搜索页面
     * @param keyword
     * @param flush
     * @param page
     */
    private void requestComSearch(String keyword, int flush, int page) {
        // The keyword and page are stored so refresh and load-more on the search list repeat the
        // same search and go on from its page.
        searchStr = keyword;
        PAGE = page;
        showDialog(getString(R.string.app_loading));
        // The keyword is sent as the JSON body {"keyword": ...}; if put throws, the body is sent
        // without it.
        JSONObject object = new JSONObject();
        try {
            object.put("keyword",keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: a first search with SIZE 10 posts to a path ending in /search/10/1.
        findController.postNetworkData("https://www.shop-api.example/api/v2/search/" + SIZE + "/" + page,
                object.toString(), new NetworkCallBack<String>() {
                    @Override
                    public void onError(String errorMessage) {
                        hideLoading();
                        ViewUtils.showToast(FindMoreSecondActivity.this,errorMessage);
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        SearchResultInfo info = new Gson().fromJson(response, SearchResultInfo.class);
                        // Only a null innermost list counts as no answer; an empty list still
                        // updates the lists and the screen below.
                        if (info.getData().getResult().getData() == null) {
                            return;
                        }

                        result = info.getData().getResult().getData();
                        goods_sv.setVisibility(View.GONE);
                        search_sv.setVisibility(View.VISIBLE);
                        // Hides the suggestion list so the results take its place.
                        search_his_lv.setVisibility(View.GONE);


                        // 刷新:判断是否有待移除数据
                        if (flush == 0) {
                            if (!searchDataList.isEmpty()) {
                                searchDataList.clear();
                            }
                        }

                        // The controller merges the page in result into searchDataList, and the
                        // adapter is then handed that merged list.
                        findController.updateHistory(searchDataList,
                                result);
                        searchResultAdapter.replaceAll(searchDataList);
                        showList();
                        // Only a keyword that returns at least one item is saved, and hasData
                        // stops duplicates, so searching the same word again, or loading its later
                        // pages, adds no second row.
                        if (result != null && !result.isEmpty()) {
                            // 存入历史记录
                            if (!hasData(keyword)) {
                                insertData(keyword);
                                // Reloads the tags so the newly saved keyword appears first.
                                queryData("");
                            }
                        }
                    }

                    /**
                     * 隐藏加载
                     */
                    private void hideLoading() {
                        search_sv.onFinishFreshAndLoad();
                        disDialog();
                    }
                });
    }

    /**
     * 按类别搜索
     * @param category
     * @param flush
     * @param page
     */
    private void requestSearchSug(String category, int flush, int page) {
        showDialog(getString(R.string.app_loading));
        HashMap map = new HashMap<>();
        // The category goes into the path; category "12" on page 1 gives a path ending in
        // /goods/list/category/12/10/1.
        findController.getNetworkData("https://www.shop-api.example/api/v2/goods/list/category/" + category + "/" + SIZE + "/" + page,
                map, new NetworkCallBack<String>() {

                    @Override
                    public void onError(String errorMessage) {
                        hideLoading();
                        ViewUtils.showToast(FindMoreSecondActivity.this,errorMessage);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Same handling as requestSearchTag: the loading state is cleared first, a
                        // reply without items changes nothing, and flush 0 replaces while 1
                        // appends.
                        hideLoading();
                        GoodsResultListInfo info = new Gson().fromJson(response, GoodsResultListInfo.class);
                        if (info.getItems() == null) {
                            return;
                        }

                        goods_sv.setVisibility(View.VISIBLE);
                        search_sv.setVisibility(View.GONE);

                        // 刷新：判断是否有待移除数据
                        if (flush == 0) {
                            if (!goodsDataList.isEmpty()) {
                                goodsDataList.clear();
                            }
                        }

                        findController.updateGoodsList(goodsDataList,
                                info.getItems());
                        goodsResultListAdapter.replaceAll(goodsDataList);
                        showList();
                    }

                    /**
                     * 隐藏加载
                     */
                    private void hideLoading() {
                        goods_sv.onFinishFreshAndLoad();
                        disDialog();
                    }
                });
        map.clear();
    }

    /**
     * 搜索建议
     * @param keyword
     */
    private void requestSearchSuggest(String keyword) {
        // Unlike the list requests, this call shows no loading dialog and uses no paging.
        JSONObject object = new JSONObject();
        try {
            object.put("keyword",keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        findController.postNetworkData("https://www.shop-api.example/api/v2/search/suggest", object.toString(), new NetworkCallBack<String>() {
            @Override
            public void onError(String errorMessage) {
                ViewUtils.showToast(FindMoreSecondActivity.this,errorMessage);
            }

            @Override
            public void onSuccess(String response) {
                SearchSuggestlInfo info = new Gson().fromJson(response, SearchSuggestlInfo.class);
                // A reply without data or result keeps the previous suggestion rows on screen.
                if (info.getData() == null || info.getData().getResult() == null) {
                    return;
                }

                // Stored so that suggestion row clicks can map a position back to its string.
                searchResult = info.getData().getResult();
                // A new ArrayAdapter is built for each reply over the searchResult list, using the
                // item_search_his_lv row layout.
                search_his_lv.setAdapter(new ArrayAdapter(FindMoreSecondActivity.this, R.layout.item_search_his_lv, searchResult));
            }
        });
    }

    /**
     * 在表中插入数据
     * @param name
     */
    private void insertData(String name) {
        // 向records表插入name，自动增加id
        db = helper.getWritableDatabase();
        String sql = "insert into records(name) values(?)";
        // The name is bound as an argument rather than joined into the SQL text, so quotes in a
        // keyword are stored as typed.
        db.execSQL(sql, new Object[]{name});
        // Closes this write handle; later reads get their own handle from the helper.
        db.close();
    }

    /**
     * 查询表中数据
     * @param tempName
     */
    private void queryData(String tempName) {
        // Matches any name that contains tempName through the % wildcards, ordered by id
        // descending, so the most recently inserted keyword becomes the first tag.
        Cursor cursor = helper.getReadableDatabase()
                .rawQuery("select id as _id,name from records where name like ? order by id desc ",
                        new String[]{"%" + tempName + "%"});
        if (cursor != null) {
            // Cleared before refilling so that reloading does not duplicate tags.
            mHistory.clear();
            while (cursor.moveToNext()) {
                String record = cursor.getString(cursor.getColumnIndex("name"));
                mHistory.add(record);
            }
            // A new tag adapter is built over mHistory on each call, keeping tag positions equal
            // to list indexes.
            HistoryTagAdapter tagAdapter = new HistoryTagAdapter(FindMoreSecondActivity.this,mHistory);
            id_flowlayout_his.setAdapter(tagAdapter);
        }
    }

    /**
     * 定义方法判断视图中是否有数据
     * @param tempName:比较变量
     * @return false 没有相同数据，否则有相同数据
     */
    private boolean hasData(String tempName) {
        // Exact match on name; returns true as soon as the cursor finds one row.
        Cursor cursor = helper.getReadableDatabase().
                rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        //判断是否有下一个
        return cursor.moveToNext();
    }

    /**
     * 删除数据
     */
    private void deleteData() {
        // Empties the in-memory list first; the table wipe follows, and the caller then reloads
        // the tags.
        mHistory.clear();
        db = helper.getWritableDatabase();
        // Removes every row in records, since there is no filter.
        db.execSQL("delete from records");
        db.close();
    }
}
