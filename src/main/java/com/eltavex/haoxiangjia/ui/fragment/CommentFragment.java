/*
 * Lists the comments on one video, nests replies under each comment, and lets the user post
 * comments or replies. loadData fetches page 1 through FindController. The adapter's load-more
 * callback then fetches further pages until commentList holds totalCount items, and tapping "more"
 * under a comment fetches that comment's replies one page at a time. Posting goes through a
 * text-input dialog, and a successful post reloads the list from page 1. After each change sort()
 * renumbers comments and replies so that their stored positions match the list, and the like
 * toggle relies on this to refresh the right row.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.app.Dialog;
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
import com.eltavex.haoxiangjia.alib.utils.AppUtils;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseFragment;
import com.eltavex.haoxiangjia.bean.CommentAddBean;
import com.eltavex.haoxiangjia.bean.CreateCommentDto;
import com.eltavex.haoxiangjia.bean.FirstLevelBean;
import com.eltavex.haoxiangjia.bean.SecondLevelBean;
import com.eltavex.haoxiangjia.bean.SecondListBean;
import com.eltavex.haoxiangjia.ctr.FindController;
import com.eltavex.haoxiangjia.model.find.VideoCommentModel;
import com.eltavex.haoxiangjia.model.mine.AddCommentInfo;
import com.eltavex.haoxiangjia.ui.adapter.CommentDialogSingleAdapter;
import com.eltavex.haoxiangjia.ui.view.InputTextMsgDialog;
import com.eltavex.haoxiangjia.ui.widget.VerticalCommentLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class CommentFragment extends BaseFragment implements VerticalCommentLayout.CommentItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.dialog_bottomsheet_rv_lists)
    RecyclerView rv_dialog_lists;
    @BindView(R.id.rl_comment)
    RelativeLayout rl_comment;

    /**
     * Holds the wait dialog of the latest request. Each callback's hideLoading dismisses whichever
     * dialog is stored here at that moment.
     */
    private Dialog dialog;
    private FindController findController;
    //评论列表
    private List<FirstLevelBean> commentList;
    /**
     * Replies loaded so far for the comment at positionSecCom. The list is set as that comment's
     * reply list, so a change to one is a change to the other.
     */
    private List<SecondLevelBean> commentSecondList;

    private CommentDialogSingleAdapter bottomSheetAdapter;
    //视频id
    private String videoId;
    //文本输入框
    private InputTextMsgDialog inputTextMsgDialog;
    //控件滑动的位置
    private int offsetY;
    //总评论数
    private long totalCount = 0L;

    /**
     * SIZE and PAGE page the top-level comments; REPLY_SIZE and REPLY_PAGE separately page the
     * replies under one comment.
     */
    private int SIZE = 10;
    private int PAGE = 1;

    private int REPLY_SIZE = 10;
    private int REPLY_PAGE = 1;

    /**
     * Index of the comment whose replies were last loaded. A "more" click on a different index
     * restarts reply paging at page 1.
     */
    private int positionSecCom = 0;

    public static CommentFragment newInstance(String videoId){
        Bundle bundle = new Bundle();
        bundle.putString("videoId",videoId);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        findController = FindController.getInstance();
        // Only newInstance supplies this argument. Without it videoId is empty and is still placed
        // in the request path.
        videoId = getArguments().getString("videoId","");
        commentList = new ArrayList<>();
        commentSecondList = new ArrayList<>();

        // The adapter is given this fragment, which implements
        // VerticalCommentLayout.CommentItemClickListener for the reply callbacks below.
        bottomSheetAdapter = new CommentDialogSingleAdapter(this);

        rv_dialog_lists.setHasFixedSize(true);
        rv_dialog_lists.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_dialog_lists.setItemAnimator(new DefaultItemAnimator());

        bottomSheetAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // onLoadMoreRequested runs when the list is scrolled to its end.
        bottomSheetAdapter.setOnLoadMoreListener(CommentFragment.this, rv_dialog_lists);
        rv_dialog_lists.setAdapter(bottomSheetAdapter);

        bottomSheetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the adapter index of the tapped row, and the bean comes from the
                // adapter's own data.
                FirstLevelBean bean = bottomSheetAdapter.getData().get(position);
                if (bean==null){
                    return;
                }
                if (view.getId() == R.id.ll_like){

                    // Toggles the like in memory: isLike 0 with likeCount 5 becomes isLike 1 with
                    // 6, and a second tap gives 0 and 5 again.
                    bean.setLikeCount(bean.getLikeCount()+(bean.getIsLike()==0?1:-1));
                    bean.setIsLike(bean.getIsLike()==0?1:0);
                    commentList.set(position,bean);
                    // The row is refreshed at the position that sort() stored in the bean, which
                    // equals its index as of the last sort().
                    bottomSheetAdapter.notifyItemChanged(bean.getPosition());

                }else if (view.getId() == R.id.rl_group){

                    // Tapping a comment row opens the input to reply to it. The parent view's top
                    // sets the scroll offset, and the row index later picks the parent comment.
                    initInputTextMsgDialog((View)view.getParent(), false,bean.getUser().getNickname(),position);
                }
            }
        });

        rl_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position -1 marks a top-level comment on the video rather than a reply.
                initInputTextMsgDialog(null,false,null,-1);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void loadData() {
        // Fetches the page in PAGE, which is 1 on first load.
        requestVideoComment(videoId,SIZE,PAGE,-1,-1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void onItemClick(View view, SecondLevelBean bean, int position) {}

    @Override
    public void onLikeClick(View view, SecondLevelBean bean, int position) {}

    /**
     * 输入对话框
     * @param v
     * @param isReplay
     * @param nickname
     */
    private void initInputTextMsgDialog(View v, boolean isReplay, String nickname, int position){
        //记录弹起软键盘的位置，在关闭软键盘的时候回原位置。
        dismissInputDialog();
        // The list scrolls by the row's top so the tapped row moves up while typing. The dismiss
        // callback scrolls back by the same amount: a top of 300 scrolls by 300 and later by -300.
        if (null != v) {
            offsetY = v.getTop();
            scrollLocation(offsetY);
        }

        // The previous dialog was destroyed just before, so this field is always null here. Each
        // call therefore builds a dialog with its own hint and a listener that holds this call's
        // isReplay and position.
        if (null == inputTextMsgDialog) {
            inputTextMsgDialog = new InputTextMsgDialog(Objects.requireNonNull(getContext()), R.style.dialog_center);
            // A non-empty nickname turns the hint into a reply prompt. A null or empty nickname
            // gives the generic comment prompt.
            if (null!=nickname&&!nickname.equals("")){
                inputTextMsgDialog.setHint("回复@" + nickname + "：");
            }else {
                inputTextMsgDialog.setHint("请填写您的评论");
            }
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    //检测是否登录
                    if (AppUtils.checkTokenIsNullToLogin(CommentFragment.this.getActivity())){
                        return;
                    }
                    addComment(isReplay, position, msg);
                }

                @Override
                public void dismiss() {
                    scrollLocation(-offsetY);//恢复软键盘的位置
                }
            });
        }
        showInputTextMsgDialog();
    }

    /**
     * 显示输入对话框
     */
    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }

    /**
     * item 条目评论
     * @param isReplay
     * @param position
     * @param msg
     */
    private void addComment(boolean isReplay, int position, String msg) {
        // A non-negative position means a reply: flag 2, with the id of the comment at that index
        // as parent. Otherwise the comment goes to the video itself with flag 1 and an empty
        // parent id.
        if (position >= 0) {

            FirstLevelBean f = bottomSheetAdapter.getData().get(position);

            requestCreateComment(2,position,f.getId(),msg);

        } else {

            requestCreateComment(1,0,"",msg);
        }
    }

    /**
     * 排序
     */
    private void sort(){

        // Example: with two comments where the second has three replies, the comments get
        // positions 0 and 1. The replies all get position 1, with child positions 0, 1 and 2. The
        // whole adapter is then redrawn.
        int count = commentList.size();
        for (int x=0; x<count; x++){
            FirstLevelBean f = commentList.get(x);
            f.setPosition(x);
            List<SecondLevelBean> comments = f.getComments();
            if (comments!=null&&!comments.isEmpty()){
                int lenght = comments.size();
                for (int y=0; y<lenght; y++){
                    SecondLevelBean c = comments.get(y);
                    c.setPosition(x);
                    c.setChildPosition(y);
                }
            }
        }
        bottomSheetAdapter.notifyDataSetChanged();
    }

    /**
     * 置空并销毁输入对话框
     */
    private void dismissInputDialog() {
        if (null != inputTextMsgDialog) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            // After dismissing and cancelling, the field is nulled, so the next
            // initInputTextMsgDialog always builds a new dialog.
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    public void scrollLocation(int value) {
        // Any exception from the scroll is printed and ignored, so a failed scroll does not stop
        // the input dialog from opening or closing.
        try {
            rv_dialog_lists.smoothScrollBy(0, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Example: with 20 of 25 comments loaded, PAGE 3 is requested. At 25 of 25 the adapter
        // shows its end state instead. Before the first response totalCount is 0, so load-more
        // ends at once.
        if (commentList.size()>=totalCount){
            bottomSheetAdapter.loadMoreEnd(false);
        }else {
            // PAGE is advanced before the request and taken back when it fails.
            PAGE+=1;
            requestVideoComment(videoId,SIZE,PAGE,-1,-1);
        }
    }

    /**
     * 展开二级评论列表
     * @param view
     * @param position
     */
    @Override
    public void onMoreClick(View view, int position) {

        // Expanding a different comment from the last one restarts its replies at page 1 in a new
        // list. Expanding the same one again asks for the next page.
        if (position != positionSecCom){
            REPLY_PAGE = 1;
            commentSecondList = new ArrayList<>();
        }

        if (commentList.isEmpty()){
            return;
        }
        if (commentList.get(position)==null){
            return;
        }
        // The current REPLY_PAGE is sent. It advances only after a non-empty page arrives.
        requestCommentInfo(position,commentList.get(position),REPLY_SIZE,REPLY_PAGE);
    }

    /**
     * 收回二级评论列表
     * @param view
     * @param position
     */
    @Override
    public void onCloseMoreClick(View view, int position) {

        if (commentList.isEmpty()){
            return;
        }
        if (commentList.get(position)==null){
            return;
        }
        if (commentList.get(position).getComments()==null){
            return;
        }
        // commentSecondList becomes the same list object as this comment's replies, so the clear
        // below empties that list too. For that reason the first reply is copied out before the
        // clear.
        commentSecondList = commentList.get(position).getComments();
        if (commentSecondList.size()==0){
            return;
        }
        REPLY_PAGE = 1;
        List<SecondLevelBean> firstReplyOnly = new ArrayList<>();
        firstReplyOnly.add(commentSecondList.get(0));
        commentSecondList.clear();
        // Collapsing leaves exactly one reply under the comment and resets reply paging, so
        // expanding again starts from page 1.
        commentList.get(position).setComments(firstReplyOnly);

        sort();
    }




    ////////////////////////////////////====接口Start====//////////////////////////////////////////////

    /**
     * 获取评论列表
     * @param videoId 视频ID
     * @param size 每页大小
     * @param page 页码
     * @param flag 标记
     * @param position 评论位置
     */
    private void requestVideoComment(String videoId,int size,int page ,final int flag,final int position){
        if (!NetworkUtil.isNetworkPass(getContext())) {
            ViewUtils.showToast(getContext(), getString(R.string.sys_inet_dissconnected));
            // A load-more that cannot go out fails as one that went out and failed.
            if (PAGE > 1) {
                PAGE -= 1;
                bottomSheetAdapter.loadMoreFail();
            }
            return;
        }
        // Replaces the stored dialog, so hideLoading dismisses the latest one.
        dialog = ViewUtils.showWaitDialog(getContext());
        HashMap map = new HashMap<>();
        findController.getNetworkData("https://api.shop-server.example/api/v2/comment/list/video/" + videoId + "/0/" + size + "/" + page, map,
                new NetworkCallBack<String>() {
                    @Override
                    public void onError(String message) {
                        hideLoading();
                        ViewUtils.showToast(getContext(), message);
                        // Only a load-more failure is reported to the adapter, and its page is
                        // asked for again on retry; a failure on page 1 only shows the toast.
                        if (PAGE > 1) {
                            PAGE -= 1;
                            if (null != bottomSheetAdapter) {
                                bottomSheetAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        hideLoading();
                        VideoCommentModel commentModel = new Gson().fromJson(data,VideoCommentModel.class);
                        if (commentModel==null){
                            return;
                        }
                        renderViews(commentModel);
                    }

                    private void renderViews(VideoCommentModel commentModel){

                        // An empty page leaves totalCount and the list as they were and only ends
                        // the load-more spinner.
                        if (commentModel.getData()==null||commentModel.getData().isEmpty()){

                            bottomSheetAdapter.loadMoreComplete();
                            return;
                        }
                        totalCount = commentModel.getTotal();
                        // page is the value passed for this request, not the PAGE field, which
                        // later calls may have changed.
                        if (page > 1){

                            // Later pages go through FindController.updateComment into the
                            // existing list, which is then handed to the adapter and renumbered.
                            findController.updateComment(commentList, commentModel.getData());
                            if (bottomSheetAdapter!=null){
                                bottomSheetAdapter.setNewData(commentList);
                                sort();
                                bottomSheetAdapter.loadMoreComplete();
                            }

                        }else {
                            // Page 1 starts a new list object. The adapter is given this object,
                            // and later pages go into it.
                            if (commentList!=null){
                                commentList.clear();
                                commentList = null;
                            }
                            commentList = new ArrayList<>();
                            findController.updateComment(commentList,commentModel.getData());
                            if (bottomSheetAdapter!=null){
                                bottomSheetAdapter.setNewData(commentList);
                                sort();
                            }
                        }
                        // Reloading top-level comments resets reply paging, and the replies
                        // loaded so far are not added to again.
                        REPLY_PAGE = 1;
                        commentSecondList = new ArrayList<>();
                    }
                    private void hideLoading() {
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                    }
                }
        );
        map.clear();
    }

    /**
     * 添加评论
     * @param flag 1：视频评论 2：评论回复
     * @param position 评论位置
     * @param parentId 当 flag = 1时为空，当flag = 2时，写父级评论ID
     * @param content 评论内容
     */
    private void requestCreateComment(int flag,int position,String parentId ,String content){
        if (!NetworkUtil.isNetworkPass(getContext())) {
            ViewUtils.showToast(getContext(), getString(R.string.sys_inet_dissconnected));
            return;
        }
        dialog = ViewUtils.showWaitDialog(getContext());
        CreateCommentDto dto = new CreateCommentDto(parentId, videoId,"",0,content,3);
        findController.postNetworkData("https://api.shop-server.example/api/v2/comment/create", new Gson().toJson(dto),
                new NetworkCallBack<String>() {
                    @Override
                    public void onError(String message) {
                        hideLoading();
                        ViewUtils.showToast(getContext(), message);
                    }

                    @Override
                    public void onSuccess(String data) {
                        hideLoading();
                        // The event is posted before the body is parsed, so subscribers hear of
                        // the new comment even when bean comes back null.
                        EventBus.getDefault().post(new AddCommentInfo(1));
                        CommentAddBean bean = new Gson().fromJson(data,CommentAddBean.class);
                        // The list reloads from page 1, so the new comment shows at the top.
                        PAGE = 1;
                        // Both cases reload page 1 of the video named in the response. Case 1 also
                        // renumbers the current list and scrolls to the top right away. The
                        // reloaded list is renumbered again in renderViews.
                        switch (flag){
                            case 1:
                                if (bean!=null){
                                    requestVideoComment(bean.getData().getVideoId(),SIZE,PAGE,flag,position);
                                }

                                sort();
                                rv_dialog_lists.scrollToPosition(0);
                                break;
                            case 2:
                                if (bean!=null){
                                    requestVideoComment(bean.getData().getVideoId(),SIZE,PAGE,flag,position);
                                }
                                break;
                        }
                    }
                    private void hideLoading() {
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                    }
                }
        );
    }

    /**
     * 二级评论
     * @param position 点击更多的位置
     * @param firstLevelBean
     */
    private void requestCommentInfo(int position, FirstLevelBean firstLevelBean, int size, int page) {
        // Replies have their own request path keyed by the parent comment's id, with REPLY_SIZE
        // and REPLY_PAGE in place of SIZE and PAGE.
        dialog = ViewUtils.showWaitDialog(getContext());
        HashMap map = new HashMap<>();
        findController.getNetworkData("https://api.shop-server.example/api/v2/comment/list/parent/" + firstLevelBean.getId() + "/" + size + "/" + page, map, new NetworkCallBack<String>() {

            @Override
            public void onError(String message) {
                hideLoading();
                ViewUtils.showToast(getContext(), message);
            }

            @Override public void onSuccess(String data) {
                hideLoading();
                SecondListBean bean = new Gson().fromJson(data,SecondListBean.class);
                // An empty reply page leaves REPLY_PAGE and positionSecCom unchanged, but sort()
                // still refreshes the list.
                if (bean.getListBeans()!=null&&bean.getListBeans().size()!=0){

                    positionSecCom = position;

                    // Example: after a first reply page arrives, REPLY_PAGE becomes 2, and the
                    // next "more" on this comment asks for page 2. That page is passed to
                    // updateSecComment with the same list.
                    findController.updateSecComment(commentSecondList, bean.getListBeans());
                    // The comment's replies become commentSecondList itself, which is the link
                    // onCloseMoreClick relies on when it clears the list.
                    firstLevelBean.setComments(commentSecondList);
                    ++REPLY_PAGE;
                }

                // Runs whether or not the page had replies, so the adapter is always redrawn after
                // a reply request succeeds.
                sort();

            }

            private void hideLoading() {
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });
        map.clear();
    }

    ////////////////////////////////////====接口End====//////////////////////////////////////////////


}
