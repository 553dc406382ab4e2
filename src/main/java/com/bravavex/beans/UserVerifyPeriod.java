/*
 * Groups the data that the save and query calls for real-name verification exchange: a user id, a
 * type code, a list of document items (UserVerifyUnit) and a list of contacts
 * (UserVerifyContract). The lists are stored by reference as passed, so later changes to the
 * caller's list show here, and the no-argument constructor leaves both lists null. toString prints
 * each list through its elements' own toString.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 用来保存 保存和查询实名认证接口 所需要的数据结构
 */

public class UserVerifyPeriod implements Serializable {
    /**
     * Type : 0
     * uid : string
     */

    private String uid;
    private List<UserVerifyUnit> PeriodList;
    private List<UserVerifyContract> ContractList;
    /**
     * Type is a plain int code, and its meaning per value is not defined in this type.
     */
    private int Type;

    public UserVerifyPeriod(String uid, List<UserVerifyUnit> periodList, List<UserVerifyContract> contractList, int type) {
        this.uid = uid;
        PeriodList = periodList;
        ContractList = contractList;
        Type = type;
    }

    public UserVerifyPeriod() {

    }

    /**
     * uid is the only field with a lowercase name here, which is why its accessors are getUid and
     * setUid.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<UserVerifyUnit> getPeriodList() {
        return PeriodList;
    }

    public void setPeriodList(List<UserVerifyUnit> periodList) {
        PeriodList = periodList;
    }

    public List<UserVerifyContract> getContractList() {
        return ContractList;
    }

    public void setContractList(List<UserVerifyContract> contractList) {
        ContractList = contractList;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    @Override
    public String toString() {
        return "UserVerifyPeriod{" +
                "uid='" + uid + '\'' +
                ", PeriodList=" + PeriodList +
                ", ContractList=" + ContractList +
                ", Type=" + Type +
                '}';
    }


}
