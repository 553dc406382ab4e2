/*
 * Carries the filter and paging values for a product search: a sort value, a period label, page
 * index and size, and an upper limit on the financing amount. It only stores values; no paging
 * rule or bound is enforced here.
 */
package com.bravavex.beans;

/**
 * 物品搜索条件
 */
public class FinancialBean {
 /**
  * The remaining fields are declared below the accessors, which Java allows, so the field list is
  * split across the class.
  */
 private   int sort;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getPeriodNum() {
        return PeriodNum;
    }

    public void setPeriodNum(String periodNum) {
        PeriodNum = periodNum;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getInvestCeiling() {
        return InvestCeiling;
    }

    public void setInvestCeiling(int investCeiling) {
        InvestCeiling = investCeiling;
    }

    /**
  * 标签
  */
  private String PeriodNum;
 /*
  当前页面
  */
 private int pageIndex;
 /**
  页数量大小
  */
 private int pageSize;
/**融资金额上限筛选
*/
private int InvestCeiling;



    /**
     * Leaves the label null and every int at 0, including pageSize, so callers set paging values
     * before use.
     */
    public FinancialBean() {
    }

    public FinancialBean(int sort, String periodNum, int pageIndex, int pageSize, int investCeiling) {
      this.sort = sort;
        PeriodNum = periodNum;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        InvestCeiling = investCeiling;
    }
}
