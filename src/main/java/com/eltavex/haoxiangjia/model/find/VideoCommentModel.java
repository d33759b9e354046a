/*
 * Holds comments for a video or goods as FirstLevelBean entries, plus a total count kept apart
 * from the list, so total need not equal its size.
 */
package com.eltavex.haoxiangjia.model.find;

import com.eltavex.haoxiangjia.bean.FirstLevelBean;

import java.util.List;

/**
 * 视频、商品评论列表
 */

public class VideoCommentModel {

    private List<FirstLevelBean> data;
    private long total;

    public List<FirstLevelBean> getData() {
        return data;
    }

    public long getTotal() {
        return total;
    }
}
