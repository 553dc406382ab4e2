/*
 * Carries the parameters of one product search: keyword, brand ids, price bounds, class id,
 * paging, spec filters, a sort value and several flag and code fields. It is Serializable, and so
 * is SearchSpec, the element type of Specs. The whole query can therefore go through Java
 * serialization when the list implementations are serializable too. Callers either use the
 * no-argument constructor and fill fields by setter, or pass every value at once to the
 * fifteen-argument constructor. Nothing checks ranges: MinPrice 500 with MaxPrice 100 is stored
 * exactly as given.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.List;

public class SearchObject implements Serializable {
    private String Key;
    private List<String> BrandId;
    /**
     * Price bounds are ints, so fractional prices cannot be expressed, and both are 0 when unset.
     */
    private int MinPrice,MaxPrice;
    private String ClassId;
    /**
     * Paging values also default to 0; nothing here requires PageSize to be positive.
     */
    private int PageIndex,PageSize;

    /**
     * Prints every field; Specs prints through the list's own toString and then each
     * SearchSpec.toString.
     */
    @Override
    public String toString() {
        return "SearchObject{" +
                "Key='" + Key + '\'' +
                ", BrandId=" + BrandId +
                ", MinPrice=" + MinPrice +
                ", MaxPrice=" + MaxPrice +
                ", ClassId='" + ClassId + '\'' +
                ", PageIndex=" + PageIndex +
                ", PageSize=" + PageSize +
                ", Specs=" + Specs +
                ", sort=" + sort +
                ", isPeriod=" + isPeriod +
                ", IsOnline=" + IsOnline +
                ", Code='" + Code + '\'' +
                ", IsCheck=" + IsCheck +
                ", IsShelves=" + IsShelves +
                ", searchType=" + searchType +
                '}';
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public List<String> getBrandId() {
        return BrandId;
    }

    public void setBrandId(List<String> brandId) {
        BrandId = brandId;
    }

    public int getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(int minPrice) {
        MinPrice = minPrice;
    }

    public int getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        MaxPrice = maxPrice;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public List<SearchSpec> getSpecs() {
        return Specs;
    }

    public void setSpecs(List<SearchSpec> specs) {
        Specs = specs;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * The accessor pair getPeriod/setPeriod works on isPeriod, a boxed Boolean that stays null
     * until set, so unchecked unboxing throws.
     */
    public Boolean getPeriod() {
        return isPeriod;
    }

    public void setPeriod(Boolean period) {
        isPeriod = period;
    }

    public int getIsOnline() {
        return IsOnline;
    }

    public void setIsOnline(int isOnline) {
        IsOnline = isOnline;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public int getIsCheck() {
        return IsCheck;
    }

    public void setIsCheck(int isCheck) {
        IsCheck = isCheck;
    }

    /**
     * IsShelves is likewise a boxed Boolean that is null until set.
     */
    public Boolean getIsShelves() {
        return IsShelves;
    }

    public void setIsShelves(Boolean isShelves) {
        IsShelves = isShelves;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    private List<SearchSpec> Specs;
    private int sort;
    private Boolean isPeriod;
    private int IsOnline;
    private String Code;
    private int IsCheck;
    private Boolean IsShelves;


    public SearchObject() {
    }

    /**
     * Parameters follow field declaration order, with searchType last. brandId and specs are raw
     * List types, so element types are not checked at compile time, and both lists are stored by
     * reference, not copied.
     */
    public SearchObject(String key, List brandId, int minPrice, int maxPrice, String classId, int pageIndex, int pageSize, List specs, int sort, Boolean isPeriod, int isOnline, String code, int isCheck, Boolean isShelves, int searchType) {
        Key = key;
        BrandId = brandId;
        MinPrice = minPrice;
        MaxPrice = maxPrice;
        ClassId = classId;
        PageIndex = pageIndex;
        PageSize = pageSize;
        Specs = specs;
        this.sort = sort;
        this.isPeriod = isPeriod;
        IsOnline = isOnline;
        Code = code;
        IsCheck = isCheck;
        IsShelves = isShelves;
        this.searchType = searchType;
    }

    private int searchType;

}
