/*
 * Holds a signed-in user's profile and account fields and passes them between Android components
 * as a Parcelable. writeToParcel writes the fields in a fixed order and the protected Parcel
 * constructor, reached through CREATOR, reads them back in the same order. Beyond getters and
 * setters, a few helpers turn stored strings into typed values with defaults for null, copy the
 * editable profile fields into a new instance, and build a string map of those fields for a
 * request.
 */
package com.pelveza.taotu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class UserBean implements Parcelable {

    /**
     * Public string fields start as empty strings, not null, although setters and the Parcel
     * constructor can still store null.
     */
    public String user_id = "";
    public String id = "";
    public String bindMobile = "";
    public String realName = "";
    public String token = "";
    public String shopId = "";
    public String sex = "";
    public String birthday = "";
    public String profile = "";
    public String psd = "";
    public String createTimeString = "";
    public String updataTimeString = "";
    public String province = "";
    public String city = "";
    public String birthdayString = "";
    public String nickName = "";
    public String district = "";
    public String powerTypeDesc = "";
    public String sexDesc = "";
    public String description = "";
    public String address = "";
    public String kmshopid = "";
    public String kmshopname = "";
    /**
     * Primitive int, so it defaults to 0 and is written with writeInt rather than writeValue.
     */
    public int birthType;
    /**
     * Boxed and nullable; getCommonFlag and isCommonFlagAvaiable read a null as 0 and false.
     */
    public Integer commonFlag;
    Boolean simpleMall;
    /**
     * isBands starts as false, and setIsBands skips null, so that setter never makes it null.
     */
    Boolean isBands = false;

    public UserBean() {
    }

    /**
     * Must read in the same order writeToParcel writes: birthType as an int right after birthday,
     * and the three boxed fields last.
     */
    protected UserBean(Parcel in) {
        this.user_id = in.readString();
        this.id = in.readString();
        this.bindMobile = in.readString();
        this.realName = in.readString();
        this.token = in.readString();
        this.shopId = in.readString();
        this.sex = in.readString();
        this.birthday = in.readString();
        this.birthType = in.readInt();
        this.profile = in.readString();
        this.psd = in.readString();
        this.createTimeString = in.readString();
        this.updataTimeString = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.birthdayString = in.readString();
        this.nickName = in.readString();
        this.district = in.readString();
        this.powerTypeDesc = in.readString();
        this.sexDesc = in.readString();
        this.description = in.readString();
        this.address = in.readString();
        this.kmshopid = in.readString();
        this.kmshopname = in.readString();
        // readValue restores a null that writeValue stored, so commonFlag and simpleMall can come
        // back null after a round trip.
        this.commonFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        this.simpleMall = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isBands = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android finds this public static CREATOR by name to rebuild UserBean instances and arrays
     * from a Parcel.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getId() {
        return id;
    }

    /**
     * A null id gives 0L. Otherwise the text goes to Long.parseLong, so a non-numeric id throws
     * NumberFormatException to the caller.
     */
    public Long getIdAsLong() {
        Long idLong = id == null ? 0 : Long.parseLong(id);
        return idLong;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Returns null when sex is null or fails to parse; the parse exception is printed and
     * swallowed. For example "1" gives 1 and "x" gives null.
     */
    public Integer getSexInteger() {
        Integer s = null;
        try {
            s = sex == null ? null : Integer.parseInt(sex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Only the exact string "0" counts as male, but a null sex is also treated as male; any other
     * value, such as "1", gives false.
     */
    public boolean isMale() {
        return sex == null ? true : sex.equals("0");
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getBirthType() {
        return birthType;
    }

    public void setBirthType(int birthType) {
        this.birthType = birthType;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getPsd() {
        return psd;
    }

    public void setPsd(String psd) {
        this.psd = psd;
    }

    public String getCreateTimeString() {
        return createTimeString;
    }

    public void setCreateTimeString(String createTimeString) {
        this.createTimeString = createTimeString;
    }

    public String getUpdataTimeString() {
        return updataTimeString;
    }

    public void setUpdataTimeString(String updataTimeString) {
        this.updataTimeString = updataTimeString;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBirthdayString() {
        return birthdayString;
    }

    public void setBirthdayString(String birthdayString) {
        this.birthdayString = birthdayString;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPowerTypeDesc() {
        return powerTypeDesc;
    }

    public void setPowerTypeDesc(String powerTypeDesc) {
        this.powerTypeDesc = powerTypeDesc;
    }

    public String getSexDesc() {
        return sexDesc;
    }

    public void setSexDesc(String sexDesc) {
        this.sexDesc = sexDesc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getKmshopid() {
        return kmshopid;
    }

    public void setKmshopid(String kmshopid) {
        this.kmshopid = kmshopid;
    }

    public String getKmshopname() {
        return kmshopname;
    }

    public void setKmshopname(String kmshopname) {
        this.kmshopname = kmshopname;
    }

    /**
     * Replaces a null flag with 0, so callers receive a value instead of null.
     */
    public Integer getCommonFlag() {
        return commonFlag != null ? commonFlag : 0;
    }

    public void setCommonFlag(Integer commonFlag) {
        this.commonFlag = commonFlag;
    }

    public Boolean getSimpleMall() {
        return simpleMall;
    }

    public void setSimpleMall(Boolean simpleMall) {
        this.simpleMall = simpleMall;
    }

    /**
     * Has a side effect: a null simpleMall is set to false in the field before false is returned,
     * so later calls to getSimpleMall see false instead of null.
     */
    public boolean showSimpleMart() {
        return simpleMall == null ? simpleMall = false : simpleMall;
    }

    /**
     * Unboxes isBands to a primitive boolean.
     */
    public boolean getIsBands() {
        return isBands;
    }

    /**
     * A null argument is ignored and leaves the current value in place.
     */
    public void setIsBands(Boolean value) {
        if (value != null) this.isBands = value;
    }

    /**
     * Copies only the profile fields address, realName, birthType, birthday, nickName, sex and
     * description, plus isBands. All other fields keep their defaults in the new instance: empty
     * strings, 0, or null for commonFlag and simpleMall.
     */
    public UserBean copy() {
        UserBean user = new UserBean();
        user.address = this.address;
        user.realName = this.realName;
        user.birthType = this.birthType;
        user.birthday = this.birthday;
        user.nickName = this.nickName;
        user.sex = this.sex;
        user.description = this.description;
        user.isBands = this.isBands;
        return user;
    }

    /**
     * Builds a map of six profile fields for a request; birthType becomes its decimal text, for
     * example 2 becomes "2", and any null string field is put into the map as null.
     */
    public HashMap<String, String> buillParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("realName", realName);
        params.put("nickName", nickName);
        params.put("birthType", String.valueOf(birthType));
        params.put("birthday", birthday);
        params.put("description", description);
        params.put("address", address);
        return params;
    }

    /**
     * True only when commonFlag is non-null and equals 1; the null check runs first so the
     * comparison never unboxes a null.
     */
    public boolean isCommonFlagAvaiable() {
        return commonFlag != null && commonFlag == 1 ? true : false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.id);
        dest.writeString(this.bindMobile);
        dest.writeString(this.realName);
        dest.writeString(this.token);
        dest.writeString(this.shopId);
        dest.writeString(this.sex);
        dest.writeString(this.birthday);
        dest.writeInt(this.birthType);
        dest.writeString(this.profile);
        dest.writeString(this.psd);
        dest.writeString(this.createTimeString);
        dest.writeString(this.updataTimeString);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.birthdayString);
        dest.writeString(this.nickName);
        dest.writeString(this.district);
        dest.writeString(this.powerTypeDesc);
        dest.writeString(this.sexDesc);
        dest.writeString(this.description);
        dest.writeString(this.address);
        dest.writeString(this.kmshopid);
        dest.writeString(this.kmshopname);
        // writeValue records the type as well as the value, which lets the constructor's readValue
        // calls restore both the Integer and Boolean fields and any null among them.
        dest.writeValue(this.commonFlag);
        dest.writeValue(this.simpleMall);
        dest.writeValue(this.isBands);
    }
}
