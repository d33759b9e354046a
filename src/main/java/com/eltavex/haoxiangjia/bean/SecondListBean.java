/*
 * Response model whose JSON "data" array Gson maps into a list of SecondLevelBean, added to the
 * BaseModel fields.
 */
package com.eltavex.haoxiangjia.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecondListBean extends BaseModel {

    @SerializedName("data")
    private List<SecondLevelBean> listBeans;

    public List<SecondLevelBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<SecondLevelBean> listBeans) {
        this.listBeans = listBeans;
    }

}
