package com.drarinex.ljyh.bean

/**
 * A withdrawal record row: the same list as GetMoneyRecordBean (userBillFlowingWater/billList).
 */
typealias GetMoneyDetailResult = GetMoneyRecordBean
