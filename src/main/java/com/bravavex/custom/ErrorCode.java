/*
 * Lists numeric result codes as final int fields of an enum, each one set in its constructor. The
 * values fall into ranges by name prefix: 0 and 1 for general results, 100s for arguments, 200s
 * and 293–299 for users, 300s for shops, 400s for orders and repayment, 500s for products, 600s
 * for messages and code caches, 700s for loans and cash, 800s for admin and content, and 900s for
 * agents, salespeople and video review. Code that reads a field must be in the same package.
 */
package com.bravavex.custom;

/**
 * 错误码定义
 */
public enum ErrorCode {
    /**
     * The lone semicolon closes an empty constant list. Java requires it before an enum body can
     * declare fields or a constructor.
     */
    ;

    /**
     * An enum constructor is private whether or not it says so, and Java does not let code call it
     * directly. It runs once for each declared constant.
     */
    private ErrorCode()
    {
        this.Ok = 0;
        this.Server = 1;
        // Codes 100–102 cover argument and count checks.
        this.Argument = 100;
        this.ArgumentEmpty = 101;
        this.CountInvaid = 102;
        // User codes run from 200 to 226. They then resume at 293, so a new user code placed
        // between those ranges will not clash with the existing ones.
        this.UserNotExists = 200;
        this.UserAccountNotExists = 201;
        this.UserPasswordError = 202;
        this.UserMobileExists = 203;
        this.UserMailExists = 204;
        this.UserNameExists = 205;
        this.UserAccountUpdateError = 206;
        this.UserTradeInvaid = 207;
        this.UserEmailBindError = 208;
        this.UserTradeExpired = 209;
        this.UserConsigneeInvaid = 210;
        this.UserBalanceLack = 211;
        this.UserAddressInvaid = 212;
        this.UserMobileInvaid = 213;
        this.UserNotPermit = 214;
        this.UserPeriodNotPermit = 215;
        this.UserAreaInvaid = 216;
        this.UserAddressNameInvaid = 217;
        this.UserAddressNotExsits = 218;
        this.UserPeriodNotExist = 219;
        this.UserBankCardNotExist = 220;
        this.UserQuotaLack = 221;
        this.UserQuotaUpdateError = 222;
        this.UserAddressOver = 223;
        this.UserPayPwdError = 224;
        this.UserPayPwdNotSet = 225;
        this.UserAddressDistrictInvalid = 226;
        this.OldUserNotExsit = 293;
        this.UserAutonymFailed = 294;
        this.UserPeriodNotSubmitted = 295;
        this.UserAuthNotExsit = 296;
        this.UserVerifyError = 297;
        this.BuyerInfoUpdateError = 298;
        this.UserMobileError = 299;
        // Shop codes take 300–303.
        this.ShopNotExists = 300;
        this.ShopPeriodNotExist = 301;
        this.ShopNotPermit = 302;
        this.ShopIsFollow = 303;
        // Order codes take 400–405. Codes 410–414 cover financing amounts and repayment
        // restrictions.
        this.OrderState = 400;
        this.OrderNotExsits = 401;
        this.OrderRefundReasonEmpty = 402;
        this.OrderRepeatRefund = 403;
        this.OrderRepaymentNotExsited = 404;
        this.OrderPickCodeSendTooMuch = 405;
        this.FinancingAmountLess = 410;
        this.CannotRepayAll = 411;
        this.NeedSmsCode = 412;
        this.CannotRepaymentAllDelay = 413;
        this.CannotRepaymentAllUnpay = 414;
        // Product codes take 500–504.
        this.ProductNotExists = 500;
        this.ProductStockLack = 501;
        this.ProductPeriodNotExsit = 502;
        this.ProductRefundAmountOver = 503;
        this.ProuctHasBeenRecommend = 504;
        // Message sending and code-cache codes take 601–605.
        this.SMSSendError = 601;
        this.EmailSendError = 602;
        this.MessageTemplateNotExists = 603;
        this.CodeCacheNotExists = 604;
        this.CodeCacheIsError = 605;
        // Loan, cash and asset codes start at 700.
        this.LoandError = 700;
        this.LoandExpired = 701;
        this.LoandNotExists = 702;
        this.LoandIsFull = 703;
        this.CashNotEnough = 704;
        this.AssetLimit = 705;
        this.CashOutError = 706;
        this.AutoInvestFixedShopError = 707;
        this.AdminPlatRiskRechargeError = 707;
        this.AdminPlatRiskCashOutError = 708;
        // Admin, role, article, brand and product-relation codes take 801–806.
        this.AdminNotExsit = 801;
        this.RoleIsExsit = 802;
        this.ArticleClassIsExist = 803;
        this.ArtcleNotInyouself = 804;
        this.Brandtranslate = 805;
        this.ProductIsRel = 806;
        // Agent, salesperson and video-review codes use 901, 902, 911, 921 and 922.
        this.AdminUpdateAgentError = 901;
        this.AdminAgentNotExsit = 902;
        this.AdminUpdateSalesManError = 911;
        this.AdminVerifyAutonymVedioDelError = 921;
        this.AdminVerifyAutonymVedioAddError = 922;
        this.RealNameInterfaceError = 5555;
    }

    /**
     * Each field is final, so the constructor must assign every one exactly once; a new field
     * needs a matching assignment there. Package-private access limits reads to com.bravavex.custom.
     */
    final int Ok;
    final int Server;
    final int Argument;
    final int ArgumentEmpty;
    final int CountInvaid;
    final int UserNotExists;
    final int UserAccountNotExists;
    final int UserPasswordError;
    final int UserMobileExists;
    final int UserMailExists;
    final int UserNameExists;
    final int UserAccountUpdateError;
    final int UserTradeInvaid;
    final int UserEmailBindError;
    final int UserTradeExpired;
    final int UserConsigneeInvaid;
    final int UserBalanceLack;
    final int UserAddressInvaid;
    final int UserMobileInvaid;
    final int UserNotPermit;
    final int UserPeriodNotPermit;
    final int UserAreaInvaid;
    final int UserAddressNameInvaid;
    final int UserAddressNotExsits;
    final int UserPeriodNotExist;
    final int UserBankCardNotExist;
    final int UserQuotaLack;
    final int UserQuotaUpdateError;
    final int UserAddressOver;

    final int UserPayPwdError;
    final int UserPayPwdNotSet;
    final int UserAddressDistrictInvalid;

    final int OldUserNotExsit;

    final int UserAutonymFailed;
    final int UserPeriodNotSubmitted;
    final int UserAuthNotExsit;

    final int UserVerifyError;
    final int BuyerInfoUpdateError;
    final int UserMobileError;
    final int ShopNotExists;
    final int ShopPeriodNotExist;
    final int ShopNotPermit;
    final int ShopIsFollow;
    final int OrderState;
    final int OrderNotExsits;
    final int OrderRefundReasonEmpty;
    final int OrderRepeatRefund;
    final int OrderRepaymentNotExsited;
    final int OrderPickCodeSendTooMuch;
    final int FinancingAmountLess;
    final int CannotRepayAll;
    final int NeedSmsCode;
    final int CannotRepaymentAllDelay;
    final int CannotRepaymentAllUnpay;
    final int ProductNotExists;
    final int ProductStockLack;
    final int ProductPeriodNotExsit;
    final int ProductRefundAmountOver;
    final int ProuctHasBeenRecommend;
    final int SMSSendError;
    final int EmailSendError;
    final int MessageTemplateNotExists;
    final int CodeCacheNotExists;
    final int CodeCacheIsError;
    final int LoandError;
    final int LoandExpired;
    final int LoandNotExists;
    final int LoandIsFull;
    final int CashNotEnough;
    final int AssetLimit;
    final int CashOutError;
    final int AutoInvestFixedShopError;
    final int AdminPlatRiskRechargeError;
    final int AdminPlatRiskCashOutError;
    final int AdminNotExsit;
    final int RoleIsExsit;
    final int ArticleClassIsExist;
    final int ArtcleNotInyouself;
    final int Brandtranslate;
    final int ProductIsRel;
    final int AdminUpdateAgentError;
    final int AdminAgentNotExsit;
    final int AdminUpdateSalesManError;
    final int AdminVerifyAutonymVedioDelError;
    final int AdminVerifyAutonymVedioAddError;
    final int RealNameInterfaceError;
}
