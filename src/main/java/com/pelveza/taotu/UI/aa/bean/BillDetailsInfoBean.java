/*
 * Groups a bill with its per-member shares. The outer class and AvergeBean have package-private
 * fields and only getters, apart from AvergeBean.setAmount, so only code writing the fields
 * directly can fill them. BillBean has setters for every field but createTime and is the only part
 * that can travel in a Parcel, where it writes and reads nine fields in one fixed order.
 */
package com.pelveza.taotu.UI.aa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A bill with the shares of its members (userCenter/getOneBill).
 */
public class BillDetailsInfoBean {
    BillBean bill;
    /**
     * getAverge returns this same list object, so callers that change it change this bean; it is
     * null until filled.
     */
    List<AvergeBean> averge;
    boolean isMyBill;

    /**
     * Leaves bill and averge null and isMyBill false.
     */
    public BillDetailsInfoBean() {
    }

    public BillBean getBill() {
        return bill;
    }

    public List<AvergeBean> getAverge() {
        return averge;
    }

    public boolean isIsMyBill() {
        return isMyBill;
    }

    /**
     * The bill itself; also what createBill sends and what the AA message carries.
     */
    public static class BillBean implements Parcelable {
        int id;
        int type;
        int isAverage;
        int peopleNum;
        double amount;
        double shareMoney;
        String remark;
        String shopUserIds;
        String createTime;

        /**
         * Leaves numbers at 0 and strings null; the setters can then fill everything but
         * createTime.
         */
        public BillBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIsAverage() {
            return isAverage;
        }

        public void setIsAverage(int isAverage) {
            this.isAverage = isAverage;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(int peopleNum) {
            this.peopleNum = peopleNum;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getShareMoney() {
            return shareMoney;
        }

        public void setShareMoney(double shareMoney) {
            this.shareMoney = shareMoney;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getShopUserIds() {
            return shopUserIds;
        }

        public void setShopUserIds(String shopUserIds) {
            this.shopUserIds = shopUserIds;
        }

        /**
         * createTime has no setter; in this file it is set only by the Parcel constructor.
         */
        public String getCreateTime() {
            return createTime;
        }

        /**
         * Reads in exactly the order writeToParcel writes (four ints, two doubles, three strings);
         * a change on one side must be made on the other, or values shift into the wrong fields.
         */
        protected BillBean(Parcel in) {
            id = in.readInt();
            type = in.readInt();
            isAverage = in.readInt();
            peopleNum = in.readInt();
            amount = in.readDouble();
            shareMoney = in.readDouble();
            remark = in.readString();
            shopUserIds = in.readString();
            createTime = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order defines the Parcel layout the protected constructor reads back; the
            // strings may be null, which writeString accepts.
            dest.writeInt(id);
            dest.writeInt(type);
            dest.writeInt(isAverage);
            dest.writeInt(peopleNum);
            dest.writeDouble(amount);
            dest.writeDouble(shareMoney);
            dest.writeString(remark);
            dest.writeString(shopUserIds);
            dest.writeString(createTime);
        }

        /**
         * Lets Parcel rebuild BillBean through the protected constructor and create typed arrays
         * of it.
         */
        public static final Creator<BillBean> CREATOR = new Creator<BillBean>() {
            @Override
            public BillBean createFromParcel(Parcel in) {
                return new BillBean(in);
            }

            @Override
            public BillBean[] newArray(int size) {
                return new BillBean[size];
            }
        };
    }

    /**
     * One member's share. payStatus: 0 unpaid, 1 paid.
     */
    public static class AvergeBean {
        int shopUserId;
        int payStatus;
        int shopUserContactBillId;
        int gender;
        double amount;
        String userImg;
        String nickName;

        /**
         * Same defaults as BillBean: numbers 0, strings null.
         */
        public AvergeBean() {
        }

        public int getShopUserId() {
            return shopUserId;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public int getShopUserContactBillId() {
            return shopUserContactBillId;
        }

        public int getGender() {
            return gender;
        }

        public double getAmount() {
            return amount;
        }

        /**
         * amount is the only share value with a setter, so a caller can adjust a member's share
         * after it is filled.
         */
        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getUserImg() {
            return userImg;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
