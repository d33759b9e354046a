package com.eltavex.haoxiangjia.user;

/**
 * 用户的基类
 */

public class User {
}
