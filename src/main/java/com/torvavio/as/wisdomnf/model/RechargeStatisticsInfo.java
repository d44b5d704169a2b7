/*
 * Carries one member's recharge figures: the average, lowest and highest recharge, a coupon-use
 * string, and two pie-chart lists. One list holds beans of String names and the other beans of int
 * counts. Both bean types have the same fifteen fixed fields, column1 to column15, so a names bean
 * and a counts bean line up field by field. There is no logic beyond getters and setters.
 */
package com.torvavio.as.wisdomnf.model;

import java.io.Serializable;
import java.util.List;

/**
 * A member's recharge statistics and pie data.
 */
public class RechargeStatisticsInfo extends BaseModel {
    /**
     * Primitive doubles, so a missing figure reads 0.0 and cannot be told apart from a real zero.
     */
    private double avgRecharge;
    private double minRecharge;
    private double maxRecharge;
    /**
     * Kept as a single string as received; nothing here splits or parses it.
     */
    private String rechargeCouponUse;
    /**
     * Null until set. It holds String columns where the counts list holds int ones.
     */
    private List<RechargeBehaviorStatistics1VOListListBean> rechargeBehaviorStatistics1VOListList;
    private List<RechargeBehaviorStatistics2VOListListBean> rechargeBehaviorStatistics2VOListList;

    /**
     * Nothing here checks that min, avg and max are in order; the values are stored as given.
     */
    public double getAvgRecharge() {
        return avgRecharge;
    }

    public void setAvgRecharge(double avgRecharge) {
        this.avgRecharge = avgRecharge;
    }

    public double getMinRecharge() {
        return minRecharge;
    }

    public void setMinRecharge(double minRecharge) {
        this.minRecharge = minRecharge;
    }

    public double getMaxRecharge() {
        return maxRecharge;
    }

    public void setMaxRecharge(double maxRecharge) {
        this.maxRecharge = maxRecharge;
    }

    public String getRechargeCouponUse() {
        return rechargeCouponUse;
    }

    public void setRechargeCouponUse(String rechargeCouponUse) {
        this.rechargeCouponUse = rechargeCouponUse;
    }

    /**
     * Returns the stored reference itself, null included, so guard against null before iterating,
     * and expect changes made through it to show in this object.
     */
    public List<RechargeBehaviorStatistics1VOListListBean> getRechargeBehaviorStatistics1VOListList() {
        return rechargeBehaviorStatistics1VOListList;
    }

    /**
     * Stores the list as given without copying it, so the caller's later edits appear here.
     */
    public void setRechargeBehaviorStatistics1VOListList(List<RechargeBehaviorStatistics1VOListListBean> rechargeBehaviorStatistics1VOListList) {
        this.rechargeBehaviorStatistics1VOListList = rechargeBehaviorStatistics1VOListList;
    }

    /**
     * Same contract as the names getter: the stored list or null.
     */
    public List<RechargeBehaviorStatistics2VOListListBean> getRechargeBehaviorStatistics2VOListList() {
        return rechargeBehaviorStatistics2VOListList;
    }

    /**
     * Stores the reference as given, like the names setter.
     */
    public void setRechargeBehaviorStatistics2VOListList(List<RechargeBehaviorStatistics2VOListListBean> rechargeBehaviorStatistics2VOListList) {
        this.rechargeBehaviorStatistics2VOListList = rechargeBehaviorStatistics2VOListList;
    }

    /**
     * 饼图各项名称
     */
    public static class RechargeBehaviorStatistics1VOListListBean implements Serializable {
        /**
         * Fifteen fixed name slots, each null when no value was set. The bean is Serializable
         * because serializing the outer object also serializes the list elements, which throws
         * NotSerializableException for any element that is not Serializable.
         */
        private String column1;
        private String column2;
        private String column3;
        private String column4;
        private String column5;
        private String column6;
        private String column7;
        private String column8;
        private String column9;
        private String column10;
        private String column11;
        private String column12;
        private String column13;
        private String column14;
        /**
         * There is no sixteenth slot, so this bean has nowhere to hold a value beyond column15.
         */
        private String column15;

        /**
         * Plain accessor with no validation, so both null and an empty string can come back.
         */
        public String getColumn1() {
            return column1;
        }

        public void setColumn1(String column1) {
            this.column1 = column1;
        }

        public String getColumn2() {
            return column2;
        }

        public void setColumn2(String column2) {
            this.column2 = column2;
        }

        public String getColumn3() {
            return column3;
        }

        public void setColumn3(String column3) {
            this.column3 = column3;
        }

        public String getColumn4() {
            return column4;
        }

        public void setColumn4(String column4) {
            this.column4 = column4;
        }

        public String getColumn5() {
            return column5;
        }

        public void setColumn5(String column5) {
            this.column5 = column5;
        }

        public String getColumn6() {
            return column6;
        }

        public void setColumn6(String column6) {
            this.column6 = column6;
        }

        public String getColumn7() {
            return column7;
        }

        public void setColumn7(String column7) {
            this.column7 = column7;
        }

        public String getColumn8() {
            return column8;
        }

        public void setColumn8(String column8) {
            this.column8 = column8;
        }

        public String getColumn9() {
            return column9;
        }

        public void setColumn9(String column9) {
            this.column9 = column9;
        }

        public String getColumn10() {
            return column10;
        }

        public void setColumn10(String column10) {
            this.column10 = column10;
        }

        public String getColumn11() {
            return column11;
        }

        public void setColumn11(String column11) {
            this.column11 = column11;
        }

        public String getColumn12() {
            return column12;
        }

        public void setColumn12(String column12) {
            this.column12 = column12;
        }

        public String getColumn13() {
            return column13;
        }

        public void setColumn13(String column13) {
            this.column13 = column13;
        }

        public String getColumn14() {
            return column14;
        }

        public void setColumn14(String column14) {
            this.column14 = column14;
        }

        public String getColumn15() {
            return column15;
        }

        public void setColumn15(String column15) {
            this.column15 = column15;
        }
    }

    /**
     * 饼图各项次数
     */
    public static class RechargeBehaviorStatistics2VOListListBean implements Serializable {
        /**
         * Count slots as primitive ints, so an absent count reads 0, the same as a real zero. The
         * bean is static, so it can be built without an outer instance.
         */
        private int column1;
        private int column2;
        private int column3;
        private int column4;
        private int column5;
        private int column6;
        private int column7;
        private int column8;
        private int column9;
        private int column10;
        private int column11;
        private int column12;
        private int column13;
        private int column14;
        /**
         * The last slot, in step with column15 of the names bean. Counts go up to 2147483647, and
         * totalling several as int can overflow, so summing them into a long avoids that.
         */
        private int column15;

        /**
         * Returns the primitive, so it is never null.
         */
        public int getColumn1() {
            return column1;
        }

        public void setColumn1(int column1) {
            this.column1 = column1;
        }

        public int getColumn2() {
            return column2;
        }

        public void setColumn2(int column2) {
            this.column2 = column2;
        }

        public int getColumn3() {
            return column3;
        }

        public void setColumn3(int column3) {
            this.column3 = column3;
        }

        public int getColumn4() {
            return column4;
        }

        public void setColumn4(int column4) {
            this.column4 = column4;
        }

        public int getColumn5() {
            return column5;
        }

        public void setColumn5(int column5) {
            this.column5 = column5;
        }

        public int getColumn6() {
            return column6;
        }

        public void setColumn6(int column6) {
            this.column6 = column6;
        }

        public int getColumn7() {
            return column7;
        }

        public void setColumn7(int column7) {
            this.column7 = column7;
        }

        public int getColumn8() {
            return column8;
        }

        public void setColumn8(int column8) {
            this.column8 = column8;
        }

        public int getColumn9() {
            return column9;
        }

        public void setColumn9(int column9) {
            this.column9 = column9;
        }

        public int getColumn10() {
            return column10;
        }

        public void setColumn10(int column10) {
            this.column10 = column10;
        }

        public int getColumn11() {
            return column11;
        }

        public void setColumn11(int column11) {
            this.column11 = column11;
        }

        public int getColumn12() {
            return column12;
        }

        public void setColumn12(int column12) {
            this.column12 = column12;
        }

        public int getColumn13() {
            return column13;
        }

        public void setColumn13(int column13) {
            this.column13 = column13;
        }

        public int getColumn14() {
            return column14;
        }

        public void setColumn14(int column14) {
            this.column14 = column14;
        }

        public int getColumn15() {
            return column15;
        }

        /**
         * Accepts any int, negative values included; nothing here checks the counts.
         */
        public void setColumn15(int column15) {
            this.column15 = column15;
        }
    }
}
