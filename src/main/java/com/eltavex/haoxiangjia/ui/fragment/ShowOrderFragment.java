/*
 * Shows the comments of one goods item in a list that loads 30 per page and fetches the next page
 * when the adapter asks for more. Each load builds a request path from the goods id, sort type
 * "0", page size and page number; the JSON answer is parsed, merged into commentList and
 * renumbered by sort() before the adapter redraws. Tapping a row's like area toggles the like on
 * the local item only. Tapping the row's body opens a text dialog whose send posts a reply to that
 * comment and then reloads from page 1. The page field is raised before a load-more request and
 * lowered again when that request cannot go out or fails.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseFragment;
import com.eltavex.haoxiangjia.bean.CommentAddBean;
import com.eltavex.haoxiangjia.bean.CreateCommentDto;
import com.eltavex.haoxiangjia.bean.FirstLevelBean;
import com.eltavex.haoxiangjia.bean.SecondLevelBean;
import com.eltavex.haoxiangjia.ctr.FindController;
import com.eltavex.haoxiangjia.model.find.VideoCommentModel;
import com.eltavex.haoxiangjia.ui.adapter.CommentDialogSingleAdapter;
import com.eltavex.haoxiangjia.ui.view.InputTextMsgDialog;
import com.eltavex.haoxiangjia.ui.widget.VerticalCommentLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评论
 */
public class ShowOrderFragment extends BaseFragment implements VerticalCommentLayout.CommentItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    //第一层评论集合
    @BindView(R.id.dialog_bottomsheet_rv_lists)
    RecyclerView rv_dialog_lists;
    /**
     * Created in initView with this fragment as its comment click listener; sort() and the load
     * callbacks call it without a null check, so they rely on initView having run.
     */
    private CommentDialogSingleAdapter bottomSheetAdapter;
    /**
     * Stays null until initView, and setUserVisibleHint uses that null to tell whether the view is
     * ready for a load.
     */
    private FindController findController;
    private List<FirstLevelBean> commentList = new ArrayList<>();
    private InputTextMsgDialog inputTextMsgDialog;
    /**
     * Top of the tapped row when its dialog opened; the list scrolls down by this much, and
     * scrolls back by the same amount when the dialog closes.
     */
    private int offsetY;
    /**
     * Page size sent with every list request.
     */
    private int size = 30;
    private String goodsId;
    /**
     * Page number of the last page asked for, starting at 1; load-more raises it before its
     * request goes out.
     */
    private int page = 1;
    /**
     * Load-more stops once commentList holds at least this many items: the total the server
     * reports with each page.
     */
    private long totalCount = 30;
    private int flush = 0;
    @BindView(R.id.rl_comment) RelativeLayout rl_comment;

    /**
     * Stores the goods id under the "goodsId" key that initView reads back, so a fragment made
     * another way has no arguments for initView to read.
     */
    public static ShowOrderFragment newInstance(String goodsId) {
        Bundle args = new Bundle();
        args.putString("goodsId", goodsId);
        ShowOrderFragment fragment = new ShowOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every time the page becomes visible the list restarts from page 1 with sort type "0". Before
     * initView has run, initView makes that first load itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && findController != null){
            page = 1;
            flush =  0;
            requestGoodsComment(goodsId,size, page,"0");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_order;
    }

    @Override
    protected void initView() {
        // A missing id becomes "", which still goes into the request path.
        goodsId = getArguments().getString("goodsId", "");
        findController = FindController.getInstance();
        bottomSheetAdapter = new CommentDialogSingleAdapter(this);
        rv_dialog_lists.setHasFixedSize(true);
        rv_dialog_lists.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_dialog_lists.setItemAnimator(new DefaultItemAnimator());
        // The footer shows the loading, failed and end states, and the adapter calls this
        // fragment's onLoadMoreRequested as the list nears its end.
        bottomSheetAdapter.setLoadMoreView(new SimpleLoadMoreView());
        bottomSheetAdapter.setOnLoadMoreListener(this, rv_dialog_lists);
        rv_dialog_lists.setAdapter(bottomSheetAdapter);
        //监听点击
        bottomSheetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the adapter position of the tapped row, read from the adapter's
                // own data.
                FirstLevelBean bean = bottomSheetAdapter.getData().get(position);
                if (bean == null) {
                    return;
                }
                if (view.getId() == R.id.ll_like) {//点赞
                    // The count changes before the flag because the old flag picks the sign:
                    // likeCount 5 with isLike 0 becomes 6 with isLike 1, and a second tap gives 5
                    // and 0.
                    bean.setLikeCount(bean.getLikeCount() + (bean.getIsLike() == 0 ? 1 : -1));
                    bean.setIsLike(bean.getIsLike() == 0 ? 1 : 0);
                    commentList.set(position, bean);
                    // The refresh uses the position stored by sort(), which numbers each page as
                    // it comes.
                    bottomSheetAdapter.notifyItemChanged(bean.getPosition());
                } else if (view.getId() == R.id.rl_group) {//点击评论
                    // The row's parent view is passed so the list can scroll by its top, and the
                    // author's nickname goes into the reply hint.
                    initInputTextMsgDialog((View) view.getParent(), false, bean.getUser().getNickname(), position);
                }
            }
        });
        // The page may already be visible (its hint came before the view): page 1 is loaded now.
        if (getUserVisibleHint()) {
            requestGoodsComment(goodsId, size, page, "0");
        }
    }

    //显示dialog
    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }

    //关闭并释放弹窗
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    private void initInputTextMsgDialog(View view, final boolean isReply, String nickname, final int position) {
        // Any open dialog is dismissed and dropped first, so a new one is built each time, with
        // this row's nickname in its hint and this row's position captured by its send listener.
        dismissInputDialog();
        if (view != null) {
            offsetY = view.getTop();
            scrollLocation(offsetY);
        }
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(getContext(), R.style.dialog_center);
            // A null or empty nickname falls back to the general prompt.
            if (null != nickname && !nickname.equals("")) {
                inputTextMsgDialog.setHint("回复@" + nickname + "：");
            } else {
                inputTextMsgDialog.setHint("请填写您的评论");
            }
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    addComment(isReply, position, msg);
                }

                @Override
                public void dismiss() {
                    // Closing undoes the scroll made on opening, using the offsetY of the row that
                    // opened the newest dialog.
                    scrollLocation(-offsetY);
                }
            });

        }
        showInputTextMsgDialog();
    }

    //增加评论
    private void addComment(boolean isReply, int position, String content) {
        // Every send from the dialog posts as a reply (flag 2) whose parent is the id of the
        // comment at this position in the adapter's data; a negative position sends nothing.
        if (position >= 0) {
            requestCreateComment(2, position, bottomSheetAdapter.getData().get(position).getId(), content);
        }
    }

    /**
     * 创建评论
     *
     * @param flag 1 一级评论，2 回复
     */
    private void requestCreateComment(final int flag, final int position, String parentId, String content) {
        if (!NetworkUtil.isNetworkPass(getContext())) {
            ViewUtils.showToast(getContext(), getString(R.string.sys_inet_dissconnected));
            return;
        }
        // The body carries the parent id, the goods id and the text; the remaining arguments are
        // the same for every call.
        CreateCommentDto dto = new CreateCommentDto(parentId, "", goodsId, 0, content, 3);
        findController.postNetworkData("https://www.app.example/api/v2/comment/create", new Gson().toJson(dto), new NetworkCallBack<String>() {
            @Override
            public void onError(final String err) {
                hideLoading();
                ViewUtils.showToast(getContext(), err);
            }

            @Override
            public void onSuccess(final String data) {
                hideLoading();
                CommentAddBean bean = new Gson().fromJson(data, CommentAddBean.class);
                // Either kind of success resets to page 1 and reloads it with the goods id from
                // the response, so the list is rebuilt from the start.
                page = 1;
                if (flag == 1) {//一级评论
                    if (bean != null) {
                        requestGoodsComment(bean.getData().getGoodsId(), size, page, "0");
                    }
                    // sort renumbers the current list now; the reload answers later and renumbers
                    // again.
                    sort();
                    rv_dialog_lists.scrollToPosition(0);
                } else if (flag == 2) {
                    if (bean != null) {
                        requestGoodsComment(bean.getData().getGoodsId(), size, page, "0");
                    }
                    // After 100 ms, the row after the replied one is placed half the list's height
                    // from the top, while a last row is only brought into view, since
                    // Integer.MIN_VALUE is LinearLayoutManager's no-offset value. With 30 items, a
                    // reply to row 4 centres row 5, and a reply to row 29 shows row 29.
                    rv_dialog_lists.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((LinearLayoutManager) rv_dialog_lists.getLayoutManager()).scrollToPositionWithOffset(position == commentList.size() - 1 ? position : position + 1, position == commentList.size() - 1 ? Integer.MIN_VALUE : rv_dialog_lists.getHeight() / 2);
                        }
                    }, 100);
                }
            }

            private void hideLoading() {
            }
        });
    }

    /**
     * 获取评论列表
     */
    private void requestGoodsComment(String goodsId, int size, final int page, String sortType) {
        // The page argument shadows the field, which is changed only through the outer instance.
        if (!NetworkUtil.isNetworkPass(getContext())) {
            ViewUtils.showToast(getContext(), getString(R.string.sys_inet_dissconnected));
            // A load-more that cannot go out fails as one that went out and failed.
            if (page > 1 && bottomSheetAdapter != null) {
                this.page = page - 1;
                bottomSheetAdapter.loadMoreFail();
            }
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The path segments are goods id, sort type, page size and page, in that order; the query
        // map stays empty.
        findController.getNetworkData("https://www.app.example/api/v2/comment/list/goods/" + goodsId + "/" + sortType + "/" + size + "/" + page, params, new NetworkCallBack<String>() {
            @Override
            public void onError(final String err) {
                hideLoading();
                ViewUtils.showToast(getContext(), err);
                // Only a failed load-more (page above 1) resets the footer, and its page is asked
                // for again on retry; a failed first page just shows the toast.
                if (page > 1 && bottomSheetAdapter != null) {
                    ShowOrderFragment.this.page = page - 1;
                    bottomSheetAdapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(final String data) {
                hideLoading();
                VideoCommentModel bean = new Gson().fromJson(data, VideoCommentModel.class);
                // A null parse ends the answer without touching the list or the footer.
                if (null == bean) return;
                renderViews(bean);
            }

            private void renderViews(VideoCommentModel model) {
                // An empty page closes loading with loadMoreEnd(true), which hides the footer
                // instead of showing an end view; on page 1 this leaves the old list in place.
                if (model.getData() == null || model.getData().isEmpty()) {
                    bottomSheetAdapter.loadMoreComplete();
                    bottomSheetAdapter.loadMoreEnd(true);
                } else {
                    // New items merge into commentList, which page 1 starts afresh and the
                    // adapter shows.
                    totalCount = model.getTotal();
                    if (page == 1) {
                        commentList.clear();
                    }
                    findController.updateComment(commentList, model.getData());
                    // Later pages renumber the whole merged list and then close the loading
                    // footer; page 1 first hands commentList to the adapter with setNewData and
                    // then renumbers.
                    if (page > 1) {
                        sort();
                        bottomSheetAdapter.loadMoreComplete();
                    } else {
                        if (bottomSheetAdapter != null) {
                            bottomSheetAdapter.setNewData(commentList);
                            sort();
                        }
                    }
                }
            }

            private void hideLoading() {
            }
        });
        params.clear();
    }

    /**
     * 排序
     */
    private void sort() {
        // Each top-level comment gets its index in commentList as its position, and each reply
        // gets its parent's index plus its own index among the replies. The third comment with two
        // replies gets 2, and its replies get (2,0) and (2,1). The whole list is redone on every
        // call, so the numbers stay right after page 1 clears it, and then the adapter redraws
        // everything.
        FirstLevelBean firstLevelBean;
        List<SecondLevelBean> childList;
        int dataSize = commentList.size();
        for (int i = 0; i < dataSize; i++) {
            firstLevelBean = commentList.get(i);
            firstLevelBean.setPosition(i);
            childList = firstLevelBean.getComments();
            if (childList == null || childList.isEmpty()) {
                continue;
            }
            // This local size is the reply count, not the page size field.
            int size = childList.size();
            for (int j = 0; j < size; j++) {
                childList.get(j).setPosition(i);
                childList.get(j).setChildPosition(j);
            }
        }
        bottomSheetAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onMoreClick(View view, int position) {

    }

    @Override
    public void onCloseMoreClick(View view, int position) {

    }

    @Override
    public void onItemClick(View view, SecondLevelBean bean, int position) {

    }

    @Override
    public void onLikeClick(View view, SecondLevelBean bean, int position) {

    }

    public void scrollLocation(int yOffset) {
        // Scrolls the list vertically by yOffset pixels, a negative value moving back up; any
        // exception from the scroll is printed and not rethrown.
        try {
            rv_dialog_lists.smoothScrollBy(0, yOffset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With a total of 45, the first page leaves 30 items, so page 2 is asked for; once 45 are
        // held, loadMoreEnd(false) shows the end view instead of sending another request. Before
        // any answer, the limit is the starting value of 30.
        if (commentList.size() >= totalCount) {
            bottomSheetAdapter.loadMoreEnd(false);
        } else {
            // The page is raised before the request, and requestGoodsComment lowers it again if
            // the request cannot go out or fails.
            page++;
            flush = 1;
            requestGoodsComment(goodsId, size, page, "0");
        }
    }
}
