package com.pelveza.taotu.UI.aa.bean;

import java.util.List;

/**
 * First element of userCenter/getMyAllGroup: the members of my trip group.
 */
public class GroupInfo {
    List<GroupBean> group;

    public GroupInfo() {
    }

    public List<GroupBean> getGroup() {
        return group;
    }

    /**
     * One member; id is the shopUserId. select is local (chosen for the AA split).
     */
    public static class GroupBean {
        int id;
        int gender;
        String nickName;
        String userImg;
        boolean select;

        public GroupBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGender() {
            return gender;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserImg() {
            return userImg;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
