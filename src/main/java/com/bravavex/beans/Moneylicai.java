/*
 * Holds a sort code, a period number kept as a String, a page index, a page size and an int
 * investment ceiling, set through the five-argument constructor or the setters. It does not
 * implement Serializable.
 */
package com.bravavex.beans;

public class Moneylicai {

    private int sort;
    private String PeriodNum;
    private int pageIndex;
    private int pageSize;
    private int InvestCeiling;

    /**
     * Leaves the four ints at 0 and PeriodNum null.
     */
    public Moneylicai() {
    }

    /**
     * Quotes PeriodNum, so an empty instance prints PeriodNum='null' while the ints print as 0.
     */
    @Override
    public String toString() {
        return "Moneylicai{" +
                "sort=" + sort +
                ", PeriodNum='" + PeriodNum + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", InvestCeiling=" + InvestCeiling +
                '}';
    }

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

    public Moneylicai(int sort, String periodNum, int pageIndex, int pageSize, int investCeiling) {

        this.sort = sort;
        PeriodNum = periodNum;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        InvestCeiling = investCeiling;
    }
}
