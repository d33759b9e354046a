/*
 * Holds the search suggestions as a list of plain strings under data.result; either level is null
 * when absent.
 */
package com.eltavex.haoxiangjia.model.find;

import java.util.List;

/**
 * 搜索联想词
 */

public class SearchSuggestlInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> result;

        public List<String> getResult() {
            return result;
        }
    }
}
