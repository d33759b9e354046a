/*
 * Runs the search screen: it shows a category grid and hot tags from one request, keeps past
 * keywords in a local SQLite table, and shows them as history tags. Typing non-blank text asks for
 * suggestions. Picking a suggestion, a history tag or the search button calls requestComSearch,
 * which loads one page of goods into dataList and the results list. A keyword that found items is
 * added to history, and the tags are reloaded. The SpringView's pull-to-refresh and load-more
 * reuse the stored keyword and page. Panel visibility is switched by hand in each handler, so the
 * last handler to run decides which panel shows.
 */
package com.eltavex.haoxiangjia.ui.activity.find;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.widget.ScrollView;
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
import com.eltavex.haoxiangjia.model.find.FindMoreInfo;
import com.eltavex.haoxiangjia.model.find.SearchResultInfo;
import com.eltavex.haoxiangjia.model.find.SearchSuggestlInfo;
import com.eltavex.haoxiangjia.sql.RecordSQLiteOpenHelper;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;
import com.eltavex.haoxiangjia.ui.adapter.FindMoreGvAdapter;
import com.eltavex.haoxiangjia.ui.adapter.FindMoreTagAdapter;
import com.eltavex.haoxiangjia.ui.adapter.FindTabGridView;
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
 * Acts as the touch listener for both the blank area and the search box, and as the SpringView
 * refresh/load-more listener, so one onTouch and one pair of fresh callbacks serve all of them.
 */
public class FindMoreActivity extends BaseActivity implements View.OnTouchListener, SpringView.OnFreshListener {

    @BindView(R.id.find_more_back)
    LinearLayout find_more_back;
    @BindView(R.id.find_more_gv)
    FindTabGridView find_more_gv;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;
    @BindView(R.id.lay)
    LinearLayout lay;
    private FindMoreGvAdapter findMoreGvAdapter;
    @BindView(R.id.search_lv)
    ListView search_lv;
    @BindView(R.id.about_his_search)
    ScrollView about_his_search;
    @BindView(R.id.in_his_search)
    LinearLayout in_his_search;
    @BindView(R.id.search_view)
    SearchEditText searchView;
    private SearchResultAdapter searchResultAdapter;
    @BindView(R.id.search_result_CV)
    CardView result_CV;
    @BindView(R.id.history_RL)
    RelativeLayout history_RL;

    private List<FindMoreInfo.DataBean.CategoriesBean> categories;
    private List<FindMoreInfo.DataBean.TagsBean> tags;
    /**
     * Holds only the latest page parsed from the search response; it is replaced on every
     * successful search.
     */
    private List<SearchResultInfo.DataBeanX.ResultBean.DataBean> result;
    /**
     * The list the results adapter is given and the list that result-item clicks index into, so
     * its order must match the rows shown.
     */
    private List<SearchResultInfo.DataBeanX.ResultBean.DataBean> dataList;
    /**
     * Replaced by each suggestion response that has a result, and read by suggestion clicks by
     * position.
     */
    private List<String> searchResult;//联想词
    @BindView(R.id.find_more_cancel)
    TextView find_more_cancel;
    @BindView(R.id.history_sv)
    SpringView history_sv;
    @BindView(R.id.search_his_lv)
    ListView search_his_lv;
    @BindView(R.id.id_flowlayout_his)
    TagFlowLayout id_flowlayout_his;

    private FindController findController;
    // 页容量
    private int SIZE = 10;
    // 页数
    private int PAGE = 1;
    // 刷新标识
    private int flush = 1;
    /**
     * Null until requestComSearch first runs; refresh and load-more send whatever is stored here.
     */
    private String searchStr;
    private RecordSQLiteOpenHelper helper;
    /**
     * Written only by insertData and deleteData, each of which closes it right after its single
     * statement.
     */
    private SQLiteDatabase db;
    /**
     * Mirrors the names in the records table, newest first, as loaded by queryData.
     */
    private List<String> mHistory;

    @Override
    protected int resourceLayout() {
        return R.layout.activity_find_more;
    }

    @OnClick(R.id.find_more_back)
    void goBack() {
        finish();
    }

    @OnClick(R.id.find_more_cancel)
    void goCancel() {
        // Order matters: setText("") fires the TextWatcher's blank branch, which shows the history
        // panel. The three visibility lines after it must stay below setText so the category and
        // tag view wins.
        hideList();
        if (searchResultAdapter != null) {
            searchResultAdapter.clear();
        }
        searchView.setText("");
        in_his_search.setVisibility(View.GONE);
        search_his_lv.setVisibility(View.GONE);
        about_his_search.setVisibility(View.VISIBLE);
        hideSoftInput();
    }

    //删除搜索历史
    @OnClick(R.id.history_del_LL)
    void del() {
        //关闭软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the keyboard before the dialog opens so it does not cover the confirmation.
        inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        final SystemExitDialog dialog = new SystemExitDialog(FindMoreActivity.this, "确认删除全部历史记录?", "提示", R.mipmap.ic_exclamatory_mark, "取消操作", "确定删除");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setOnClickSystemExitListener(new SystemExitDialog.OnClickSystemExitListener() {
            @Override
            public void onClickSystemExitSureBtn() {
                dialog.dismiss();
                // Deletes every row, then queryData("") reloads the now-empty table so the history
                // flow layout shows no tags.
                deleteData();
                queryData("");
            }

            @Override
            public void onClickCancelBtn() {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void initView() {
        // Must run first, because every line below uses a bound view.
        ButterKnife.bind(this);
        findController = FindController.getInstance();
        helper = new RecordSQLiteOpenHelper(FindMoreActivity.this);
        mHistory = new ArrayList<>();
        // Makes this activity receive onRefresh and onLoadmore from the SpringView.
        history_sv.setListener(this);
        history_sv.setHeader(new DefaultHeader(this));
        history_sv.setFooter(new DefaultFooter(this));
        dataList = new ArrayList<>();
        // Needs helper and mHistory created above; the empty filter loads every stored keyword
        // into the history tags.
        queryData("");
        //设置分类
        findMoreGvAdapter = new FindMoreGvAdapter(this, R.layout.list_items_menu);
        find_more_gv.setAdapter(findMoreGvAdapter);
        //搜索结果
        searchResultAdapter = new SearchResultAdapter(this, R.layout.item_search_result_lv, search_lv);
        search_lv.setAdapter(searchResultAdapter);
        // Both views report touches to onTouch, which tells them apart by view id.
        lay.setOnTouchListener(this);
        searchView.setOnTouchListener(this);
        search_lv.setOnItemClickListener((parent, view, position, id) -> {
            //传递搜索结果传id给商品详情
            Intent intent = new Intent(FindMoreActivity.this, ShowGoodsDetlActivity.class);
            // The position is used directly on dataList, which only holds the right item because
            // the adapter was last given that same list.
            intent.putExtra("id", dataList.get(position).getId());
            startActivity(intent);
        });
        //搜索标签点击
        id_flowlayout.setOnTagClickListener((view, position, parent) -> {
            // tags stays null until requestCard succeeds, so taps before then do nothing.
            if (tags != null && tags.get(position) != null) {
                if (NetworkUtil.isNetworkPass(FindMoreActivity.this)) {
                    Intent intent = new Intent(FindMoreActivity.this, FindMoreSecondActivity.class);
                    // Sends the tag id under the key "tag", while category clicks send their id
                    // under "id".
                    intent.putExtra("tag", tags.get(position).getId());
                    startActivity(intent);
                } else {
                    ViewUtils.showToast(FindMoreActivity.this, getString(R.string.sys_inet_dissconnected));
                }
            }
            return false;
        });
        //历史标签点击
        id_flowlayout_his.setOnTagClickListener((view, position, parent) -> {
            if (mHistory != null && mHistory.get(position) != null) {
                if (NetworkUtil.isNetworkPass(FindMoreActivity.this)) {
                    // flush 0 and page 1 start a fresh search, so current results are cleared when
                    // the response arrives.
                    requestComSearch(mHistory.get(position), 0, 1);
                } else {
                    ViewUtils.showToast(FindMoreActivity.this, getString(R.string.sys_inet_dissconnected));
                }
            }
            return false;
        });
        //分类点击
        find_more_gv.setOnItemClickListener((parent, view, position, id) -> {
            if (categories != null && categories.get(position) != null) {
                if (NetworkUtil.isNetworkPass(FindMoreActivity.this)) {
                    Intent intent = new Intent(FindMoreActivity.this, FindMoreSecondActivity.class);
                    intent.putExtra("id", categories.get(position).getId());
                    startActivity(intent);
                } else {
                    ViewUtils.showToast(FindMoreActivity.this, getString(R.string.sys_inet_dissconnected));
                }
            }
        });
        //搜索按钮点击
        searchView.setOnSearchClickListener(v -> {
            if (NetworkUtil.isNetworkPass(FindMoreActivity.this)) {
                // The trimmed box text is sent as the keyword.
                requestComSearch(searchView.getText().toString().trim(), 0, 1);
            } else {
                ViewUtils.showToast(FindMoreActivity.this, getString(R.string.sys_inet_dissconnected));
            }
        });
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change that leaves non-blank text sends one suggestion request and shows
                // the suggestion list instead of history.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    result_CV.setVisibility(View.GONE);
                    history_RL.setVisibility(View.GONE);
                    in_his_search.setVisibility(View.GONE);
                    about_his_search.setVisibility(View.GONE);
                    search_his_lv.setVisibility(View.VISIBLE);
                    requestSearchSuggest(s.toString().trim());
                } else {
                    // Blank text brings back the history panel and hides suggestions and results.
                    result_CV.setVisibility(View.GONE);
                    history_RL.setVisibility(View.VISIBLE);
                    in_his_search.setVisibility(View.VISIBLE);
                    about_his_search.setVisibility(View.GONE);
                    search_his_lv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //联想词点击
        search_his_lv.setOnItemClickListener((parent, view, position, id) -> {
            // Positions refer to searchResult as set by the latest suggestion response, which is
            // also the list the suggestion adapter holds.
            if (searchResult != null && searchResult.get(position) != null) {
                requestComSearch(searchResult.get(position), 0, 1);
            }
        });
        // Loads categories and hot tags once the grid adapter and click listeners exist.
        requestCard();
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkPass(FindMoreActivity.this)) {
            // Refresh restarts at page 1 with flush 0, so a successful response replaces the list
            // rather than adding to it.
            PAGE = 1;
            requestComSearch(searchStr, 0, PAGE);
        } else {
            ViewUtils.showToast(FindMoreActivity.this, getString(R.string.sys_inet_dissconnected));
        }
    }

    @Override
    public void onLoadmore() {
        if (NetworkUtil.isNetworkPass(FindMoreActivity.this)) {
            // Load-more on an empty list behaves like a fresh page-1 load. Otherwise PAGE moves
            // on: after page 1 it asks for page 2 with flush 1, so the earlier rows are kept. Only
            // the flush argument reaches the response handler, not this field.
            if (dataList.isEmpty()) {//无数据时从第一页加载
                PAGE = 1;
                flush = 0;
                requestComSearch(searchStr, flush, PAGE);
            } else {   //上拉加载
                PAGE++;
                flush = 1;
                requestComSearch(searchStr, flush, PAGE);
            }
        } else {
            ViewUtils.showToast(FindMoreActivity.this, getString(R.string.sys_inet_dissconnected));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the touched view still gets the event; the search box keeps its own
        // focus and cursor handling.
        switch (v.getId()) {
            //空白处
            case R.id.lay:
                hideSoftInput();
                hideList();
                break;
            //搜索框
            case R.id.search_view:
                showList();
                // Shows the Cancel button in place of Back while the box is being used.
                searchView.onFocusChange(searchView, true);
                find_more_cancel.setVisibility(View.VISIBLE);
                find_more_back.setVisibility(View.GONE);
                break;
        }
        return false;
    }

    //键盘消失
    private void hideSoftInput() {
        // Moves focus off the search box, switches Cancel back to Back, and then closes the
        // keyboard.
        lay.setFocusable(false);
        lay.setFocusableInTouchMode(false);
        lay.requestFocus();
        find_more_cancel.setVisibility(View.GONE);
        find_more_back.setVisibility(View.VISIBLE);
        searchView.onFocusChange(searchView, false);
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }

    private void showList() {
        // Shows the history panel over the category and tag view; results are hidden.
        result_CV.setVisibility(View.GONE);
        in_his_search.setVisibility(View.VISIBLE);
        history_RL.setVisibility(View.VISIBLE);
        about_his_search.setVisibility(View.GONE);
    }

    private void hideList() {
        // Returns to the category and tag view; it does not touch search_his_lv or history_RL.
        result_CV.setVisibility(View.GONE);
        in_his_search.setVisibility(View.GONE);
        about_his_search.setVisibility(View.VISIBLE);
    }

    private void renderView(FindMoreInfo bean) {
        // Empty or null lists leave the previous grid and tags on screen instead of blanking them.
        categories = bean.getData().getCategories();
        if (categories != null && !categories.isEmpty()) {
            findMoreGvAdapter.replaceAll(categories);
        }
        tags = bean.getData().getTags();
        if (tags != null && !tags.isEmpty()) {
            // A new tag adapter is built for each response rather than updating the old one.
            FindMoreTagAdapter findMoreTagAdapter = new FindMoreTagAdapter(FindMoreActivity.this, tags);
            id_flowlayout.setAdapter(findMoreTagAdapter);
        }
    }

    //查看所有分类和获取热词
    private void requestCard() {
        showDialog(getString(R.string.app_loading));
        // The map is sent empty; no query parameters are needed for this call.
        HashMap<String, String> map = new HashMap<>();
        findController.getNetworkData("https://www.shop.example/api/v2/search", map, new NetworkCallBack<String>() {
            @Override
            public void onError(String errorMsg) {
                ViewUtils.showToast(FindMoreActivity.this, errorMsg);
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                // Gson gives null for an empty body, and then nothing is rendered.
                FindMoreInfo info = new Gson().fromJson(response, FindMoreInfo.class);
                if (info == null) {
                    return;
                }
                renderView(info);
            }

            // The loading dialog is closed on both success and error.
            private void hideLoading() {
                disDialog();
            }
        });
        map.clear();
    }

    //商品搜索
    private void requestComSearch(String key, int flush, int page) {
        // Saved before the request so refresh and load-more can repeat the same keyword from its page.
        searchStr = key;
        // Keeps PAGE equal to the page actually requested. A history-tag search resets it to 1, so
        // the next load-more asks for page 2.
        PAGE = page;
        showDialog(getString(R.string.app_loading));
        JSONObject obj = new JSONObject();
        try {
            obj.put("keyword", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The URL path holds the page size, then the 1-based page number; with SIZE 10 and page 3 the
        // path ends in /10/3.
        findController.postNetworkData("https://www.shop.example/api/v2/search/" + SIZE + "/" + page, obj.toString(), new NetworkCallBack<String>() {
            @Override
            public void onError(String errorMsg) {
                hideLoading();
                ViewUtils.showToast(FindMoreActivity.this, errorMsg);
            }

            @Override
            public void onSuccess(String response) {
                // Stops the dialog and the SpringView animation before any parsing.
                hideLoading();
                SearchResultInfo info = new Gson().fromJson(response, SearchResultInfo.class);
                // Holds just this response's page; dataList gets its rows through updateHistory
                // below.
                result = info.getData().getResult().getData();
                search_his_lv.setVisibility(View.GONE);
                // Shows the results card and hides history, suggestions and the category view.
                result_CV.setVisibility(View.VISIBLE);
                history_RL.setVisibility(View.GONE);
                in_his_search.setVisibility(View.VISIBLE);
                about_his_search.setVisibility(View.GONE);
                // A new search or refresh (flush 0) empties the list first. With flush 1, the
                // earlier pages stay in it.
                if (flush == 0 && !dataList.isEmpty()) {   //刷新时清空旧结果
                    dataList.clear();
                }
                // The adapter is then given dataList, so whatever updateHistory leaves there is
                // what shows and what item clicks index.
                findController.updateHistory(dataList, result);
                searchResultAdapter.replaceAll(dataList);
                //更新本地历史搜索词
                if (result != null && !result.isEmpty()) {
                    // Only keywords that returned at least one item are saved, and hasData keeps
                    // duplicates out. queryData("") then puts the new keyword first among the
                    // tags.
                    if (!hasData(key)) {
                        insertData(key);
                        queryData("");
                    }
                }
            }

            private void hideLoading() {
                // Ends the refresh or load-more animation as well as the dialog, in both outcomes.
                history_sv.onFinishFreshAndLoad();
                disDialog();
            }
        });
    }

    //联想词查询
    private void requestSearchSuggest(String keyword) {
        // No loading dialog is shown here, since the call runs on every keystroke.
        JSONObject obj = new JSONObject();
        try {
            obj.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        findController.postNetworkData("https://www.shop.example/api/v2/search/suggest", obj.toString(), new NetworkCallBack<String>() {
            @Override
            public void onError(String errorMsg) {
                ViewUtils.showToast(FindMoreActivity.this, errorMsg);
            }

            @Override
            public void onSuccess(String response) {
                SearchSuggestlInfo info = new Gson().fromJson(response, SearchSuggestlInfo.class);
                // A response without data or result leaves the previous suggestions in place.
                if (info.getData() != null && info.getData().getResult() != null) {
                    searchResult = info.getData().getResult();
                    // Each response gets a new ArrayAdapter backed by searchResult, so row
                    // positions match that list.
                    ArrayAdapter<String> suggestAdapter = new ArrayAdapter<>(FindMoreActivity.this, R.layout.item_search_his_lv, searchResult);
                    search_his_lv.setAdapter(suggestAdapter);
                }
            }
        });
    }

    //插入数据
    private void insertData(String key) {
        // Opens a writable database, inserts the keyword through a bound parameter, and closes it.
        db = helper.getWritableDatabase();
        // 执行插入语句
        db.execSQL("insert into records(name) values(?)", new Object[]{key});
        //关闭数据库
        db.close();
    }

    //查询数据
    private void queryData(String tempName) {
        // The filter is wrapped as %tempName%, so "" matches every row. Ordering by id descending
        // puts the newest first: ids 1 "a" and 2 "b" give ["b", "a"].
        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "select id as _id,name from records where name like ? order by id desc ";
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + tempName + "%"});
        if (cursor != null) {
            // Clears before refilling so repeated calls do not duplicate tags; a new adapter then
            // redraws the flow layout.
            mHistory.clear();
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                mHistory.add(name);
            }
            final HistoryTagAdapter historyTagAdapter = new HistoryTagAdapter(FindMoreActivity.this, mHistory);
            id_flowlayout_his.setAdapter(historyTagAdapter);
        }
    }

    //每次取出对比数据
    private boolean hasData(String tempName) {
        // Exact-match lookup; it returns true when at least one row has this name.
        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "select id as _id,name from records where name =?";
        //hasData(tempName)如存在则不插入，反之则选择插入
        Cursor cursor = db.rawQuery(sql, new String[]{tempName});
        // 是否有下一条数据游标
        return cursor.moveToNext();
    }

    //清除全部历史记录
    private void deleteData() {
        // Clears the in-memory list here and the records table below; the tags show no entries after queryData runs again.
        mHistory.clear();
        // 1.获取可写对象
        db = helper.getWritableDatabase();
        // 2.删除语句
        db.execSQL("delete from records");
        // 3.关闭数据库
        db.close();
    }
}
