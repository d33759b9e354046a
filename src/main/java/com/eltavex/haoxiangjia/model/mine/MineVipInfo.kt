/*
 * Wraps the VIP payload under a single data field for Gson parsing.
 */
package com.eltavex.haoxiangjia.model.mine

data class MineVipInfo(val data: data)
