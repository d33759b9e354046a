package com.eltavex.haoxiangjia.bean;

/**
 * 返回数据的基类
 */

public class BaseModel {
}
