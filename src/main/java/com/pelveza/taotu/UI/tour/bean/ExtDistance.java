/*
 * Bundles one user's route with its like value, comment count and photo list. Nothing here
 * computes or checks them, and all fields are read-only outside the package.
 */
package com.pelveza.taotu.UI.tour.bean;

import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.MaterialInfoBean;

import java.util.List;

/**
 * A route of one user with its counts and photos (distance/onesDistance).
 */
public class ExtDistance {
    Distance distance;
    int like;
    int commentNum;
    List<MaterialInfoBean> materialInfoList;

    public ExtDistance() {
    }

    public Distance getDistance() {
        return distance;
    }

    public int getLike() {
        return like;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public List<MaterialInfoBean> getMaterialInfoList() {
        return materialInfoList;
    }
}
