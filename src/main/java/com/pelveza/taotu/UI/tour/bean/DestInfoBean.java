/*
 * Holds a region with its destinations and traveller count. The nested SonBean is the Parcelable
 * part that moves between screens. Its equals and hashCode let a copy rebuilt from a Parcel be
 * found in a list or set holding the original.
 */
package com.pelveza.taotu.UI.tour.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A region with its destinations (distance/showHotMap); touristSize: how many travellers went there.
 */
public class DestInfoBean {
    ParentBean parent;
    List<SonBean> son;
    int touristSize;

    public DestInfoBean() {
    }

    public ParentBean getParent() {
        return parent;
    }

    public List<SonBean> getSon() {
        return son;
    }

    public int getTouristSize() {
        return touristSize;
    }

    /**
     * The region.
     */
    public static class ParentBean {
        int id;
        String name;

        public ParentBean() {
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A destination (also the rows of distance/showView and distance/searchDistance).
     * type: 1 foreign, 2 domestic; more: extra text shown under a search result; select is local.
     * Two beans are equal when id, type, name and position agree, so a bean that came back
     * through a Parcel matches the one in a list.
     */
    public static class SonBean implements Parcelable {
        int id;
        /**
         * The type takes part in equality, so a foreign and a domestic destination with the same
         * id stay distinct.
         */
        int type;
        String name;
        double lat;
        double lng;
        String more;
        /**
         * The select and more fields are left out of equals and hashCode, so toggling select never
         * changes which bean a copy matches.
         */
        boolean select;

        public SonBean() {
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getMore() {
            return more;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SonBean)) {
                return false;
            }
            SonBean other = (SonBean) o;
            // Double.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from
            // -0.0. That matches the bit-based hashCode below. A null name equals only another
            // null name.
            return id == other.id && type == other.type && Double.compare(lat, other.lat) == 0
                    && Double.compare(lng, other.lng) == 0
                    && (name == null ? other.name == null : name.equals(other.name));
        }

        @Override
        public int hashCode() {
            int result = id;
            result = 31 * result + type;
            result = 31 * result + (name == null ? 0 : name.hashCode());
            // The bits of lat and lng are folded together by XOR, then reduced to 32 bits as
            // Long.hashCode does. Example: id 1, type 2, null name and 0.0 for both coordinates
            // gives 1, then 33, then 1023, then 31*1023 + 0 = 31713.
            long bits = Double.doubleToLongBits(lat) ^ Double.doubleToLongBits(lng);
            return 31 * result + (int) (bits ^ (bits >>> 32));
        }

        /**
         * Reads in the exact order writeToParcel writes: id, type, name, lat, lng, more, then
         * select as a byte.
         */
        protected SonBean(Parcel in) {
            id = in.readInt();
            type = in.readInt();
            name = in.readString();
            lat = in.readDouble();
            lng = in.readDouble();
            more = in.readString();
            select = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(type);
            dest.writeString(name);
            dest.writeDouble(lat);
            dest.writeDouble(lng);
            dest.writeString(more);
            // The select flag travels as one byte, 1 or 0, and any nonzero byte reads back as
            // true.
            dest.writeByte((byte) (select ? 1 : 0));
        }

        /**
         * Parcelable needs this CREATOR to rebuild a SonBean; newArray only allocates the array.
         */
        public static final Creator<SonBean> CREATOR = new Creator<SonBean>() {
            @Override
            public SonBean createFromParcel(Parcel in) {
                return new SonBean(in);
            }

            @Override
            public SonBean[] newArray(int size) {
                return new SonBean[size];
            }
        };
    }
}
