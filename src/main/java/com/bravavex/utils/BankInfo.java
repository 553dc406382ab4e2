package com.bravavex.utils;

/**
 * Bank and card type of a card number, by the number's first six digits (the BIN).
 */
public class BankInfo {
    /**
     * BIN, then "bank·card name"; a card name ending in "信用卡" marks a credit card.
     */
    private static final String[][] BINS = {
            {"622202", "工商银行·牡丹灵通卡"},
            {"622848", "农业银行·金穗通宝卡"},
            {"621700", "建设银行·龙卡储蓄卡"},
            {"436728", "建设银行·龙卡信用卡"},
            {"456351", "中国银行·长城电子借记卡"},
            {"622262", "交通银行·太平洋借记卡"},
            {"622588", "招商银行·一卡通"},
            {"622575", "招商银行·信用卡"},
            {"622188", "邮储银行·绿卡"},
    };

    /**
     * "bank·card name" of the card number; a number outside the table is named as an unknown
     * bank's card.
     */
    public static String getNameOfBank(String cardNumber) {
        for (String[] bin : BINS) {
            if (cardNumber.startsWith(bin[0])) {
                return bin[1];
            }
        }
        return "未知银行·银行卡";
    }
}
