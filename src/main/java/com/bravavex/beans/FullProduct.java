/*
 * Serializable holder for one product: ids for the product, its category and its warehouse, a
 * title, ad text, a comment count, flags, specs, payment options as a list of Period, an address,
 * a shipping cost and a check fee. It can be built empty, with only the IsSelf flag, or with
 * fifteen values through either of two long constructors. After that it is read and written field
 * by field. The flags are Boolean wrappers, so each stays null until something sets it.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.List;

public class FullProduct implements Serializable {
    private String ShopId;// 仓库Id
    private String Id;// 产品id

    private String ClassId;//类别id
    private String ClassName;//类别名
    private String ProAd;//广告语
    private int EvalTotal;//评论次数
    /**
     * Boolean rather than boolean, so an unset flag is null, and unboxing it in a plain if test
     * throws NullPointerException.
     */
    private Boolean IsValid;//状态
    private Boolean IsPick;//是否是精选
    private Boolean IsPeriod;//是否是分期标志位
    private Boolean IsCollect;//是否收藏
    private Specs Specs;//规格
    /**
     * Primitive double that none of the constructors set, so it reads 0.0 until setCheckFee is
     * called.
     */
    private double CheckFee;// 检测服务费用
    private List<Period> PayMoney;//支付方式（全额付款，几期付款）
    private String Address;//厂家所在地
    /**
     * Boxed Double, so it stays null unless a long constructor or the setter supplies it, and
     * unboxing null throws NullPointerException.
     */
    private  Double ShppingPrice;//运费
    private String Title;// 产品标题
    private Boolean IsSelf;

    /**
     * Prints only IsSelf, so two products with different ids and titles can both print
     * FullProduct{IsSelf=true}.
     */
    @Override
    public String toString() {
        return "FullProduct{" +
                "IsSelf=" + IsSelf +
                '}';
    }

    public Boolean getSelf() {
        return IsSelf;
    }

    public void setSelf(Boolean self) {
        IsSelf = self;
    }

    /**
     * Sets only IsSelf; every other reference field stays null, EvalTotal stays 0 and CheckFee
     * stays 0.0.
     */
    public FullProduct(Boolean isSelf) {
        IsSelf = isSelf;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getProAd() {
        return ProAd;
    }

    public void setProAd(String proAd) {
        ProAd = proAd;
    }

    public int getEvalTotal() {
        return EvalTotal;
    }

    public void setEvalTotal(int evalTotal) {
        EvalTotal = evalTotal;
    }

    public Boolean getValid() {
        return IsValid;
    }

    public void setValid(Boolean valid) {
        IsValid = valid;
    }

    public Boolean getPick() {
        return IsPick;
    }

    public void setPick(Boolean pick) {
        IsPick = pick;
    }

    public Boolean getPeriod() {
        return IsPeriod;
    }

    public void setPeriod(Boolean period) {
        IsPeriod = period;
    }

    /**
     * This pair and getCollect/setCollect further down read and write the same IsCollect field, so
     * either pair gives the same value.
     */
    public Boolean getIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(Boolean isCollect) {
        IsCollect = isCollect;
    }

    public Specs getSpecs() {
        return Specs;
    }

    public void setSpecs(Specs specs) {
        Specs = specs;
    }

    public List<Period> getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(List<Period> payMoney) {
        PayMoney = payMoney;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public Double getShppingPrice() {
        return ShppingPrice;
    }

    public void setShppingPrice(Double shppingPrice) {
        ShppingPrice = shppingPrice;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }




    /**
     * Leaves every field at its default: null references, EvalTotal 0 and CheckFee 0.0.
     */
    public FullProduct() {
    }

    /**
     * Takes the shop id last, while the next constructor takes it first. Both set the same fifteen
     * fields but not IsSelf or CheckFee. Because both begin with a run of String parameters, a
     * call must follow one of the two orders exactly, or values land in the wrong fields.
     */
    public FullProduct(String id, String title, String classId, String className, String proAd, int evalTotal, Boolean isValid, Boolean isPick, Boolean isPeriod, Boolean isCollect, Specs specs, List<Period> payMoney, String address, Double shppingPrice, String shopId) {
        Id = id;
        Title = title;
        ClassId = classId;
        ClassName = className;
        ProAd = proAd;
        EvalTotal = evalTotal;
        IsValid = isValid;
        IsPick = isPick;
        IsPeriod = isPeriod;
        IsCollect = isCollect;
        Specs = specs;
        PayMoney = payMoney;
        Address = address;
        ShppingPrice = shppingPrice;
        ShopId = shopId;
    }

    /**
     * The shop id comes first, followed by the same fourteen values in the same order as the
     * constructor above.
     */
    public FullProduct(String shopId, String id, String title, String classId, String className, String proAd, int evalTotal, Boolean isValid, Boolean isPick, Boolean isPeriod, Boolean isCollect, Specs specs, List<Period> payMoney, String address, Double shppingPrice) {
        ShopId = shopId;
        Id = id;
        Title = title;
        ClassId = classId;
        ClassName = className;
        ProAd = proAd;
        EvalTotal = evalTotal;
        IsValid = isValid;
        IsPick = isPick;
        IsPeriod = isPeriod;
        IsCollect = isCollect;
        Specs = specs;
        PayMoney = payMoney;
        Address = address;
        ShppingPrice = shppingPrice;
    }

    public Boolean getCollect() {
        return IsCollect;
    }

    public void setCollect(Boolean collect) {
        IsCollect = collect;
    }


    public double getCheckFee() {
        return CheckFee;
    }

    /**
     * The parameter shares the field's name, so this. is required; without it the assignment would
     * only change the parameter.
     */
    public void setCheckFee(double CheckFee) {
        this.CheckFee = CheckFee;
    }
}
