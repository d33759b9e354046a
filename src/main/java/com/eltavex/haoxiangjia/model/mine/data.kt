/*
 * Holds the role, money and expiry strings shown on the member screen.
 */
package com.eltavex.haoxiangjia.model.mine

data class data(val role: String, val money: String, val expire: String)
