/*
 * Binds one top-level comment (FirstLevelBean) per row: its time, content, author nickname and
 * avatar, and a nested VerticalCommentLayout holding its replies. Taps on the row group and on the
 * like area are registered as child clicks, which the host tells apart by view id. Taps inside the
 * reply block go to the CommentItemClickListener passed to the constructor.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.FormatCurrentData;
import com.eltavex.haoxiangjia.bean.FirstLevelBean;
import com.eltavex.haoxiangjia.ui.widget.VerticalCommentLayout;

public class CommentDialogSingleAdapter extends BaseQuickAdapter<FirstLevelBean, BaseViewHolder> {
    /**
     * The same listener instance is handed unchanged to every row's reply layout.
     */
    private VerticalCommentLayout.CommentItemClickListener mItemClickListener;

    public CommentDialogSingleAdapter(VerticalCommentLayout.CommentItemClickListener commentItemClickListener) {
        super(R.layout.item_comment_new);
        this.mItemClickListener = commentItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FirstLevelBean item) {
        RoundedImageView mIvHeader = baseViewHolder.getView(R.id.iv_header);
        ImageView ivLike = baseViewHolder.getView(R.id.iv_like);
        TextView tvLikeCount = baseViewHolder.getView(R.id.tv_like_count);
        TextView tvUserName = baseViewHolder.getView(R.id.tv_user_name);
        TextView tvContent = baseViewHolder.getView(R.id.tv_content);
        TextView tvtime = baseViewHolder.getView(R.id.tv_time);

        tvtime.setText(FormatCurrentData.getTimeRange(item.getCreatedAt()));

        // These ids reach the adapter's item-child click listener, so a tap on the row and a tap
        // on the like control arrive as separate view ids.
        baseViewHolder.addOnClickListener(R.id.rl_group);
        baseViewHolder.addOnClickListener(R.id.ll_like);
        tvContent.setText(item.getContent());
        // With no user, the name and avatar views are not set at all, so a recycled row can still
        // show the previous comment's author.
        if (item.getUser() != null) {
            tvUserName.setText(item.getUser().getNickname() == null ? "" : item.getUser().getNickname());
            // The avatar value is appended to a fixed host prefix, so it must be a path relative
            // to that host.
            Glide.with(mContext).load("http://cdn.shop.example/" + item.getUser().getAvatar()).into(mIvHeader);
        }

        if (item.getComments() != null) {
            VerticalCommentLayout verticalCommentLayout = baseViewHolder.getView(R.id.verticalCommentLayout);
            // When getComments is null this whole block is skipped, and the reply layout keeps
            // whatever state a recycled row last gave it.
            int totalCount = item.getChildCount();
            // The reply block is shown when the comment has replies.
            verticalCommentLayout.setVisibility(totalCount > 0 ? View.VISIBLE : View.GONE);
            //VerticalCommentLayout的位置
            verticalCommentLayout.setTotalCount(totalCount);
            verticalCommentLayout.setPosition(baseViewHolder.getAdapterPosition());
            verticalCommentLayout.setOnCommentItemClickListener(mItemClickListener);
            // Uses the child count as the limit, so the reply layout is asked to show as many
            // replies as the comment reports.
            verticalCommentLayout.addCommentsWithLimit(item.getComments(), totalCount,false);


        }
    }
}
