/*
 * Holds one product review: its text, type code, image list, ratings, the reviewer's id, avatar
 * and mobile, the product and order it belongs to, and any reply. Callers either use the no-arg
 * constructor with setters or pass all fourteen values at once through the full constructor. The
 * type is serializable and carries no logic beyond storing values and printing them in toString.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

//多个Evaluate的话，就形成了List<Evaluate>
public class Evaluate implements Serializable {

    /**  评价内容
     * */
    private String Content;
    /**

     * 评价类型（本订单13）(0 好评 1中评 2 差评 3待评价 4 追评 5 修改)
     * */
    private int Type;
    /**

     * 评价图片
     *  额外添加imgHeader
     * */
    private List<String> EvaluateImgs;
    /** 评价好评时间
     *
     * */
    private Date UpdateTime;
    /**
     产品质量
     ```
     1 评价：一星
     2 评价：二星
     3 评价：三星
     4 评价：四星
     5 评价：五星
     ```
     * */
    private int ProductQuality;
    /** 服务态度(只在本订单13)
     * (1.2.3.4.5，1 一分，5 五分)
     * */
    private int ServiceAttitude;

    /**用户Id（本订单13 所有评论页面）
     *
     * */
    private int UserId;
    /**用户头像
     *
     * */
    private String HeadImg;
    /**用户手机号
     *
     * */
    private String Mobile;
    /**
     * 产品id
     */
    private int ProductId;
    /**订单Id（产品详情界面 我的评价页面 ）
     *
     * */
    private int OrderId;
    /**
     * 商品规格参数(产品详情界面 我的评价页面 )
     *
     * */
    private String SpecValue;
    /**订单创建时间
     *
     * */
    private Date OrderTime;
    /**
     * 回复内容
     */
    private String ReplyContent;

    /**
     * Leaves strings, the image list and both dates null, and every int at 0, which matches no
     * listed Type code.
     */
    public Evaluate() {
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    public void setReplyContent(String replyContent) {
        ReplyContent = replyContent;
    }

    /**
     * The argument order differs from the field order, since replyContent comes first here while
     * its field is declared last, so positional calls must follow this signature. The image list
     * parameter is a raw List and is stored without a copy.
     */
    public Evaluate(String replyContent, String content, int type, List evaluateImgs, Date updateTime, int productQuality, int serviceAttitude, int userId, String headImg, String mobile, int productId, int orderId, String specValue, Date orderTime) {
        ReplyContent = replyContent;
        Content = content;
        Type = type;
        EvaluateImgs = evaluateImgs;
        UpdateTime = updateTime;
        ProductQuality = productQuality;
        ServiceAttitude = serviceAttitude;
        UserId = userId;
        HeadImg = headImg;
        Mobile = mobile;
        ProductId = productId;
        OrderId = orderId;
        SpecValue = specValue;
        OrderTime = orderTime;
    }


    /**
     * Dates print through Date.toString in the default time zone, and null values print as null,
     * or as 'null' for the quoted string fields.
     */
    @Override
    public String toString() {

        return "Evaluate{" +
                "Content='" + Content + '\'' +
                ", Type=" + Type +
                ", EvaluateImgs=" + EvaluateImgs +
                ", UpdateTime=" + UpdateTime +
                ", ProductQuality=" + ProductQuality +
                ", ServiceAttitude=" + ServiceAttitude +
                ", UserId=" + UserId +
                ", HeadImg='" + HeadImg + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", ProductId=" + ProductId +
                ", OrderId=" + OrderId +
                ", SpecValue='" + SpecValue + '\'' +
                ", OrderTime=" + OrderTime +
                ", ReplyContent='" + ReplyContent + '\'' +
                '}';
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getType() {
        return Type;
    }

    /**
     * Accepts any int, so a value outside the documented codes is stored without complaint.
     */
    public void setType(int type) {
        Type = type;
    }

    public List<String> getEvaluateImgs() {
        return EvaluateImgs;
    }

    public void setEvaluateImgs(List<String> evaluateImgs) {
        EvaluateImgs = evaluateImgs;
    }

    public Date getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(Date updateTime) {
        UpdateTime = updateTime;
    }

    public int getProductQuality() {
        return ProductQuality;
    }

    /**
     * No range check: 0 or 6 is kept as given, even though the documented scale runs from 1 to 5.
     */
    public void setProductQuality(int productQuality) {
        ProductQuality = productQuality;
    }

    public int getServiceAttitude() {
        return ServiceAttitude;
    }

    public void setServiceAttitude(int serviceAttitude) {
        ServiceAttitude = serviceAttitude;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public int getOrderId() {
        return OrderId;
    }

    /**
     * The order id is an int in this class, while CompleteOrder keeps its order id as a String, so
     * moving values between them needs a conversion.
     */
    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public String getSpecValue() {
        return SpecValue;
    }

    public void setSpecValue(String specValue) {
        SpecValue = specValue;
    }

    public Date getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(Date orderTime) {
        OrderTime = orderTime;
    }
}
